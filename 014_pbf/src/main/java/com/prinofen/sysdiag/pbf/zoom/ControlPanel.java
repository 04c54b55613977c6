/*
 * Provides a connect and disconnect bar for a PBFCommBean: a text field holds the target name and
 * two buttons drive the bean. Button clicks go through one inner listener to handlers that either
 * connect and start the bean or stop and disconnect it, switching the controls first. The panel
 * also listens to the bean, so a connected event from the bean resets the controls. Failure
 * messages are relayed to the panel's own listeners as Status Message events.
 */
package com.prinofen.sysdiag.pbf.zoom;

import java.awt.Button;
import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Panel;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Vector;

public class ControlPanel extends Panel implements PropertyChangeListener
{
	/**
	 * Set only by the two-argument constructor. The button handlers call it, so they depend on
	 * that constructor having been used.
	 */
	private PBFCommBean comm;
	
	Button connButton;
	TextField plcname;
	Button disconnButton;

// vector used to forward status messages
	private Vector statusListeners = new Vector();

// ---------------- Constructors

	public ControlPanel()
	{
		//{{INIT_CONTROLS
		setLayout(new GridBagLayout());
		// The setBounds calls below are superseded once GridBagLayout lays out the panel. The
		// constraints decide the real placement: text field in column 0, connect button in column
		// 1 and disconnect button in column 3.
		setSize(378,85);
		setBackground(new Color(12632256));
		connButton = new Button();
		connButton.setLabel("Connect");
				connButton.setBounds(189,48,84,24);
		connButton.setBackground(new Color(12632256));
		GridBagConstraints gbc;
		   
		gbc = new GridBagConstraints();
		gbc.gridx = 1;
		gbc.gridy = 1;
		gbc.gridheight = 2;
		gbc.anchor = GridBagConstraints.WEST;
		gbc.fill = GridBagConstraints.NONE;
 
		gbc.insets = new Insets(13, 15, 13, 0);
		gbc.ipadx = 24;
		gbc.ipady = 1;
		((GridBagLayout) getLayout()).setConstraints(connButton, gbc);
		add(connButton);

		plcname = new TextField();
		plcname.setBounds(6,48,168,21);
		gbc = new GridBagConstraints();
		gbc.gridx = 0;
		gbc.gridy = 1;
		gbc.anchor = GridBagConstraints.EAST;
		gbc.fill = GridBagConstraints.NONE;
 
		gbc.insets = new Insets(13, 9, 0, 0);
		gbc.ipadx = 144;
		gbc.ipady = -2;
		((GridBagLayout) getLayout()).setConstraints(plcname, gbc);
		add(plcname);


		disconnButton = new Button();
		disconnButton.setLabel("Disconnect");
		disconnButton.setBounds(285,48,84,24);
		disconnButton.setBackground(new Color(12632256));
		gbc = new GridBagConstraints();
		gbc.gridx = 3;
		gbc.gridy = 1;
		gbc.gridheight = 2;
		gbc.anchor = GridBagConstraints.WEST;
		gbc.fill = GridBagConstraints.NONE;
 
		gbc.insets = new Insets(13, 12, 13, 12);
		gbc.ipadx = 8;
		gbc.ipady = 1;
		((GridBagLayout) getLayout()).setConstraints(disconnButton, gbc);
		add(disconnButton);

		//}}

		//{{REGISTER_LISTENERS
		SymAction lSymAction = new SymAction();
		connButton.addActionListener(lSymAction);
		disconnButton.addActionListener(lSymAction);
		//}}
		
		disconnButton.setEnabled(false);
	}
	
	public ControlPanel(PBFCommBean comm, String name)
	{
		this();
		this.comm = comm;
		// Registers before reading isConnected, so later state changes from the bean also reach
		// propertyChange.
		comm.addPropertyChangeListener(this);
		plcname.setText(name);
		boolean connected=comm.isConnected();
		disconnButton.setEnabled(connected);
		connButton.setEnabled(!connected);
	}

// ---------------- Status events from the comm bean

	public void propertyChange(PropertyChangeEvent e)
    { 
    	String i = e.getPropertyName();
    	
    	if (i.equals("started")) {
    		boolean b=((Boolean)e.getNewValue()).booleanValue();
    	}
    	else if (i.equals("connected")) {
    		// The new value must be a Boolean, or the cast throws ClassCastException. True
    		// disables connecting and name editing and enables Disconnect; false does the reverse.
    		boolean b=((Boolean)e.getNewValue()).booleanValue();

    		connButton.setEnabled(!b);
    		plcname.setEnabled(!b);
    		disconnButton.setEnabled(b);

    	}
    }
    
	public synchronized void addPropertyChangeListener(PropertyChangeListener l) {
		statusListeners.addElement(l);
	}
	
	public synchronized void removePropertyChangeListener(PropertyChangeListener l) {
		statusListeners.removeElement(l);
	}
	   
	/**
	 * Builds one event and hands it to each listener in registration order, on the caller's
	 * thread, while holding this panel's lock.
	 */
	public synchronized void firePropertyChange(String name, Object oldP, Object newP) {
		PropertyChangeEvent e = new PropertyChangeEvent(this, name, oldP, newP);
		for(int i=0; i< statusListeners.size(); ++i) {
			PropertyChangeListener l = (PropertyChangeListener)statusListeners.elementAt(i);
			l.propertyChange(e);
		}
	}

	private class SymAction implements ActionListener
	{
		public void actionPerformed(ActionEvent event)
		{
			Object object = event.getSource();
			// Dispatches by the identity of the event source, since both buttons share this
			// listener.
			if (object == connButton)
				connButton_ActionPerformed(event);
			else if (object == disconnButton)
				disconnButton_ActionPerformed(event);
		}
	}


	protected void connButton_ActionPerformed(ActionEvent event)
	{
    	// The controls are switched before the call so the buttons can't be pressed again while
    	// connect runs. The catch block restores them if the call fails.
    	plcname.setEnabled(false);
    	 disconnButton.setEnabled(true);
    	 connButton.setEnabled(false);
     	  try {
     		  // connect must succeed before start is called. The empty Status Message tells
     		  // listeners to clear any earlier error.
     		  comm.connect(plcname.getText(),false);
     		  comm.start();
     		  
    		  // clear message fields on successful connect.
    		  firePropertyChange("Status Message", null, "");
    		  
     	  } catch(Exception e) {
      		  // Any exception from connect or start is reported through its message, which may be
      		  // null.
      		  firePropertyChange("Status Message", null, e.getMessage());
   			connButton.setEnabled(true);
     		disconnButton.setEnabled(false);
    	 	plcname.setEnabled(true);
   }
	}

	protected void disconnButton_ActionPerformed(ActionEvent event)
	{
		// The controls return to the disconnected state before stop and disconnect run, and they
		// stay that way even if either call throws; the error is then only reported.
		plcname.setEnabled(true);
		connButton.setEnabled(true);
    	 disconnButton.setEnabled(false);
    	 try {
    		 
    	 	// Stops the bean before disconnecting it, the reverse of the connect order.
    	 	comm.stop();
    	 	comm.disconnect();
    	 	
    	 } catch(Exception e){
    		 firePropertyChange("Status Message", null, e.getMessage());
    		 e.printStackTrace();
    	 }  
	}
}
