/*
 * Shows the diagnostic state of one bus channel of a module. init builds a LED panel and an
 * ASIPanel, and setModuleAddress then creates polling monitors whose listeners feed slave tables
 * and state words into that panel. Two state-word monitors stay registered from start to stop and
 * drive StateListener and ASIListener, while ModuleListener watches module events. All three set
 * fault flags and call validateBus, which turns the table monitors on or off and marks the panel
 * valid or invalid. Selecting a slave makes ConfigIOReader point a pair of four-bit input and
 * output monitors at that slave, and address building reads _configIOReader and _asiPanel, which
 * init creates.
 */
package com.prinofen.sysdiag.pbf.zoom;

import com.prinofen.factorycast.MonitorBool;
import com.prinofen.factorycast.MonitorInt;
import com.prinofen.factorycast.MonitorRef;

import java.awt.Color;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Locale;

/*
 * Zoom panel for the AS-i bus module
 */
public class SAYApplet extends ModuleApplet {

    protected ASIPanel _asiPanel;

    /**
     * Set when the module reports it is not present; if any of the four _default flags is true,
     * validateBus drops the table monitors and marks the panel invalid.
     */
    protected boolean _defaultModule;

    /**
     * Set only when the module's "Err Led" event carries the value 1.
     */
    protected boolean _defaultErrModule;

    /**
     * Set when bit 6 or bit 7 of the word read by _asiStateMonitor is on.
     */
    protected boolean _defaultBit67;

    /**
     * Set when any bit kept by MASKBITS467 is on in the word read by _stdStateMonitor.
     */
    protected boolean _defaultBit467;

    /**
     * True after register and false after deregister, so validateBus switches only when the state
     * actually changes.
     */
    protected boolean _registered;

    protected PropertyChangeListener _stateListener;

    protected PropertyChangeListener _asiListener;

    protected PropertyChangeListener _moduleListener;

    protected ConfigIOReader _configIOReader;

    /**
     * In the UMAS form there is one monitor per table word; otherwise a single monitor reads all
     * the words. The field stays null until setModuleAddress runs, and register and deregister
     * check for that.
     */
    protected MonitorInt[] _lasMonitors;

    protected MonitorInt _ldsMonitor;

    protected MonitorInt _lpsMonitor;

    /**
     * The two state monitors are registered in start and deregistered in stop, not in register, so
     * they keep reporting while the table monitors are off and can clear the fault flags again.
     */
    protected MonitorInt _stdStateMonitor;

    protected MonitorInt _addAutoStateMonitor;

    protected MonitorInt _asiStateMonitor;

    /**
     * Passed to ASIPanel.getTORListener to choose the input-side or the output-side listener.
     */
    protected static final boolean INPUTLISTENER = true;

    protected static final boolean OUTPUTLISTENER = false;

    public SAYApplet() {
        super();
    }

    public SAYApplet(boolean parentIsApplet, CommApplet commApplet) {
        super(parentIsApplet, commApplet);
    }

    /**
     * After the base class stores the address, every channel monitor is rebuilt for the new rack,
     * slot and channel.
     */
    public void setModuleAddress(int rack, int slot) throws IllegalArgumentException {
        super.setModuleAddress(rack, slot);
        monitorChannelSAY(rack, slot, getChannel());
    }

    public ASIPanel getASIPanel() {
        return _asiPanel;
    }

    /**
     * Any single fault flag invalidates the panel; the _registered check avoids re-running
     * register or deregister on every state event.
     */
    public void validateBus() {
        if (_defaultModule || _defaultErrModule || _defaultBit67 || _defaultBit467) {
            if (_registered) deregister();
            _asiPanel.setInvalidPanel(true);
        } else {
            if (!_registered) register();
            _asiPanel.setInvalidPanel(false);
        }
    }

    /*
     * Called to create the GUI for the Applet. 1. Set the layout for the panel.
     * 2. Create all new components 3. Add components to the panel 4. Interforge
     * the panel with the correct module
     */
    public void init() {
        super.init();

        new PBFCommBean(Locale.getDefault());
        setLayout(null);
        setBackground(Color.white);
        setForeground(Color.black);

        // Led Panel instance. //
        String[] ledLabels = new String[3];
        ledLabels[0] = localStrings.getString("LED_RUN");
        ledLabels[1] = localStrings.getString("LED_ERR");
        ledLabels[2] = localStrings.getString("LED_I/O");

        Color[] ledColorNormal = new Color[4];
        ledColorNormal[0] = Color.green;
        ledColorNormal[1] = Color.red;
        ledColorNormal[2] = Color.red;
        ledColorNormal[3] = Color.green;

        ledPanel = new LedPanel(ledLabels, ledColorNormal, localStrings);
        // Properly link the panel to its module //
        module.addPropertyChangeListener(ledPanel);
        // Place the Led Panel using the default Led Panel size //
        ledPanel.setLocation(90, 0);
        add(ledPanel);

        createASIPanel();
        _asiPanel.setLocation(5, 117);
        add(_asiPanel);

        // These are created after the ASIPanel because TORIOReader's constructor, run from
        // ConfigIOReader's, asks _asiPanel for its listeners.
        _stateListener = new StateListener();
        _asiListener = new ASIListener();
        _moduleListener = new ModuleListener();
        _configIOReader = new ConfigIOReader();
    }

    public void start() {

        super.start();
        // Clears the panel's slave selection before _configIOReader is attached at the end of
        // start.
        _asiPanel.unSelectAll();

        module.addPropertyChangeListener(_moduleListener);

        if (_stdStateMonitor != null && !_stdStateMonitor.isRegistered())
            _stdStateMonitor.register();

        if (_asiStateMonitor != null && !_asiStateMonitor.isRegistered())
            _asiStateMonitor.register();

        // Registration is unconditional here; the first state or module event then lets
        // validateBus drop the table monitors again if a fault flag is set.
        register();
        _asiPanel.addPropertyChangeListener(_configIOReader);

    }

    public void stop() {
        super.stop();
        module.removePropertyChangeListener(_moduleListener);
        // Listeners and monitors are removed in roughly the reverse order of start; the slave
        // reader is deregistered too, because a slave selection registers it even though start
        // does not.
        deregister();

        if (_stdStateMonitor != null && _stdStateMonitor.isRegistered())
            _stdStateMonitor.deregister();

        if (_asiStateMonitor != null && _asiStateMonitor.isRegistered())
            _asiStateMonitor.deregister();

        if (_configIOReader != null) {
            _asiPanel.removePropertyChangeListener(_configIOReader);
            _configIOReader.deregister();
        }

    }

    public void register() {

        // Only monitors not yet registered are registered, so repeated calls do nothing extra;
        // _registered becomes true even when no monitors exist yet.
        if (_lasMonitors != null) {
            for (int i = 0; i < _lasMonitors.length; i++) {
                if (!_lasMonitors[i].isRegistered()) _lasMonitors[i]
                        .register();
            }
        }

        if (_ldsMonitor != null && !_ldsMonitor.isRegistered())
            _ldsMonitor.register();

        if (_lpsMonitor != null && !_lpsMonitor.isRegistered())
            _lpsMonitor.register();

        if (_addAutoStateMonitor != null && !_addAutoStateMonitor.isRegistered())
            _addAutoStateMonitor.register();

        _registered = true;
    }

    public void deregister() {

        // Mirrors register, and likewise leaves the two state monitors running.
        if (_addAutoStateMonitor != null && _addAutoStateMonitor.isRegistered())
            _addAutoStateMonitor.deregister();

        if (_lasMonitors != null) {
            for (int i = 0; i < _lasMonitors.length; i++) {
                if (_lasMonitors[i].isRegistered()) _lasMonitors[i]
                        .deregister();
            }
        }

        if (_ldsMonitor != null && _ldsMonitor.isRegistered())
            _ldsMonitor.deregister();

        if (_lpsMonitor != null && _lpsMonitor.isRegistered())
            _lpsMonitor.deregister();

        _registered = false;
    }

    protected void createASIPanel() {
        // A panel is created only when _asiPanel is still null.
        if (_asiPanel == null) _asiPanel = new ASIPanel(localStrings);
    }

    protected void monitorChannelSAY(int rack, int slot, int channel) {
        _asiPanel.setChannel(channel);
        // rackSlot packs rack and slot into one number for the non-UMAS address form; for example,
        // rack 1 and slot 5 give 105.
        int rackSlot = rack * 100 + slot;

        // Subscribe for the Observed Las Table
        if (isUmas()) {
            _lasMonitors = new MonitorInt[_configIOReader.quantity];
            for (int i = 0; i < _lasMonitors.length; i++) {
                _lasMonitors[i] = new MonitorInt(getComm().getAdaptor());
                _lasMonitors[i]
                        .setAddress("%IW" + rack + "." + slot + "." + channel
                                + "." + (_configIOReader.beginAddressLas + i));
                _lasMonitors[i].setQuantity((short) 1, true);
                PropertyChangeListener listener = _asiPanel
                        .getSlaveListener("LAS" + i);
                _lasMonitors[i].addPropertyChangeListener(listener);
            }
        }
        else {
            // The other form reads all the words through one monitor of quantity words starting at
            // beginAddressLas; for example, rack 0, slot 3 and channel 0 give %IW3.0.2 with 2
            // words, which feeds only LAS0.
            _lasMonitors = new MonitorInt[1];
            _lasMonitors[0] = new MonitorInt(getComm().getAdaptor());
            _lasMonitors[0]
                    .setAddress("%IW" + rackSlot + "." + channel + "."
                            + _configIOReader.beginAddressLas);
            _lasMonitors[0].setQuantity((short) _configIOReader.quantity, true);
            PropertyChangeListener listener = _asiPanel.getSlaveListener("LAS"
                    + 0);
            _lasMonitors[0].addPropertyChangeListener(listener);
        }

        // Subscribe for the Observed Lds Table
        _ldsMonitor = new MonitorInt(getComm().getAdaptor());
        // The LDS and LPS monitors read quantity words from the fixed offsets 4 and 1; the UMAS
        // form keeps rack, slot and channel separate, while the other form uses rackSlot.
        if (isUmas())
            _ldsMonitor.setAddress("%MW" + rack + "." + slot + "." + channel
                    + ".4");
        else
            _ldsMonitor.setAddress("%MW" + rackSlot + "." + channel + ".4");
        _ldsMonitor.setQuantity((short) _configIOReader.quantity, true);
        PropertyChangeListener listener = _asiPanel.getSlaveListener("LDS");
        _ldsMonitor.addPropertyChangeListener(listener);

        // Subscribe for the Observed Lps table
        _lpsMonitor = new MonitorInt(getComm().getAdaptor());
        if (isUmas())
            _lpsMonitor.setAddress("%KW" + rack + "." + slot + "." + channel + "."
                    + "1");
        else
            _lpsMonitor.setAddress("%KW" + rackSlot + "." + channel + "." + "1");
        _lpsMonitor.setQuantity((short) _configIOReader.quantity, true);
        listener = _asiPanel.getSlaveListener("LPS");
        _lpsMonitor.addPropertyChangeListener(listener);

        // The standard state word feeds both the panel and StateListener, so one poll updates the
        // display and the _defaultBit467 flag.
        _stdStateMonitor = new MonitorInt(getComm().getAdaptor());
        if (isUmas())
            _stdStateMonitor.setAddress("%MW" + rack + "." + slot + "." + channel
                    + "." + "2");
        else
            _stdStateMonitor.setAddress("%MW" + rackSlot + "." + channel + "." + "2");
        _stdStateMonitor.setQuantity((short) 1, true);
        PropertyChangeListener listener2 = _asiPanel.getStandardStateListener();
        _stdStateMonitor.addPropertyChangeListener(listener2);
        _stdStateMonitor.addPropertyChangeListener(_stateListener);

        // In the same way, this state word feeds the panel and ASIListener, which sets
        // _defaultBit67.
        _asiStateMonitor = new MonitorInt(getComm().getAdaptor());
        if (isUmas())
            _asiStateMonitor.setAddress("%MW" + rack + "." + slot + "." + channel
                    + "." + "3");
        else
            _asiStateMonitor.setAddress("%MW" + rackSlot + "." + channel + "." + "3");
        _asiStateMonitor.setQuantity((short) 1, true);
        PropertyChangeListener asilistener = _asiPanel.getASIStateListener();
        _asiStateMonitor.addPropertyChangeListener(asilistener);
        _asiStateMonitor.addPropertyChangeListener(_asiListener);

        // This word is read at offsetAddressAutoState, 19 by default. Because register and
        // deregister handle it with the tables, it stops while a fault flag is set.
        _addAutoStateMonitor = new MonitorInt(getComm().getAdaptor());
        if (isUmas())
            _addAutoStateMonitor.setAddress("%KW" + rack + "." + slot + "."
                    + channel + "." + _configIOReader.offsetAddressAutoState);
        else
            _addAutoStateMonitor.setAddress("%KW" + rackSlot + "." + channel + "."
                    + _configIOReader.offsetAddressAutoState);
        _addAutoStateMonitor.setQuantity((short) 1, true);
        PropertyChangeListener addasilistener = _asiPanel
                .getAddressAutostateListener();
        _addAutoStateMonitor.addPropertyChangeListener(addasilistener);

    }

    /**
     * Holds the address parameters read by monitorChannelSAY. On a "slave selected" event from the
     * ASIPanel, it moves its TORIOReader to the chosen slave.
     */
    class ConfigIOReader implements PropertyChangeListener {

        protected int beginAddressLas;

        protected int offsetAddressAutoState;

        protected int quantity;

        protected PBFCommBean comm;

        protected TORIOReader _torIOReader;

        public ConfigIOReader() {
            super();

            // monitorChannelSAY reads these when it builds addresses and sizes; changing quantity
            // changes both the number of UMAS LAS monitors and the word count of the other
            // monitors.
            beginAddressLas = 2;
            offsetAddressAutoState = 19;
            quantity = 2;

            _torIOReader = new TORIOReader();
        }

        public void propertyChange(PropertyChangeEvent ev) {
            String evtName = ev.getPropertyName();
            // Only "slave selected" events are handled, and their new value must be an Integer
            // slave number; all other events are ignored.
            if (evtName.equals("slave selected")) {
                int slaveNumber = ((Integer) ev.getNewValue()).intValue();
                _asiPanel.clearInfoPanel();
                _asiPanel._slaveInfoPanel.setVisible(true);
                _asiPanel.setRegisterNumber(1);

                // These calls resolve to ConfigIOReader's own methods, not the applet's, so only
                // the slave reader is stopped while its address is replaced and then restarted.
                deregister();
                _torIOReader.setNewSlaveSelected(slaveNumber);
                register();

            } // if
        }

        public void register() {
            if (_torIOReader != null) _torIOReader.register();
        }

        public void deregister() {
            if (_torIOReader != null) _torIOReader.deregister();
        }

    }

    /**
     * Pairs an input monitor and an output monitor that register and deregister together;
     * subclasses set their addresses in setNewSlaveSelected, and isRegistered reports only on the
     * input monitor.
     */
    public abstract class IOReader {

        protected MonitorRef _inputMonitor;

        protected MonitorRef _outputMonitor;

        public abstract void setNewSlaveSelected(int slaveNumber);

        public boolean isRegistered() {
            return _inputMonitor.isRegistered();
        }

        public void register() {
            if (_inputMonitor != null && !_inputMonitor.isRegistered()) _inputMonitor
                    .register();
            if (_outputMonitor != null && !_outputMonitor.isRegistered())
                _outputMonitor.register();
        }

        public void deregister() {
            if (_inputMonitor != null && _inputMonitor.isRegistered())
                                    _inputMonitor.deregister();
            if (_outputMonitor != null && _outputMonitor.isRegistered())
                _outputMonitor.deregister();
        }

    }

    class TORIOReader extends IOReader {

        /**
         * Builds two four-bit monitors and attaches the panel's input and output listeners to
         * them; their addresses stay unset until setNewSlaveSelected runs.
         */
        public TORIOReader() {
            super();

            PropertyChangeListener torListener = _asiPanel
                    .getTORListener(INPUTLISTENER);
            if (_inputMonitor == null) {
                _inputMonitor = new MonitorBool(getComm().getAdaptor());
                _inputMonitor.setQuantity((short) 4, true);
            } else {
                _inputMonitor.removePropertyChangeListener(torListener);
            }
            _inputMonitor.addPropertyChangeListener(torListener);

            torListener = _asiPanel.getTORListener(OUTPUTLISTENER);
            if (_outputMonitor == null) {
                _outputMonitor = new MonitorBool(getComm().getAdaptor());
                _outputMonitor.setQuantity((short) 4, true);
            } else {
                _outputMonitor.removePropertyChangeListener(torListener);
            }
            _outputMonitor.addPropertyChangeListener(torListener);

        }

        public void setNewSlaveSelected(int slaveNumber) {
            int rackSlot = getRack() * 100 + getSlot();
            if (isUmas()) {
                _inputMonitor.setAddress("%I" + getRack() + "." + getSlot()
                        + "." + slaveNumber + ".0");
                _outputMonitor.setAddress("%Q" + getRack() + "." + getSlot()
                        + "." + slaveNumber + ".0");
            }
            else {
                _inputMonitor.setAddress("%I\\" + rackSlot + "."
                        + getChannel() + "\\" + slaveNumber + ".0");
                _outputMonitor.setAddress("%Q\\" + rackSlot + "."
                        + getChannel() + "\\" + slaveNumber + ".0");
            }

        }
    }

    /**
     * Keeps bits 4, 6 and 7 of the standard state word, as the binary in the trailing comment
     * shows.
     */
    private static final int MASKBITS467 = 0xD0; // 11010000

    private class StateListener implements PropertyChangeListener {

        public void propertyChange(PropertyChangeEvent evt) {
            if (evt.getPropertyName().equals("value")) {
                // For example, 0x0010 masks to 0x0010 and sets _defaultBit467, while 0x0020 masks
                // to 0 and clears it; every "value" event then re-runs validateBus.
                short value = ((Short) evt.getNewValue()).shortValue();
                value = (short) (value & MASKBITS467);
                boolean err = (value != 0);
                if (err) _defaultBit467 = true;
                else
                    _defaultBit467 = false;
                validateBus();
            }

        }
    }

    private class ASIListener implements PropertyChangeListener {

        public void propertyChange(PropertyChangeEvent evt) {
            if (evt.getPropertyName().equals("value")) {
                // Bits 6 (0x40) and 7 (0x80) are tested separately; for example, 0x41 sets
                // _defaultBit67 and 0x3F clears it.
                int value = ((Short) evt.getNewValue()).intValue();

                boolean err = ((value & 0x40) == 0x40) || ((value & 0x80) == 0x80);
                if (err) _defaultBit67 = true;
                else
                    _defaultBit67 = false;
                validateBus();
            }

        }
    }

    private class ModuleListener implements PropertyChangeListener {

        public void propertyChange(PropertyChangeEvent ev) {
            String evtName = ev.getPropertyName();

            if (evtName.equals("Module Status")) {
                // Only the status "MOD_NOTPRESENT_STS" marks the module missing. Any other status
                // clears the flag, including null, because equals is called on the constant.
                String statusCode = (String) ev.getNewValue();
                if (("MOD_NOTPRESENT_STS".equals(statusCode)))
                    _defaultModule = true;
                else
                    _defaultModule = false;

                validateBus();
            } else if (evtName.equals("Err Led")) {
                // The flag is cleared first, so only a value of exactly 1 sets it and any other
                // value resets it.
                int defaultModule = ((Integer) ev.getNewValue()).intValue();
                _defaultErrModule = false;
                if (defaultModule == 1) _defaultErrModule = true;
                validateBus();
            }
        }
    }

} // SAYApplet
