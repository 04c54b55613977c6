/*
 * Displays one analog module: LED and channel panels are built in init, and start launches a
 * background thread that finds the channels and wires up their monitors. The thread first counts
 * channels by reading %MW words, then classes each channel as input or output by trying to read
 * its %IW status word. It then builds input, output and state monitors per channel plus one %S12
 * monitor, hands them to the channel panel and registers them. stop deregisters whatever monitors
 * the thread got to create.
 */
package com.prinofen.sysdiag.pbf.zoom;

import com.prinofen.factorycast.GetNumber;
import com.prinofen.factorycast.MonitorNumber;
import com.prinofen.sysdiag.SysDiagStrings;
import com.prinofen.sysdiag.pbf.common.DefaultFont;

import java.awt.Color;

public class ANAApplet extends ModuleApplet {
	private static final long serialVersionUID = 850881886926271371L;
LedPanel ledPanel;
CommonPanel commonPanel;
ANAPanel anaPanel;
/**
 * These three arrays are indexed by channel number and all have nbChannels entries.
 */
MonitorAnalogicChannel[] inputValues;
MonitorAnalogicChannel[] outputValues;
MonitorVariable[] states;
MonitorNumber plcState;
int[] moduleType;
short nbChannels= 0;
public ANAApplet() {
  super();
}
public ANAApplet(boolean is_app, CommApplet applet) {
	super(is_app, applet);
}
public void init() {

  super.init();
  setLayout(null);
  setBackground(Color.white);
  setForeground(Color.black);
  String[] ledTexts = {
    localStrings.getString("LED_RUN"),
    localStrings.getString("LED_ERR"),
    localStrings.getString("LED_I/O")
  };
  Color[] ledColors = {Color.green, Color.red, Color.red};
  ledPanel = new LedPanel(ledTexts, ledColors, localStrings);
  // Both panels follow module property changes, and the applet itself follows the comm object's
  // changes.
  module.addPropertyChangeListener(ledPanel);
  ledPanel.setLocation(90, 0);
  add(ledPanel);


  anaPanel = new ANAPanel(localStrings);
  module.addPropertyChangeListener(anaPanel);
  anaPanel.setLocation(5, 120);
  add(anaPanel);
  
  getComm().addPropertyChangeListener(this);
}
public void start() {
  super.start();
  
  Launch launch = new Launch(localStrings);
  // Making the thread a daemon keeps it from holding the JVM open if it is still probing when
  // everything else ends.
  launch.setDaemon(true);
  launch.start();

  paint(getGraphics());
}
public void stop() {
  anaPanel.clearPanel();
  
  // Monitors exist only once the launch thread has set them up
  if (states != null) {
    // states.length also bounds inputValues and outputValues, since all three are built with the
    // same length.
    for (int i = 0; i < states.length; i++) {
      inputValues[i].deregister();
      if (outputValues[i] != null) {
        outputValues[i].deregister();
      }
    }
    
    for (int i = 0; i < states.length; i++) {
      states[i].deregister();
    }
  }

  if (plcState != null) {
    plcState.deregister();
  }

  super.stop();
}
/**
 * Channels whose %IW status word can be read are inputs (1), the others outputs (2).
 */
public void setModuleType(int rack, int slot) {
  GetNumber distribution = new GetNumber(getComm().getServer());
  distribution.setDatatype((short) 4);
  String ad = null;
  
  // The array is sized from nbChannels, so setNumberChannel has to run first.
  moduleType = new int[nbChannels];
  for(int i = 0; i < nbChannels; i++) {
    ad = "%IW" + rack + "." + slot + "." + i + ".3";
    distribution.setAddress(ad);
    distribution.setQuantity((short) 1);
    try {
      distribution.readValues();
      System.out.println("Channel #" + i + " is Input");
      this.moduleType[i] = 1;
    } catch (Exception e) {
      System.out.println("Channel #" + i + " is Output");
      this.moduleType[i] = 2;
    }
  }
}
/**
 * Counts the channels by reading %MW words until one fails (at most 32).
 */
public void setNumberChannel(int rack, int slot, String address) {
  GetNumber distribution = new GetNumber(getComm().getServer());
  distribution.setDatatype((short) 4);
  short i = 0;
  
  for(i = 0; i < 32; i++) {
    distribution.setAddress("%MW" + rack + "." + slot + "." + i + ".2");
    distribution.setQuantity((short) 1);
    try {
      distribution.readValues();
    } catch (Exception e) {
      break;
    }
  }
  this.nbChannels = i;
}
class Launch extends Thread
{
  SysDiagStrings strings;
  Launch(SysDiagStrings strings) {
    this.strings = strings;
  }
  public void run () {
    disableBackButton();
    anaPanel.title.setFont(DefaultFont.bold12);
    anaPanel.title.setForeground(Color.red);
    anaPanel.title.setText(strings.getString("ANA_PNLWAIT_LBL"));
    // When there is no connection, the method returns with the wait title still shown and the back
    // button still disabled.
    if (!getComm().isConnected()) {
      return;
    }

    nbChannels = 0;
    setNumberChannel(rack, slot, "");
    setModuleType(rack, slot);

    // Reinit monitors
    // inputValues
    inputValues = new MonitorAnalogicChannel[nbChannels];
    for (int i = 0; i < inputValues.length; i++) {
      inputValues[i] = new MonitorAnalogicChannel(getComm());
      inputValues[i].setBaseIndex(true, rack, slot, String.valueOf(i));
      // Inputs read two words per channel, while outputs below read one.
      inputValues[i].setQuantity((short) 2, true);
      inputValues[i].setDatatype((short) 4);
    }
    
    // outputValues
    outputValues = new MonitorAnalogicChannel[nbChannels];
    for (int i = 0; i < outputValues.length; i++) {
      if (moduleType[i] == 2) {
        outputValues[i] = new MonitorAnalogicChannel(getComm());
        outputValues[i].setBaseIndex(false, rack, slot, String.valueOf(i));
        outputValues[i].setQuantity((short) 1);
        outputValues[i].setDatatype((short) 4);
      } 
      else outputValues[i] = null;
    }
    
    // states
    states = new MonitorVariable[nbChannels];
    for (int i = 0; i < states.length; i++) {
      states[i] = new MonitorVariable(getComm());
      states[i].setBaseIndex(rack, slot, String.valueOf(i)+".2");
      states[i].setQuantity((short) 1);
    }

    // plcState
    plcState = new MonitorNumber(getComm().getAdaptor());
    plcState.setDatatype((short) 1);
    plcState.setQuantity((short) 1);
    plcState.setAddress("%S12");

    // Build table
    anaPanel.setModuleType(moduleType);
    // The panel gets the module types and the monitors before any monitor is registered.
    anaPanel.setMonitors(inputValues, outputValues, states, plcState);

    // Register monitors
    for (int i = 0; i < inputValues.length; i++) {
      inputValues[i].register();
      if (outputValues[i] != null) {
        outputValues[i].register();
      }
      states[i].register();
    }
    plcState.register();
    
    anaPanel.title.setFont(DefaultFont.bold14);
    anaPanel.title.setForeground(Color.black);
    anaPanel.title.setText(strings.getString("ANA_PNLTITLE_LBL"));
    // The back button comes back, and the normal title is shown again, only after every monitor
    // has been registered.
    enableBackButton();
  }
}
}
