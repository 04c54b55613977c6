package com.prinofen.sysdiag.pbf.fipio;

import com.prinofen.sysdiag.pbf.common.DefaultFont;
import com.prinofen.sysdiag.pbf.zoom.CommApplet;
import com.prinofen.sysdiag.pbf.zoom.ModuleApplet;
import com.prinofen.sysdiag.pbf.zoom.ValueBean;

import java.awt.Color;
import java.awt.Component;
import java.beans.PropertyChangeListener;

/**
 * Applet showing the Fipio bus: the device number, the title list and the
 * list of devices.
 */
public class FipioBusApplet extends ModuleApplet 
  implements PropertyChangeListener {

  private int rackUC;
  private int slotUC;
  private FipioDeviceList bus;
  private ValueBean number;

  public FipioBusApplet() {
    super();
  }
  public FipioBusApplet(boolean standAlone, CommApplet c) {
    super(standAlone,c);
  }
  /**
   * Initialize the applet
   */
  public void init() {
    super.init();
    setLayout(null);
    setBackground(Color.white);
    setForeground(Color.black);

    number = new ValueBean(localStrings.getString("FIO_DEVNBR_LBL"),
			   DefaultFont.normal12,
			   " ", DefaultFont.bold12);
   
    Component title = new FipioTitleList(localStrings);
    bus = new FipioDeviceList(getComm(), localStrings);
    // Positionements :
    int xLeft = 75;

    number.setLocation(xLeft, 0);
    number.setAlignment(150,50);
    title.setLocation(xLeft,25);
    bus.setLocation(xLeft,42);
    add(number);
    add(title);
    add(bus);
  }
  
  protected void addCommonPanel() {
  }

  public void start() {
    super.start();
    bus.start();
  }

  public void stop() {
    bus.stop();
    super.stop();
  }

  public void destroy() {
    if(bus != null)
      bus.destroy();
    super.destroy();
  }

  public void setDeviceNumber(int num) {
    Integer i = new Integer(num);
    number.setValue(i.toString());
  }

  /*
   * Called once to update the rack and slot of the module zoomed :
   */
  public void setModuleAddress(int r, int s) {
    rack = r;
    slot = s;
    // Propagate the rack and slot number further down...
    bus.getFipioAnalyser().setUCAddress(rack, slot);
  }
  
  public int getRack(){
    return rack;
  }

  public int getSlot(){
    return slot;
  }
}
