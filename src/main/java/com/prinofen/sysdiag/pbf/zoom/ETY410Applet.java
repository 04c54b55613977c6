/*
 * Applet for one module that polls two blocks of module data and shows them with LED, common and
 * module-specific panels. init builds a constant monitor of 6 items at base "0.8" and a variable
 * monitor of 10 items at base "0.3" for the current rack and slot. start registers both for
 * polling, stop deregisters them, and setModuleAddress moves both to a new address.
 */
package com.prinofen.sysdiag.pbf.zoom;

import java.awt.Color;

public class ETY410Applet extends ModuleApplet {

	MonitorConstant constant;
	MonitorVariable variable;
	LedPanel ledPanel;
	CommonPanel commonPanel;
	ETY410Panel etyPanel;
	

public ETY410Applet() {   
	super();	//	for "standalone"
} 


public ETY410Applet( boolean standalone, CommApplet container) {   
	super(standalone, container);
}


public void init() {

	super.init();
    
	// init local constant monitor
	constant = new MonitorConstant(getComm());
	constant.setBaseIndex(rack,slot,"0.8");
	constant.setQuantity((short)6);
	
	// init local variable monitor
	variable = new MonitorVariable(getComm());
	variable.setBaseIndex(rack,slot,"0.3");
	variable.setQuantity((short)10);
	
	setLayout(null);
	setBackground(Color.white);
	setForeground(Color.black);

	// LEDs
	Color ledColor[] = {Color.green,Color.red,Color.yellow};

	String ledLabel[]={localStrings.getString("LED_RUN"),localStrings.getString("LED_ERR"),localStrings.getString("LED_STS")};				
	ledPanel = new LedPanel(ledLabel,ledColor,localStrings);// fills leds
	module.addPropertyChangeListener(ledPanel); // need to be positionned for his Module
	ledPanel.setLocation(90,0);
	add(ledPanel);
	
	// commonPanel
	commonPanel= new CommonPanel(localStrings);  
	module.addPropertyChangeListener(commonPanel); // need to be positionned for his Module
	commonPanel.setLocation(200,0);
	add(commonPanel);
    
	// Separator
	Separator sep=new Separator();
	sep.setLocation(10, 115);
	sep.setSize(750,1);
	
	
	etyPanel=new ETY410Panel(getComm(), constant, variable,localStrings);
	etyPanel.setLocation(100, 120);
	add(etyPanel);
	
}



public void start() {
	super.start();
	constant.register();
	variable.register();
}



public void stop() {
	// Clears the module panel before deregistering, deregisters in the reverse order of start, and
	// stops the base class last.
	etyPanel.clearPanel();
   	variable.deregister();
	constant.deregister();
	super.stop();
}
/**
 * @param newRack int
 * @param newSlot int
 */
public void setModuleAddress(int newRack, int newSlot) {
	super.setModuleAddress(newRack,newSlot);
	// Must follow init, which creates the monitors; keeps the same offsets as init.
	constant.setBaseIndex(newRack,newSlot,"0.8");
	variable.setBaseIndex(newRack,newSlot,"0.3");
}
}
