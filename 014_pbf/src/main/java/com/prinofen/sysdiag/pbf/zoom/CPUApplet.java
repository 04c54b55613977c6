package com.prinofen.sysdiag.pbf.zoom;

import com.prinofen.factorycast.CommBeanSupport;
import com.prinofen.factorycast.MonitorNumber;
import com.prinofen.factorycast.MonitorRef;
import com.prinofen.factorycast.ReadRef;
import com.prinofen.factorycast.Ref;

import java.awt.Color;

public class CPUApplet extends ModuleApplet {

  MonitorCPU    cpu         ;

  /** monitors the %SD50 clock words */

  MonitorNumber monitorClock;

  LedPanel ledPanel;
  CommonPanel commonPanel;
  CPUPanel cpuPanel;

  public CPUApplet() {
    super();
  }

  public CPUApplet (boolean umas, CommApplet ca) {
    super(umas, ca);
  }

  /**
   * Initialization method that will be called after the applet is loaded into
   * the browser.
   */

   public void init()
   {
    super.init();

    // Create the monitor beans
    cpu = new MonitorCPU( getComm() );
    monitorClock = new MonitorNumber(((CommBeanSupport)getComm()).getAdaptor());
    monitorClock.setDatatype((short) 6);
    ((ReadRef) monitorClock).setQuantity((short) 2);
    ((MonitorRef) monitorClock).setAddress("%SD50");

    setLayout(null);
    setBackground(Color.white);
    setForeground(Color.black);

    //Create the LED status panel
    Color[] ledColors = {Color.green, Color.red, Color.red, Color.red};
    String[] ledLabels = {
      localStrings.getString("LED_RUN"),
      localStrings.getString("LED_ERR"),
      localStrings.getString("LED_I/O"),
      localStrings.getString("LED_COM")
    };

    ledPanel  = new LedPanel(ledLabels, ledColors, localStrings);

    // Register listeners (listen for events from the monitors and
    // update the bound properties of the associated bean as a result)
    cpu.addPropertyChangeListener(ledPanel);

    ledPanel.setLocation(90,0);

    add(ledPanel);

    //Create the common panel
    commonPanel = new CommonPanel(localStrings);
    commonPanel.setLocation(200,0);

    // Register listeners
    module.addPropertyChangeListener(commonPanel);

    add(commonPanel);

    //Separator (created but not added to the applet)
    Separator sep = new Separator();
    sep.setLocation(10,115);
    sep.setSize(750,1);

    //Create the CPU panel and add it to the applet
    cpuPanel = new CPUPanel(monitorClock, localStrings
                                                   , isUmas());

    // Register listeners
    cpu.addPropertyChangeListener(cpuPanel);

    cpuPanel.setLocation(40,120);
    add(cpuPanel);
    ((Ref) monitorClock).addPropertyChangeListener(cpuPanel);
  }

   /**
    * called when the applet begins execution
    */
   public void start()
   {
    super.start();
   
     //Start the registering
     cpu.register();
   }

   /**
    * called when the applet stops execution
    */
   public void stop()
   {
    cpu.deregister();
    if (((MonitorRef) monitorClock).isRegistered())
       ((MonitorRef) monitorClock).deregister();
    super.stop();
   }
}
