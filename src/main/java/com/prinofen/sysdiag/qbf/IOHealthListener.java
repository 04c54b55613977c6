/*
 * Colours a row of LED panels from module health notifications. The modulename and healthPanel
 * arrays are parallel, so entry i of one matches entry i of the other. A "value" event carries a
 * BitSet in which bit i sets panel i to green or red. A non-empty "subscribeStatus" message sets
 * every displayed panel to magenta. Entries with a null name, or with a name starting "???", "xxx"
 * or "CPU", are never recoloured.
 */
package com.prinofen.sysdiag.qbf;

import java.awt.Color;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.BitSet;

class IOHealthListener implements PropertyChangeListener {
private LEDPanel[] healthPanel;
private String[] modulename;

//------------------------------------------------------------------------------
// Constructor
//------------------------------------------------------------------------------
IOHealthListener (String[] modulename, LEDPanel[] healthPanel)
{
    this.healthPanel = healthPanel;
    this.modulename = modulename;
}

//------------------------------------------------------------------------------
// Method to handle property changes
//------------------------------------------------------------------------------
public void propertyChange (PropertyChangeEvent evt) 
{
    String prop = evt.getPropertyName();

    if (prop.equals("value")) {
        // A BitSet returns false for any index past its set bits, so a short BitSet turns the
        // remaining displayed panels red.
        BitSet value = (BitSet)evt.getNewValue();
        updateHealthPanels(value);
    }
    else if (prop.equals("subscribeStatus")) {
    	String msg = (String)evt.getNewValue();
    	// An empty status message means no error, and the LED colours stay as they are.
    	if  (msg.length() > 0) {
            updateHealthPanels(null);
    	    // there was an error
    	    System.out.println ("IOHealthListener subscription error: " + msg);
    	}
    }
}

//------------------------------------------------------------------------------
// Update colors of health panels
//------------------------------------------------------------------------------
private void updateHealthPanels(BitSet healthBits)
{
    for (int i=0; i<modulename.length; i++)
    {
        if (modulename[i] != null)
        {
            // Each non-null name must be at least three characters long, or substring throws. For
            // example, "DDI 353 00" gives "DDI", so its panel is coloured, while "CPU 434 12"
            // gives "CPU", so its panel is left alone.
            String moduleType = modulename[i].substring(0,3);
            if (moduleType.equals("???") || moduleType.equals("xxx") ||
                 moduleType.equals("CPU"))
           {
             // don't touch this one
            }
            else
            {
                // this health panel is displayed
                if (healthBits == null)
                    healthPanel[i].setColor(Color.magenta);
                else
                    healthPanel[i].setColor(healthBits.get(i) ? Color.green : Color.red);
                // Repainting makes the new colour appear at once, without waiting for the next
                // layout or expose event.
                healthPanel[i].repaint();
            }
        }
    }
}

} // class IOHealthListener
