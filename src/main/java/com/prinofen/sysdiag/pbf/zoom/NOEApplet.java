/*
 * Shows the zoom view of an Ethernet module: an LED strip fed by the inherited module monitor, and
 * a Thinlet panel fed by an Ethernet monitor at the same rack, slot and channel. The panel's
 * events come back through propertyChange, which passes on "Back to rack" and turns "Reset" into a
 * counter reset on the monitor. start registers the Ethernet monitor after validating and
 * repainting, and stop deregisters it after the inherited stop.
 */
package com.prinofen.sysdiag.pbf.zoom;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Image;
import java.beans.PropertyChangeEvent;

public class NOEApplet extends ModuleApplet {

    private static final long serialVersionUID = 1003688548874765162L;
    // Definition of module registered
    LedPanel ledPanel;

    MonitorEthMaster ethMonitor = null;

    protected NOEPanel noePanel;

    // Type of display wanted
    boolean fullMode = true;

    public NOEApplet() {
        super();
    }

    public NOEApplet(boolean shareCommBean, CommApplet appletaManager) {
        super(shareCommBean, appletaManager);
        setUseThinlet(true);
    }

    /**
     * fullMode has to be stored before init, because init passes it to the NOEPanel it creates;
     * plain init keeps the current value, which starts as true.
     */
    public void init(boolean fullMode) {
        this.fullMode = fullMode;
        init();
    }

    public void init() { // if called as an applet
        // the params have been gotten by the getParameter function of
        // ModuleApplet
        super.setBacklinkToDisplay(false);
        super.init();

        setLayout(new BorderLayout());
        setSize(1200, 500);
        setBackground(Color.white);

        String[] names = new String[2];
        names[0] = localStrings.getString("LED_RUN");
        names[1] = localStrings.getString("LED_ERR");

        Color[] colors = new Color[2];
        colors[0] = Color.green;
        colors[1] = Color.red;

        ledPanel = new LedPanel(names, colors, localStrings);
        module.addPropertyChangeListener(ledPanel);
        ledPanel.setLocation(90, 0);
        add(ledPanel, BorderLayout.NORTH);

        noePanel = new NOEPanel(fullMode);
        noePanel.setLocation(5, 115);
        add(noePanel, BorderLayout.CENTER);
        noePanel.addPropertyChangeListener(this);

        // The monitor takes the rack, slot and channel values current when init runs.
        // setModuleAddress moves it later and needs init to have created it first.
        ethMonitor = new MonitorEthMaster(getComm());
        ethMonitor.setAddress(rack, slot, channel);
        ethMonitor.addPropertyChangeListener(noePanel);
    }

    public void setModuleAddress(int rack, int slot, int channel) {
        bus = false;
        this.rack = rack;
        this.slot = slot;
        this.channel = channel;

        module.setAddress(rack, slot);
        ethMonitor.setAddress(rack, slot, channel);
    }

    public void setImage(Image image) {
        noePanel.setImage(image);
    }

    public void start() {
        validate();
        repaint();
        ethMonitor.register();
        super.start();
    }

    public void stop() {
        super.stop();
        ethMonitor.deregister();
    }

    public void propertyChange(PropertyChangeEvent e) {
        String prop = e.getPropertyName();
        // Events from noePanel arrive here because init registered this applet as its listener.
        if (prop.equals("Back to rack")) {
            firePropertyChange("Back to rack", null, null);
        } else if (prop.equals("Reset")) {
            ethMonitor.setResetCounter(true);
        }
    }
}
