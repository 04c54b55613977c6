/*
 * Colors an LED panel red or green from a monitored integer value and prints any non-empty
 * subscription status to standard output.
 */
package com.prinofen.sysdiag.qbf;

import java.awt.Color;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

/**
 This class is a listener for the modsdatastream monitor, which is
 bound to the running state of the CPU.
 */

class CPUModListener  implements PropertyChangeListener {
    static final short RUNLITE = 0x0040;

    LEDPanel healthPanel;
    CPUModListener (LEDPanel panel)
    {
        healthPanel = panel;
    }

    public void propertyChange (PropertyChangeEvent pce){
        int temp;
        String propName = pce.getPropertyName();

        if (propName.equals("value")) { //$NON-NLS-1$
            Integer copValue = (Integer)pce.getNewValue();
            temp = copValue.intValue();
            // Bit 0x0040 set gives red, clear gives green, e.g. 0x0041 is red and 0x0001 green;
            // repaint follows setColor so the new color is drawn.
            if ((temp & RUNLITE) == RUNLITE)
            {
                healthPanel.setColor(Color.red);
                healthPanel.repaint();
            }
            else
            {
                healthPanel.setColor(Color.green);
                healthPanel.repaint();
            }
        }

        if (propName.equals("subscribeStatus")) { //$NON-NLS-1$
            String status = (String)pce.getNewValue();
            // An empty status string means no error, so only non-empty ones are printed.
            if (status.length() > 0)
                System.out.println ("CPUModListener Error: " + status);
        }
    }

}
