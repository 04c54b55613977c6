/*
 * Builds a fixed-position view of one module: an LED panel and a common panel that listen for the
 * module's property changes, a separator, and a TOR panel driven by a monitor channel. The channel
 * is created in init, registered in start and deregistered in stop, so init must run before start
 * or either setModuleAddress call.
 */
package com.prinofen.sysdiag.pbf.zoom;

import java.awt.Color;

public class TORApplet extends ModuleApplet {

	LedPanel ledPanel;
	CommonPanel commonPanel;
	TORPanel torPanel;
	MonitorChannel channel;

	public TORApplet() {}

	public TORApplet(boolean useParentApplet, CommApplet app) {
		super(useParentApplet, app);
	}

	public void init() {
		super.init();

		// With no layout manager, the setLocation and setSize calls below place each component.
		this.setLayout(null);
		this.setBackground(Color.white);
		this.setForeground(Color.black);

		String names[] = { 
				localStrings.getString("LED_RUN"),
				localStrings.getString("LED_ERR"), 
				localStrings.getString("LED_I/O"),
				"+32" };

		Color colors[] = { Color.green, Color.red, Color.red, Color.green };

		ledPanel = new LedPanel(names, colors, localStrings);
		module.addPropertyChangeListener(ledPanel);
		ledPanel.setLocation(90, 0);
		this.add(ledPanel);

		commonPanel = new CommonPanel(localStrings);
		module.addPropertyChangeListener(commonPanel);
		commonPanel.setLocation(200, 0);
		this.add(commonPanel);

		Separator separator = new Separator();
		separator.setLocation(10, 115);
		separator.setSize(750, 1);
		this.add(separator);

		channel = new MonitorChannel(getComm());		
		// The channel starts at the rack and slot already held by the superclass.
		channel.setAddress(rack, slot);
		torPanel = new TORPanel(channel, localStrings);
		torPanel.setLocation(5, 120);
		this.add(torPanel);
	}

	public void start() {
		super.start();
		channel.register();
	}

	public void stop() {
		channel.deregister();
		super.stop();
	}

	public void setModuleAddress(int rack, int ucmm) {
		super.setModuleAddress(rack, ucmm);
		channel.setAddress(rack, ucmm);
	}

	public void setModuleAddress(int rack, int local, int remote, int slot,
			int channel) {
		super.setModuleAddress(rack, local, remote, slot, channel);
		// The parameter named channel hides the field, so the field needs this.
		this.channel.setAddress(rack, local, remote, slot, channel);
	}
}
