/*
 * Applet page for an Ethernet module: a LED panel and a common diagnostic panel in the top row, a
 * separator, and below them an ETYPanel fed by two monitors. init builds the monitors and panels,
 * start registers both monitors, stop clears the ETY panel and deregisters them, and
 * setModuleAddress rebases both monitors on a new rack and slot. The monitors exist only after
 * init, so start, stop and setModuleAddress rely on it having run first.
 */
package com.prinofen.sysdiag.pbf.zoom;

import java.awt.Color;

public class ETYApplet extends ModuleApplet {

    /**
     * The constant monitor reads six words from base "0.8" and the variable monitor ten words from
     * "0.3", both relative to the module's rack and slot; both are handed to etyPanel.
     */
    MonitorConstant constant;
    MonitorVariable variable;

    // the LED panel
    LedPanel ledPanel;
    // the common diagnostic panel
    CommonPanel commonPanel;
 
    // the ETY specific panel
    ETYPanel etyPanel;

    public ETYApplet() {
    }

    public ETYApplet(boolean standAlone, CommApplet ca) {
        super(standAlone, ca);
    }

    /** Initialises the applet.
     */
    public void init() {
        super.init();
        constant = new MonitorConstant(getComm());
        constant.setBaseIndex(rack, slot, "0.8");
        constant.setQuantity((short) 6);
        variable = new MonitorVariable(getComm());
        variable.setBaseIndex(rack, slot, "0.3");
        variable.setQuantity((short) 10);

        Color[] ledColor = {Color.green, Color.red, Color.red};
        String ledNames[] = {localStrings.getString("LED_RUN"),
                localStrings.getString("LED_ERR"),
                localStrings.getString("LED_ADR")
        };
        setLayout(null);
        setBackground(Color.white);
        setForeground(Color.black);
        // 1st row of panels
        ledPanel = new LedPanel(ledNames, ledColor, localStrings);
        // Both top-row panels listen to the inherited module bean, not to the two monitors.
        module.addPropertyChangeListener(ledPanel);
        ledPanel.setLocation(90, 0);
        add(ledPanel);

        commonPanel = new CommonPanel(localStrings);
        module.addPropertyChangeListener(commonPanel);
        commonPanel.setLocation(200, 0);
        add(commonPanel);
  
  // separator bar
        Separator sep = new Separator();
        sep.setLocation(10, 115);
        sep.setSize(750, 1);
        add(sep);
  // second row of panels

        etyPanel = new ETYPanel(getComm(), constant, variable, localStrings);
        etyPanel.setLocation(100, 120);
        add(etyPanel);
    }

    public void start() {
        super.start();
        constant.register();
        variable.register();
    }

    public void stop() {
        // clear displayed values and stop monitoring
        etyPanel.clearPanel();
        variable.deregister();
        constant.deregister();
        super.stop();
    }

    public void setModuleAddress(int r, int s) {

        super.setModuleAddress(r, s);
        constant.setBaseIndex(r, s, "0.8");
        variable.setBaseIndex(r, s, "0.3");
    }

}
