/*
 * Lays out a diagnostic view for one module using fixed positions: an LED panel and a common panel
 * that listen for property changes on the inherited module, a separator, and a TORPanel fed by a
 * MonitorChannel. start registers the channel and stop deregisters it. Address changes go to the
 * channel as well, so it follows the applet's module.
 */
package com.prinofen.sysdiag.pbf.zoom;

import java.awt.Color;
import java.awt.Component;

/**
 * Diagnostic applet for TOR module.
 */
public class TORApplet extends ModuleApplet {
	
  LedPanel ledPanel;
  CommonPanel commonPanel;  
  TORPanel torPanel;
  MonitorChannel channel;
  
  public TORApplet() {
  }

  public TORApplet(boolean standalone, CommApplet commApplet) {
    super(standalone, commApplet);
  }
  
  public void init() {
    super.init();
    // With a null layout nothing is placed automatically, so each child gets its position by hand,
    // and the separator its size too.
    setLayout(null);
    setBackground(Color.white);
    setForeground(Color.black);
    
    // Led display area at the top left.
    String[] ledLabels = {ModuleApplet.localStrings.getString("LED_RUN"),
                          ModuleApplet.localStrings.getString("LED_ERR"),
                          ModuleApplet.localStrings.getString("LED_I/O"),
                          "+32"};
    // Colors pair with ledLabels by index, so both arrays must keep the same length and order.
    Color[] ledColors = {Color.green, Color.red, Color.red, Color.green};
    ledPanel = new LedPanel(ledLabels, ledColors, ModuleApplet.localStrings);
    ((MonitorConf)module).addPropertyChangeListener(ledPanel);
    ledPanel.setLocation(90, 0);
    add(ledPanel);
    // Common Panel
    
    commonPanel = new CommonPanel(ModuleApplet.localStrings);
    ((MonitorConf)module).addPropertyChangeListener(commonPanel);
    commonPanel.setLocation(200, 0);
    add(commonPanel);

    Component sep = new Separator();
    sep.setLocation(10, 115);
    sep.setSize(750, 1);
    add(sep);

    // The channel is created only here, so init must run before start, stop or setModuleAddress,
    // which all use it.
    channel =  new MonitorChannel(getComm());
    channel.setAddress(rack, slot);
    torPanel = new TORPanel(channel, ModuleApplet.localStrings);
    torPanel.setLocation(5, 120);
    add(torPanel); 
  }

   // Start listening 
  public void start() {
    super.start();
    ((MonitorConf)channel).register();
  }
   // Stop listening 
  public void stop() {
    // Deregistering before super.stop reverses the order used in start, where the channel
    // registers after super.start.
    channel.deregister();
    super.stop();
  }
  
  public void setModuleAddress(int r, int s) {
    super.setModuleAddress(r, s);
    channel.setAddress(r, s);
  }

  public void setModuleAddress(int r, int s, int g, int p, int np) {
    super.setModuleAddress(r, s, g, p, np);
    channel.setAddress(r, s, g, p, np);
  }
}
