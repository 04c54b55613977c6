/*
 * Lets the user connect a communication bean to a named PLC and disconnect it, using a text field
 * for the name and two buttons. Clicks reach the handlers through the inner SymAction dispatcher.
 * Each handler sets the enabled state first and then calls the bean, and restores the previous
 * state if connecting fails. Errors reach this panel's own listeners as a "Status Message"
 * property, while "connected" events from the bean keep the buttons and field in step.
 */
package com.prinofen.sysdiag.pbf.zoom;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Vector;

/**
 *Simple panel.
 */ 
public class ControlPanel extends java.awt.Panel implements java.beans.PropertyChangeListener {

	/**
	 * Set only by the two-argument constructor, and the button handlers call it, so a working
	 * panel needs that constructor.
	 */
	private PBFCommBean comm;
	
	/**
	 * Listeners for this panel's own events, kept apart from the bean's listeners.
	 */
	private Vector statusListeners = new Vector();

/**
 * Lays out the field and buttons with a GridBagLayout, which replaces the setBounds positions with
 * its own placement. Disconnect starts disabled.
 */
public ControlPanel() {
	super();
		setLayout(new java.awt.GridBagLayout());
		setSize(378,85);
		setBackground(new java.awt.Color(12632256));
		
		connButton = new java.awt.Button();
		connButton.setLabel("Connect");
		connButton.setBounds(189,48,84,24);
		connButton.setBackground(new java.awt.Color(12632256));
		java.awt.GridBagConstraints constraintsButton1 = new java.awt.GridBagConstraints();
		constraintsButton1.gridx = 1; constraintsButton1.gridy = 1;constraintsButton1.gridheight = 2;
		constraintsButton1.anchor = java.awt.GridBagConstraints.WEST;
		constraintsButton1.fill = java.awt.GridBagConstraints.NONE;
		constraintsButton1.insets = new java.awt.Insets(13, 15, 13, 0);
		constraintsButton1.ipadx = 24; constraintsButton1.ipady = 1;
		((java.awt.GridBagLayout)getLayout()).setConstraints(connButton, constraintsButton1);
		add(connButton);
		
		plcname = new java.awt.TextField();
		plcname.setBounds(6,48,168,21);
		java.awt.GridBagConstraints constraintsTextField1 = new java.awt.GridBagConstraints();
		constraintsTextField1.gridx = 0; constraintsTextField1.gridy = 1;
		constraintsTextField1.anchor = java.awt.GridBagConstraints.EAST;
		constraintsTextField1.fill = java.awt.GridBagConstraints.NONE;
		constraintsTextField1.insets = new java.awt.Insets(13, 9, 0, 0);
		constraintsTextField1.ipadx = 144; constraintsTextField1.ipady = -2;
		((java.awt.GridBagLayout)getLayout()).setConstraints(plcname, constraintsTextField1);
		add(plcname);
		
		disconnButton = new java.awt.Button();
		disconnButton.setLabel("Disconnect");
		disconnButton.setBounds(285,48,84,24);
		disconnButton.setBackground(new java.awt.Color(12632256));
		java.awt.GridBagConstraints constraintsButton2 = new java.awt.GridBagConstraints();
		constraintsButton2.gridx = 3; constraintsButton2.gridy = 1;constraintsButton2.gridheight = 2;
		constraintsButton2.anchor = java.awt.GridBagConstraints.WEST;
		constraintsButton2.fill = java.awt.GridBagConstraints.NONE;
		constraintsButton2.insets = new java.awt.Insets(13, 12, 13, 12);
		constraintsButton2.ipadx = 8; constraintsButton2.ipady = 1;
		((java.awt.GridBagLayout)getLayout()).setConstraints(disconnButton, constraintsButton2);
		add(disconnButton);

	//{{REGISTER_LISTENERS
	SymAction lSymAction = new SymAction();
	connButton.addActionListener(lSymAction);
	disconnButton.addActionListener(lSymAction);
	//}}
	disconnButton.setEnabled(false);
	
}

/**
 * Registers with the bean so its "connected" events update the controls, and sets the initial
 * enabled state from the bean's current connection.
 */
public ControlPanel(PBFCommBean comm, String plcname) {
	this();
	this.comm = comm;
	this.comm.addPropertyChangeListener(this);
	this.plcname.setText(plcname);
	boolean connected = this.comm.isConnected();
	disconnButton.setEnabled(connected);
	connButton.setEnabled(!connected);
}

public void propertyChange(java.beans.PropertyChangeEvent evt) {
	String propName =evt.getPropertyName(); 
	if (propName.equals("started"))	{
		boolean start = ((Boolean)evt.getNewValue()).booleanValue();

	} else if (propName.equals("connected")) {
		// The field and Connect are enabled only while disconnected, and Disconnect only while
		// connected.
		boolean conn = ((Boolean)evt.getNewValue()).booleanValue();
		connButton.setEnabled(!conn);
		plcname.setEnabled(!conn);
		disconnButton.setEnabled(conn);
	}
}
	
	//{{DECLARE_CONTROLS
	java.awt.Button connButton;
	java.awt.TextField plcname;
	java.awt.Button disconnButton;
	//}}



	private class SymAction implements java.awt.event.ActionListener {
		public void actionPerformed(java.awt.event.ActionEvent event) {
			// Both buttons share one listener, which dispatches by comparing the event source.
			Object object = event.getSource();
			if (object == connButton)
				connButton_ActionPerformed(event);
			else if (object == disconnButton)
				disconnButton_ActionPerformed(event);
		}
	}
public synchronized void addPropertyChangeListener(java.beans.PropertyChangeListener listener) {
	statusListeners.addElement(listener);
}
public synchronized void removePropertyChangeListener(java.beans.PropertyChangeListener listener) {
	statusListeners.removeElement(listener);
}
/**
 * Builds one event and delivers it to each listener in registration order on the calling thread,
 * which for the button handlers is the AWT event thread.
 */
public synchronized void firePropertyChange(String propertyName, Object oldValue, Object newValue) {
	PropertyChangeEvent event = new PropertyChangeEvent(this,propertyName,oldValue, newValue);
	for(int i=0; i < statusListeners.size(); i++) {
	    PropertyChangeListener pcl = (PropertyChangeListener)statusListeners.elementAt(i);
	    pcl.propertyChange(event);
	}
}
/**
 * Controls switch to the connected state before connecting, so a second click cannot start another
 * attempt. On success, an empty status message clears any earlier error.
 */
protected void connButton_ActionPerformed(java.awt.event.ActionEvent event) {
	plcname.setEnabled(false);
	disconnButton.setEnabled(true);
	connButton.setEnabled(false);
	try {
		comm.connect(plcname.getText(),false);
		comm.start();
		firePropertyChange("Status Message", null, "");
	} catch (Exception e) {
		firePropertyChange("Status Message", null, e.getMessage());
		connButton.setEnabled(true);
		disconnButton.setEnabled(false);
		plcname.setEnabled(true);
	}
}
/**
 * Stop comes before disconnect. The controls return to the disconnected state even if either call
 * fails, and the failure only becomes a status message.
 */
protected void disconnButton_ActionPerformed(java.awt.event.ActionEvent event) {
	plcname.setEnabled(true);
	connButton.setEnabled(true);
	disconnButton.setEnabled(false);
	
	try {
		comm.stop();
		comm.disconnect();
	} catch (Exception be) {
		firePropertyChange("Status Message", null, be.getMessage());
		be.printStackTrace();
	}
}
}
