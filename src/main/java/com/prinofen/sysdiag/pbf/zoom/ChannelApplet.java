/*
 * Shows the diagnostic for one channel of a module. init places a LED panel that listens to the
 * module, a channel status panel and a channel info panel below it. setModuleAddress parses the
 * address text and then calls monitorChannel, which builds six one-word monitors and links each
 * one to a listener or setter of those panels. start registers _mw2, _kw0 and _kw1 if they are not
 * yet registered. stop deregisters every monitor that exists; the monitors are only created by
 * setModuleAddress, so start and stop skip any that are still null.
 */
package com.prinofen.sysdiag.pbf.zoom;

import java.awt.Color;
import java.awt.Panel;

public class ChannelApplet extends ModuleApplet {
	// Private Attributes
	private ChannelStatusPanel _channelStatusPanel;
	private ChannelInfoPanel   _channelInfoPanel;
	
	private MonitorRefChannel _mw2;
	private MonitorRefChannel _mw6;
	private MonitorRefChannel _kw0;
	private MonitorRefChannel _kw1;
	private MonitorRefChannel _kw2;
	private MonitorRefChannel _kw3;		

    
    public ChannelApplet() {}
    public ChannelApplet(boolean isUmas, CommApplet server) {
        super(isUmas, server);
    }

    public void init() {
        super.init();
        setLayout(null);
        setBackground(Color.white);
        setForeground(Color.black);
	    // Uses ledpanel class with specific characteristics
	    String txts[] = {localStrings.getString("LED_RUN"), localStrings.getString("LED_ERR"),
	    				 localStrings.getString("LED_I/O"), localStrings.getString("LED_OTHER")};
	    Color colors[] = {Color.green, Color.red, Color.red, Color.green};
	    ledPanel = new LedPanel(txts, colors, localStrings);
	    module.addPropertyChangeListener(ledPanel);
	    ledPanel.setLocation(90, 0);
		add(ledPanel);
	    
	    // Channel Status Panel
	    int x = 17 * 10;
	    int y = 105;
		_channelStatusPanel = new ChannelStatusPanel();
		_channelStatusPanel.setLocation(x, y);
		add(_channelStatusPanel);
	    
	    // Adds FIP Info Panel
	    x = 17 * 10;
	    // Setting y to 105 plus the status panel's current height puts the info panel directly
	    // under the status panel, and both start at x = 170.
	    y = 105 + _channelStatusPanel.getSize().height;
	    _channelInfoPanel = new ChannelInfoPanel();
	    _channelInfoPanel.setLocation(x, y);
		add(_channelInfoPanel);
    }

    /**
     * Called when the applet is visible on the screen.
     */
	public void start() {	    
		// Call to the super class start()
		super.start();
		
		// Registers the monitors that are not registered yet.

		if ((_mw2 != null) && !_mw2.isRegistered())
			_mw2.register();
		
		if ((_kw0 != null) && !_kw0.isRegistered())
			_kw0.register();
			
		if ((_kw1 != null) && !_kw1.isRegistered())
			_kw1.register();
	}

	/**
	 * Every monitor is deregistered before the superclass stop runs, including _mw6, _kw2 and
	 * _kw3, which start does not register here.
	 */
	public void stop() {	
		if ((_mw2 != null) && _mw2.isRegistered())
			_mw2.deregister();

		if ((_mw6 != null) && _mw6.isRegistered())
			_mw6.deregister();
	            
		if ((_kw0 != null) && _kw0.isRegistered())
			_kw0.deregister();
			
		if ((_kw1 != null) && _kw1.isRegistered())
			_kw1.deregister();
			
		if ((_kw2 != null) && _kw2.isRegistered())
			_kw2.deregister();
			
		if ((_kw3 != null) && _kw3.isRegistered())
			_kw3.deregister();
		super.stop();
	}
	
	/**
	 * Parses "rack-slot[-channel[-Ter]]" by walking dash positions. For example, "1-4-2-Ter" gives
	 * rack 1, slot 4, channel 2 and terminal true, while "1-4" gives channel 0 and terminal false.
	 * A non-numeric field throws NumberFormatException, which is an IllegalArgumentException.
	 */
	public void setModuleAddress(String module) throws IllegalArgumentException {
	    int currentPos, nextPos;
	    int rack, slot;
	    int channel;
	    // extract rack value
	    currentPos=0;
	    nextPos=module.indexOf("-");
	    rack=Integer.parseInt(module.substring(currentPos,nextPos));	    
	    // extract slot value
	    currentPos=nextPos+1;
	    nextPos=module.indexOf("-",currentPos);
	    // With no dash after the slot, the slot runs to the end of the text.
	    if (nextPos==-1) slot = Integer.parseInt(module.substring(currentPos));
	    else slot = Integer.parseInt(module.substring(currentPos, nextPos));
	    // Rack and slot reach the two-argument overload before the channel is read, so the module
	    // address is set even when the text has no channel part.
	    setModuleAddress(rack, slot);	    
	    // extract channel
	    currentPos = nextPos+1;
	    nextPos= module.indexOf("-",currentPos);
	    // currentPos is 0 only when the previous search returned -1, which means the text ended at
	    // the slot, so the channel defaults to 0.
	    if (currentPos==0) channel = 0;
	    else if (nextPos==-1) channel = Integer.parseInt(module.substring(currentPos));
	    else channel = Integer.parseInt(module.substring(currentPos, nextPos));
	    
	    // Check for the terminal marker
	    currentPos = nextPos+1;
	    nextPos	   = module.indexOf("-",currentPos);
	    boolean terminal = false;
	    // The same -1 + 1 = 0 signal shows that the text ended at the channel, so no terminal
	    // marker is checked.
	    if (currentPos!=0) {
	        String check = (nextPos!=-1) ? module.substring(currentPos, nextPos) : module.substring(currentPos);
	        if (check.equals("Ter")) terminal = true;
	    }
	    monitorChannel(rack, slot, channel, terminal);
	}
	
	
	/**
	 * Sets the references of the channel monitors for the status panel
	 * and the info panel, and passes the channel and terminal flag to the info panel.
	 */
	private void monitorChannel(int rack, int slot, int channel, boolean terminal) {
	    // In the non-UMAS form, rack and slot merge into one number; for example, rack 1 and slot
	    // 4 give 104.
	    int index = rack*100+slot;
	    // Addresses need to be different for UMAS
	    _channelInfoPanel.setChannel(channel);
	    _channelInfoPanel.setTerminal(terminal);
		// initialize the updater MW2
		_mw2 = new MonitorRefChannel(getComm().getAdaptor(),(short)4);
		if (isUmas()) {
		    _mw2.setAddress("%MW"+rack+"."+slot+"."+channel+".2");
		} else {
		    _mw2.setAddress("%MW"+index+"."+channel+".2");
		}
		_mw2.setQuantity((short)1);
		_mw2.addPropertyChangeListener(_channelStatusPanel.new CommMW2Monitor());

		// _mw6 always reads word 6 of channel 1 whatever channel was parsed. It gets no listener
		// here and is only handed to the info panel.
		_mw6 = new MonitorRefChannel(getComm().getAdaptor(),(short)4);
		if (isUmas()) {
		    _mw6.setAddress("%MW"+rack+"."+slot+".1.6");
		} else {
		    _mw6.setAddress("%MW"+index+".1.6");
		}
		_mw6.setQuantity((short)1);
				
		_channelInfoPanel.setFipwayMonitor(_mw6);

		_kw0 = new MonitorRefChannel(getComm().getAdaptor(),(short)4);
		if (isUmas()) {
		    _kw0.setAddress("%KW"+rack+"."+slot+"."+channel+".0");
		} else {
		    _kw0.setAddress("%KW"+index+"."+channel+".0");
		}
		_kw0.setQuantity((short)1);
	 
		_kw0.addPropertyChangeListener(_channelInfoPanel.new CommKW0Monitor());

		_kw1 = new MonitorRefChannel(getComm().getAdaptor(),(short)4);
		if (isUmas()) {
		    _kw1.setAddress("%KW"+rack+"."+slot+"."+channel+".1");
		} else {
		    _kw1.setAddress("%KW"+index+"."+channel+".1");
		}
		_kw1.setQuantity((short)1);
		
		_kw1.addPropertyChangeListener(_channelInfoPanel.new CommKW1Monitor());
			
		_kw2 = new MonitorRefChannel(getComm().getAdaptor(),(short)4);
		if (isUmas()) {
		    _kw2.setAddress("%KW"+rack+"."+slot+"."+channel+".2");
		} else {
		    _kw2.setAddress("%KW"+index+"."+channel+".2");
		}
		_kw2.setQuantity((short)1);
		_kw2.addPropertyChangeListener(_channelInfoPanel.new CommKW2Monitor());

		_kw3 = new MonitorRefChannel(getComm().getAdaptor(),(short)4);
		if (isUmas()) {
		    _kw3.setAddress("%KW"+rack+"."+slot+"."+channel+".3");
		} else {
		    _kw3.setAddress("%KW"+index+"."+channel+".3");
		}
		_kw3.setQuantity((short)1);
		
		_kw3.addPropertyChangeListener(_channelInfoPanel.new CommKW3Monitor());

		// _kw2 and _kw3 already carry their own listeners; the info panel receives them as a pair
		// as well.
		_channelInfoPanel.setFipioMonitor(_kw2, _kw3);
	}
	
	/** Returns the channel's info panel. */
	public Panel getInfoPanel() {return _channelInfoPanel;}
	/** Returns the channel's status panel. */
	public Panel getStatusPanel() {return _channelStatusPanel;}
}
