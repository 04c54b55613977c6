package com.prinofen.sysdiag.pbf.zoom;

import java.awt.Color;

public class TORApplet extends ModuleApplet {
	//CONSTRUCTOR
	public TORApplet() {
	}

	public TORApplet(boolean shareCommBean, CommApplet appletManager) {
		super(shareCommBean, appletManager);
	}

	/**
	 * Initializes the applet TOR.
	 * <br><br>
	 * Build all the different sub-panels (Led Panel, Common Panel and the
	 * TOR panel) and add them to the module.
	 * <br><br>
	 * Then, build a MonitorChannel with the communicationBean in order to be
	 * able to communicate to the module.
	 */
	public void init() {
		super.init();
		
		String[] name = { localStrings.getString("LED_RUN"), localStrings.getString("LED_ERR"), localStrings.getString("LED_I/O") };
		setLayout(null);
		setBackground(Color.white);
		setForeground(Color.black);

		Color[] colors = { Color.green, Color.red, Color.red };
		ledPanel = new LedPanel(name, colors, localStrings);  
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

		channel = new MonitorChannel(getComm());
		channel.setAddress(rack, slot);
		torPanel = new TORPanel(channel, localStrings);
		torPanel.setLocation(5, 120);
		add(torPanel);		

	}

	/**
	 * Registers the Applet to the Communication Bean when it starts.
	 */
	public void start() {
		super.start();
		channel.register();
	}

	/**
	 * Deregisters the Applet from the Communication Bean when it stops.
	 */
	public void stop() {
		channel.deregister();
		super.stop();
	}


	public void setModuleAddress(int Porte, int Station) {
		super.setModuleAddress(Porte, Station);
		channel.setAddress(Porte, Station);
	}

	public void setModuleAddress(int Porte, int Station, int Coupleur, int Voie, int Cpt) {
		super.setModuleAddress(Porte, Station, Coupleur, Voie, Cpt);
		channel.setAddress(Porte, Station, Coupleur, Voie, Cpt);		
	}

	LedPanel ledPanel;
	CommonPanel commonPanel;
	TORPanel torPanel;
	MonitorChannel channel;

}
