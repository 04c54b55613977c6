/*
 * Turns a button click on a FIPIO panel into a "Selected Module" property change on the enclosing
 * applet, naming the module as rack-slot-FIPIOBUS.
 */
package com.prinofen.sysdiag.pbf.zoom;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeSupport;

class ButtonActionListener implements ActionListener {
	private FIPIOPanel panel;
	protected PropertyChangeSupport boundSupport = new PropertyChangeSupport(this);
	
	public ButtonActionListener(FIPIOPanel panel) {
		this.panel = panel;
	}
	
	public void actionPerformed(ActionEvent e) {
		// The cast assumes the panel's direct parent is a FIPIOApplet.
		FIPIOApplet applet = (FIPIOApplet)panel.getParent();
		applet.firePropertyChange("Selected Module", null, applet.getRack() + "-" + applet.getSlot() + "-FIPIOBUS");
	}
}
