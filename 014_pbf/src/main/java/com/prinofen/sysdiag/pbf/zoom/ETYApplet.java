/*
 * Builds the diagnostics view of one Ethernet module and manages the two monitored data blocks
 * that feed it. init creates a 6-word reference at base index "0.8" and a 10-word reference at
 * "0.3" for the current rack and slot. It then places a LED panel, a common panel, a separator and
 * an ETYPanel at fixed positions, and the ETYPanel decodes both blocks. start registers both
 * references, stop clears the display and deregisters them, and setModuleAddress re-points them
 * when the module moves.
 */
package com.prinofen.sysdiag.pbf.zoom;

import com.prinofen.factorycast.MonitorRef;
import com.prinofen.factorycast.ReadRef;

import java.awt.Color;
import java.awt.Component;

public class ETYApplet extends ModuleApplet {
  
  MonitorConstant constant;
  MonitorVariable variable;
  
  LedPanel ledPanel;
  CommonPanel commonPanel;
  ETYPanel etyPanel;

  /**
   * ETYApplet default constructor
   */
  public ETYApplet() {
      super();
  }

  /** The ETYApplet(isEmbedded, commApplet) constructor
    * passes its arguments to the superclass constructor. */
   public ETYApplet(boolean isEmbedded, CommApplet commApplet) {
     super(isEmbedded, commApplet);
   }


  /**
   * Creates the monitored references and builds the applet layout.
   */
  public void init() {
      super.init();

    constant = new MonitorConstant(getComm());
    constant.setBaseIndex(rack, slot, "0.8");
      ((ReadRef)constant).setQuantity((short)6);
    variable = new MonitorVariable(getComm());
    variable.setBaseIndex(rack, slot, "0.3");
      ((ReadRef)variable).setQuantity((short)10);

    // With no layout manager, every child keeps the position given by its own setLocation call.
    this.setLayout(null);
    this.setBackground(Color.white);
    this.setForeground(Color.black);

      // The colours pair by index with the three label strings below: RUN green, ERR red, ADR red.
      Color[] colorArray = {Color.green, Color.red, Color.red };

    String[] strings = {localStrings.getString("LED_RUN"), //$NON-NLS-1$
                           localStrings.getString("LED_ERR"), //$NON-NLS-1$
                           localStrings.getString("LED_ADR") //$NON-NLS-1$
    };
    
      ledPanel = new LedPanel(strings, colorArray, localStrings);
    module.addPropertyChangeListener(ledPanel);
      ledPanel.setLocation(90, 0);
    add(ledPanel);
      
      commonPanel = new CommonPanel(localStrings);
    module.addPropertyChangeListener(commonPanel);
      commonPanel.setLocation(200, 0);
    add(commonPanel);
  
      
    Component separator = new Separator();
      separator.setLocation(10, 115);
      separator.setSize(750, 1);
    add(separator);

      etyPanel = new ETYPanel(getComm(),
                              constant,
                              variable,
                              localStrings);
      etyPanel.setLocation(100, 120);
      add(etyPanel);
  }

  /**
   * Registers the monitored references.
   */
  public void start() {
    super.start();
    ((MonitorRef)constant).register();
    ((MonitorRef)variable).register();
  }
  /**
   * Clears the panel and deregisters the monitored references.
   */
  public void stop() {
    // The panel is reset to placeholders before the references stop updating, so values from
    // before the stop are not left on screen.
    etyPanel.clearPanel();
    ((MonitorRef)variable).deregister();
    ((MonitorRef)constant).deregister();
    super.stop();
  }
  
  public void setModuleAddress(int r, int s) {
    super.setModuleAddress(r, s);
    // Uses the same base index suffixes as init; change both places together.
    constant.setBaseIndex(r, s, "0.8");
    variable.setBaseIndex(r, s, "0.3");
  }
}
