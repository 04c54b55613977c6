package com.prinofen.sysdiag.pbf.zoom;

import com.prinofen.factorycast.CommBeanSupport;
import com.prinofen.factorycast.GetNumber;
import com.prinofen.factorycast.GetRef;
import com.prinofen.factorycast.MonitorNumber;
import com.prinofen.factorycast.MonitorRef;
import com.prinofen.factorycast.ReadRef;
import com.prinofen.factorycast.Ref;
import com.prinofen.sysdiag.SysDiagStrings;
import com.prinofen.sysdiag.pbf.common.DefaultFont;

import java.awt.Color;
import java.util.Vector;

/**
 * This applet visualizes the inputs, outputs and channel states
 * of an analog module.
 */

public class ANAApplet extends ModuleApplet {
  
  // Components
  LedPanel ledPanel;
  CommonPanel commonPanel;
  ANAPanel anaPanel;
  
  // Monitor vars
  MonitorAnalogicChannel []inputValues;
  Vector inputChannels = new Vector();
  MonitorAnalogicChannel []outputValues;
  Vector outputChannels = new Vector();
  MonitorVariable []states;
  
  short nbANAInputs = (short) 0;
  short nbANAOutputs = (short) 0;
  short nbChannels = (short) 0;

  // Monitoring thread and registration state, guarded by monitorLock
  private final Object monitorLock = new Object();
  /**
   * The thread currently allowed to register monitors. start() sets it and stop() clears it, so a
   * scan that finishes after stop() does not register anything.
   */
  private Thread launcher;
  /**
   * True only while the monitors built by the current launcher are registered. stop() deregisters
   * only when this is set.
   */
  private boolean registered = false;

  /**
  * Constructor
  */

  public ANAApplet() {
    super();
  }

  /**
  * Constructor
  * @param b
  * @param owner
  */

  public ANAApplet(boolean b, CommApplet owner) {
    super(b,owner);
  }

  /**
  * Applet initialization
  */
    
  public void init() {
    super.init();

    setLayout(null);
    setBackground(Color.white);
    setForeground(Color.black);

    String[] s = { localStrings.getString("LED_RUN"),
                   localStrings.getString("LED_ERR"),
                   localStrings.getString("LED_I/O") };
    Color[] cs = { Color.green, Color.red, Color.red };
    ledPanel = new LedPanel(s,cs,localStrings);
    module.addPropertyChangeListener(ledPanel);
    ledPanel.setLocation(90,0);
    add(ledPanel);

    anaPanel = new ANAPanel(localStrings);
    module.addPropertyChangeListener(anaPanel);
    anaPanel.setLocation(5,120);
    add(anaPanel);

    ((CommBeanSupport) getComm()).addPropertyChangeListener(this);
  }

  /**
  * Start applet
  */

  public void start()
  {  
    super.start();  
    Thread t = new Launch(this,localStrings);
    // Daemon, so a long channel scan does not keep the JVM alive.
    t.setDaemon(true);
    // Published before t.start(). Otherwise run() could reach its launcher == this check first and
    // skip registration.
    synchronized (monitorLock) {
      launcher = t;
    }
    t.start();
    
    // Force display before updating
    paint(getGraphics());
  }

  /**
  * Stop Applet manager. Stop monitoring variables ...
  */
  public void stop() {
    anaPanel.clearPanel();
    
    // Deregister variables
    synchronized (monitorLock) {
      // Cleared first, under the same lock as registration, so a Launch still scanning will find
      // itself no longer current and not register.
      launcher = null;
      if (registered) {
        for (int i = 0 ; i < this.inputValues.length ; i++) {
          ((MonitorRef)inputValues[i]).deregister();
        }
        for (int i = 0 ; i < this.outputValues.length ; i++) {
          ((MonitorRef)outputValues[i]).deregister();
        }
        for (int i = 0 ; i < this.states.length ; i++) {
          ((MonitorRef)states[i]).deregister();
        }
        registered = false;
      }
    }
    super.stop();
  }
  
  /**
   * Reads the analog input words (%IW) of each channel.
   * If a word can be read, the channel is added
   * to the vector "inputChannels".
   *
   * @param rack The rack number
   * @param slot The module position
   * @param topology Topology of installed modules
   */
  public void setNumberANAInput(int rack, int slot, String topology) {
  
    GetNumber tempNumber = new GetNumber(((CommBeanSupport) getComm()).getServer());
    String address;
    tempNumber.setDatatype((short)4);

    // For each channel
    for (short c = 0; c < nbChannels; c++) {
      int tmp = 0;
      // Look in Hardware address location to get the value
      if (isUmas()) {
        if (bus) {
          // Bus form: channel, device and moduleInDevice address the module instead of rack and
          // slot.
          address = "%IW\\" + channel + "." + device + "\\0." + moduleInDevice + "." + c + ".0";
        }
        else {
          address = "%IW" + rack + "." + slot + "." + c + ".0";
        }
      }
      else {
        if (bus) {
          address = "%IW\\" + rack + (slot<10 ? "0" + slot : "" + slot) + "."
          + channel + "." + device + "\\" + moduleInDevice + "." + c + ".0";
        }
        else {
          address = "%IW" + rack + (slot<10 ? "0" + slot : "" + slot) + "." + c + ".0";
        }
      }
      ((Ref) tempNumber).setAddress(address);
      ((ReadRef)tempNumber).setQuantity((short) 1);
      // A read that throws means the word is absent. The channel is skipped silently, and
      // nbANAInputs stays equal to inputChannels.size().
      try {
        ((GetRef)tempNumber).readValues();
        inputChannels.addElement(new Short(c));
        this.nbANAInputs++;
      }
      catch(Exception e) { }
    }
  }

  /**
   * Reads the analog output words (%QW) of each channel.
   * If a word can be read, the channel is added
   * to the vector "outputChannels".
   *
   * @param rack The rack number
   * @param slot The module position
   * @param topology Topology of installed modules
   */
  public void setNumberANAOutput(int rack, int slot, String topology) {
  
    GetNumber tempNumber = new GetNumber(((CommBeanSupport) getComm()).getServer());
    String address;
    tempNumber.setDatatype((short)4);
    
    // For each channel
    for (short c = 0; c < nbChannels; c++) {
      int tmp = 0;
      // Look in Hardware address location to get the value
      if (isUmas()) {
        if (bus) {
          address = "%QW\\" + channel + "." + device + "\\0." + moduleInDevice + "." + c + ".0";
        }
        else {
          address = "%QW" + rack + "." + slot + "." + c + ".0";
        }
      }
      else {
        if (bus) {
          address = "%QW\\" + rack + (slot<10 ? "0" + slot : "" + slot) + "."
          + channel + "." + device + "\\" + moduleInDevice + "." + c + ".0";
        }
        else {
          address = "%QW" + rack + (slot<10 ? "0" + slot : "" + slot) + "." + c + ".0";
        }
      }
      ((Ref) tempNumber).setAddress(address);
      ((ReadRef)tempNumber).setQuantity((short) 1);
      try {
        ((GetRef)tempNumber).readValues();
        // Same rule as inputs: only channels whose %QW word reads are kept, in ascending order.
        outputChannels.addElement(new Short(c));
        this.nbANAOutputs++;
      }
      catch(Exception e) { }
    }
  }

  // Initialize number of channels for this module:
  // counts the channels whose state word (%MW...2) can be read, up to 32
  public void setNumberChannel(int rack, int slot, String topology) {
  
    GetNumber tempNumber = new GetNumber(((CommBeanSupport) getComm()).getServer());
    String address;
    tempNumber.setDatatype((short)4);
    
    // For each channel
    int c = 0;
    // Stops at the first unreadable state word, so channels are counted as a contiguous run from
    // 0, at most 32.
    for (c = 0; c < 32; c++) {
      int tmp = 0;
      // Look in Hardware address location to get the value
      if (isUmas()) {
        if (bus) {
          address = "%MW\\" + channel + "." + device + "\\0." + moduleInDevice + "." + c + ".2";
        }
        else {
          address = "%MW" + rack + "." + slot + "." + c + ".2";
        }
      }
      else {
        if (bus) {
          address = "%MW\\" + rack + (slot<10 ? "0" + slot : "" + slot) + "."
          + channel + "." + device + "\\" + moduleInDevice + "." + c + ".2";
        }
        else {
          address = "%MW" + rack + (slot<10 ? "0" + slot : "" + slot) + "." + c + ".2";
        }
      }
      ((Ref) tempNumber).setAddress(address);
      ((ReadRef)tempNumber).setQuantity((short) 1);
      try {
        ((GetRef)tempNumber).readValues();
      }
      catch(Exception e) {
        break;
      }
    }
    // c is the index of the first failed read, or 32 if all reads succeeded.
    this.nbChannels = (short) c;
  }

  // Starts the monitoring process.
  // Scanning the channels can take a long time, so to avoid the applet
  // to hang, we spawn a thread to do the work in the background.
  // After the channel tables have been built (nbChannels, inputChannels,
  // outputChannels) the thread creates the Monitor objects table.
  static class Launch extends Thread {
    private final ANAApplet owner;
    SysDiagStrings strings;
  
    Launch(ANAApplet owner, SysDiagStrings strings) {
      this.owner = owner;
      this.strings = strings;
    }
  
    public void run() {
  
      short i,c;
    
      // Disabled for the whole scan. It is re-enabled at the end whether or not the module is
      // connected.
      owner.disableBackButton();
 
      // Indicate to the user that we are working
      owner.anaPanel.title.setFont(DefaultFont.bold12);
      owner.anaPanel.title.setForeground(Color.red);
      owner.anaPanel.title.setText(strings.getString("ANA_PNLWAIT_LBL"));

      // When not connected nothing is rebuilt. On a first run inputValues stays null and the
      // registration below is skipped.
      if (((CommBeanSupport) owner.getComm()).isConnected()) {
        // Initialize channels for input and output
                                        
        owner.nbANAOutputs = 0;
        // Reset before rescanning because the setNumber methods append to the vectors and
        // increment the counts, and start() may run again after stop().
        owner.nbANAInputs = 0;
        owner.nbChannels = 0;	
        if (!owner.inputChannels.isEmpty()) {
          owner.inputChannels.setSize(0);
        }
        if (!owner.outputChannels.isEmpty()) {
          owner.outputChannels.setSize(0);
        }
                                                                          
        // Scan the channels that can be read
        owner.setNumberChannel(owner.rack,owner.slot,"");
        owner.setNumberANAInput(owner.rack,owner.slot,"");
        owner.setNumberANAOutput(owner.rack,owner.slot,"");

        // Sized from the count, which equals inputChannels.size() since both change together.
        owner.inputValues = new MonitorAnalogicChannel[owner.nbANAInputs];
                                        
        for (i=0; i < owner.inputChannels.size(); i++) {
          // c is the hardware channel number, which may differ from the array position i when
          // channels are missing.
          c = ((Short)owner.inputChannels.elementAt(i)).shortValue();
          owner.inputValues[i] = new MonitorAnalogicChannel(owner.getComm());
          if (owner.bus) {
            owner.inputValues[i].setBaseIndex(true,owner.rack,owner.slot,owner.channel,owner.device,owner.moduleInDevice,c);
          }
          else {
            owner.inputValues[i].setBaseIndex(true,owner.rack,owner.slot,c+"");
          }
          ((ReadRef)owner.inputValues[i]).setQuantity((short)1);
          ((MonitorNumber)owner.inputValues[i]).setDatatype((short) 4);
        }
                                        
        owner.outputValues = new MonitorAnalogicChannel[owner.nbANAOutputs];
        for (i=0; i < owner.outputChannels.size(); i++) {
          c = ((Short)owner.outputChannels.elementAt(i)).shortValue();
          owner.outputValues[i] = new MonitorAnalogicChannel(owner.getComm());
          if (owner.bus) {
            owner.outputValues[i].setBaseIndex(false,owner.rack,owner.slot,owner.channel,owner.device,owner.moduleInDevice,c);
          }
          else {
            owner.outputValues[i].setBaseIndex(false,owner.rack,owner.slot,c+"");
          }
          ((ReadRef)owner.outputValues[i]).setQuantity((short)1);
          ((MonitorNumber)owner.outputValues[i]).setDatatype((short)4);
        }

        // All channels values
        owner.states = new MonitorVariable[owner.nbChannels];
        for (i = 0; i < owner.states.length; i++) {
          owner.states[i] = new MonitorVariable(owner.getComm());
          if (owner.bus) {
            owner.states[i].setBaseIndex(owner.rack,owner.slot,owner.channel,owner.device,owner.moduleInDevice,i+".2");
          }
          else {
            owner.states[i].setBaseIndex(owner.rack,owner.slot,i+".2");
          }
          ((ReadRef)owner.states[i]).setQuantity((short)1);
        }
        // Listeners are attached here, before the monitors are registered below.
        owner.anaPanel.setMonitors(owner.inputValues,owner.outputValues,owner.states);
      }                                
                                        
      /**
       * Register the monitor variables
       */
                                
      synchronized (owner.monitorLock) {
        // Registers only if stop() or a later start() has not replaced this thread, and only when
        // the arrays exist. Holding the lock keeps stop() from deregistering a half-registered
        // set.
        if (owner.launcher == this && owner.inputValues != null) {
          for (i = 0; i < owner.inputValues.length; i++) {
            ((MonitorRef)owner.inputValues[i]).register();
          }
          for (i = 0; i < owner.outputValues.length; i++) {
            ((MonitorRef)owner.outputValues[i]).register();
          }
          for (i = 0; i < owner.states.length; i++) {
            ((MonitorRef)owner.states[i]).register();
          }
          owner.registered = true;
        }
      }

      // Restore the panel title

      owner.anaPanel.title.setFont(DefaultFont.bold14);
      owner.anaPanel.title.setForeground(Color.black);
      owner.anaPanel.title.setText(strings.getString("ANA_PNLTITLE_LBL"));
      
      owner.enableBackButton();
    }
  }
}
