/*
 * Colours a range of labels from bit values sent as "value" property changes, one bit per label
 * from startIndex, and turns the labels magenta when a non-empty "subscribeStatus" message
 * arrives. Ordinary points use green. Safety points use red, and output safety reads bits from
 * zero with the shades swapped.
 */
package com.prinofen.sysdiag.qbf;

import java.awt.Color;
import java.awt.Label;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.BitSet;

class		DigitalListener implements PropertyChangeListener {

    Label[]  dataArray ;
    int		startIndex, numPoints;
    boolean	fRegisterRef,safety,outputSafety ;

    DigitalListener(Label [] dataArray, int numPoints, int startIndex,boolean fRegisterRef,boolean safety,boolean outputSafety ) {
        this.dataArray	=	dataArray;
        this.numPoints	=	numPoints;
        this.startIndex	= 	startIndex;
        this.fRegisterRef	=	fRegisterRef;
        this.safety	= safety;
        this.outputSafety = outputSafety;
    }

    @Override
	public void	propertyChange(PropertyChangeEvent evt)	{
	    String  prop;
	    int 	bitIndex  =0;
	    int		bitIndexOut =0;
	    prop = evt.getPropertyName();

	    if (prop.equals("value")) {
    	    BitSet   value = (BitSet)evt.getNewValue();

    	    // For a register reference under 16 points, the bits sit at the top of the word, so 10
    	    // points read bits 6 to 15.
    	    if (fRegisterRef && numPoints < 16) {
    	    	bitIndex = 16 - numPoints;
    	    }

    	    // Safety points at index 16 or above are forced to 16 labels read from bit 16; because
    	    // this overwrites the field, later updates and setErrorLabels also cover 16 labels.
    	    if (safety && startIndex >=16 && numPoints<=32) {
    			numPoints = 16;
    			bitIndex=16;
    	    }

    	   	for (int i = startIndex ; i < startIndex + numPoints; i++) {
    			dataArray[i].setAlignment(Label.CENTER);
    			// Red applies only once bitIndex has reached 16, so a safety listener that skipped
    			// the branch above shows green.
    			if (safety && (bitIndex>=16)) {
    				if (outputSafety) {
    				    dataArray[i].setForeground( value.get(bitIndexOut++) ?
    				    		Color.red.darker().darker() : Color.red.brighter());
    				} else {
    				    dataArray[i].setForeground( value.get(bitIndex++) ?
    				    		Color.red.brighter() : Color.red.darker().darker());
    				}
    			} else {
				    dataArray[i].setForeground( value.get(bitIndex++) ?
				    		Color.green.brighter() : Color.green.darker().darker());
    			}
    	    }
        }
    	else if (prop.equals("subscribeStatus")) {

    	    String msg = (String)evt.getNewValue();
    	    if (msg.length() > 0) {
                setErrorLabels();
                System.out.println(msg);
            }
    	}
	}

    private void setErrorLabels() {
        for (int i = startIndex; i < startIndex + numPoints; i++) {
            dataArray[i].setAlignment(Label.CENTER);
            dataArray[i].setForeground( Color.magenta.darker() );
        }
    }

}
