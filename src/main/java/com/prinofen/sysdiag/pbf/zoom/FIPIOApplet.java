/*
 * Builds the FIPIO diagnostic view, feeding three monitors created from the comm adaptor into LED,
 * status and FIPIO panels placed at fixed coordinates. init must run before start, because start
 * registers the monitors that init creates, and stop deregisters them. Monitor events go straight
 * to the panels. The IO FIP fault bit goes through this applet's propertyChange, which turns it
 * into an "Err Led" event for the LED panel. The FIPIO panel also forwards its own events to the
 * LED and status panels.
 */
package com.prinofen.sysdiag.pbf.zoom;

import com.prinofen.factorycast.MonitorBool;
import com.prinofen.factorycast.MonitorNumber;

import java.awt.Color;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

/**
* This program supports the FipIO panel.
*/
public class FIPIOApplet extends ModuleApplet implements PropertyChangeListener {

    MonitorNumber monitorActivity;
    MonitorNumber monitorDevicesInFault;
    MonitorBool	monitorIOFipFault;

    //
    // Applet's child panels
    //
    LedPanel ledPanel;
    FIPIOStatusPanel fipioStatusPanel;
    FIPIOPanel fipioPanel;

    public FIPIOApplet() {
        super();
    }

    public FIPIOApplet(boolean isNet, CommApplet comm) {
        super(isNet, comm);
    }

    /**
    * Initializes the FIPIO Applet and its associated variables.
    */
    public void init() {
        super.init();

        //
        // All monitors
        //

        monitorActivity = new MonitorNumber(getComm().getAdaptor());
        monitorActivity.setDatatype((short)4);
        // The activity monitor requests seven values from its start address; its events go to both
        // ledPanel and fipioPanel.
        monitorActivity.setQuantity((short)7);
        monitorActivity.setAddress("%SW146");   // activity
        monitorDevicesInFault = new MonitorNumber(getComm().getAdaptor());
        monitorDevicesInFault.setDatatype((short)4);
        monitorDevicesInFault.setQuantity((short)16);
        monitorDevicesInFault.setAddress("%SW128"); // devices in fault

        // A boolean monitor with quantity 1 makes getValue() in propertyChange a single flag.
        monitorIOFipFault = new MonitorBool (getComm().getAdaptor());
        monitorIOFipFault.setQuantity((short)1);
        monitorIOFipFault.setAddress("%S118");      //IO FIP fault


        // With no layout manager, each child's setLocation decides where it goes, so the separator
        // also needs an explicit setSize to get a visible extent.
        setLayout(null);
        setBackground(Color.white);
        setForeground(Color.black);

        //
        // Leds Panel
        //
        Color[] ledColor = {Color.green, Color.red};
        String[] ledText = {localStrings.getString("LED_RUN"), localStrings.getString("LED_I/O")};

        ledPanel = new LedPanel(ledText, ledColor, localStrings);

        monitorActivity.addPropertyChangeListener(ledPanel);
        // ledPanel listens to the applet itself, so the "Err Led" events fired in propertyChange
        // reach it.
        addPropertyChangeListener(ledPanel);
        monitorIOFipFault.addPropertyChangeListener (this);

        ledPanel.setLocation(90, 0);
        add(ledPanel);

        //
        // FIPIO Status Panel
        //
        fipioStatusPanel = new FIPIOStatusPanel(localStrings);
        module.addPropertyChangeListener(fipioStatusPanel);
        fipioStatusPanel.setLocation(200, 0);
        add(fipioStatusPanel);

        //
        // Separator
        //
        Separator separator = new Separator();
        separator.setLocation(10, 115);
        separator.setSize(750, 1);
        add(separator);

        //
        // Fip I/O panel
        //
        fipioPanel = new FIPIOPanel(getComm(), monitorActivity, monitorDevicesInFault, localStrings);
        monitorActivity.addPropertyChangeListener(fipioPanel);
        monitorDevicesInFault.addPropertyChangeListener(fipioPanel);
        // fipioPanel is itself an event source; its changes go to both the LED panel and the
        // status panel.
        fipioPanel.addPropertyChangeListener(ledPanel);
        fipioPanel.addPropertyChangeListener(fipioStatusPanel);
        fipioPanel.setLocation(150, 120);
        add(fipioPanel);
    }

    /**
    * Registers a monitor for each of the monitored devices, activity,
    * devices in fault and IO FIP fault objects.
    * @see ModuleApplet#start
    */
    public void start() {
        super.start();
        monitorActivity.register();
        monitorDevicesInFault.register();
        monitorIOFipFault.register ();

    }

    public void stop() {
        // Monitors are deregistered in the reverse of their registration order in start, and
        // before super.stop.
        monitorIOFipFault.deregister ();
        monitorDevicesInFault.deregister();
        monitorActivity.deregister();
        super.stop();
    }

    /**
    * Shows status messages and forwards the IO FIP fault state to the error LED.
    * @param pce status change indicator.
    */
    public void propertyChange( PropertyChangeEvent pce )
    {
        if( pce.getPropertyName().equals( "Status Message" ))
        {
            getStatusLabel().setText( (String)pce.getNewValue() );

        } else if( pce.getPropertyName().equals( "value" ) && pce.getSource().equals (monitorIOFipFault))
        {
            // A set fault bit sends 0 and a clear bit sends 2. Because the old value is null, the
            // event is delivered even when the value has not changed.
            firePropertyChange("Err Led", null, monitorIOFipFault.getValue () ? new Integer(0) :new Integer(2));
        }
    }

}
