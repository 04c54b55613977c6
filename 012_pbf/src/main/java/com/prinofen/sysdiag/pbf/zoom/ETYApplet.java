/*
 * Builds the zoom view for one ETY module and ties its live data to the module's rack and slot.
 * init creates a six-value constant monitor based at "0.8" and a ten-value variable monitor based
 * at "0.3" for that address, then places the LED panel, common panel, separator and ETYPanel at
 * fixed pixel positions. start registers both monitors and stop undoes it in reverse order.
 * setModuleAddress re-bases both monitors, so it relies on init having created them first.
 */
package com.prinofen.sysdiag.pbf.zoom;

import java.awt.Color;

public class ETYApplet extends ModuleApplet {

	// data members
	MonitorConstant constant;
	MonitorVariable variable;
	LedPanel ledPanel;
	CommonPanel commonPanel;
	ETYPanel etyPanel;
	
	public ETYApplet() {
		super();
	}

	public ETYApplet(boolean shareCommBean,CommApplet appletManager) {
		super(shareCommBean,appletManager);
	}

	/**
	 *  Sets up the applet panels.
	 */
	public void init() {
        
		super.init();
     
		// create monitor instances
		constant = new MonitorConstant(getComm());
    	constant.setBaseIndex(rack,slot,"0.8");
    	// Six words covers indices 0 to 5, the ones ETYPanel.setConstantFields reads.
    	constant.setQuantity((short)6);
    
        
		variable = new MonitorVariable(getComm());
    	variable.setBaseIndex(rack,slot,"0.3"); 
    	// Ten words covers indices 0 to 9, the ones ETYPanel.setVariableFields reads.
    	variable.setQuantity((short)10);

		// create layout
		setLayout( null );
		setBackground(Color.white);
		setForeground(Color.black);
		
		// sets up LED panel 
		Color []spots = {Color.green,Color.red,Color.red};
		String []labels = {	localStrings.getString("LED_RUN"),
							localStrings.getString("LED_ERR"),
							localStrings.getString("LED_ADR")
						  }; 
		
		// Labels and colours pair up by position: RUN green, ERR and ADR red.
		ledPanel = new LedPanel(labels,spots,localStrings); 
		module.addPropertyChangeListener(ledPanel);
		ledPanel.setLocation(90,0);
		add(ledPanel);
		// sets up common panel
		commonPanel = new CommonPanel(localStrings);
		module.addPropertyChangeListener(commonPanel);
		commonPanel.setLocation(200,0);
		add (commonPanel);
		// sets up special panel for ETY
		Separator separator = new Separator();
		separator.setLocation(10,115);
		separator.setSize(750,1);
		add (separator);
		
		// The panel registers itself as a listener on both monitors and on the comm bean, so it
		// fills in as values arrive.
		etyPanel = new ETYPanel(getComm(),constant,variable,localStrings);
		etyPanel.setLocation(100,120);
		add (etyPanel);
	}

	public void start() {
		super.start();
		constant.register();
		variable.register();
	}

	public void stop() {
		// The panel is reset to placeholders before the monitors stop, so stale readings are not
		// left on screen.
		etyPanel.clearPanel();
		variable.deregister();
		constant.deregister();
		super.stop();
	}

	public void setModuleAddress(int rack, int slot) {
		super.setModuleAddress(rack, slot);
		// The offsets must match those set in init, or the monitors would read different words
		// after a move.
		constant.setBaseIndex(rack,slot,"0.8");
		variable.setBaseIndex(rack,slot,"0.3");
	}
}
