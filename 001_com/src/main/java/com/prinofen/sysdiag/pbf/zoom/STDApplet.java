/*
 * Lays out the zoom view of a standard module at fixed pixel positions. An LED strip and a common
 * panel listen to the inherited module monitor, and a standard panel is built around that same
 * monitor.
 */
package com.prinofen.sysdiag.pbf.zoom;

import java.awt.Color;

public class STDApplet extends ModuleApplet {

    // Definition of module registered
    LedPanel ledPanel;
    CommonPanel commonPanel;
    StandardPanel standardPanel;

    public STDApplet() {
        super();
    }

    public STDApplet(boolean shareCommBean, CommApplet appletaManager) {
        super(shareCommBean, appletaManager);
    }

    /**
    * Initializes the applet.
    */
    public void init() { // if called as an applet
        // the params have been gotten by the getParameter function of
        // ModuleApplet
        super.init();

        // super.init has to run first because module and localStrings are used below. With no
        // layout manager, the setLocation calls fix where each panel sits.
        setLayout(null);

        // Sets applet background
        setBackground(Color.white);
        setForeground(Color.black);

        // Names and colors are paired by index, so the two arrays must keep the same length and
        // order.
        String[] names = new String[4];
        names[0] = localStrings.getString("LED_RUN");
        names[1] = localStrings.getString("LED_ERR");
        names[2] = localStrings.getString("LED_I/O");
        names[3] = localStrings.getString("LED_OTHER");

        Color[] colors = new Color[4];
        colors[0] = Color.green;
        colors[1] = Color.red;
        colors[2] = Color.red;
        colors[3] = Color.green;
        ledPanel = new LedPanel(names, colors, localStrings);
        module.addPropertyChangeListener(ledPanel);
        ledPanel.setLocation(90, 0);
        add(ledPanel);

        commonPanel = new CommonPanel(localStrings);
        module.addPropertyChangeListener(commonPanel);
        commonPanel.setLocation(200, 0);
        add(commonPanel);

        Separator separator = new Separator();
        separator.setLocation(10, 115);
        separator.setSize(750, 1);

        standardPanel = new StandardPanel(module, localStrings);
        standardPanel.setLocation(170, 120);
        add(standardPanel);

    }

    /**
     * commonPanel is only created in init, so calling this before init throws a
     * NullPointerException.
     */
    public void setFipioStdProfileReference(String ref) {
        commonPanel.setValuePresentReference(ref);
    }
}
