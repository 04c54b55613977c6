package com.prinofen.sysdiag.pbf.zoom;

import java.awt.Color;

/** A class for TOR module zoom data
*/
public class TORApplet extends ModuleApplet
{
	// Sub-panels
	LedPanel ledPanel;
	CommonPanel commonPanel;
	TORPanel torPanel;

	MonitorChannel channel;

	/**
	 * Constructor for standalone execution of applet
	 */
	public TORApplet()
	{
	}

	/**
	 * Constructor for application execution of applet
	 * @param cApplet
	 */
	public TORApplet(boolean useComm, CommApplet cApplet)
	{
		super(useComm,cApplet);
	}


	/** Initialize the applet
	 */
	public void init()
	{
		// Init comm and set "rack" and "slot" variables:
		super.init();

		// Panel layout
		
		setLayout(null);
		setBackground(Color.white);
		setForeground(Color.black);
		
		String[] ledLabels = {
            			localStrings.getString( "LED_RUN" ),
            			localStrings.getString( "LED_ERR" ),
                                localStrings.getString( "LED_I/O" ),
                                "+32" };
		// One colour per label in ledLabels, in the same order.
		Color[] ledColors = {Color.green,Color.red,Color.red,Color.green};
		
		ledPanel = new LedPanel(ledLabels,ledColors,localStrings);
		// register for property changes
		module.addPropertyChangeListener(ledPanel);
		ledPanel.setLocation(90,0);
		add(ledPanel);

		commonPanel = new CommonPanel(localStrings);
		// register for property changes
		module.addPropertyChangeListener(commonPanel);
		commonPanel.setLocation(200,0);
		add(commonPanel);

		Separator sep1 = new Separator();
		sep1.setLocation(10,115);

		sep1.setSize(750,1);
		add(sep1);

		// Created only after super.init(), which sets up the comm and the "rack" and "slot" values
		// this channel needs.
		channel = new MonitorChannel(getComm());
		channel.setAddress(rack,slot);

		// Sub-panels

		torPanel = new TORPanel(channel,localStrings);
		torPanel.setLocation(5,120);
		add(torPanel);

	}

	// Overridden methods
	
	public void start() 
	{
		super.start();
		// Registers after the base start and deregisters before the base stop, so the channel is
		// active only while the applet runs.
		channel.register();
	}
	
	public void stop()
	{
		channel.deregister();
		super.stop();		
	}

	public void setModuleAddress(int p_rack,int p_slot)
	{
		super.setModuleAddress(p_rack,p_slot);
		// Keeps the channel's address matching the module's. Call only after init(), because the
		// channel is created there.
		channel.setAddress(p_rack,p_slot);
	}
	
	public void setModuleAddress(int p_rack,int p_slot,int p_plc,int p_ch,int p_node)
	{
		super.setModuleAddress(p_rack,p_slot,p_plc,p_ch,p_node);
		channel.setAddress(p_rack,p_slot,p_plc,p_ch,p_node);
	}

}
