/*
 * Builds the UI for a module with standard diagnostics. It creates a four-LED panel, a common-info
 * panel and a standard panel; the LED and common panels receive the module's property changes as
 * listeners. setFipioStdProfileReference forwards to the common panel, so it needs init to have
 * run.
 */
package com.prinofen.sysdiag.pbf.zoom;

import java.awt.Color;
import java.awt.Component;

/**
	Applet which provides the UI in order to manage a module with a standard diagnostics panel.

	@see CommApplet
	@see ModuleApplet
	
*/
public class STDApplet extends ModuleApplet
{
  LedPanel ledPanel;

  CommonPanel commonPanel;
  StandardPanel standardPanel;

	/**
	Default constructor.
	@see ModuleApplet#ModuleApplet
	*/
  public STDApplet()
  {
  }

	/**
	Constructor.
	@see ModuleApplet#ModuleApplet
	*/
  public STDApplet(boolean swingmode, CommApplet commUnit)
  {
	super(swingmode, commUnit);
  }

	/**
	Build module UI.
	*/
  public void init()
  {
    super.init();

    setLayout(null);

    setBackground(Color.white);
    setForeground(Color.black);

    String[] ledLabels = { localStrings.getString("LED_RUN"),
                           localStrings.getString("LED_ERR"),
                           localStrings.getString("LED_I/O"),
                           localStrings.getString("LED_OTHER") };
    // The four colors pair with the four LED labels by position.
    java.awt.Color[] colors = { Color.green, Color.red, Color.red, Color.green };

    ledPanel = new LedPanel(ledLabels, colors, localStrings);
    module.addPropertyChangeListener(ledPanel);
    ledPanel.setLocation(90, 0);
    add(ledPanel);

    commonPanel = new CommonPanel(localStrings);
    module.addPropertyChangeListener(commonPanel);
    commonPanel.setLocation(200, 0);
    add(commonPanel);

    Component sep = new Separator();
    sep.setLocation(10, 115);
    sep.setSize(750, 1);
    // StandardPanel receives the module itself rather than being added as its listener.
    standardPanel = new StandardPanel(module, localStrings);
    standardPanel.setLocation(170, 120);
    add(standardPanel);
    
  }

  public void setFipioStdProfileReference(String ref)
  {
    // commonPanel is null until init runs, so calling this earlier fails.
    commonPanel.setValuePresentReference(ref);
  }


}
