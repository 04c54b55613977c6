/*
 * Builds a null-layout applet that places a device-count ValueBean, a FipioTitleList header and a
 * FipioDeviceList at x=75, at y 0, 25 and 42. The start, stop and destroy calls are passed on to
 * the device list. setModuleAddress stores rack and slot and hands them to the device list's
 * analyser. init must run before start, stop or setModuleAddress, because bus is created there.
 */
package com.prinofen.sysdiag.pbf.fipio;

import com.prinofen.sysdiag.pbf.common.DefaultFont;
import com.prinofen.sysdiag.pbf.zoom.CommApplet;
import com.prinofen.sysdiag.pbf.zoom.ModuleApplet;
import com.prinofen.sysdiag.pbf.zoom.ValueBean;

import java.awt.Color;
import java.beans.PropertyChangeListener;

/**
 * Applet that embeds the FipioDeviceList, with a title
 * and the number of devices.
 */


public class FipioBusApplet extends ModuleApplet implements PropertyChangeListener
{
 private int rackUC			= 0;
 private int slotUC			= 0;

 private FipioDeviceList bus;

 private ValueBean number;

  public FipioBusApplet()
  {
   	super();
  }

  public FipioBusApplet(boolean shareCommBean, CommApplet appletManager)
  {
        super(shareCommBean, appletManager);
  }


  public void init()
  {

	super.init();

   	setLayout(null);
   
   	setBackground(Color.white);
       	setForeground(Color.black);
	
        // The value starts as a blank string until setDeviceNumber fills it in.
        number = new ValueBean(localStrings.getString("FIO_DEVNBR_LBL"), DefaultFont.normal12, " ", DefaultFont.bold12);

   	FipioTitleList title = new FipioTitleList(localStrings);
        
	bus = new FipioDeviceList(getComm(), localStrings);
	
	int x = 75;
	number.setLocation (x,0);
	number.setAlignment (150,50);
	
        title.setLocation (x,25);
        bus.setLocation    (x,42);
	
	add(number);	
   	add(title);
	add(bus);
  }

  /**
   * Overrides the base hook with no action.
   */
  protected void addCommonPanel()
  {
  }

  public void start() 
  {
   super.start();
   bus.start();
  }

  public void stop() 
  {
     // Stops the list before the base class stops, the reverse of the order used in start.
     bus.stop();
     super.stop();
  }
  public void destroy()
  {
   // bus is still null here if init never ran.
   if (bus != null)
   bus.destroy();
   super.destroy();
  }


   public void setDeviceNumber(int number)
   {
      // The count is shown as its decimal text, so 7 is displayed as "7".
      Integer i = new Integer(number);
      this.number.setValue(i.toString());
   }    

   public void setModuleAddress(int rack, int slot)
   {
      this.rack = rack;
      this.slot = slot;
      bus.getFipioAnalyser().setUCAddress(rack, slot);
   }
   
   public int getRack()
   {
       return this.rack;
   }
   
   public int getSlot()
   {
       return this.slot;
   }
     
}
