/*
 * Shows the diagnostic view of one module channel. init places an LED panel, a status panel and an
 * info panel. A caller then passes a text address to setModuleAddress, which parses rack, slot,
 * channel and a terminal flag and hands them to monitorChannel. monitorChannel builds six word
 * monitors, addressed in the UMAS or the older format, and wires them to listeners on the two
 * panels. start registers monitors and stop deregisters them; both skip any monitor still null, so
 * before an address is set they touch nothing.
 */
package com.prinofen.sysdiag.pbf.zoom;

import com.prinofen.factorycast.CommBeanSupport;
import com.prinofen.factorycast.MonitorRef;
import com.prinofen.factorycast.ReadRef;
import com.prinofen.factorycast.Ref;

import java.awt.Color;
import java.awt.Panel;

/**
 * The Applet used to communicate with a module channel.
 */

public class ChannelApplet extends ModuleApplet {

  /** status panel */
  private ChannelStatusPanel _channelStatusPanel;
  
  /** Fip or fipio master info panel */
  private ChannelInfoPanel _channelInfoPanel;
  
  /**
   * One monitor per PLC word. All stay null until setModuleAddress runs monitorChannel, and each
   * later call replaces them with new beans.
   */
  private MonitorRefChannel _mw2;
  private MonitorRefChannel _mw6;
  private MonitorRefChannel _kw0;
  private MonitorRefChannel _kw1;
  private MonitorRefChannel _kw2;
  private MonitorRefChannel _kw3;
 
  public ChannelApplet() {
    super();
  }

  public ChannelApplet(boolean umas, CommApplet ca) {
    super(umas, ca);
  }

  /**
   * Initialization method that will be called after the applet is loaded into
   * the browser.
   */

  public void init()
  {
    super.init();

    setLayout(null);
    setBackground(Color.white);
    setForeground(Color.black);

    //Create the LED status panel
    String[] ledLabels = {
      localStrings.getString("LED_RUN"),
      localStrings.getString("LED_ERR"),
      localStrings.getString("LED_I/O"),
      localStrings.getString("LED_OTHER")
    };
    Color[]  ledColors = {
      Color.green, Color.red, Color.red, Color.green
    };
    ledPanel = new LedPanel(ledLabels, ledColors, localStrings);

    // Register listeners (listen for events from the monitors and
    // update the bound properties of the associated beans as a result)
    module.addPropertyChangeListener(ledPanel);
    
    ledPanel.setLocation(90,0);

    add(ledPanel);

    //Create status panel
    _channelStatusPanel = new ChannelStatusPanel();
    _channelStatusPanel.setLocation(170,105);
    add(_channelStatusPanel);
    
    // This is the status panel's height as sized now; the info panel starts that far below y=105,
    // so the two stack.
    int offset = _channelStatusPanel.getSize().height;
    
    //Create info panel
    _channelInfoPanel = new ChannelInfoPanel();
    _channelInfoPanel.setLocation(170,105+offset);
    add(_channelInfoPanel); 
    
  }

  /**
   * called when the applet begins execution
   */
  public void start()
  {
    super.start();

    // Only MW2, KW0 and KW1 are registered here; MW6, KW2 and KW3 are handed to the info panel
    // instead, while stop deregisters whichever of the six is registered.
    if (_mw2!= null && !((MonitorRef)_mw2).isRegistered()) ((MonitorRef)_mw2).register();
    if (_kw0!= null && !((MonitorRef)_kw0).isRegistered()) ((MonitorRef)_kw0).register();
    if (_kw1!= null && !((MonitorRef)_kw1).isRegistered()) ((MonitorRef)_kw1).register();
  }

  /**
   * called when the applet stops execution
   */
  public void stop()
  {
    // The null and registration checks let stop run even if start or setModuleAddress never did;
    // super.stop comes after the monitors are released.
    if (_mw2!= null && ((MonitorRef)_mw2).isRegistered()) ((MonitorRef)_mw2).deregister();
    if (_mw6!= null && ((MonitorRef)_mw6).isRegistered()) ((MonitorRef)_mw6).deregister();
    if (_kw0!= null && ((MonitorRef)_kw0).isRegistered()) ((MonitorRef)_kw0).deregister();
    if (_kw1!= null && ((MonitorRef)_kw1).isRegistered()) ((MonitorRef)_kw1).deregister();
    if (_kw2!= null && ((MonitorRef)_kw2).isRegistered()) ((MonitorRef)_kw2).deregister();
    if (_kw3!= null && ((MonitorRef)_kw3).isRegistered()) ((MonitorRef)_kw3).deregister();
    super.stop();
  }

  /* 
   * @param adresse    : 1-5-0-Ter  
   */

  public void setModuleAddress(String adresse) throws IllegalArgumentException {
    // For "1-5-0-Ter": index1=1 gives rack 1, index2=3 gives slot 5, index3=5 gives channel 0, and
    // the rest "Ter" sets terminal. With no dash, substring(0,-1) throws
    // StringIndexOutOfBoundsException; a non-numeric part throws NumberFormatException, which is
    // an IllegalArgumentException.
    int index1 = adresse.indexOf("-");
    int rack = Integer.parseInt(adresse.substring(0,index1));
    int index2 = adresse.indexOf("-",index1 + 1);
    
    int slot;
    if (index2 == -1) slot = Integer.parseInt(adresse.substring(index1+1));
    else slot = Integer.parseInt(adresse.substring(index1+1,index2));
    
    // Rack and slot are stored before the channel is parsed, so a bad channel field still leaves
    // the new rack and slot set.
    setModuleAddress(rack,slot);
    
    // When index2 is -1 the search starts at 0 and finds the first dash. For "1-5" index3=1 and ch
    // falls back to 0, and "5" is compared against "Ter", leaving terminal false.
    int index3 = adresse.indexOf("-",index2 + 1);
    
    int ch;
    if (index2 == -1) ch = 0;
    else if (index3 == -1) ch = Integer.parseInt(adresse.substring(index2+1));
    else ch = Integer.parseInt(adresse.substring(index2+1,index3));
    
    int index4 = adresse.indexOf("-",index3 + 1);
   
    boolean terminal = false;
    if (index3 != -1) {
      String ter = (index4 != -1) ? adresse.substring(index3+1,index4) : adresse.substring(index3+1);
      if (ter.equals("Ter")) terminal = true;
    } 

    monitorChannel(rack, slot, ch, terminal);  
  }
  
  private void monitorChannel(int r, int s, int ch, boolean t) {
    
    // Non-UMAS addresses fold rack and slot into one number: rack 1 slot 5 gives 105, so MW2 of
    // channel 0 is %MW105.0.2, while UMAS writes %MW1.5.0.2.
    int globalS = (r*100)+s;
    
    _channelInfoPanel.setChannel(ch);
    _channelInfoPanel.setTerminal(t);
    
    ////////////////////////////////////////////
    //          MW2
    ////////////////////////////////////////////
    _mw2 = new MonitorRefChannel(((CommBeanSupport)getComm()).getAdaptor(),(short)4); 
    if (isUmas()) ((MonitorRef)_mw2).setAddress("%MW"+r+"."+s+"."+ch+".2");
    else ((MonitorRef)_mw2).setAddress("%MW"+globalS+"."+ch+".2");
    ((ReadRef)_mw2).setQuantity((short)1);
  
    ((Ref)_mw2).addPropertyChangeListener(_channelStatusPanel.new CommMW2Monitor());
    
    ////////////////////////////////////////////
    //          MW6
    ////////////////////////////////////////////
    _mw6 = new MonitorRefChannel(((CommBeanSupport)getComm()).getAdaptor(),(short)4); 
    // MW6 is read from channel 1 whatever ch is, and gets no listener here; the info panel
    // receives it below.
    if (isUmas()) ((MonitorRef)_mw6).setAddress("%MW"+r+"."+s+"."+"1.6");
    else ((MonitorRef)_mw6).setAddress("%MW"+globalS+".1.6");   
    ((ReadRef)_mw6).setQuantity((short)1);
    
    _channelInfoPanel.setFipwayMonitor(_mw6);
    
    ////////////////////////////////////////////
    //          KW0
    ////////////////////////////////////////////
    _kw0 = new MonitorRefChannel(((CommBeanSupport)getComm()).getAdaptor(),(short)4);
    if (isUmas()) ((MonitorRef)_kw0).setAddress("%KW"+r+"."+s+"."+ch+".0");
    else ((MonitorRef)_kw0).setAddress("%KW"+globalS+"."+ch+".0");
    ((ReadRef)_kw0).setQuantity((short)1);

    ((Ref)_kw0).addPropertyChangeListener(_channelInfoPanel.new CommKW0Monitor());
    
    ////////////////////////////////////////////
    //          KW1
    ////////////////////////////////////////////
    _kw1 = new MonitorRefChannel(((CommBeanSupport)getComm()).getAdaptor(),(short)4);
    if (isUmas()) ((MonitorRef)_kw1).setAddress("%KW"+r+"."+s+"."+ch+".1");
    else ((MonitorRef)_kw1).setAddress("%KW"+globalS+"."+ch+".1"); 
    ((ReadRef)_kw1).setQuantity((short)1);

    ((Ref)_kw1).addPropertyChangeListener(_channelInfoPanel.new CommKW1Monitor());
    
    ////////////////////////////////////////////
    //          KW2
    ////////////////////////////////////////////
    _kw2 = new MonitorRefChannel(((CommBeanSupport)getComm()).getAdaptor(),(short)4);
    if (isUmas()) ((MonitorRef)_kw2).setAddress("%KW"+r+"."+s+"."+ch+".2");
    else ((MonitorRef)_kw2).setAddress("%KW"+globalS+"."+ch+".2");
    ((ReadRef)_kw2).setQuantity((short)1);

    ((Ref)_kw2).addPropertyChangeListener(_channelInfoPanel.new CommKW2Monitor());
    
    ////////////////////////////////////////////
    //          KW3
    ////////////////////////////////////////////
    _kw3 = new MonitorRefChannel(((CommBeanSupport)getComm()).getAdaptor(),(short)4);
    if (isUmas()) ((MonitorRef)_kw3).setAddress("%KW"+r+"."+s+"."+ch+".3");
    else ((MonitorRef)_kw3).setAddress("%KW"+globalS+"."+ch+".3");
    ((ReadRef)_kw3).setQuantity((short)1);

    ((Ref)_kw3).addPropertyChangeListener(_channelInfoPanel.new CommKW3Monitor());
    
    // KW2 and KW3 feed their own listeners and also go to the info panel as a pair.
    _channelInfoPanel.setFipioMonitor(_kw2,_kw3);
  }

 /**
  * Return the channel Info Panel
  */
  public Panel getInfoPanel() {
    return _channelInfoPanel;
  }
  
 /**
  * Return the channel status Panel
  */
  public Panel getStatusPanel() {
    return _channelStatusPanel;
  }
  
}
