/*
 * Builds the CPU zoom view from LED, common and CPU panels at fixed positions, fed by property
 * changes from a CPU monitor, the module and a clock monitor reading %SD50. init must run before
 * start and stop, which register and deregister the monitors.
 */
package com.prinofen.sysdiag.pbf.zoom;

import com.prinofen.factorycast.MonitorNumber;

import java.awt.Color;

public class CPUApplet extends ModuleApplet {
	MonitorCPU cpu;
	MonitorNumber monitorClock;
	LedPanel ledPanel;
	CommonPanel commonPanel;
	CPUPanel cpuPanel;

	public CPUApplet()
	{
		super();
	}
	public CPUApplet(boolean shareCommBean, CommApplet appletManager) {
		super(shareCommBean, appletManager);
	}
	public void init()
	{
		super.init();
		cpu = new MonitorCPU(getComm());		
		//clock
		monitorClock = new MonitorNumber(getComm().getAdaptor());
		monitorClock.setDatatype((short)6);
		monitorClock.setQuantity((short)2);
		monitorClock.setAddress("%SD50");
		
		setLayout(null);
		setBackground(Color.white);
		setForeground(Color.black);
		// Colors pair by index with the names below: RUN is green, and ERR, I/O and COM are red.
		Color[] colors = { Color.green, Color.red, Color.red, Color.red };
		String[] names = { localStrings.getString("LED_RUN"), localStrings.getString("LED_ERR"), localStrings.getString("LED_I/O"), localStrings.getString("LED_COM") };
		ledPanel = new LedPanel(names, colors, localStrings);
		cpu.addPropertyChangeListener(ledPanel);
		ledPanel.setLocation(90,0);
		
		add(ledPanel);
		commonPanel = new CommonPanel(localStrings);
		commonPanel.setLocation(200,0);
		module.addPropertyChangeListener(commonPanel);
		add(commonPanel);
		Separator separator = new Separator();
		separator.setLocation(10, 115);
		separator.setSize(750, 1);
		cpuPanel= new CPUPanel(monitorClock, localStrings, isUmas());
		cpu.addPropertyChangeListener(cpuPanel);
		cpuPanel.setLocation(40,120);
		add(cpuPanel);
		// cpuPanel listens to both the CPU monitor and the clock monitor.
		monitorClock.addPropertyChangeListener(cpuPanel);
	}
	public void start() {
		super.start();
		cpu.register();
	}
	public void stop() {
		cpu.deregister();
		// start never registers the clock here, so it is only deregistered if something else
		// registered it.
		if (monitorClock.isRegistered())
			monitorClock.deregister();
		super.stop();
	}
}
