/*
 * Shows the devices of one Fipio bus as an applet panel, placing a device-count value, a column
 * header and a FipioDeviceList at fixed coordinates. init must run first, because it creates the
 * list and the value bean that the other methods use. start, stop and destroy pass the applet
 * lifecycle on to the list. setModuleAddress stores rack and slot and passes them to the list's
 * analyser, and setDeviceNumber updates the count shown at the top.
 */
package com.prinofen.sysdiag.pbf.fipio;

import com.prinofen.sysdiag.pbf.common.DefaultFont;
import com.prinofen.sysdiag.pbf.zoom.CommApplet;
import com.prinofen.sysdiag.pbf.zoom.ModuleApplet;
import com.prinofen.sysdiag.pbf.zoom.ValueBean;

import java.awt.Color;
import java.awt.Component;
import java.beans.PropertyChangeListener;

public class FipioBusApplet extends ModuleApplet implements PropertyChangeListener {

   // current rack number
   private int rackUC = 0;

   // current slot number
   private int slotUC = 0;

   private FipioDeviceList bus;

   private ValueBean number;

   public FipioBusApplet() {
      super();
   }

   public FipioBusApplet(boolean isRunApplet, CommApplet commLauncher) {
      super(isRunApplet, commLauncher);
   }

   public void init() {
      super.init();
      // With a null layout, the setLocation calls below alone decide where each child sits.
      this.setLayout(null);

      this.setBackground(Color.white);
      this.setForeground(Color.black);

      number = new ValueBean(ModuleApplet.localStrings.getString("FIO_DEVNBR_LBL"), DefaultFont.normal12, " ", DefaultFont.bold12);

      Component bar = new FipioTitleList(ModuleApplet.localStrings);
      bus = new FipioDeviceList(getComm(), ModuleApplet.localStrings);

      // All three children share x = 75 and are stacked: the value bean at y 0, the header at y 25
      // and the list at y 42.
      int xDeviceList = 75;
      int yDeviceNumberHeader = 0;
      int yDeviceListHeader = 25;
      int yDeviceList = 42;
      int hValueBean = 50;
      int wValueBean = 150;
      number.setLocation(xDeviceList, yDeviceNumberHeader);
      number.setAlignment(wValueBean, hValueBean);
      bar.setLocation(xDeviceList, yDeviceListHeader);
      bus.setLocation(xDeviceList, yDeviceList);

      this.add(number);
      this.add(bar);
      this.add(bus);

   }
   
	protected void addCommonPanel()
	{
		// No common panel for this applet
	}

   public void start() {
      super.start();
      bus.start();
   }

   public void stop() {
      // The list is stopped before the superclass, the reverse of the order used in start.
      bus.stop();
      super.stop();
   }

   public void destroy() {
      // The null check lets destroy run even if init never created the list.
      if (bus != null)
         bus.destroy();
      super.destroy();
   }

   public void setDeviceNumber(int numberVal) {
      // The bean shows the decimal text of the count, so 7 is displayed as "7".
      Integer number_i = new Integer(numberVal);
      number.setValue(number_i.toString());
   }

   public void setModuleAddress(int rackVal, int slotVal) {
      // rack and slot are not declared here, so they are fields inherited from ModuleApplet.
      rack = rackVal;
      slot = slotVal;
      bus.getFipioAnalyser().setUCAddress(rackVal, slotVal);
   }

   public int getRack() {
      return rack;
   }

   public int getSlot() {
      return slot;
   }

}
