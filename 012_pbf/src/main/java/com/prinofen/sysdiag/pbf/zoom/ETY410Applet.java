/*
 * Assembles the diagnostic page for one module: LEDs, a common summary panel and the
 * module-specific panel. It polls two register blocks of the module through the shared comm bean.
 * init builds everything, start and stop register and release the two monitors, and
 * setModuleAddress moves both monitors to a new rack and slot.
 */
package com.prinofen.sysdiag.pbf.zoom;

import java.awt.Color;

/**
 * an Applet for ETY410
 */
public class ETY410Applet extends ModuleApplet 
{

	MonitorConstant		constant;
	MonitorVariable		variable;
	
	LedPanel			ledPanel;
	CommonPanel			commonPanel;
	ETY410Panel			etyPanel;

	/**
	 * empty constructor required for applet
	 */
	public ETY410Applet() 
	{
	}


	/*
	 * create an applet with shared communication bean.
	 */
	public ETY410Applet(boolean shareCommBean, CommApplet appletManager) 
	{
		super(shareCommBean, appletManager);
	}
    

	/** 
	 * main initialization of applet
	 */
	public void init() {

		// Must run first, because the parent sets up the comm bean, rack, slot, localStrings and
		// module used below.
		super.init();

		// Constant block of 6 registers, read from offset "0.8" of the module at rack/slot.
		constant = new MonitorConstant(getComm());
		constant.setBaseIndex(rack, slot, "0.8");
		constant.setQuantity((short)6);//0006H registers

		// Variable block of 10 registers, read from offset "0.3" of the same module.
		variable = new MonitorVariable(getComm());
		variable.setBaseIndex (rack, slot, "0.3");
		variable.setQuantity ((short)10);//000AH registers

		this.setLayout(null);
		this.setBackground(Color.white);
		this.setForeground(Color.black);

		// add the leds - run / error / status
		Color[] colors = new Color[3];
		// Colors match the names below by index: run is green, error is red and status is yellow.
		colors[0] =Color.green; colors[1] = Color.red; colors[2] = Color.yellow;
		
		String[] names = new String[] { localStrings.getString("LED_RUN"), localStrings.getString("LED_ERR"), localStrings.getString("LED_STS") };

		ledPanel = new LedPanel(names, colors, localStrings);
		module.addPropertyChangeListener(ledPanel);
		ledPanel.setLocation(90, 0);
		this.add(ledPanel);
		
		// add the summary
		commonPanel = new CommonPanel(localStrings);
		module.addPropertyChangeListener(commonPanel);
		commonPanel.setLocation(200, 0);
		this.add(commonPanel);

		// horizontal separation
		Separator separator = new Separator();
		separator.setLocation(10, 115);
		separator.setSize(750, 1);

		// add the module panel
		etyPanel = new ETY410Panel(getComm(), constant, variable, localStrings);
		etyPanel.setLocation(100, 120);
		this.add(etyPanel);

	}


	public void start() {
		super.start();
		// Monitors start only after the parent has started.
		constant.register();
		variable.register();
	}

	public void stop() {
		// Clears the module panel, then releases the monitors in reverse order of registration,
		// before the parent stops.
		etyPanel.clearPanel();
		variable.deregister();
		constant.deregister();
		super.stop();
	}
	
    /**
     * Needs init to have run first, since both monitors are dereferenced. It reuses the same
     * offsets as init, so only rack and slot change.
     */
    public void setModuleAddress(int rack, int slot)
    {
        super.setModuleAddress(rack, slot);
        this.constant.setBaseIndex(rack, slot, "0.8");
        this.variable.setBaseIndex (rack, slot,"0.3");
    }

}
