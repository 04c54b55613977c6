/*
 * Builds a module display applet. init lays out a LED panel and a common panel, both listening to
 * the inherited module's property changes, plus a TOR panel driven by a monitor channel addressed
 * by rack and slot. start and stop register and deregister that channel, and address changes go to
 * both the superclass and the channel. init must run first, since the other methods use the
 * channel it creates.
 */
package com.prinofen.sysdiag.pbf.zoom;

import java.awt.Color;
import java.awt.Component;

//-------------------------------------------------------------------------
//  Applet
//-------------------------------------------------------------------------

public class TORApplet extends ModuleApplet {

	//---------------------------------------------------------
	// Components:
	LedPanel ledPanel;
	CommonPanel commonPanel;
	TORPanel torPanel;


	//---------------------------------------------------------
	// EXTERNAL KNOWLEDGE
	MonitorChannel channel;

	public TORApplet() {
	}

	public TORApplet(boolean addLeftBorder, CommApplet commApplet) {
		super(addLeftBorder, commApplet);
	}

	//---------------------------------------------------------
	// INIT:
	public void init() {
		super.init();
		setLayout(null);
		setBackground(Color.white);
		setForeground(Color.black);


		// Labels pair by index with the four colors below; only the fourth label is fixed rather
		// than localized.
		String names[] = new String[4];
		names[0] = localStrings.getString("LED_RUN");
		names[1] = localStrings.getString("LED_ERR");
		names[2] = localStrings.getString("LED_I/O");
		names[3] = "+32";

		Color colors[] = new Color[4];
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

		Component separator = new Separator();
		separator.setLocation(10, 115);
		separator.setSize(750, 1);
		add(separator);

		// The channel takes the current rack and slot here; setModuleAddress keeps it in step
		// later.
		channel = new MonitorChannel(getComm());
		channel.setAddress(rack, slot);

		torPanel = new TORPanel(channel, localStrings);
		torPanel.setLocation(5, 120);
		add(torPanel);
	}

	//---------------------------------------------------------
	// Start/Stop
	public void start() {
		super.start();
		// Registration follows super.start(), and stop deregisters before super.stop(), reversing
		// the order.
		channel.register();
	}

	public void stop() {
		channel.deregister();
		super.stop();
	}

	//---------------------------------------------------------
	// setModuleAddress(... )
	public void setModuleAddress(int r, int s) {
		super.setModuleAddress(r, s);
		channel.setAddress(r, s);
	}

	public void setModuleAddress(int r, int s, int b1, int b2, int b3) {
		super.setModuleAddress(r, s, b1, b2, b3);
		channel.setAddress(r, s, b1, b2, b3);
	}

}
