/*
 * Extends the SAY applet so that selecting a slave first reads that slave's configuration word,
 * then monitors either its ANA registers or the default `_torIOReader`.
 * `ConfigIOReader1000.propertyChange` points the fault monitor and the configuration monitor at
 * new addresses, clears the received flag, starts a "Reader" thread on `run()` and registers both
 * monitors. `ConfigListener` decodes the first value it gets, sets the shared `_isANA` and
 * `_nbRegisters`, and wakes `run()`. `run()` then stops the configuration monitor, moves both
 * readers to the new slave address and registers just one of them.
 */
package com.prinofen.sysdiag.pbf.zoom;

import com.prinofen.factorycast.CommBeanSupport;
import com.prinofen.factorycast.MonitorInt;
import com.prinofen.factorycast.MonitorNumber;
import com.prinofen.factorycast.MonitorRef;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

public class SAY1000Applet extends SAYApplet {
    private MonitorInt _lpfMonitor;
    /**
     * Number of words each ANA monitor reads: 1 to 4 once a configuration word has been decoded;
     * the no-argument constructor leaves it at 0 until then.
     */
    private int _nbRegisters;
    private boolean _isANA;

    public SAY1000Applet() {
        super();
    }

    public SAY1000Applet(boolean autoStart, CommApplet comm) {
        super(autoStart, comm);
        _nbRegisters = 1;
    }

    public A2SIPanel getA2SIPanel() {
        return (A2SIPanel) _asiPanel;
    }

    public void init() {
        super.init();
        // Building this reader also creates the ANA reader and the configuration monitor, both of
        // which call `getComm()` and cast `_asiPanel`.
        _configIOReader = new ConfigIOReader1000();
    }

    protected void createASIPanel() {
        // The panel is created only once; later calls keep the existing one.
        if (_asiPanel == null)
            _asiPanel = new A2SIPanel(ModuleApplet.localStrings);
    }

    protected void monitorChannelSAY(int protocol, int nbRacksMax, int nbSlotsMax) {
        super.monitorChannelSAY(protocol, nbRacksMax, nbSlotsMax);
        // and now monitor the peripheral faults
        _lpfMonitor = new MonitorInt(((CommBeanSupport) getComm()).getAdaptor());
        PropertyChangeListener lpfListener = ((A2SIPanel) _asiPanel).getPeriphericalFaultListener();
        _lpfMonitor.addPropertyChangeListener(lpfListener);
    }

    private class ConfigListener implements PropertyChangeListener {
        private boolean _received;

        public void propertyChange(PropertyChangeEvent e) {
            if (e.getPropertyName().equals("value")) {
                // Example: 0x2037 gives nibbleA=7, nibbleB=3, nibbleD=2, so ANA with (2&3)+1 = 3
                // registers; bit 4 of nibbleD is clear, so transparent mode is turned on.
                int bigWord = ((Number) e.getNewValue()).intValue();
                // decode word
                int nibbleA = 0;
                int nibbleB = 0;
                int nibbleC = 0;
                int nibbleD = 0;
                nibbleA = bigWord & 0xf;
                nibbleB = (bigWord >> 4) & 0xf;
                nibbleC = (bigWord >> 8) & 0xf;
                nibbleD = (bigWord >> 12) & 0xf;
                // The word counts as ANA only when its low byte is 0x37; any other value falls
                // back to one register.
                if ((nibbleA == 0x07) && (nibbleB == 3)) {
                    // implements the ANA
                    _isANA = true;
                    _nbRegisters = (nibbleD & 3) + 1;
                }
                else {
                    _isANA = false;
                    _nbRegisters = 1;
                }
                // implements the transparent mode of the ana
                ((A2SIPanel) _asiPanel).setANAListenerTransparentMode((nibbleD & 4) != 4);
                _asiPanel.setRegisterNumber(_nbRegisters);
                // The flag is set under this object's lock before `notifyAll`, so `run()` does not
                // miss a notify sent before it waits and does not return on a spurious wakeup.
                synchronized (this ) {
                    _received = true;
                    this .notifyAll();
                }
            }
        }
    }

    /**
     * This IOReader is used to read the ANA registers
     */
    class ANAIOReader extends IOReader {
        /**
         * Attaches the panel's ANA input and output listeners, creating each monitor if it is
         * absent; otherwise it removes the listener object it just got from the panel before
         * adding it again.
         */
        public ANAIOReader() {
            super();
            // Now manage the ANA
            PropertyChangeListener anaInputListener = ((A2SIPanel) _asiPanel).getANAListener(true);
            // put the new registered to read the ANA interface
            if (_inputMonitor == null) {
                _inputMonitor = new MonitorInt(((CommBeanSupport) getComm()).getAdaptor());
            }
            else {
                _inputMonitor.removePropertyChangeListener(anaInputListener);
            }
            _inputMonitor.addPropertyChangeListener(anaInputListener);
            PropertyChangeListener anaOutputListener = ((A2SIPanel) _asiPanel)
                    .getANAListener(false);
            if (_outputMonitor == null) {
                _outputMonitor = new MonitorInt(((CommBeanSupport) getComm()).getAdaptor());
            }
            else {
                _outputMonitor.removePropertyChangeListener(anaOutputListener);
            }
            _outputMonitor.addPropertyChangeListener(anaOutputListener);
        }

        public void setNewSlaveSelected(int slaveSelected) {
            // refresh addresses to monitor
            if (isUmas()) {
                _inputMonitor.setAddress("%IW" + getRack() + "." + getSlot() + "." + slaveSelected
                        + ".0");
                _inputMonitor.setQuantity((short) _nbRegisters, true);
                _outputMonitor
                        .setAddress("%QW" + getRack() + "." + getSlot() + "." + slaveSelected
                                + ".0");
                _outputMonitor.setQuantity((short) _nbRegisters, true);
            }
            else {
                // Rack 1, slot 2 gives 102.
                int rackslot = ((getRack() * 100) + getSlot()) ;
                _inputMonitor.setAddress("%IW\\" + rackslot + "." + getChannel()
                        + "\\" + slaveSelected + ".0");
                _inputMonitor.setQuantity((short) _nbRegisters, true);
                _outputMonitor.setAddress("%QW\\" + rackslot + "." + getChannel()
                        + "\\" + slaveSelected + ".0");
                _outputMonitor.setQuantity((short) _nbRegisters, true);
            }
        }
    }

    class ConfigIOReader1000 extends ConfigIOReader implements Runnable {
        private ANAIOReader _anaIOReader;
        private MonitorRef _configMonitor;

        private ConfigListener _configListener;

        private int _slaveSelected;

        public ConfigIOReader1000() {
            super();
            _anaIOReader = new ANAIOReader();
            beginAddressLas = 8;
            offsetAddressAutoState = 69;
            quantity = 4;
            // this monitor is necessary to read the %KW register
            _configListener = new ConfigListener();
            // A `MonitorNumber` held as a `MonitorRef`; its "value" events go to `ConfigListener`,
            // which is what `run()` waits on.
            _configMonitor = new MonitorNumber(((CommBeanSupport) getComm()).getAdaptor());
            _configMonitor.addPropertyChangeListener(_configListener);
        }

        /**
         * Uses the `_isANA` value from the latest decode, so only the ANA reader or only the
         * default reader is active.
         */
        public void register() {
            // only one to register
            if (_isANA)
                _anaIOReader.register();
            else
                _torIOReader.register();
        }

        /**
         * The ANA reader is deregistered too, whichever reader `register()` last chose.
         */
        public void deregister() {
            super.deregister();
            if (_anaIOReader != null)
                _anaIOReader.deregister();
        }

        /**
         * Runs on the "Reader" thread. An interrupt ends the wait early, and the code then goes on
         * with whatever `_isANA` and `_nbRegisters` already hold.
         */
        public void run() {
            // wait notify of the config
            try {
                synchronized (_configListener) {
                    while (!_configListener._received)
                        _configListener.wait();
                }
            }
            catch (InterruptedException e_) {
                // empty
            }
            // Stopping the configuration monitor after the wake-up leaves one decode per
            // selection.
            if ((_configMonitor != null) && _configMonitor.isRegistered()) {
                _configMonitor.deregister();
            }
            deregister();
            int slave = _slaveSelected;
            // Slaves 0 to 31 keep their number; higher numbers are shifted by 68, so 32 becomes
            // 100 and 33 becomes 101.
            if (_slaveSelected > 31)
                slave = _slaveSelected +100-32;
            _anaIOReader.setNewSlaveSelected(slave);
            // Both readers get the new address even though `register()` activates only one of
            // them.
            _torIOReader.setNewSlaveSelected(slave);
            register();
        }

        /**
         * Reacts only to "slave selected" events; the new value must be an `Integer`.
         */
        public void propertyChange(PropertyChangeEvent e) {
            if (e.getPropertyName().equals("slave selected")) {
                int slaveSelected = ((Integer) e.getNewValue()).intValue();
                // stop the lpf monitor
                if ((_lpfMonitor != null) && ((MonitorRef) _lpfMonitor).isRegistered() ) {
                    ((MonitorRef) _lpfMonitor).deregister();
                }
                _asiPanel.clearInfoPanel();
                _asiPanel._slaveInfoPanel.setVisible(true);
                // monitor the %KW register and the %IWm1.rl.c
                if (isUmas()) {
                    int rackslot = ((getRack() * 100) + getSlot()) ;
                    // The configuration word for a slave is at index 5 plus the slave number, so
                    // slave 2 reads word 7. The fault monitor reads 4 words starting at index 4.
                    String addr = new String("%KW" + getRack() + "." + getSlot() + "."
                            + channel + "." + (5 + slaveSelected));
                    String lpfAddr = new String("%IW" + getRack() + "." + getSlot() + "."
                            + channel + "." + 4);
                    ((MonitorRef) _lpfMonitor).setAddress(lpfAddr);
                    ((MonitorRef) _lpfMonitor)
                            .setQuantity((short) 4, true);
                    _configMonitor.setAddress(addr);
                    _configMonitor.setQuantity((short) 1, true); // int 1 shorts
                }
                else {
                    int rackslot = ((getRack() * 100) + getSlot()) ;
                    String addr = new String("%KW" + rackslot + "." + channel
                            + "." + (5 + slaveSelected));
                    String lpfAddr = new String("%IW" + rackslot + "." + channel
                            + "." + 4);
                    ((MonitorRef) _lpfMonitor).setAddress(lpfAddr);
                    ((MonitorRef) _lpfMonitor)
                            .setQuantity((short) 4, true);
                    _configMonitor.setAddress(addr);
                    _configMonitor.setQuantity((short) 1, true); // int 1 shorts
                }
                // The slave is stored and the flag cleared before the thread starts, so `run()`
                // waits for the value from this selection rather than returning at once on a stale
                // flag.
                _slaveSelected = slaveSelected;
                synchronized (_configListener) {
                    _configListener._received = false;
                }
                // wait the value of the %KW to decode it
                new Thread(this, "Reader").start();
                // give the reader thread a chance to run
                Thread.currentThread().yield();
                // immediatly refresh the lpf
                if ((_lpfMonitor != null)
                        && (!((MonitorRef) _lpfMonitor).isRegistered())) {
                    ((MonitorRef) _lpfMonitor).register();
                }
                // now monitor the %KW
                if ((_configMonitor != null) && (!_configMonitor.isRegistered())) {
                    // Registered last, after the flag reset and thread start, so its first value
                    // is the one that wakes the new reader thread.
                    _configMonitor.register();
                }
            }
        }
    }

}
