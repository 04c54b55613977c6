/*
 * Builds a CPU zoom view with two parts: an LED strip at the top, fed by the module's property
 * events, and a CPUPanel in the centre, fed by a clock monitor and a CPU monitor created on the
 * applet's communication bean. start registers both monitors before the base start, and stop
 * deregisters them after the base stop. The applet also listens to the panel and re-fires its
 * "Back to rack" and "Bus Explorer" events to its own listeners.
 */
package com.prinofen.sysdiag.pbf.zoom;

import com.prinofen.factorycast.MonitorNumber;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Image;
import java.beans.PropertyChangeEvent;

public class CPUApplet extends ModuleApplet {

	private static final long serialVersionUID = 1003688548874765162L;
	LedPanel ledPanel;

	MonitorNumber monitorClock = null;
	MonitorCPU monitorCPU = null;
	
	protected CPUPanel cpuPanel;
	
	public CPUApplet() {
		super();
	}
	/**
	 * Thinlet mode makes CommApplet.paint draw straight to the screen instead of through its
	 * offscreen buffer.
	 */
	public  CPUApplet(boolean shareCommBean, CommApplet appletManager){
		super(shareCommBean, appletManager);
		this.setUseThinlet(true);
	}
	public void init(){
		super.setBacklinkToDisplay(false);
		super.init();

		setLayout(new BorderLayout());
		setSize(1200, 500);
		setBackground(Color.white);
		
		String[] names = {localStrings.getString("LED_RUN"), localStrings.getString("LED_ERR"), localStrings.getString("LED_I/O")};
		Color[] colors = {Color.green, Color.red, Color.red};

		ledPanel = new LedPanel(names, colors, localStrings);
		module.addPropertyChangeListener(ledPanel);
		ledPanel.setLocation(90, 0);
		add(ledPanel, BorderLayout.NORTH);
		
		// Two values are read from this address; CPUPanel.extractDate takes the first as the time
		// word and the second as the date word.
		monitorClock = new MonitorNumber(getComm().getAdaptor());
		monitorClock.setDatatype((short)6);
		monitorClock.setQuantity((short)2);
		monitorClock.setAddress("%SD50");
		monitorCPU = new MonitorCPU(getComm());
		
    	cpuPanel = new CPUPanel(monitorClock);
    	cpuPanel.setLocation(5, 115);
    	add(cpuPanel, BorderLayout.CENTER);

    	// Lets the panel's navigation events reach propertyChange below.
    	cpuPanel.addPropertyChangeListener(this);
    	
    	monitorClock.addPropertyChangeListener(cpuPanel);
    	monitorCPU.addPropertyChangeListener(cpuPanel);
	}
	public void setImage(Image image) {
		cpuPanel.setImage(image);
	}
	public void start(){
		validate();
		repaint();
		monitorClock.register();
		monitorCPU.register();
		super.start();
	}
	public void stop(){
		super.stop();
		if (monitorClock.isRegistered()) {
			monitorClock.deregister();
		}
		monitorCPU.deregister();	
	}
	public void propertyChange( PropertyChangeEvent e ) {
		String prop = e.getPropertyName();
		if (prop.equals("Back to rack")) {
			firePropertyChange("Back to rack", null, null);
		} 
		else if (prop.equals("Bus Explorer")) {
			firePropertyChange("Bus Explorer", null, null);
		} 
	}

}
