/*
 * Zooms on a single channel of a rack module: it parses an address of the form
 * rack-slot[-channel[-Ter]] and builds one-word monitors for that channel's %MW and %KW words.
 * These monitors feed the status and info panels stacked under the LED panel. init must run before
 * setModuleAddress, because monitorChannel writes into the panels that init creates. start
 * registers the %MW2, %KW0 and %KW1 monitors that are not yet registered, and stop deregisters
 * each of the six that is registered before calling the superclass.
 */
package com.prinofen.sysdiag.pbf.zoom;

import java.awt.Color;
import java.awt.Panel;

public class ChannelApplet extends ModuleApplet
{
	
	private ChannelStatusPanel _channelStatusPanel;
	private ChannelInfoPanel _channelInfoPanel;
	
	private MonitorRefChannel _mw2;
	private MonitorRefChannel _mw6;
	private MonitorRefChannel _kw0;
	private MonitorRefChannel _kw1;
	private MonitorRefChannel _kw2;
	private MonitorRefChannel _kw3;
	
	public ChannelApplet()
	{
		super();
	}
	
	public ChannelApplet(boolean shareCommBean, CommApplet appletManager)
	{
		super(shareCommBean, appletManager);
	}
	
	public void init()
	{
		super.init();
		
		setLayout(null);
		setBackground(Color.white);
		setForeground(Color.black);
		
		String[] names = {
			localStrings.getString("LED_RUN"),
			localStrings.getString("LED_ERR"),
			localStrings.getString("LED_I/O"),
			localStrings.getString("LED_OTHER")
		};
		Color[] colors = { Color.green, Color.red, Color.red, Color.green };
		ledPanel = new LedPanel(names, colors, localStrings);
		module.addPropertyChangeListener(ledPanel);
		ledPanel.setLocation(90, 0);
		add(ledPanel);
		
		_channelStatusPanel = new ChannelStatusPanel();
		_channelStatusPanel.setLocation(170, 105);
		add(_channelStatusPanel);
		
		// The info panel is placed directly below the status panel, using the height the status
		// panel has right after construction.
		int y = _channelStatusPanel.getSize().height;
		
		_channelInfoPanel = new ChannelInfoPanel();
		_channelInfoPanel.setLocation(170, 105 + y);
		add(_channelInfoPanel);
	}
	
	public void start()
	{
		super.start();
		
		if(_mw2 != null && _mw2.isRegistered() == false)
			_mw2.register();
		
		if(_kw0 != null && _kw0.isRegistered() == false)
			_kw0.register();
		
		if(_kw1 != null && _kw1.isRegistered() == false)
			_kw1.register();
	}
	
	public void stop()
	{
		if(_mw2 != null && _mw2.isRegistered() == true)
			_mw2.deregister();
		
		if(_mw6 != null && _mw6.isRegistered() == true)
			_mw6.deregister();
		
		if(_kw0 != null && _kw0.isRegistered() == true)
			_kw0.deregister();
			
		if(_kw1 != null && _kw1.isRegistered() == true)
			_kw1.deregister();
		
		if(_kw2 != null && _kw2.isRegistered() == true)
			_kw2.deregister();
		
		if(_kw3 != null && _kw3.isRegistered() == true)
			_kw3.deregister();
		
		super.stop();
	}
	
	/**
	 * Example: "1-4-2-Ter" gives rack 1, slot 4, channel 2 and terminal true. "1-4" gives channel
	 * 0 and terminal false, since the last piece is then "4". An address with no dash makes the
	 * first substring throw, and non-numeric parts throw NumberFormatException.
	 */
	public void setModuleAddress(String address)
		throws IllegalArgumentException
	{
		int i = address.indexOf("-");
		int rack = Integer.parseInt(address.substring(0, i));
		int j = address.indexOf("-", i + 1);
		int slot;
		if(j == -1)
			slot = Integer.parseInt(address.substring(i + 1));
		else
			slot = Integer.parseInt(address.substring(i + 1, j));
		setModuleAddress(rack, slot);
		// When j is -1, this search starts at index 0 and k is only used for the terminal test.
		int k = address.indexOf("-", j + 1);
		int channel;
		if(j == -1)
			channel = 0;
		else if(k == -1)
			channel = Integer.parseInt(address.substring(j + 1));
		else
			channel = Integer.parseInt(address.substring(j + 1, k));
		int l = address.indexOf("-", k + 1);
		boolean isTerminal = (l == -1 ? address.substring(k + 1) : address.substring(k + 1, l)).equals("Ter");
		monitorChannel(rack, slot, channel, isTerminal);
	}
	
	/**
	 * The Umas form writes rack, slot and channel separately, as %MW1.4.2.2. The other form merges
	 * them into rs = rack*100+slot, as %MW104.2.2. Every monitor reads one word.
	 */
	private void monitorChannel(int rack, int slot, int channel, boolean isTerminal)
	{
		int rs = rack*100 + slot;
		_channelInfoPanel.setChannel(channel);
		_channelInfoPanel.setTerminal(isTerminal);
		
		_mw2 = new MonitorRefChannel(getComm().getAdaptor(), (short)4);
		if(isUmas())
			_mw2.setAddress("%MW" + rack + "." + slot + "." + channel + ".2");
		else
			_mw2.setAddress("%MW" + rs + "." + channel + ".2");
		_mw2.setQuantity((short)1);
		_mw2.addPropertyChangeListener(_channelStatusPanel.new CommMW2Monitor());
		
		// This monitor always reads word 6 of channel 1, whatever channel was asked for. It gets
		// no listener here and is handed to the info panel.
		_mw6 = new MonitorRefChannel(getComm().getAdaptor(), (short)4);
		if(isUmas())
			_mw6.setAddress("%MW" + rack + "." + slot + "." + "1.6");
		else
			_mw6.setAddress("%MW" + rs + ".1.6");
		_mw6.setQuantity((short)1);
		_channelInfoPanel.setFipwayMonitor(_mw6);
		
		_kw0 = new MonitorRefChannel(getComm().getAdaptor(), (short)4);
		if(isUmas())
			_kw0.setAddress("%KW" + rack + "." + slot + "." + channel + ".0");
		else
			_kw0.setAddress("%KW" + rs + "." + channel + ".0");
		_kw0.setQuantity((short)1);
		_kw0.addPropertyChangeListener(_channelInfoPanel.new CommKW0Monitor());
		
		_kw1 = new MonitorRefChannel(getComm().getAdaptor(), (short)4);
		if(isUmas())
			_kw1.setAddress("%KW" + rack + "." + slot + "." + channel + ".1");
		else
			_kw1.setAddress("%KW" + rs + "." + channel + ".1");
		_kw1.setQuantity((short)1);
		_kw1.addPropertyChangeListener(_channelInfoPanel.new CommKW1Monitor());
		
		_kw2 = new MonitorRefChannel(getComm().getAdaptor(), (short)4);
		if(isUmas())
			_kw2.setAddress("%KW" + rack + "." + slot + "." + channel + ".2");
		else
			_kw2.setAddress("%KW" + rs + "." + channel + ".2");
		_kw2.setQuantity((short)1);
		_kw2.addPropertyChangeListener(_channelInfoPanel.new CommKW2Monitor());
		
		_kw3 = new MonitorRefChannel(getComm().getAdaptor(), (short)4);
		if(isUmas())
			_kw3.setAddress("%KW" + rack + "." + slot + "." + channel + ".3");
		else
			_kw3.setAddress("%KW" + rs + "." + channel + ".3");
		_kw3.setQuantity((short)1);
		_kw3.addPropertyChangeListener(_channelInfoPanel.new CommKW3Monitor());
		// The %KW2 and %KW3 monitors feed both their own listeners and the info panel's Fipio
		// display.
		_channelInfoPanel.setFipioMonitor(_kw2, _kw3);
	}
	
	public Panel getInfoPanel()
	{
		return _channelInfoPanel;
	}
	
	public Panel getStatusPanel()
	{
		return _channelStatusPanel;
	}
}
