/*
 * Lays out the diagnostic screen for an Ethernet module and ties its live data to the lifecycle
 * inherited from ModuleApplet. init builds two monitors on the inherited communication object and
 * an LED panel. It also adds the shared identity panel, fed by the module's property changes, and
 * a detail panel that reads both monitors. start registers the monitors, and stop clears the
 * detail panel and deregisters them, so monitor data flows only between those calls.
 */
package com.prinofen.sysdiag.pbf.zoom;

import com.prinofen.factorycast.MonitorRef;
import com.prinofen.factorycast.ReadRef;

import java.awt.Color;

public class ETY410Applet extends ModuleApplet {


		MonitorConstant constant;
		MonitorVariable variable;

	    LedPanel ledPanel;
	    CommonPanel commonPanel;
	    ETY410Panel etyPanel;
	  
	 

	// Empty constructor

	    public ETY410Applet() {
	        super();
	    }

	    /**
	     * Constructor for Ethernet module applet.
	     */
		public ETY410Applet(boolean on, CommApplet caller) {
	    	super(on,caller);
	    }

	// Controlled "initializer" for this applet

	    public void init() {

			super.init();	

			
			// Both monitors are based on the inherited rack and slot: suffix 0.8 reads 6 items and
			// suffix 0.3 reads 10. setModuleAddress must repeat the same suffixes.
			constant = new MonitorConstant(getComm());
			constant.setBaseIndex(rack, slot, "0.8");
   			 ((ReadRef)constant).setQuantity((short)6);
			   
			variable = new MonitorVariable(getComm());
			variable.setBaseIndex(rack, slot, "0.3");
			 ((ReadRef)variable).setQuantity((short)10);
			  

			setLayout(null);
			setBackground(Color.white);
			setForeground(Color.black);
			

			
			// Colors pair with the localized labels by position: run is green, error is red and
			// status is yellow.
			Color colors[] = { Color.green, Color.red, Color.yellow};
			String labels[] = { localStrings.getString("LED_RUN"),
										 localStrings.getString("LED_ERR"),
										 localStrings.getString("LED_STS")};
												
				
			
			ledPanel = new LedPanel( labels, colors, localStrings);
			
			//Register panel to PropertyChangeListener
			module.addPropertyChangeListener(ledPanel);
			ledPanel.setLocation(90, 0);
			add(ledPanel);
			
	
			
			commonPanel = new CommonPanel(localStrings);
			
			//Register panel to PropertyChangeListener
			module.addPropertyChangeListener(commonPanel);
		
			
			commonPanel.setLocation(200, 0);
			add(commonPanel);
			
			
			
			Separator sep=new Separator();
			sep.setLocation(10, 115);
			sep.setSize(750,1);
			
			
	
			
			etyPanel = new ETY410Panel( getComm(), constant, variable, localStrings);

			etyPanel.setLocation(100,120);
			add(etyPanel);
		
	}

	    public void start() {
	    	super.start();
	    	((MonitorRef)constant).register();
			((MonitorRef)variable).register();
	    }

	    public void stop() {
	    	// Clears the detail panel before deregistering the monitors in the reverse order of
	    	// start, and only then lets the base class stop.
	    	etyPanel.clearPanel();	    	
	    	((MonitorRef)variable).deregister();
	    	((MonitorRef)constant).deregister();
	    
			super.stop();
	    }

	  
	   
	    /**
	     * Rebases both monitors on the new address. The monitors are created in init, so this must
	     * not be called before init.
	     */
	    public void setModuleAddress(int r,int s){
	    	super.setModuleAddress(r, s);
	    	constant.setBaseIndex(r, s, "0.8");
			variable.setBaseIndex(r, s, "0.3");
	    }	

}
