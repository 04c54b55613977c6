/*
 * Builds the zoom panel of a standard module: a four-LED panel and a panel of common values, both
 * following module property changes, plus a StandardPanel that is given the module itself.
 */
package com.prinofen.sysdiag.pbf.zoom;

import java.awt.Color;
import java.awt.Component;

public class STDApplet extends ModuleApplet {
  LedPanel   ledPanel;

  // panel of common variables
  CommonPanel commonPanel;
  StandardPanel standardPanel;

  public STDApplet() {
    super();
  }

  public STDApplet(boolean standAlone, CommApplet commAp) {
      super(standAlone,commAp);
  }

  public void init()
  {
   super.init();


        this.setLayout(null);
        setBackground(Color.white);
        setForeground(Color.black);

        // Each of the four names pairs with the colour at the same index in ledColors.
        String[] ledNames = { localStrings.getString("LED_RUN"),localStrings.getString("LED_ERR"), localStrings.getString("LED_I/O"), localStrings.getString("LED_OTHER")};
        Color[] ledColors = {Color.green, Color.red, Color.red, Color.green};
  

        ledPanel = new LedPanel( ledNames, ledColors, localStrings);
	((MonitorConf)module).addPropertyChangeListener(ledPanel);

       	ledPanel.setLocation( 90, 0);
        add( ledPanel );

        commonPanel = new CommonPanel(localStrings) ;
	((MonitorConf)module).addPropertyChangeListener(commonPanel);

       	commonPanel.setLocation( 200, 0);
        add( commonPanel );

	 Component separator = new Separator();
	  separator.setLocation( 10, 115);
          separator.setSize( 750,1 );
          standardPanel = new StandardPanel(module, localStrings);
	  standardPanel.setLocation(170,120);
	  add(standardPanel);
  }
  
  /**
   * Forwards the reference address to commonPanel, so this works only after init has created that
   * panel.
   */
  public void setFipioStdProfileReference(String referenceAddress) {
	commonPanel.setValuePresentReference(referenceAddress);
 } 
}
