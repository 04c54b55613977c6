/*
 * Shows an analog I/O module's diagnostics as an LED strip and an ANAPanel, fed by monitors that
 * the applet builds on a background thread. On each start, the Launch thread first uses GetNumber
 * reads to count the module's channels. It then finds which of those channels answer as input
 * words (%IW) and as output words (%QW). It creates one monitor per found input, output and
 * channel state word, hands them to the panel and registers them. stop clears the panel and
 * deregisters every monitor. The bus flag picks between the rack/slot address form and a longer
 * form that adds channel, device and module-in-device fields.
 */
package com.prinofen.sysdiag.pbf.zoom;

import com.prinofen.factorycast.CommBeanSupport;
import com.prinofen.factorycast.GetNumber;
import com.prinofen.factorycast.GetRef;
import com.prinofen.factorycast.MonitorRef;
import com.prinofen.factorycast.ReadRef;
import com.prinofen.factorycast.Ref;
import com.prinofen.sysdiag.SysDiagStrings;
import com.prinofen.sysdiag.pbf.common.DefaultFont;

import java.awt.Color;
import java.util.Vector;

public class ANAApplet extends ModuleApplet {
    LedPanel ledPanel;

    CommonPanel commonPanel;

    ANAPanel anaPanel;

    /**
     * Holds one monitor per discovered input channel; inputChannels holds the matching channel
     * numbers as Shorts, in the same order.
     */
    MonitorAnalogicChannel[] inputValues;

    Vector inputChannels = new Vector();

    /**
     * Holds one monitor per discovered output channel, parallel to outputChannels.
     */
    MonitorAnalogicChannel[] outputValues;

    Vector outputChannels = new Vector();

    /**
     * Holds one state monitor per channel counted by setNumberChannel, each at index i.2.
     */
    MonitorVariable[] states;

    short nbANAInputs;

    short nbANAOutputs;

    /**
     * Holds the channel count found by setNumberChannel; it is the upper bound for the input and
     * output probes.
     */
    short nbChannels;

    static class Launch extends Thread {
        private ANAApplet applet;

        SysDiagStrings strings;

        Launch(ANAApplet anaApplet, SysDiagStrings s) {
            super();
            this.applet = anaApplet;
            applet = anaApplet;
            this.strings = s;
        }

        /**
         * The back button stays disabled and the wait title shown through the whole probe and
         * registration; both are restored at the end.
         */
        public void run() {
            applet.disableBackButton();
            applet.anaPanel.title.setFont(DefaultFont.bold12);
            applet.anaPanel.title.setForeground(Color.red);
            applet.anaPanel.title.setText(strings.getString("ANA_PNLWAIT_LBL"));

            if(((CommBeanSupport) applet.getComm()).isConnected()) {
                // Counters and vectors grow with each probe, so they are reset first. Without the
                // reset, a second start would add the same channels again.
                applet.nbANAOutputs = applet.nbANAInputs = applet.nbChannels = 0;
                if(!applet.inputChannels.isEmpty())
                    applet.inputChannels.setSize(0);
                if(!applet.outputChannels.isEmpty())
                    applet.outputChannels.setSize(0);
                // Order matters here: the input and output probes loop up to nbChannels, which
                // only setNumberChannel sets.
                applet.setNumberChannel(applet.rack, applet.slot, "");
                applet.setNumberANAInput(applet.rack, applet.slot, "");
                applet.setNumberANAOutput(applet.rack, applet.slot, "");

                // The array is sized from the counter just computed. inputChannels.size() equals
                // nbANAInputs because both grow in the same step of setNumberANAInput.
                applet.inputValues = new MonitorAnalogicChannel[applet.nbANAInputs];

                for (int i = 0; i < applet.inputChannels.size(); i++) {
                    short ch = ((Short) applet.inputChannels.elementAt(i)).shortValue();
                    // Each monitor watches one word with quantity 1 and the same datatype code 4
                    // used by the probes.
                    applet.inputValues[i] = new MonitorAnalogicChannel(applet.getComm());
                    if(applet.bus) {
                        applet.inputValues[i].setBaseIndex(true, applet.rack, applet.slot, applet.channel, applet.device,
                                applet.moduleInDevice, ch);
                    } else {
                        applet.inputValues[i].setBaseIndex(true, applet.rack, applet.slot, String.valueOf(ch));
                    }
                    ((MonitorRefChannel) applet.inputValues[i]).setQuantity((short) 1);
                    ((MonitorRefChannel) applet.inputValues[i]).setDatatype((short) 4);
                }

                applet.outputValues = new MonitorAnalogicChannel[applet.nbANAOutputs];
                for (int i = 0; i < applet.outputChannels.size(); i++) {
                    short ch = ((Short) applet.outputChannels.elementAt(i)).shortValue();
                    applet.outputValues[i] = new MonitorAnalogicChannel(applet.getComm());
                    if(applet.bus) {
                        applet.outputValues[i].setBaseIndex(false, applet.rack, applet.slot, applet.channel, applet.device,
                                applet.moduleInDevice, ch);
                    } else {
                        applet.outputValues[i].setBaseIndex(false, applet.rack, applet.slot, String.valueOf(ch));
                    }
                    ((MonitorRefChannel) applet.outputValues[i]).setQuantity((short) 1);
                    ((MonitorRefChannel) applet.outputValues[i]).setDatatype((short) 4);
                }

                // State monitors use suffix ".2" after the channel index, the same words
                // setNumberChannel probed to count channels.
                applet.states = new MonitorVariable[applet.nbChannels];
                for (int i = 0; i < applet.states.length; i++) {
                    applet.states[i] = new MonitorVariable(applet.getComm());
                    if(applet.bus) {
                        applet.states[i].setBaseIndex(applet.rack, applet.slot, applet.channel, applet.device,
                                applet.moduleInDevice, new StringBuffer().append(i).append(".2").toString());
                    } else {
                        applet.states[i].setBaseIndex(applet.rack, applet.slot, new StringBuffer().append(i).append(".2")
                                .toString());
                    }
                    ((MonitorRef) applet.states[i]).setQuantity((short) 1);
                }

                // Registration below runs even when the link is down. It then reuses the arrays of
                // an earlier start, and the null checks cover the case where none were built yet.
                applet.anaPanel.setMonitors(applet.inputValues, applet.outputValues, applet.states);
            }

            // register the monitor
            for (int i = 0; applet.inputValues != null && i < applet.inputValues.length; i++) {
                ((MonitorRefChannel) applet.inputValues[i]).register();
            }

            // register the monitor
            for (int i = 0; applet.outputValues != null && i < applet.outputValues.length; i++) {
                ((MonitorRefChannel) applet.outputValues[i]).register();
            }
            // register the monitor
            for (int i = 0; applet.states != null && i < applet.states.length; i++) {
                ((MonitorRef) applet.states[i]).register();
            }

            // Restores the normal title once every monitor is registered.
            applet.anaPanel.title.setFont(DefaultFont.bold14);
            applet.anaPanel.title.setForeground(Color.black);
            applet.anaPanel.title.setText(strings.getString("ANA_PNLTITLE_LBL"));

            applet.enableBackButton();
        }
    }

    public ANAApplet() {
        super();
    }

    public ANAApplet(boolean updateSubsc, CommApplet commAppl) {
        super(updateSubsc, commAppl);
    }

    public void init() {
        super.init();

        // With a null layout, every child is placed by setLocation.
        setLayout(null);
        setBackground(Color.white);
        setForeground(Color.black);
        String[] ledLabels = {localStrings.getString("LED_RUN"), localStrings.getString("LED_ERR"),
                localStrings.getString("LED_I/O")};
        Color[] ledColors = {Color.green, Color.red, Color.red};

        // The LED panel and ANAPanel listen to the module's configuration monitor, while the
        // applet itself listens to the communication bean.
        ledPanel = new LedPanel(ledLabels, ledColors, localStrings);
        ((MonitorConf) module).addPropertyChangeListener(ledPanel);
        ledPanel.setLocation(90, 0);
        add(ledPanel);

        anaPanel = new ANAPanel(localStrings);
        ((MonitorConf) module).addPropertyChangeListener(anaPanel);
        anaPanel.setLocation(5, 120);
        add(anaPanel);

        ((CommBeanSupport) getComm()).addPropertyChangeListener(this);
    }

    public void start() {
        super.start();
        // Probing runs on a daemon thread, so start returns at once and the thread does not keep
        // the VM alive. The paint call draws the current state right away.
        Thread thread = new Launch(this, localStrings);
        thread.setDaemon(true);
        thread.start();
        paint(getGraphics());
    }

    public void stop() {
        // Deregisters every monitor built by the last Launch. The arrays stay set, so a later
        // start without a connection registers them again.
        anaPanel.clearPanel();

        // deregister the monitor
        for (int i = 0; inputValues != null && i < inputValues.length; i++) {
            ((MonitorRefChannel) inputValues[i]).deregister();
        }
        // deregister the monitor
        for (int i = 0; outputValues != null && i < outputValues.length; i++) {
            ((MonitorRefChannel) outputValues[i]).deregister();
        }
        // deregister the monitor
        for (int i = 0; states != null && i < states.length; i++) {
            ((MonitorRef) states[i]).deregister();
        }
        super.stop();
    }

    public void setNumberANAInput(int rack, int position, String property) {

        GetNumber getNumber = new GetNumber(((CommBeanSupport) getComm()).getServer());
        getNumber.setDatatype((short) 4);

        int i = 0;
        short j;
        for (j = 0; j < nbChannels; j++) {
            String ref = null;

            if(bus) {
                // Bus form example: rack 1, position 3, channel 2, device 5, module 0 and j 1 give
                // %IW\103.2.5\0.1.0, while the plain form gives %IW103.1.0. Positions below 10 get
                // a leading zero.
                ref = new StringBuffer("%IW\\").append(rack)
                        .append(position < 10 ? new StringBuffer("0").append(position).toString() : String.valueOf(position))
                        .append(".").append(channel).append(".").append(device).append("\\").append(moduleInDevice)
                        .append(".").append(j).append(".0").toString();
            } else {
                ref = new StringBuffer("%IW").append(rack)
                        .append(position < 10 ? new StringBuffer("0").append(position).toString() : String.valueOf(position))
                        .append(".").append(j).append(".0").toString();
            }
            ((Ref) getNumber).setAddress(ref);
            ((ReadRef) getNumber).setQuantity((short) 1);
            try {
                ((GetRef) getNumber).readValues();
                // A nonzero status ends the scan for all later channels, while an exception only
                // skips this channel. For example, with 4 channels where channel 2 throws,
                // inputChannels becomes 0, 1, 3 and nbANAInputs 3.
                if(((Ref) getNumber).getStatus() != 0)
                    return;
                else {
                    inputChannels.addElement(new Short(j));
                }
                ++nbANAInputs;
            } catch (Exception e) {
            }

        }

    }

    public void setNumberANAOutput(int rack, int position, String property) {
        GetNumber getNumber = new GetNumber(((CommBeanSupport) getComm()).getServer());
        getNumber.setDatatype((short) 4);

        int i = 0;
        short j;
        for (j = 0; j < nbChannels; j++) {
            // Uses the same two address forms as the input probe, with %QW.
            if(bus) {
                ((Ref) getNumber).setAddress(new StringBuffer("%QW\\").append(rack)
                        .append(position < 10 ? new StringBuffer("0").append(position).toString() : String.valueOf(position))
                        .append(".").append(channel).append(".").append(device).append("\\").append(moduleInDevice)
                        .append(".").append(j).append(".0").toString());
            } else {
                ((Ref) getNumber).setAddress(new StringBuffer("%QW").append(rack)
                        .append(position < 10 ? new StringBuffer("0").append(position).toString() : String.valueOf(position))
                        .append(".").append(j).append(".0").toString());
            }
            ((ReadRef) getNumber).setQuantity((short) 1);
            try {
                ((GetRef) getNumber).readValues();
                // Follows the same rule as the input scan: a nonzero status stops it, and an
                // exception skips just this channel.
                if(((Ref) getNumber).getStatus() != 0) {
                    return;
                } else {
                    outputChannels.addElement(new Short(j));
                }
                ++nbANAOutputs;
            } catch (Exception e) {
            }
        }

    }

    public void setNumberChannel(int rack, int position, String property) {
        GetNumber getNumber = new GetNumber(((CommBeanSupport) getComm()).getServer());
        getNumber.setDatatype((short) 4);

        int i = 0;
        short j, index = 0;
        // Probes at most 32 state words j.2 and counts the run of consecutive successes from 0.
        // For example, if 0 to 7 succeed and 8 fails, the count is 8.
        for (j = 0; j < 32; j++) {
            if(bus) {
                ((Ref) getNumber).setAddress(new StringBuffer("%MW\\").append(rack)
                        .append(position < 10 ? new StringBuffer("0").append(position).toString() : String.valueOf(position))
                        .append(".").append(channel).append(".").append(device).append("\\").append(moduleInDevice)
                        .append(".").append(j).append(".2").toString());
            } else {
                ((Ref) getNumber).setAddress(new StringBuffer("%MW").append(rack)
                        .append(position < 10 ? new StringBuffer("0").append(position).toString() : String.valueOf(position))
                        .append(".").append(j).append(".2").toString());
            }
            ((ReadRef) getNumber).setQuantity((short) 1);
            try {
                ((GetRef) getNumber).readValues();
                if(((Ref) getNumber).getStatus() != 0) {
                    break;
                }
                ++index;
            } catch (Exception e) {
                // Unlike the input and output probes, an exception here also ends the count.
                break;
            }
        }
        nbChannels = index;
    }
}
