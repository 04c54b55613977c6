package com.prinofen.sysdiag.qbf;

import java.awt.Color;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

/**
 This class is a listener for the modsdatastream monitor, which is
 bound to the communications health variable of a Quantum CRP module.
 */

class CRPModListener  implements PropertyChangeListener {
    private static final short COMM_HEALTH = (short) 0x8000;
    LEDPanel healthPanel;

    CRPModListener (LEDPanel panel)
    {
        healthPanel = panel;
    }

    public void propertyChange (PropertyChangeEvent pce){
        String propName = pce.getPropertyName();
        short healthBits = 0;

        if (propName.equals("value")) { //$NON-NLS-1$
            Integer healthValue = (Integer)pce.getNewValue();
            // get the health bits from the integer value
            healthBits = healthValue.shortValue();
            // and filter off the upper bit
            healthBits = (short)(healthBits & (~Short.MAX_VALUE));

            if (healthBits == COMM_HEALTH)
            {
                healthPanel.setColor(Color.green);
                healthPanel.repaint();
            } else {
                healthPanel.setColor(Color.red);
                healthPanel.repaint();
            }
        }

        if (propName.equals("subscribeStatus")) { //$NON-NLS-1$
            String status = (String)pce.getNewValue();
            if (status.length() > 0)
                System.out.println ("CRPModListener Error: " + status);
        }
    }

}
