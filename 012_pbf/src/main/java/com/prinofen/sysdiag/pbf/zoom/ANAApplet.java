/*
 * Shows the LEDs and analog channels of one module in an applet. Starting it launches a daemon
 * Launch thread that probes the module: setNumberChannel finds how many channels exist, then
 * setNumberANAInput and setNumberANAOutput find which of them answer as inputs or outputs. From
 * those results it builds monitors, hands them to the ANA panel and registers them. The monitor
 * arrays and counters are shared with stop, which clears the panel and deregisters the same
 * arrays. Both sides lock the applet, so stop cannot deregister an array while Launch is replacing
 * or registering it.
 */
package com.prinofen.sysdiag.pbf.zoom;

import com.prinofen.factorycast.GetNumber;
import com.prinofen.sysdiag.SysDiagStrings;

import java.awt.Color;
import java.util.Vector;

/**
 * This module is used for the analog modules
 * 
 * 
 */
public class ANAApplet extends ModuleApplet {

	/* The main panels */
    LedPanel ledPanel;
    CommonPanel commonPanel;
    ANAPanel anaPanel;

    /**
     * One monitor per input channel found; entry i watches the channel number stored at index i of
     * inputChannels.
     */
    MonitorAnalogicChannel inputValues[];
    Vector inputChannels = new Vector();

    /**
     * One monitor per output channel found, paired by index with outputChannels as for inputs.
     */
    MonitorAnalogicChannel outputValues[];
    Vector outputChannels = new Vector();

    /**
     * One monitor per channel for word ".2", covering every channel from 0 to nbChannels - 1,
     * whether or not it was found as an input or output.
     */
    MonitorVariable states[];

    /** The number of ANA inputs */
    short nbANAInputs = 0;

    /** The number of ANA outputs */
    short nbANAOutputs = 0;

    /** The number of channels (inputs and ouputs) */
    short nbChannels = 0;

    /**
     * Default constructor
     */
    public ANAApplet() {
        super();
    }
    /**
     * Constructs the module
     */
    public ANAApplet(boolean shareCommBean, CommApplet appletManager) {
    	super(shareCommBean, appletManager);
    }

    public void init() {
        super.init();
        setLayout(null);
        setBackground(Color.white);
        setForeground(Color.black);

        String[] names = {
            localStrings.getString("LED_RUN"),
            localStrings.getString("LED_ERR"),
            localStrings.getString("LED_I/O")
        };

        // Parallel to names: RUN is green, ERR and I/O are red.
        Color[] colors = { Color.green, Color.red, Color.red };

        ledPanel = new LedPanel(names, colors, localStrings);
        module.addPropertyChangeListener(ledPanel);
        ledPanel.setLocation(90, 0);
        add(ledPanel);

        anaPanel = new ANAPanel(localStrings);
        module.addPropertyChangeListener(anaPanel);
        anaPanel.setLocation(5, 120);
        add(anaPanel);

        // Add this as communication listener
        getComm().addPropertyChangeListener(this);
    }

    public void start() {
        super.start();

        // The probing does blocking reads, so it runs on its own daemon thread and start returns
        // at once.
        Launch helper = new Launch(localStrings);
        helper.setDaemon(true);
        helper.start();

        paint(getGraphics());
    }

    /*
     * Stops monitoring
     */
    public synchronized void stop() {
    	// Clears the ANA panel
    	anaPanel.clearPanel();

        // The null checks cover a stop that comes before Launch has created the arrays.
        for (int i = 0; inputValues != null && i < inputValues.length; i++) {
            inputValues[i].deregister();
        }
        for (int i = 0; outputValues != null && i < outputValues.length; i++) {
            outputValues[i].deregister();
        }
        for (int i = 0; states != null && i < states.length; i++) {
            states[i].deregister();
        }
        super.stop();
    }

    /**
     * Gets the number of ANA inputs
     */
    public void setNumberANAInput(int rack, int slot, String address) {
        GetNumber distribution = new GetNumber(getComm().getServer());
        distribution.setDatatype((short) 4);
        
        short i = 0;
        // A channel counts as an input only if reading its %IW word succeeds; failures are
        // skipped, so the channel numbers kept can have gaps (e.g. channels 0, 1 and 3).
        for (i = 0; i < nbChannels; i++) {
            String ad = null;
            if (isUmas()) {
                if (bus) {
                    ad = "%IW\\" + channel + "." + device + "\\0." +
                            moduleInDevice + "." + i + ".0";
                } else {
                    ad = "%IW" + rack + "." + slot + "." + i + ".0";
                }
            } else {
                if (bus) {
                    ad = "%IW\\" + rack + (slot < 10 ? "0"+slot : ""+slot) + 
                        "." + channel + "." + device + "\\" +
                        moduleInDevice + "." + i + ".0";

                } else {
                    ad = "%IW" + rack + (slot < 10 ? "0"+slot : ""+slot) + 
                            "." + i + ".0";
                }
            }
            
            distribution.setAddress(ad);
            distribution.setQuantity((short)1);
        	try {
        		distribution.readValues();
        	    // The channel number and the counter grow together, so nbANAInputs always equals
        	    // inputChannels.size().
        	    inputChannels.addElement(new Short(i));
        		nbANAInputs++;
        	} catch (Exception exc) {
        	}
        }
    }

    /**
     * Gets the number of ANA outputs
     */
    public void setNumberANAOutput(int rack, int slot, String address) {
        GetNumber distribution = new GetNumber(getComm().getServer());
        distribution.setDatatype((short) 4);

        short i = 0;
        // Same probe as for inputs, using %QW words to find output channels.
        for (i = 0; i < nbChannels; i++) {
            if (isUmas()) {
                if (bus) {
                    distribution.setAddress("%QW\\" + channel + "." +
                        device + "\\0." + moduleInDevice + "." + i + ".0");
                } else {
                    distribution.setAddress("%QW" + rack + "." + slot + "." +
                        i + ".0");
                }
            } else {
                if (bus) {
                    distribution.setAddress("%QW\\" + rack + (slot < 10 ? "0"+slot : ""+slot) + "." +
                        channel + "." + device + "\\" +
                        moduleInDevice + "." + i + ".0");
                } else {
                    distribution.setAddress("%QW" + rack +
                        (slot < 10 ? "0"+slot : ""+slot) +"." + i + ".0");
                }
            }

            distribution.setQuantity((short)1);
            try {
                distribution.readValues();
                outputChannels.addElement(new Short(i));
                nbANAOutputs++;
            } catch (Exception exc) {
            }
        }
    }
    /**
     * Gets the number of channels (inputs + outputs)
     */
    public void setNumberChannel(int rack, int slot, String address) {
        GetNumber distribution = new GetNumber(getComm().getServer());
        distribution.setDatatype((short) 4);

        short i = 0;
        // Probes word ".2" of channels 0 to 31 and stops at the first failed read.
        for (i = 0; i < 32; i++) {
            if (isUmas()) {
                if (bus) {
                    distribution.setAddress("%MW\\" + channel + "." +
                        device + "\\0." + moduleInDevice + "." + i + ".2");
                } else {
                    distribution.setAddress("%MW" + rack + "." + slot + "." +
                        i + ".2");
                }
            } else {
                if (bus) {
                    distribution.setAddress("%MW\\" + rack +
                        (slot < 10 ? "0"+slot : ""+slot) + "." +
                        channel + "." + device + "\\" + moduleInDevice +
                        "." + i + ".2");
                } else {
                    distribution.setAddress("%MW" + rack +
                        (slot < 10 ? "0"+slot : ""+slot) +"." + i + ".2");
                }
            }

            distribution.setQuantity((short)1);
        	try {
        		distribution.readValues();
        	}
        	catch (Exception exc) {
        		break;
        	}
        }
        // Holds the number of channels read before the first failure: if 0–7 answer and 8 fails,
        // this is 8; if all 32 answer, it is 32; if channel 0 fails, it is 0 and neither input nor
        // output probe reads anything.
        nbChannels = i;
    }



/*
 * Called by the start method. Looks up the channels and starts
 * monitoring them in a separate thread.
 */
  class Launch extends Thread {

    SysDiagStrings strings;

    Launch(SysDiagStrings strings) {
      this.strings = strings;
    }

    public void run() {

    	// The back button stays disabled until the lookup and registration below finish.
    	disableBackButton();

      // indicate to user in ANA panel that we're looking for channels
      anaPanel.title.setFont(com.prinofen.sysdiag.pbf.common.DefaultFont.bold12);
      anaPanel.title.setForeground(Color.red);
      anaPanel.title.setText(strings.getString("ANA_PNLWAIT_LBL"));

	  // When not connected, probing and rebuilding are skipped; the registration below then acts
	  // on the arrays from an earlier run, or on none if they are still null.
	  if (getComm().isConnected()) {
      // Reset so that a repeated start does not add onto counts and channel lists from a previous
      // run.
      nbANAInputs = nbANAOutputs = nbChannels = 0;

      if (!inputChannels.isEmpty()) {
        inputChannels.setSize(0);
      }
      if (!outputChannels.isEmpty()) {
        outputChannels.setSize(0);
      }

      // Order matters: the input and output probes loop up to nbChannels, so the channel count
      // must be found first.
      setNumberChannel(rack, slot, "");
      setNumberANAInput(rack, slot, "");
      setNumberANAOutput(rack, slot, "");

      synchronized (ANAApplet.this) {
      // Built under the applet lock so stop never sees an array that is only half filled.
      inputValues = new MonitorAnalogicChannel[nbANAInputs];

      for (int i = 0; i < inputChannels.size(); i++) {
        short c = ((Short)inputChannels.elementAt(i)).shortValue();
        inputValues[i] = new MonitorAnalogicChannel(getComm());
        if (bus) {
          inputValues[i].setBaseIndex(true, rack, slot, channel, device,
                                moduleInDevice, c);
        } else {
          // Without a bus, the channel number is passed as a string.
          inputValues[i].setBaseIndex(true, rack, slot, c + "");
        }
        inputValues[i].setQuantity((short)1);
        inputValues[i].setDatatype((short) 4);
      }

      outputValues = new MonitorAnalogicChannel[nbANAOutputs];

      for (int i = 0; i < outputChannels.size(); i++) {
        short c = ((Short)outputChannels.elementAt(i)).shortValue();
        outputValues[i] = new MonitorAnalogicChannel(getComm());
        if (bus) {
          outputValues[i].setBaseIndex(false, rack, slot, channel, device,
                                    moduleInDevice, c);
        } else {
          outputValues[i].setBaseIndex(false, rack, slot, c + "");
        }
        outputValues[i].setQuantity((short)1);
        outputValues[i].setDatatype((short) 4);
      }

      states = new MonitorVariable[nbChannels];

      for (int i = 0; i < states.length; i++) {
        states[i] = new MonitorVariable(getComm());
        if (bus) {
          states[i].setBaseIndex(rack, slot, channel, device, moduleInDevice, i + ".2");
        } else {
          states[i].setBaseIndex(rack, slot, i + ".2");
        }
        states[i].setQuantity((short)1);
      }

      anaPanel.setMonitors(inputValues, outputValues, states);
      }

      }

      // Registration takes the lock again, so a concurrent stop either runs before it or
      // deregisters the monitors it has just registered.
      synchronized (ANAApplet.this) {
      for (int i = 0; inputValues != null && i < inputValues.length; i++) {
        inputValues[i].register();
      }

      for (int i = 0; outputValues != null && i < outputValues.length; i++) {
        outputValues[i].register();
      }

      for (int i = 0; states != null && i < states.length; i++) {
        states[i].register();
      }
      }
      // The waiting message is replaced by the normal title once monitoring has begun.
      anaPanel.title.setFont(com.prinofen.sysdiag.pbf.common.DefaultFont.bold14);
      anaPanel.title.setForeground(Color.black);
      anaPanel.title.setText(strings.getString("ANA_PNLTITLE_LBL"));

      enableBackButton();
    }
  }

}
