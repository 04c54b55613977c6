/*
 * Builds the FIPIO zoom view. init creates three register monitors on the comm adaptor, lays out a
 * LED panel, a status panel and a FIPIOPanel, and wires them as property-change listeners.
 * Register reads flow from the monitors into the panels, and from the FIPIOPanel on to the LEDs
 * and the status panel. start registers the monitors after the base start, and stop deregisters
 * them before the base stop, so init must run before either. The applet itself turns the %S118 bit
 * into an error LED state.
 */
package com.prinofen.sysdiag.pbf.zoom;

import com.prinofen.factorycast.MonitorBool;
import com.prinofen.factorycast.MonitorNumber;

import java.awt.Color;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

public class FIPIOApplet extends ModuleApplet implements PropertyChangeListener
{
    MonitorNumber monitorActivity;
    MonitorNumber monitorDevicesInFault;
    MonitorBool monitorIOFipFault;
    LedPanel ledPanel;
    FIPIOStatusPanel fipioStatusPanel;
    FIPIOPanel fipioPanel;

    /**
     * Constructor.
     */
    public FIPIOApplet()
    {
        super();
    }

    /**
     * Constructor
     * @param shareCommBean boolean
     * @param appletManager CommApplet
     */
    public FIPIOApplet(boolean shareCommBean, CommApplet appletManager)
    {
        super(shareCommBean, appletManager);
    }

    /**
     * init method.
     */
    @Override
    public void init()
    {
        super.init();

        // init registers
        monitorActivity = new MonitorNumber(this.getComm().getAdaptor());
        // Seven words starting at %SW146 are read as one block; FIPIOPanel uses indexes 0, 1, 2,
        // 4, 5 and 6 of it.
        monitorActivity.setDatatype((short) 4);
        monitorActivity.setQuantity((short) 7);
        monitorActivity.setAddress("%SW146");    // %SW146 - %SW152

        monitorDevicesInFault = new MonitorNumber(this.getComm().getAdaptor());
        monitorDevicesInFault.setDatatype((short) 4);
        // Sixteen words give 256 bits; FIPIOPanel maps word i, bit j to device number 16*i+j.
        monitorDevicesInFault.setQuantity((short) 16);
        monitorDevicesInFault.setAddress("%SW128"); // %SW128 - %SW143

        monitorIOFipFault = new MonitorBool(this.getComm().getAdaptor());
        monitorIOFipFault.setQuantity((short) 1);
        monitorIOFipFault.setAddress("%S118"); // %S118

        // Set the layout.
        this.setLayout(null);
    
        // Set background color
        this.setBackground(Color.white);

        this.setForeground(Color.black);

        // Only two names and colors are passed, so LedPanel shows just its first two LEDs: the run
        // LED, and the LED driven by "Err Led" events, which here carries the I/O label in red.
        Color[] colors = { Color.green, Color.red };
        String[] names = { localStrings.getString("LED_RUN"),
                           localStrings.getString("LED_I/O") };
        ledPanel = new LedPanel(names, colors, localStrings);
        monitorActivity.addPropertyChangeListener(ledPanel);
        this.addPropertyChangeListener(ledPanel);
        // The applet, not the LED panel, listens to the %S118 monitor, because the boolean has to
        // be turned into an LED code first, as done in propertyChange.
        monitorIOFipFault.addPropertyChangeListener(this);
        ledPanel.setLocation(90, 0);
        add(ledPanel);

        fipioStatusPanel = new FIPIOStatusPanel(localStrings);
        // module comes from the base class; its events reach the status panel alongside the "FIPIO
        // Status" events that fipioPanel fires below.
        module.addPropertyChangeListener(fipioStatusPanel);
        fipioStatusPanel.setLocation(200, 0);
        add(fipioStatusPanel);

        // Add a horizontal line that separates the module from the child.
        Separator separator = new Separator();
        separator.setLocation(10, 115);
        separator.setSize(750, 1);
        add(separator);

        // Create the FIPIO Panel
        fipioPanel = new FIPIOPanel(this.getComm(), monitorActivity, monitorDevicesInFault, localStrings);
        monitorActivity.addPropertyChangeListener(fipioPanel);
        monitorDevicesInFault.addPropertyChangeListener(fipioPanel);
        // fipioPanel fires "Run Led", "FIPIO Status" and "Invalid" through its own listener list,
        // so these two registrations are how the LED and status panels learn the bus state.
        fipioPanel.addPropertyChangeListener(ledPanel);
        fipioPanel.addPropertyChangeListener(fipioStatusPanel);
        fipioPanel.setLocation(150, 120);
        add(fipioPanel);
    }

    /**
     * start method.
     * Registers all the monitors.
     */
    @Override
    public void start()
    {
        super.start();

        // start readers for variables
        monitorActivity.register();
        monitorDevicesInFault.register();
        monitorIOFipFault.register();
    }

    /**
     * stop method.
     * Deregisters all the monitors.
     */
    @Override
    public void stop()
    {
        // stop readers for variables
        monitorIOFipFault.deregister();
        // Monitors are deregistered in the reverse order of start, and all before super.stop runs.
        monitorDevicesInFault.deregister();
        monitorActivity.deregister();

        super.stop();
    }

    @Override
    public void propertyChange(PropertyChangeEvent e)
    {
        // The message text replaces the status label; the new value must be a String or the cast
        // throws.
        if(e.getPropertyName().equals("Status Message"))
        {
            this.getStatusLabel().setText((String)e.getNewValue());
        }
        else if(e.getPropertyName().equals("value") && e.getSource().equals(monitorIOFipFault))
        {
            // A true bit gives code 0 and a false bit gives code 2, which LedPanel maps to setOff
            // and setOn; with a null old value the event is always delivered.
            firePropertyChange("Err Led", null, (monitorIOFipFault.getValue()==true)?new Integer(0):new Integer(2));
        }
    }
}
