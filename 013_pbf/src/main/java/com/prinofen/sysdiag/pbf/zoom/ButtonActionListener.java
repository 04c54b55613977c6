/*
 * Turns a button press on a FIPIO panel into a "Selected Module" property change fired by the
 * enclosing applet.
 */
package com.prinofen.sysdiag.pbf.zoom;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeSupport;

class ButtonActionListener implements ActionListener
{
	private FIPIOPanel panel;

   	protected PropertyChangeSupport  boundSupport = new PropertyChangeSupport(this);
	
	public ButtonActionListener(FIPIOPanel panel)
	{
	   this.panel = panel;
	}	
	
	
	
	public void actionPerformed(ActionEvent e)
	{
		FIPIOApplet zoom = (FIPIOApplet )panel.getParent();
		// For rack 1 and slot 3 the new value is "1-3-FIPIOBUS".
		zoom.firePropertyChange("Selected Module", null, new StringBuffer().append(zoom.getRack()).append("-").append(zoom.getSlot()).append("-FIPIOBUS").toString() );
	}
}
