package com.prinofen.sysdiag.qbf;

import java.awt.Color;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

/**
 * A PropertyChangeListener.  The user will add instances of this class
 * to a monitor number bean; the monitored value sets the color of the
 * health LED panel.
 */

class CPUModListener implements PropertyChangeListener {

	// Mask for the Modsoft run light bit
	static final short RUNLITE = (short) 0x0040;

	LEDPanel healthPanel;

	/**
	* Constructor.
	*/
	CPUModListener(LEDPanel healthPanel) {
		this.healthPanel= healthPanel;
	}

	//data is in 'value'
	public void propertyChange(PropertyChangeEvent evt) {

		String prop = evt.getPropertyName();

		// Subscription successful Data is available
		if (prop.equals("value")) {
         // The new value must be an Integer; any other Number type would fail this cast.
         int value = ((Integer) evt.getNewValue()).intValue();

			// mask the incoming value; the RUNLITE bit set means red status, otherwise green
			if ((value & RUNLITE) == RUNLITE) {
				healthPanel.setColor(Color.red);
				healthPanel.repaint();
         } else {
				healthPanel.setColor(Color.green);
				healthPanel.repaint();
         }
      }
      // subscription Failed
      else if (prop.equals("subscribeStatus")) {

         String msg = (String) evt.getNewValue();
         if (msg.length() > 0) {
            // An empty message is ignored; a failure is only printed to the console and the LED
            // keeps its last colour.
            System.out.println("CPUModListener Error: " + msg);
         }
      }
   }
}
