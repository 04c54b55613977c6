package com.prinofen.sysdiag.qbf;

import java.awt.Color;
import java.awt.Label;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.BitSet;

class DigitalListener implements PropertyChangeListener {

    Label   dataArray[];		// array of references to the labels
    int		numPoints;		// number of valid data points
    int		startIndex;		// index within the dataArray
    boolean	fRegisterRef;		// register or bit reference
    boolean	safety;

    DigitalListener(Label[] array, int numPoints, int startX, boolean fRegisterRef, boolean safety) {
        this.dataArray = array;
        this.numPoints = numPoints;
        this.startIndex = startX;
        this.fRegisterRef = fRegisterRef;
        this.safety = safety;
    }
    public void propertyChange(PropertyChangeEvent event) {
        String prop = event.getPropertyName();

        if (prop.equals("value")) {		// i/o changed
            BitSet	b = (BitSet) event.getNewValue();
            int 	w, i;

            w = 0;

            // if register reference and less than 16 points
            // then reference the highest bits rather than the lowest.
            if (fRegisterRef && numPoints < 16)
                w = 16 - numPoints;

            for (i = startIndex; i < startIndex + numPoints; i++){
                dataArray[i].setAlignment(Label.CENTER);
                if (!safety || w < 16)
                    dataArray[i].setForeground(b.get(w++) ? Color.green.brighter() : Color.green.darker().darker());
                else		// safety red color
                    dataArray[i].setForeground(b.get(w++) ? Color.red.brighter() : Color.red.darker().darker());
            }
        }
        else if (prop.equals("subscribeStatus")) {		// subscription status changed
            String errText = (String) event.getNewValue();
            if (errText.length() > 0) {
                setErrorLabels();
                System.out.println(errText);
            }
        }

    }

    private void setErrorLabels() {
        for (int i = startIndex; i < startIndex + numPoints; i++){
            dataArray[i].setAlignment(Label.CENTER);
            dataArray[i].setForeground(Color.magenta.darker());
        }
    }

}
