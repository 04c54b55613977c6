/*
 * Shows a diagnostic view of a CAN module: three LEDs driven by the module's property changes
 * above a CAN panel fed by a CAN-master monitor. init builds both panels and the monitor, start
 * registers the monitor for the current rack and slot, and stop deregisters it. Events from the
 * CAN panel are either passed upward as navigation events or turned into a counter reset on the
 * monitor.
 */
package com.prinofen.sysdiag.pbf.zoom;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Image;
import java.beans.PropertyChangeEvent;

public class CANApplet extends ModuleApplet{
   
	LedPanel ledPanel;
	protected CANPanel canPanel;
	
	private MonitorCanMaster monitorCanMaster;

  public CANApplet() {                                                                
    super();
  }
  
  public CANApplet(boolean shareCommBean, CommApplet appletManager) {                                                                
      super(shareCommBean, appletManager);
      setUseThinlet(true);
  }

  /**
   * Creates the LED panel and the CAN panel and binds them to their monitors.
   */
  public void init() {  
  	super.setBacklinkToDisplay(false);
    super.init();
    setLayout(new BorderLayout());
    setSize(1200, 500);
    setBackground(Color.white);    
        
    //LED PANEL
    String [] ledLabels={
    	    localStrings.getString("LED_RUN"),
    	    localStrings.getString("LED_ERR"),
    	    localStrings.getString("LED_I/O"),
    	    }; 
    // Colors pair with the labels by index, so RUN is green while ERR and I/O are red.
    Color[] ledColors={Color.green, Color.red, Color.red};
    // create an instance of the LedPanel 'component' in order to link it with its related monitor
    ledPanel = new LedPanel(ledLabels,ledColors,localStrings);
    module.addPropertyChangeListener( ledPanel);
    ledPanel.setLocation(90,0);
    this.add(ledPanel, BorderLayout.NORTH);
            
    //CAN PANEL    
    canPanel = new CANPanel();
    canPanel.setLocation(5,115);
    this.add(canPanel, BorderLayout.CENTER);
    canPanel.addPropertyChangeListener(this);
    
    monitorCanMaster = new MonitorCanMaster(getComm());
    monitorCanMaster.setAddress(rack,slot,2);
    monitorCanMaster.addPropertyChangeListener(canPanel);
  }
    
    
  public void setImage(Image image) {
    // canPanel only exists after init, so calling this earlier throws a NullPointerException.
    this.canPanel.setImage(image);
  }
  public void start() {
	  // The address is set again here so the monitor follows the current rack and slot values
	  // before registering.
	  monitorCanMaster.setAddress(rack,slot,2);
	  monitorCanMaster.register();
    validate();
    repaint();
    super.start();
  }
  
  public void stop(){
    super.stop();
    monitorCanMaster.deregister();
  }
  
  public void propertyChange(PropertyChangeEvent e) {
      String prop=e.getPropertyName();
      if (prop.equals("Back to rack")) {
        firePropertyChange("Back to rack",null,null);
      } else if (prop.equals("Bus Explorer")) {
        firePropertyChange("Bus Explorer",null,null);
      }else if (prop.equals("Reset counter")) {
    	  // Only a flag is set on the monitor, and any other property name is ignored.
    	  this.monitorCanMaster.setResetCounter(true);
      }
  }
  
  
}
