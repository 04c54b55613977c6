package com.prinofen.sysdiag.pbf.zoom;

import com.prinofen.factorycast.GetNumber;
import com.prinofen.sysdiag.SysDiagStrings;
import com.prinofen.sysdiag.pbf.common.DefaultFont;

import java.awt.Color;
import java.util.Vector;

/***********************************************************================
* Applet representing a ANA Module,
* and the following components:
* LedPanel, CommonPanel, ANAPanel.
*                [LedPanel]
*                [CommonPanel]
*
*                [ANAPanel]
************================************************************************/

public class ANAApplet extends ModuleApplet {

    // Components:

    /** The panel of the LEDs (one by line). */
    LedPanel ledPanel;
    /** The panel for the common inputs. */
    CommonPanel commonPanel;
    /** The panel for the analogic channels. */
    ANAPanel anaPanel;

    // Monitored objects:

    /** The monitored input channels. */
    MonitorAnalogicChannel[] inputValues;
    /** Vector of the input channel numbers. */
    Vector inputChannels = new Vector();
    /** The monitored output channels. */
    MonitorAnalogicChannel[] outputValues;
    /** Vector of the output channel numbers. */
    Vector outputChannels = new Vector();
    /** The internal channel state. */
    MonitorVariable[] states;

    /** Number of Inputs in the ANA module. */
    short nbANAInputs = 0;
    /** Number of Outputs in the ANA module. */
    short nbANAOutputs = 0;
    /** Number of Channels of the ANA module. */
    short nbChannels = 0;
    /** The thread looking for the channels since the last start, null once stopped. */
    Launch launch;
    //------------------------------------------------------------------------------
    // ANAApplet methods
    //------------------------------------------------------------------------------
    /** Default constructor. */
    public ANAApplet() {
    }
    /** Constructor.
     * @param usingApplet true if we are in applet process
     * @param commApp  the communication applet
     */
    public ANAApplet(boolean usingApplet, CommApplet commApp) {
        super(usingApplet, commApp);
    }
    /** Initialization. */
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
        Color[] lines = { Color.green, Color.red, Color.red };

        ledPanel = new LedPanel(names, lines, localStrings);
        module.addPropertyChangeListener(ledPanel);
        ledPanel.setLocation(90,0);
        add(ledPanel);

        anaPanel = new ANAPanel(localStrings);
        module.addPropertyChangeListener(anaPanel);
        anaPanel.setLocation(5, 120);
        add(anaPanel);

        getComm().addPropertyChangeListener(this);
    }

    /** Start. */
    public void start() {
        super.start();
        launch = new Launch(localStrings);
        launch.setDaemon(true);
        launch.start();
        paint(getGraphics());
    }
    /** Stop. */
    public synchronized void stop() {
        launch = null;
        anaPanel.clearPanel();
        MonitorAnalogicChannel[] ins = inputValues;
        for (int i = 0; ins != null && i < ins.length; i++) {
            if (ins[i] != null) ins[i].deregister();
        }
        MonitorAnalogicChannel[] outs = outputValues;
        for (int i = 0; outs != null && i < outs.length; i++) {
            if (outs[i] != null) outs[i].deregister();
        }
        MonitorVariable[] sts = states;
        for (int i = 0; sts != null && i < sts.length; i++) {    
            if (sts[i] != null) sts[i].deregister();
        }
        super.stop();
    }
    /***************************************------------------***************************
    * Determines the number of FactoryCast Inputs corresponding to the Unity Inputs, 
    * defines the corresponding Inputs Vector (%IW addresses).
    * Call from the Launch Thread 
    * @param: rack, slot, maxChannel corresponding to the Unity model building
    **********************************-----------------------********************************/
    public void setNumberANAInput(int rack,int slot, String maxChannel){
        GetNumber getANANumber = new GetNumber(getComm().getServer());
        getANANumber.setDatatype((short) 4);
        int j = 0;
        short quantity;
        for (short i = 0; i < nbChannels; i++) {
            String addr = null;
            if (isUmas()) {
                if (bus) {
                    addr = "%IW" + "\\" + channel + "." + device + "\\" + "0" + "." + moduleInDevice +"." + i + "." + j;
                } else {
                    addr = "%IW" + rack + "." + slot + "." + i + "." + j; 
                } 
            } else {
                if (bus) {
                    addr = "%IW" +  "\\" + rack 
                            + (slot < 10 ? "0" + slot : "" + slot) + "." + channel + "." + device
                            + "\\" + moduleInDevice + "." + i + "." + j;
                } else {
                    addr = "%IW" + rack + (slot < 10 ? "0" + slot : "" + slot) + "." + i + "." + j;
                }
            }

            getANANumber.setAddress(addr);
            quantity = 1;
            getANANumber.setQuantity(quantity);
            try {
                getANANumber.readValues(); // succeeds only if the input exists
                inputChannels.addElement(new Short(i));
                nbANAInputs++;
            }catch(Exception e){
            }
        }
    }
    /********************************************-------------------------** **************
    * Determines the number of FactoryCast Outputs corresponding to the Unity Outputs. 
    * Defines the corresponding Outputs Vector (%QW addresses). Otherwise same as above
    **************************************-------------****************************/

    public void setNumberANAOutput(int rack,int slot, String maxChannel){
        GetNumber getANANumber = new GetNumber(getComm().getServer());
        getANANumber.setDatatype((short) 4);
        int j= 0;
        short quantity;
        for (short i = 0 ; i< nbChannels ; i++){
            if (isUmas()) {
                if (bus) {
                    getANANumber.setAddress("%QW" + "\\" + channel + "." + device
                                            + "\\" + "0" + "." + moduleInDevice +"." + i + "." + j);
                } else {
                    getANANumber.setAddress("%QW" + rack + "." + slot + "." + i + "." +j); 
                } 
            } else {
                if (bus) {
                    getANANumber.setAddress("%QW" + "\\" + rack 
                                            + (slot < 10 ? "0" + slot : "" + slot) 
                                            + "." + channel + "." + device 
                                            + "\\" + moduleInDevice +"." + i + "." + j);
                } else { 
                    getANANumber.setAddress("%QW" + rack + (slot < 10 ? "0" + slot : "" + slot) + "." + i + "."  + j);
                } 
            }    

            quantity = 1;
            getANANumber.setQuantity(quantity);
            try {
                getANANumber.readValues(); // succeeds only if the output exists

                outputChannels.addElement(new Short(i));
                nbANAOutputs++;    
            }catch(Exception e){
            }
        }
    }
    /************************************------------------------******************************
    * Determines the number of FactoryCast Channels corresponding to the Unity Channels,
    * by reading the channel states (%MW addresses) until the first failure.
    ************************************-------------------*************************************/

    public void setNumberChannel(int rack, int slot, String maxChannel){
        GetNumber getANANumber = new GetNumber(getComm().getServer());
        getANANumber.setDatatype((short) 4);
        int j = 2;
        short quantity;
        short i = 0;
        while (i < 32){
            if (isUmas()) {
                if (bus) {
                    getANANumber.setAddress("%MW" + "\\" + channel + "." + device 
                                             + "\\" + "0" + "." + moduleInDevice +"." + i + "." + j);
                } else {
                    getANANumber.setAddress("%MW" + rack + "." + slot + "." + i + "." +j); 
                } 
            } else {
                if (bus) {
                    getANANumber.setAddress("%MW" + "\\" + rack 
                                             + (slot < 10 ? "0" + slot : "" + slot) 
                                             + "." + channel + "." + device 
                                             + "\\" + moduleInDevice +"." + i + "." + j);
                } else { 
                    getANANumber.setAddress("%MW" + rack + (slot < 10 ? "0" + slot : "" + slot) + "." + i + "." + j);
                } 
            }  

            quantity = 1;
            getANANumber.setQuantity(quantity);
            try{
                getANANumber.readValues(); // reading state
                i++;
            }catch(Exception e){
                break;
            }
        }
        nbChannels = i;
    }

    /*****************************----------------------------------***********************************
    * Scans the FactoryCast channels, inputs and outputs of the module in the background,
    * then builds and registers the corresponding monitors.
    ******************************------------------------***********************************/

    class Launch extends Thread {
        /** localized strings. */
        SysDiagStrings strings;
        /** constructor. */
        Launch(SysDiagStrings strings) {
            this.strings = strings;
        }

        public void run() {
            disableBackButton();
            anaPanel.title.setFont(DefaultFont.bold12);
            anaPanel.title.setForeground(Color.red);
            anaPanel.title.setText(strings.getString("ANA_PNLWAIT_LBL"));
            if (getComm().isConnected()) {
                nbANAOutputs = nbANAInputs = nbChannels = 0;
                if (!inputChannels.isEmpty()) {
                    inputChannels.setSize(0);
                }
                if (!outputChannels.isEmpty()) {
                    outputChannels.setSize(0);
                }
                setNumberChannel(rack,slot, "");
                // All the inputs and outputs of the channel are in the max channel range
                setNumberANAInput(rack,slot,"");   
                setNumberANAOutput(rack,slot,"");
                if (launch != this) return; // stopped meanwhile: the next start looks again

                int nb = nbANAInputs;
                inputValues = new MonitorAnalogicChannel[nb];
                for (int i = 0; i < inputChannels.size(); i++) {
                  short input  = ((Short)inputChannels.elementAt(i)).shortValue();
                    inputValues[i] = new MonitorAnalogicChannel(getComm());
                    if (bus) {
                        inputValues[i].setBaseIndex(true, rack, slot, channel, device,moduleInDevice, input);
                    } else {
                        inputValues[i].setBaseIndex(true, rack, slot, input + "");
                    }
                    inputValues[i].setQuantity((short)(1));
                    inputValues[i].setDatatype((short) 4);
                }
                // build the outputs vector
                nb = nbANAOutputs;
                outputValues = new MonitorAnalogicChannel[nb];
                for (int i = 0; i < outputChannels.size(); i++) {
                 short output = ((Short)outputChannels.elementAt(i)).shortValue();
                    outputValues[i] = new MonitorAnalogicChannel(getComm());
                    if (bus) {
                        outputValues[i].setBaseIndex(false, rack, slot, channel,device, moduleInDevice, output);
                    } else {
                        outputValues[i].setBaseIndex(false, rack, slot, output + "");
                    }
                    outputValues[i].setQuantity((short)(1));
                    outputValues[i].setDatatype((short) 4);
                }

                states = new MonitorVariable[nbChannels];
                for (int i = 0; i < states.length; i++) {
                    states[i] = new MonitorVariable(getComm());
                  
                    if (bus) {
                        states[i].setBaseIndex(rack, slot, channel,device, moduleInDevice, i + ".2");
                    } else {
                        states[i].setBaseIndex(rack, slot, i + ".2");
                    }
                    states[i].setQuantity((short)(1));
                }
                synchronized (ANAApplet.this) { // stop() clears the panel
                    if (launch != this) return;
                    anaPanel.setMonitors(inputValues, outputValues, states);
                }
            }

            synchronized (ANAApplet.this) { // stop() deregisters the monitors
                if (launch != this) return;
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
            anaPanel.title.setFont(DefaultFont.bold14);
            anaPanel.title.setForeground(Color.black);
            anaPanel.title.setText(strings.getString("ANA_PNLTITLE_LBL"));
            enableBackButton();
        }
    }
}
