/*
 * Colours one LED panel from "value" events, green for true and red for false, and repaints it
 * each time. A non-empty "subscribeStatus" string is printed as an error.
 */
package com.prinofen.sysdiag.qbf;

import java.awt.Color;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

class HECPUModListener implements PropertyChangeListener {

	LEDPanel healthPanel;

	HECPUModListener(LEDPanel healthPanel) {
		this.healthPanel = healthPanel;
	}

	public void propertyChange(PropertyChangeEvent e) {
		String prop= e.getPropertyName();

		if (prop.equals("value")) {
			// The new value must be a Boolean; null or another type throws.
			if (((Boolean) e.getNewValue()).booleanValue() == true) {
				healthPanel.setColor(Color.green);
				healthPanel.repaint();
			} else {
				healthPanel.setColor(Color.red);
				healthPanel.repaint();
			}
		} else if (prop.equals("subscribeStatus")) {
			String status= (String) e.getNewValue();

			// An empty status means no error.
			if (status.length() > 0) {
				System.out.println(
					"HECPUModListener Error: " + status);
			}
		}
	}
}
