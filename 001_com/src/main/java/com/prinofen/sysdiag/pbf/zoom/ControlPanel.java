/*
 * Lets the user connect to and disconnect from a PLC whose name is typed in a text field, driving
 * a PBFCommBean and mirroring its connection state in which controls are enabled. Button clicks
 * pass through SymAction to two handlers: one calls connect and then start on the bean, the other
 * calls stop and then disconnect. The bean's "connected" events keep the buttons and the field in
 * step with the connection. Errors are reported to this panel's own listeners as "Status Message"
 * property changes.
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

/**
 * this class is the first level of the hierarchy. It is the one used to
 * trigger connections to the PLC through the communication object
 *  
 */
public class ControlPanel extends Panel implements PropertyChangeListener 
{
	/**
	 * Set only by the two-argument constructor, and the button handlers call it, so a panel used
	 * for connecting needs that constructor.
	 */
	private PBFCommBean comm;

	private Vector statusListeners = new Vector();

	Button connButton;
	TextField plcname; 
	Button disconnButton;

	/**
	 * constructor
	 * 
	 */
	public ControlPanel()
	{
		// A single row of a GridBagLayout: the name field in column 0, Connect in column 1 and
		// Disconnect in column 3. The setBounds values are replaced by the layout's positions once
		// the panel is laid out.
		GridBagLayout gridBagLayout = new GridBagLayout();
		setLayout(gridBagLayout);
		setSize(378, 85);
		setBackground(new Color(12632256));
		connButton = new Button();
		connButton.setLabel("Connect");
		connButton.setBounds(189, 48, 84, 24);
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
		plcname.setBounds(6, 48, 168, 21);
		gbc = new GridBagConstraints();
		gbc.gridx = 0;
		gbc.gridy = 1;
		gbc.anchor = GridBagConstraints.EAST;
		gbc.fill = GridBagConstraints.NONE;
		gbc.insets = new Insets(13, 9, 0, 0);
		gbc.ipadx = 144;
		// Negative internal padding makes the text field two pixels shorter.
		gbc.ipady = -2;
		((GridBagLayout) getLayout()).setConstraints(plcname, gbc);
		add(plcname);
		disconnButton = new Button();
		disconnButton.setLabel("Disconnect");
		disconnButton.setBounds(285, 48, 84, 24);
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
		// One listener serves both buttons and tells them apart by the event source.
		SymAction lSymAction = new SymAction();
		connButton.addActionListener(lSymAction);
		disconnButton.addActionListener(lSymAction);
		// Initially only Connect is enabled, matching a disconnected state.
		disconnButton.setEnabled(false);
	}

	/**
	  * constructor
	  * 
	  * @param c
	  *            the communication object
	  * @param host
	  *            the host name
	  */
	public ControlPanel(PBFCommBean c, String host)
	{
		this();

		comm = c;

		// Registers for the bean's events so that later connection changes update the controls; c
		// must be non-null.
		comm.addPropertyChangeListener(this);

		plcname.setText(host);

		// Sets the controls from the current state, so a panel built while the bean is already
		// connected starts with Disconnect enabled.
		boolean fConnect = comm.isConnected();

		disconnButton.setEnabled(fConnect);
		connButton.setEnabled(!fConnect);
	}

	public void propertyChange(PropertyChangeEvent evt)
	{
		// started = treatment is running and still connected
		// connected = socket is either open or closed

		String prop = evt.getPropertyName();

		if (prop.equals("started"))
		{
			boolean fConnected = ((Boolean) evt.getNewValue()).booleanValue();
		} else if (prop.equals("connected"))
		{
			// true disables Connect and the name field and enables Disconnect; false does the
			// reverse.
			boolean fConnected = ((Boolean) evt.getNewValue()).booleanValue();
			connButton.setEnabled(!fConnected);
			plcname.setEnabled(!fConnected);
			disconnButton.setEnabled(fConnected);
		}
	}

	public synchronized void addPropertyChangeListener(PropertyChangeListener listener) 
	{
		statusListeners.addElement(listener);
	}

	public synchronized void removePropertyChangeListener(PropertyChangeListener listener) 
	{
		statusListeners.removeElement(listener);
	}

	/**
	  * notifies all registered listeners of a property change
	  * 
	  * @param prop
	  *            the property to set
	  */
	public synchronized void firePropertyChange(String prop, Object oldVal, Object newVal)
	{
		// The listeners are called directly, in registration order, on the caller's thread while
		// this panel's lock is held; the old value is always null.
		PropertyChangeEvent evt = new PropertyChangeEvent(this, prop, oldVal, newVal);

		for (int i = 0; i < statusListeners.size(); i++)
		{
			((PropertyChangeListener) statusListeners.elementAt(i)).propertyChange(evt);
		}
	}

	private class SymAction implements ActionListener
	{

		public void actionPerformed(ActionEvent event)
		{
			Object object = event.getSource();
			if (object == connButton)
				connButton_ActionPerformed(event);
			else if (object == disconnButton)
				disconnButton_ActionPerformed(event);
		}
	}

	protected void connButton_ActionPerformed(ActionEvent event)
	{
		// use to open and start connection explicitly
		//this step may be long, lets protect access to connection button
		plcname.setEnabled(false);
		disconnButton.setEnabled(true);
		connButton.setEnabled(false);

		try
		{
			comm.connect(plcname.getText(), false);
			comm.start();
			// Sent only after both connect and start succeed, so listeners can clear any earlier
			// error message.
			firePropertyChange("Status Message", null, "");

		} catch (Exception e)
		{
			// Any exception from connect or start, including one thrown after connect succeeded,
			// reports its message and re-enables Connect and the name field.
			firePropertyChange("Status Message", null, e.getMessage());
			connButton.setEnabled(true);
			disconnButton.setEnabled(false);
			plcname.setEnabled(true);
		}
	}

	protected void disconnButton_ActionPerformed(ActionEvent event)
	{
		// use to stop and break connection explicitly
		plcname.setEnabled(true);
		connButton.setEnabled(true);
		disconnButton.setEnabled(false);

		try
		{
			// Processing stops before the connection closes; if stop throws, disconnect is
			// skipped.
			comm.stop();
			comm.disconnect();

		} catch (Exception e)
		{
			firePropertyChange("Status Message", null, e.getMessage());
			e.printStackTrace();
		}
	}


}
