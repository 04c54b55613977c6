package com.prinofen.sysdiag.pbf.zoom;

import com.prinofen.factorycast.MonitorNumber;

import java.awt.Color;

/**
 * This class represents an Applet window that represent the 
 * results of the Processor diagnostic in a representation of the module.
 * @see         ModuleApplet
 **/
public class CPUApplet extends ModuleApplet {
    
    /** Monitor for the CPU state. */
    MonitorCPU cpu;
    /** Monitor for internal clock value (%SD50). */
    MonitorNumber monitorClock;
    /** LED Panel. */
    LedPanel ledPanel;
    /** Common Diagnostics Panel. */
    CommonPanel commonPanel;
    /** CPU Panel (internal clock). */
    CPUPanel cpuPanel;
    
	/**
	 *	Initialize the applet.
	 **/
	public CPUApplet() {}
	
	/**	
	 * Initialize the applet for specific protocol.
	 * @param isUmas Protocol version.
	 * @param server Communication applet.
	 */		
	public CPUApplet (boolean isUmas, CommApplet server) {
	    super(isUmas, server);
	}

	/**
	 *	Initialize the applet.
	 **/
	public void init() {
	    super.init();
	    cpu			 	= new MonitorCPU(getComm());
	    monitorClock = new MonitorNumber(getComm().getAdaptor());
	    monitorClock.setDatatype((short)6);
	    monitorClock.setQuantity((short)2);
	    monitorClock.setAddress("%SD50");
	    
	    // With no layout manager, the setLocation calls below fix each panel's position.
	    setLayout(null);
	    setBackground(Color.white);
	    setForeground(Color.black);
	    // Uses ledpanel class with specific characteristics
	    Color colors[] = {Color.green, Color.red, Color.red, Color.red};
	    String txts[] = {localStrings.getString("LED_RUN"), localStrings.getString("LED_ERR"),
	    			     localStrings.getString("LED_I/O"), localStrings.getString("LED_COM")};
	    ledPanel = new LedPanel(txts, colors, localStrings);
	    // CPU state changes drive the LED panel and, further down, the CPU panel.
	    cpu.addPropertyChangeListener(ledPanel);
	    ledPanel.setLocation(90, 0);
		add(ledPanel);
		 	    
		commonPanel = new CommonPanel(localStrings);
		commonPanel.setLocation(200, 0);
		module.addPropertyChangeListener(commonPanel);
		add(commonPanel);
		// creates separator
		Separator sep = new Separator();
		sep.setLocation(1*10, 115);
		sep.setSize(75*10, 1);        
		
		
		// adds CPUPanel Object
		cpuPanel = new CPUPanel(monitorClock, localStrings, isUmas());
		cpu.addPropertyChangeListener(cpuPanel);
		cpuPanel.setLocation(4*10, 120);
		add(cpuPanel);
		// The CPU panel also receives clock updates, and it is the only part here given the clock
		// monitor.
		monitorClock.addPropertyChangeListener(cpuPanel);
	}
		
	/**
	 * Called when the applet is visible.
	 */	
	public void start() {
	    super.start();
		// Only the CPU monitor is registered here; the clock monitor is not.
		cpu.register();
	}	
	public void stop() {
	    cpu.deregister();
	    // The clock monitor is not registered in start(), so it is deregistered only if it was
	    // registered.
	    if (monitorClock.isRegistered()) monitorClock.deregister();
	    // The base class stops last, the reverse of start().
	    super.stop();
	}
}
