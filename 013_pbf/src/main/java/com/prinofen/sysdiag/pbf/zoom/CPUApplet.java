/*
 * Builds the CPU zoom view. init creates a CPU monitor and a clock monitor on %SD50, then places
 * LED, common and CPU panels that listen for their property changes. start registers the CPU
 * monitor and stop deregisters the monitors, so init must run first.
 */
package com.prinofen.sysdiag.pbf.zoom;

import com.prinofen.factorycast.CommBeanSupport;
import com.prinofen.factorycast.MonitorNumber;
import com.prinofen.factorycast.MonitorRef;

import java.awt.Color;
import java.awt.Component;

public class CPUApplet extends ModuleApplet
{
	MonitorCPU cpu;
	MonitorNumber monitorClock;
	
	LedPanel ledPanel;
	CommonPanel commonPanel;
	CPUPanel cpuPanel;
	
	public CPUApplet()
	{
	}
	
	public CPUApplet(boolean applet, CommApplet root)
	{
		super(applet, root);
	}

	
	
	
	public void init()
	{
		super.init();
		cpu = new MonitorCPU(getComm());
		// The clock monitor shares the adaptor of getComm, which must be a CommBeanSupport or this
		// cast fails.
		monitorClock = new MonitorNumber(((CommBeanSupport)getComm()).getAdaptor());
		monitorClock.setDatatype((short)7);
		((MonitorRef )monitorClock).setQuantity((short)2);
		((MonitorRef )monitorClock).setAddress("%SD50");
		
		// With no layout manager, each panel's position comes only from its setLocation call.
		this.setLayout(null);
		this.setBackground(Color.white);
		this.setForeground(Color.black);
                Color[] ledColors = {Color.green, Color.red, Color.red, Color.red};
                String [] names = {localStrings.getString("LED_RUN"), localStrings.getString("LED_ERR"),
                    localStrings.getString("LED_I/O"),
                    localStrings.getString("LED_COM") };
		ledPanel = new LedPanel(names, ledColors, localStrings);
		cpu.addPropertyChangeListener(ledPanel);
		ledPanel.setLocation(90, 0);
		add(ledPanel);
		
		commonPanel = new CommonPanel(localStrings);
		commonPanel.setLocation(200, 0);
		// The common panel listens to the inherited module monitor, not to cpu.
		module.addPropertyChangeListener(commonPanel);
		add(commonPanel);		
		
	    Component comp = new Separator();
		comp.setLocation(10, 115);
		comp.setSize(750, 1);
		
		cpuPanel = new CPUPanel(monitorClock, localStrings);
		cpu.addPropertyChangeListener(cpuPanel);
		cpuPanel.setLocation(40, 120);
		add(cpuPanel);
		monitorClock.addPropertyChangeListener(cpuPanel);

	}

    public void start()
    {
    	super.start();
    	cpu.register();
    }

    public void stop()
    {
    	cpu.deregister();
    	// start never registers the clock monitor, so stop deregisters it only if it was
    	// registered.
    	if (monitorClock.isRegistered())
    	   monitorClock.deregister();
    	super.stop();
    	
    }
}
