/*
 * Builds an Ethernet module's zoom view. One monitor reads six configuration words from index 0.8
 * and another reads ten activity words from index 0.3, both at the module's rack and slot, and
 * they feed an ETYPanel placed below an LED row and a common panel. start registers both monitors;
 * stop clears the panel and then deregisters them.
 */
package com.prinofen.sysdiag.pbf.zoom;

import java.awt.Color;

public class ETYApplet extends ModuleApplet {
	MonitorConstant constant;
	MonitorVariable variable;
	LedPanel ledPanel;
	CommonPanel commonPanel;
	ETYPanel etyPanel;
	public ETYApplet() {
		super();
	}

	public ETYApplet(boolean isApplication, CommApplet parent) {
		super(isApplication, parent);
	}

	public void init() {
		super.init();
		// constant monitor 0.8
		constant = new MonitorConstant(getComm());
		constant.setBaseIndex(rack, slot, "0.8");
		// Six and ten match the highest indices ETYPanel reads (5 and 9). ETYPanel ignores data
		// when the monitor's values length differs from its quantity.
		constant.setQuantity((short)6);
		// variable monitor 0.3
		variable = new MonitorVariable(getComm());
		variable.setBaseIndex(rack, slot, "0.3");
		variable.setQuantity((short)10);
		setLayout(null);
		setBackground(Color.white);
		setForeground(Color.black);

		// Colours and labels are parallel arrays, one entry per LED in the same order.
		Color[] ledColors = { Color.green, Color.red, Color.red };
		String[] ledStrings = { localStrings.getString("LED_RUN"),
				localStrings.getString("LED_ERR"),
				localStrings.getString("LED_ADR")
		};
		ledPanel = new LedPanel(ledStrings, ledColors, localStrings);
		module.addPropertyChangeListener(ledPanel);
		ledPanel.setLocation(90, 0);
		add(ledPanel);

		commonPanel = new CommonPanel( localStrings );
		module.addPropertyChangeListener(commonPanel);
		commonPanel.setLocation(200, 0);
		add(commonPanel);

		Separator sep = new Separator();
		sep.setLocation(10, 115);
		sep.setSize(750, 1);
		add(sep);
			
		etyPanel = new ETYPanel(getComm(), constant, variable, localStrings);
		etyPanel.setLocation(100,120);
		add(etyPanel);

	}

	public void start() {
		super.start();
		constant.register();
		variable.register();
	}

	public void stop() {
		// Clearing first leaves asterisks on screen; the monitors are then released in the reverse
		// of their registration order.
		etyPanel.clearPanel();
		variable.deregister();
		constant.deregister();
		super.stop();
	}

	public void setModuleAddress(int rack, int slot) {
		super.setModuleAddress(rack, slot);
		// Re-bases both monitors with the same offsets as init so they follow the new rack and
		// slot.
		constant.setBaseIndex(rack, slot, "0.8");
		variable.setBaseIndex(rack, slot, "0.3");
	}

}
