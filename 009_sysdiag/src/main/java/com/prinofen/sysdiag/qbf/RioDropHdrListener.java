/*
 * Listens for property changes for one slot and turns each "value" BitSet into an OK or BAD status
 * text, coloured green or red. Errors from "subscribeStatus" events are printed to standard error.
 * Slot numbers are 1-based.
 */
package com.prinofen.sysdiag.qbf;

import java.awt.Color;
import java.awt.TextField;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.BitSet;

class RioDropHdrListener implements PropertyChangeListener {

    private TextField status;
    private short     slotnum;

    RioDropHdrListener(TextField status, short slotnum) {

        this.status  = status;
        this.slotnum = slotnum;
    }
    public void propertyChange(PropertyChangeEvent pce) {

        final String property = pce.getPropertyName();

        if (property.equals("value")) {

            BitSet curstate = (BitSet) pce.getNewValue();

            // A slot of zero or below is logged instead of read, because slotnum-1 would be
            // negative and BitSet.get throws on a negative index.
            if (slotnum > 0) {
                // Slot 3 is checked against bit 2.
                if (curstate.get(slotnum-1) ) {
                    status.setText(RioStrings.getString("OK"));
                    status.setForeground(Color.green.darker());
                }
                else {
                    status.setText(RioStrings.getString("BAD"));
                    status.setForeground(Color.red);
                }
            }
            else
                System.err.println("RioDropHdrListener Error: Invalid slot number '"+slotnum+"'");
        }
        else if (property.equals("subscribeStatus")) {

            final String newerror = (String) pce.getNewValue();

            // An empty string means there is no error, so nothing is printed.
            if (newerror.length() > 0) {
                System.err.println("RioDropHdrListener communication error: "+newerror);
            }
        }
    }
}
