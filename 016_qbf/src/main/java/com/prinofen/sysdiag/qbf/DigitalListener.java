/*
 * Colours a run of Labels as on/off indicators from a BitSet delivered in "value" property events.
 * The labels from startIndex for numPoints entries are mapped to bits, with an offset for short
 * register-justified ranges and a red scheme for safety modules. A non-empty "subscribeStatus"
 * message turns the whole run magenta and prints the message.
 */
package com.prinofen.sysdiag.qbf;

import java.awt.Color;
import java.awt.Label;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.BitSet;

class DigitalListener implements PropertyChangeListener
{
    Label[] dataArray;          //  Numbers list

    int numPoints;
    int startIndex;

    boolean fRegisterRef;       //registers are left-justified
    boolean safety;             //Safety Modules
    boolean outputSafety;

    /**
     * Keeps the caller's label array itself and indexes it from index up to index plus points.
     */
    DigitalListener(
        Label[] src,
        int points,
        int index,
        boolean fRegRef,
        boolean safety,
        boolean safetyOutput)
    {
        super();
        dataArray = src;
        numPoints = points;
        startIndex = index;
        fRegisterRef = fRegRef;
        this.safety = safety;
        outputSafety = safetyOutput;
    }

    public void propertyChange(PropertyChangeEvent pce)
    {
        String theName = pce.getPropertyName();
        if (theName.equals("value"))
        {
            int adjust = 0;
            BitSet valueBits = (BitSet) pce.getNewValue();

            // Short register-justified ranges read the high end of a 16-bit word; for example, 8
            // points use bits 8 to 15.
            if (fRegisterRef && (numPoints < 16))
            {
                adjust = 16 - numPoints;
            }
            
            // This overwrites numPoints with 16, which also holds for later events and for
            // setErrorLabels.
            if (safety && (startIndex >= 16) && (numPoints <= 32))
            {
                adjust = 16;
                numPoints = 16;
            }
            
            int bIndx = 0;

            for (int x = startIndex; x < startIndex+numPoints; x++)
            {
                dataArray[x].setAlignment(Label.CENTER);
                // Green is used until adjust reaches 16. In safety mode with startIndex 0 and 32
                // points, the first 16 labels read bits 0 to 15 in green, and the rest switch to
                // red.
                if (!safety || (adjust < 16))
                {
                    dataArray[x].setForeground(valueBits.get(adjust++) ? Color.green.brighter() : Color.green.darker().darker());
                } else
                {
                    if (outputSafety)
                    {
                        // Output safety modules restart at bit 0 with the colours swapped; other
                        // safety modules continue from bit 16.
                        dataArray[x].setForeground(valueBits.get(bIndx++) ? Color.red.darker().darker() : Color.red.brighter());
                    } else
                    {
                        dataArray[x].setForeground(valueBits.get(adjust++) ? Color.red.brighter() : Color.red.darker().darker());
                    }
                }
            }
        } else
        if (theName.equals("subscribeStatus"))
        {
            String aStr = (String) pce.getNewValue();
            if (aStr.length() > 0)
            {
                setErrorLabels();
                System.out.println(aStr);
            }
        }
    }

private void setErrorLabels()
{
    for (int x = startIndex; x < startIndex+numPoints; x++)
    {
        dataArray[x].setAlignment(Label.CENTER);
           dataArray[x].setForeground(Color.magenta.darker());
    }
}
}
