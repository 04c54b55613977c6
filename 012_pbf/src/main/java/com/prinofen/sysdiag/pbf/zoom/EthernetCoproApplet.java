/*
 * Builds a diagnostic view for an Ethernet coprocessor module at a given rack and slot. It places
 * an LED panel, a common panel, a separator and an ETY410Panel at fixed pixel positions. Three
 * monitor objects, one constant block and two variable blocks, are addressed from rack, slot and
 * an index string, then handed to the ETY410Panel. start registers them after the parent starts.
 * stop clears the panel and deregisters them in reverse order before the parent stops, and
 * setModuleAddress re-points all three when the address changes.
 */
package com.prinofen.sysdiag.pbf.zoom;

import java.awt.Color;

public class EthernetCoproApplet extends ModuleApplet {
    MonitorConstant constant;
    MonitorVariable variable;
    MonitorVariable coproVariable;
    LedPanel ledPanel;
    CommonPanel commonPanel;
    ETY410Panel etyPanel;

    public EthernetCoproApplet(boolean startCommBean, CommApplet refApplet) {
        super(startCommBean, refApplet);
    }

    public EthernetCoproApplet() {

    }

    /**
     * The monitors take their base index from the inherited rack and slot, so these must already
     * hold the module's address when init runs.
     */
    public void init() {
        super.init();

        constant = new MonitorConstant(getComm());
        constant.setBaseIndex(rack, slot, "3.8");
        constant.setQuantity((short) 6);

        variable = new MonitorVariable(getComm());
        variable.setBaseIndex(rack, slot, "3.3");
        variable.setQuantity((short) 10);

        coproVariable = new MonitorVariable(getComm());
        coproVariable.setBaseIndex(rack, slot, "3.25");
        coproVariable.setQuantity((short) 1);

        // With no layout manager, each child is placed by setLocation, so positions are fixed
        // pixel offsets from the applet's top-left corner.
        setLayout(null);
        setBackground(Color.white);
        setForeground(Color.black);
        Color[] ledColors =
                {
                       Color.green, Color.red, Color.red};
        String[] ledLabels =
                {
                        localStrings.getString("LED_RUN"), localStrings.getString("LED_I/O")};
        ledPanel = new LedPanel(ledLabels, ledColors, localStrings);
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
        add(separator);

        // The coprocessor variable is passed separately after construction, so the panel receives
        // all three monitors before start registers them.
        etyPanel = new ETY410Panel(getComm(), constant, variable, localStrings);
        etyPanel.setEthernetEmbedded(coproVariable);
        etyPanel.setLocation(100, 120);
        add(etyPanel);

    }

    public void start() {
        super.start();
        constant.register();
        variable.register();

        coproVariable.register();
    }

    public void stop() {
        etyPanel.clearPanel();
        coproVariable.deregister();

        variable.deregister();
        constant.deregister();
        super.stop();
    }

    /**
     * The index strings here must match those in init; changing one place without the other would
     * point the monitors at different blocks after a move.
     */
    public void setModuleAddress(int rack, int slot) {
        super.setModuleAddress(rack, slot);

        constant.setBaseIndex(rack, slot, "3.8");
        variable.setBaseIndex(rack, slot, "3.3");
        coproVariable.setBaseIndex(rack, slot, "3.25");
    }
}
