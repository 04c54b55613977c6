package com.prinofen.sysdiag.pbf.zoom;

import java.awt.Button;
import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Panel;
import java.awt.TextField;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Vector;

/**
 *
 * Panel to display the buttons to connect and disconnect
 *  a PBFCommBean connection, and the field to read the PLC name
 */
public class ControlPanel extends Panel implements PropertyChangeListener {


    /** A reference to the PBF object.
     */
    private PBFCommBean comm;

    /**
     * Inner class to listen to the buttons events.
     */
    private class SymAction implements java.awt.event.ActionListener {
        public void actionPerformed(java.awt.event.ActionEvent event) {
            Object object = event.getSource();
            if (object == connButton)
                connButton_ActionPerformed(event);
            else if (object == disconnButton)
                disconnButton_ActionPerformed(event);

        }
    }

    /**
     * Vector that stores all Listeners for PropertyChange event of this class.
     */
    private Vector statusListeners = new Vector();

    Button connButton;
    TextField plcname;
    Button disconnButton;

    /**
     * Creates a new <CODE>ControlPanel</CODE>.
     */
    public ControlPanel() {
        setLayout(new GridBagLayout());
        setSize(378, 85);
        setBackground(new Color(12632256));
        connButton = new Button();
        connButton.setLabel("Connect");
        connButton.setBounds(189, 48, 84, 24);
        connButton.setBackground(new Color(12632256));
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.fill = GridBagConstraints.NONE;
        gridBagConstraints.insets = new Insets(13, 15, 13, 0);
        gridBagConstraints.ipadx = 24;
        gridBagConstraints.ipady = 1;
        ((GridBagLayout) getLayout()).setConstraints(connButton, gridBagConstraints);
        add(connButton);
        plcname = new TextField();
        plcname.setBounds(6, 48, 168, 21);
        GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.anchor = GridBagConstraints.EAST;
        gridBagConstraints1.fill = GridBagConstraints.NONE;
        gridBagConstraints1.insets = new Insets(13, 9, 0, 0);
        gridBagConstraints1.ipadx = 144;
        gridBagConstraints1.ipady = -2;
        ((GridBagLayout) getLayout()).setConstraints(plcname, gridBagConstraints1);
        this.add(plcname);
        disconnButton = new Button();
        disconnButton.setLabel("Disconnect");
        disconnButton.setBounds(285, 48, 84, 24);
        disconnButton.setBackground(new Color(12632256));
        GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 3;
        gridBagConstraints2.gridy = 1;
        gridBagConstraints2.gridheight = 2;
        gridBagConstraints2.anchor = GridBagConstraints.WEST;
        gridBagConstraints2.fill = GridBagConstraints.NONE;
        gridBagConstraints2.insets = new Insets(13, 12, 13, 12);
        gridBagConstraints2.ipadx = 8;
        gridBagConstraints2.ipady = 1;
        ((GridBagLayout) getLayout()).setConstraints(disconnButton, gridBagConstraints2);
        add(disconnButton);

        SymAction symAction = new SymAction();
        connButton.addActionListener(symAction);
        disconnButton.addActionListener(symAction);
        // nothing to disconnect yet
        disconnButton.setEnabled(false);
    }

    /**
     * Creates a new <CODE>ControlPanel</CODE> for a given <CODE>PBFCommBean</CODE> under a known name for the Host.
     */
    public ControlPanel(PBFCommBean comm, String host) {
        this();
        this.comm = comm;
        comm.addPropertyChangeListener(this);
        plcname.setText(host);
        boolean connected = comm.isConnected();
        disconnButton.setEnabled(connected);
        connButton.setEnabled(!connected);
    }

    /**
     * Update state accordingly
     */
    public void propertyChange(PropertyChangeEvent event) {
        String name = event.getPropertyName();
        if (name.equals("started")) {
            // the started state is read but not displayed
            boolean started = ((Boolean) event.getNewValue()).booleanValue();
        } else if (name.equals("connected")) {
            boolean connected = ((Boolean) event.getNewValue()).booleanValue();
            connButton.setEnabled(!connected);
            plcname.setEnabled(!connected);
            disconnButton.setEnabled(connected);
        }
    }

    /**
     *  Adds the specified PropertyChangeListener to recieve PropertyChange events from this object.
     */
    public synchronized void addPropertyChangeListener(PropertyChangeListener l) {
        statusListeners.addElement(l);
    }

    /**
     *  Removes the specified PropertyChangeListener from this object.
     */
    public synchronized void removePropertyChangeListener(PropertyChangeListener l) {
        statusListeners.removeElement(l);
    }

    /**
     * Notifies all registered listeners about the event.
     */
    public synchronized void firePropertyChange
            (String message, Object oldvalue, Object newvalue) {
        PropertyChangeEvent event = new PropertyChangeEvent(this, message,
                oldvalue, newvalue);
        for (int i = 0; i < statusListeners.size(); i++) {
            PropertyChangeListener l = (PropertyChangeListener) statusListeners.elementAt(i);
            l.propertyChange(event);
        }
    }

    /**
     * Connection button handle in charge of connecting and starting the PBFCommBean.
     */
    protected void connButton_ActionPerformed(java.awt.event.ActionEvent event) {
        // allows deconnection
        // disable to prevent click on it
        plcname.setEnabled(false);
        disconnButton.setEnabled(true);
        connButton.setEnabled(false);
        try {
            comm.connect(plcname.getText(), false);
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
     * Disconnection button handle in charge of stopping and disconnecting the PBFCommBean.
     */
    protected void disconnButton_ActionPerformed(java.awt.event.ActionEvent event) {
        // allows reconnection
        // disable to prevent click on it
        plcname.setEnabled(true);
        connButton.setEnabled(true);
        disconnButton.setEnabled(false);
        try {
            comm.stop();
            comm.disconnect();
        } catch (Exception e) {
            firePropertyChange("Status Message", null, e.getMessage());
            e.printStackTrace();
        }
    }

}
