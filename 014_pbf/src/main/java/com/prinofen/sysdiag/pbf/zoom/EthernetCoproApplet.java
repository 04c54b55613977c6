/*
 * Shows diagnostics for a module with an Ethernet coprocessor. init creates three monitored reads
 * bound to the module's rack and slot: six values at index "3.8", ten at "3.3" and one at "3.25".
 * It then lays out LED, common and ETY410 panels and hands all three reads to the ETY410 panel.
 * start registers the reads, and stop clears the panel before deregistering them in reverse order.
 * setModuleAddress re-bases the same reads, so it depends on init having created them.
 */
package com.prinofen.sysdiag.pbf.zoom;

import com.prinofen.factorycast.MonitorRef;
import com.prinofen.factorycast.ReadRef;

import java.awt.Color;

public class EthernetCoproApplet extends ModuleApplet{

  MonitorConstant constant;
  MonitorVariable variable;
  MonitorVariable coproVariable;
  LedPanel          ledPanel;
  CommonPanel       commonPanel;
  ETY410Panel     ety410Panel;

  public EthernetCoproApplet(boolean b, CommApplet _commApplet) {
    super (b, _commApplet);
  }
  
  public EthernetCoproApplet() {
    super ();
  }
  
  public void init() { 
    super.init();
  
    // The index strings here must match the ones in setModuleAddress, or a later address change
    // would point the reads at different data.
    constant = new MonitorConstant(getComm());
      constant.setBaseIndex(rack, slot, "3.8");
      ((ReadRef) constant).setQuantity((short)6);

    variable = new MonitorVariable(getComm());
      variable.setBaseIndex(rack, slot, "3.3");
      ((ReadRef) variable).setQuantity((short)10);

    coproVariable = new MonitorVariable(getComm());
      coproVariable.setBaseIndex(rack, slot, "3.25");
      ((ReadRef) coproVariable).setQuantity((short)1);

    setLayout(null);
    setBackground(Color.white);
    setForeground(Color.black);
    
    Color[]  colorList = {Color.green, Color.red, Color.red};
    String[] labelList = {localStrings.getString("LED_RUN"),
    											localStrings.getString("LED_I/O")};
    // Both panels listen to module property changes, so their display follows updates pushed by
    // the module object.
    ledPanel = new LedPanel(labelList, colorList, localStrings);
      module.addPropertyChangeListener(ledPanel);
      ledPanel.setLocation(90,0);
      add(ledPanel);

    commonPanel = new CommonPanel(localStrings);
      module.addPropertyChangeListener(commonPanel);
      commonPanel.setLocation(200,0);
      add(commonPanel);

	 Separator sep1 = new Separator();
      sep1.setLocation(10,115);
      sep1.setSize(750,1);
      add(sep1);

    // The panel gets the same objects that start registers and stop deregisters, so it sees their
    // values only while the applet is running.
    ety410Panel = new ETY410Panel(getComm(), constant, variable, localStrings);
    	ety410Panel.setEthernetEmbedded(coproVariable);
      ety410Panel.setLocation(100,120);
      add(ety410Panel);

  }

  public void start() {
    super.start();
    ((MonitorRef) constant).register();
    ((MonitorRef) variable).register();
    ((MonitorRef) coproVariable).register();
  }

  public void stop() { 
  	// The panel is cleared before the reads are deregistered and before super.stop.
  	ety410Panel.clearPanel();
    ((MonitorRef) coproVariable).deregister();
    ((MonitorRef) variable).deregister();
    ((MonitorRef) constant).deregister();
  	super.stop();
  }
  
  public void setModuleAddress(int a_rack, int a_slot) {
    super.setModuleAddress(a_rack,a_slot);

    constant.setBaseIndex(a_rack, a_slot, "3.8");
    variable.setBaseIndex(a_rack, a_slot, "3.3");
    coproVariable.setBaseIndex(a_rack, a_slot, "3.25");

  }
}
