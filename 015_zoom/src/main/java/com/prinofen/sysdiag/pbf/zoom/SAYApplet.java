/*
 * Shows diagnostics for an AS-i bus module: LEDs, an ASIPanel, and register monitors that feed the
 * panel's listeners. init builds the panel and listeners, and setModuleAddress then creates the
 * monitors, so it must follow init. start and stop register and deregister the monitors. Four
 * fault flags are set by the module-status listener and the two state-word listeners, and
 * validateBus combines them, suspending the data monitors and marking the panel invalid while any
 * flag is set. Selecting a slave on the panel drives ConfigIOReader, which readdresses and
 * restarts the per-slave bit monitors held by TORIOReader.
 */
package com.prinofen.sysdiag.pbf.zoom;

import com.prinofen.factorycast.MonitorBool;
import com.prinofen.factorycast.MonitorInt;
import com.prinofen.factorycast.MonitorRef;

import java.awt.Color;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Locale;

public class SAYApplet extends ModuleApplet {
    protected ASIPanel _asiPanel;
    /**
     * Fault flags, each written by one listener; any one of them being true makes validateBus
     * suspend the data monitors.
     */
    protected boolean _defaultModule;
    protected boolean _defaultErrModule;
    protected boolean _defaultBit67;
    protected boolean _defaultBit467;
    /**
     * True while the LAS, LDS, LPS and auto-state monitors are registered; validateBus checks it
     * so repeated events don't register or deregister twice.
     */
    protected boolean _registered;
    protected PropertyChangeListener _stateListener;
    protected PropertyChangeListener _asiListener;
    protected PropertyChangeListener _moduleListener;
    protected ConfigIOReader _configIOReader;
    /**
     * Built by monitorChannelSAY: one single-word monitor per LAS word in UMAS addressing, or a
     * single multi-word monitor otherwise.
     */
    protected MonitorInt [] _lasMonitors;
    protected MonitorInt _ldsMonitor;
    protected MonitorInt _lpsMonitor;
    protected MonitorInt _stdStateMonitor;
    protected MonitorInt _addAutoStateMonitor;
    protected MonitorInt _asiStateMonitor;
    /**
     * Selects the input or output variant of the panel's TOR listener.
     */
    protected final static boolean INPUTLISTENER = true;
    protected final static boolean OUTPUTLISTENER = false;
    /**
     * 0xD0 sets bits 4, 6 and 7, the bits of the standard state word that StateListener tests.
     */
    private final static int MASKBITS467 = 0xD0;

    public SAYApplet() {
        super();
    }

    public SAYApplet(boolean production, CommApplet applet) {
        super(production, applet);
    }

    public void setModuleAddress(int rack, int slot)
	    throws IllegalArgumentException {
        // monitorChannelSAY dereferences _asiPanel and _configIOReader and attaches the state
        // listeners, so init must have run before this.
        super.setModuleAddress(rack, slot);
        //ASI address monitoring. Monitor all registers of interest.
        monitorChannelSAY(rack, slot, getChannel());
    }
	    
    /** Return the ASIPanel. */
    public ASIPanel getASIPanel() {
	return _asiPanel;
    }
    
    /** validate the ASI. */
    public void validateBus() {
        // Any single fault flag stops polling of the data registers. The two state monitors are
        // not touched here, so their listeners keep running and can clear the flags and re-enable
        // the bus.
        if (_defaultModule || _defaultErrModule || _defaultBit67 || _defaultBit467) {
            if (_registered)
                deregister();
            _asiPanel.setInvalidPanel(true);
        }
        else {
            if (!_registered)
                register();
            _asiPanel.setInvalidPanel(false);
        }
    }
	   
    public void init() {
        super.init();
        new PBFCommBean(Locale.getDefault());
        setLayout(null);
        setBackground(Color.white);
        setForeground(Color.black);

        String[] ledTextTable = {
            localStrings.getString("LED_RUN"),// Run
            localStrings.getString("LED_ERR"),// Err
            localStrings.getString("LED_I/O") // I/O
        };
        Color [] colorTable = {Color.green, Color.red, Color.red, Color.green};
        ledPanel = new LedPanel(ledTextTable, colorTable,
                    localStrings);
        // The LED panel listens to the module directly, so LED changes don't pass through this
        // applet.
        module.addPropertyChangeListener(ledPanel);
        ledPanel.setLocation(90,0);
        add(ledPanel);

        // The panel must exist before ConfigIOReader is built, because its TORIOReader asks the
        // panel for listeners in its constructor.
        createASIPanel();
        _asiPanel.setLocation(5, 117);
        add(_asiPanel);

        // State listener
        _stateListener = new StateListener();
        _asiListener = new ASIListener();
        // for communication monitor 
        _moduleListener = new ModuleListener();
        // My IO reader.
        _configIOReader = new ConfigIOReader();
    }
      
    public void start() {
        super.start();
        // reset the info panel
        _asiPanel.unSelectAll();
        // listener for module status
        module.addPropertyChangeListener(_moduleListener);
        // The two state monitors are registered here rather than in register, so they stay active
        // while validateBus has the data monitors suspended.
        if (_stdStateMonitor != null && !_stdStateMonitor.isRegistered())
            _stdStateMonitor.register();
        if (_asiStateMonitor != null && !_asiStateMonitor.isRegistered())
            _asiStateMonitor.register();
        // Registers the data monitors whatever the fault flags say; if a flag is still set, the
        // next state event reaching validateBus deregisters them again.
        register();
        // Slave-selection events are what register the per-slave bit monitors; start itself never
        // registers them.
        _asiPanel.addPropertyChangeListener(_configIOReader);
    }
	    
    public void stop() {
        super.stop();
        // listener for module status
        module.removePropertyChangeListener(_moduleListener);
        deregister();
        if (_stdStateMonitor != null && _stdStateMonitor.isRegistered())
            _stdStateMonitor.deregister();
        if (_asiStateMonitor != null && _asiStateMonitor.isRegistered())
            _asiStateMonitor.deregister();
	// Kill Io Reader ...
        if (_configIOReader != null) {
            _asiPanel.removePropertyChangeListener(_configIOReader);
            _configIOReader.deregister();
        }
    }

    
    /**
     * Registers each data monitor that is not yet registered. Before setModuleAddress has built
     * them, the null checks leave only the flag set.
     */
    public void register() {
        if (_lasMonitors != null)
            for (int i = 0; i < _lasMonitors.length; i++)
                if (!_lasMonitors[i].isRegistered())
                    _lasMonitors[i].register();
        if (_ldsMonitor != null && !_ldsMonitor.isRegistered()) _ldsMonitor.register();
        if (_lpsMonitor != null && !_lpsMonitor.isRegistered()) _lpsMonitor.register();
        if (_addAutoStateMonitor != null && !_addAutoStateMonitor.isRegistered()) _addAutoStateMonitor.register();
        _registered = true;
    }
    
    /**
     * Counterpart of register; it leaves the two state monitors running.
     */
    public void deregister() {
        if (_addAutoStateMonitor != null && _addAutoStateMonitor.isRegistered())
            _addAutoStateMonitor.deregister();
        if (_lasMonitors != null)
            for (int i = 0; i < _lasMonitors.length; i++)
                if (_lasMonitors[i].isRegistered())
                    _lasMonitors[i].deregister();
        if (_ldsMonitor != null && _ldsMonitor.isRegistered()) _ldsMonitor.deregister();
        if (_lpsMonitor != null && _lpsMonitor.isRegistered()) _lpsMonitor.deregister();
        _registered = false;
    }

    protected void createASIPanel() {
        // Reuses an existing panel, so listeners already obtained from it stay valid.
        if (_asiPanel == null)
            _asiPanel = new ASIPanel(localStrings);
    }
    
    protected void monitorChannelSAY(int rack, int slot, int channel) {
	// set channel
	_asiPanel.setChannel(channel);
	// Legacy address prefix: rack 1, slot 2 gives 102; rack 0, slot 3 gives 3.
	int rackSlot = rack * 100 + slot;

	if (isUmas()) {
	    _lasMonitors = new MonitorInt[_configIOReader.quantity];
	    for (int index = 0; index < _lasMonitors.length; index++) {
		_lasMonitors[index] = new MonitorInt(getComm().getAdaptor());
		_lasMonitors[index].setAddress("%IW" + rack + "." + slot + "." + channel
				       + "." + (_configIOReader.beginAddressLas + index));
		_lasMonitors[index].setQuantity((short)1, true);
		PropertyChangeListener slaveListener =
		    _asiPanel.getSlaveListener("LAS" + index);
		_lasMonitors[index].addPropertyChangeListener(slaveListener);
	    }
	} else {
	    // Otherwise one monitor reads quantity consecutive words from %IW102.0.2 (same example),
	    // and only LAS0 receives them.
	    _lasMonitors = new MonitorInt[1];
	    _lasMonitors[0] = new MonitorInt(getComm().getAdaptor());
	    _lasMonitors[0].setAddress("%IW" + rackSlot + "." + channel
				       + "." + _configIOReader.beginAddressLas);
	    _lasMonitors[0].setQuantity((short)_configIOReader.quantity, true);
	    PropertyChangeListener slaveListener =
		_asiPanel.getSlaveListener("LAS" + 0);
	    _lasMonitors[0].addPropertyChangeListener(slaveListener);
	}
	
	// LDS and LPS each read quantity words at the fixed offsets 4 and 1, in %MW and %KW space
	// respectively.
	_ldsMonitor = new MonitorInt(getComm().getAdaptor());
	if (isUmas()) _ldsMonitor.setAddress("%MW" + rack + "." + slot + "." + channel
                                    + "." + 4);
	else _ldsMonitor.setAddress("%MW" + rackSlot + "." + channel
                                    + "." + 4);
	_ldsMonitor.setQuantity((short)_configIOReader.quantity, true);
	PropertyChangeListener slaveListener =
	    _asiPanel.getSlaveListener("LDS");
	_ldsMonitor.addPropertyChangeListener(slaveListener);

	_lpsMonitor = new MonitorInt(getComm().getAdaptor());
	if (isUmas()) _lpsMonitor.setAddress("%KW" + rack + "." + slot + "." + channel
                                    + "." + 1);
	else _lpsMonitor.setAddress("%KW" + rackSlot + "." + channel
                                    + "." + 1);
	_lpsMonitor.setQuantity((short)_configIOReader.quantity, true);
	PropertyChangeListener slaveListener1 =
	    _asiPanel.getSlaveListener("LPS");
	_lpsMonitor.addPropertyChangeListener(slaveListener1);
			
	// The standard state word at offset 2 feeds both the panel and StateListener, which sets
	// _defaultBit467.
	_stdStateMonitor = new MonitorInt(getComm().getAdaptor());
	if (isUmas()) _stdStateMonitor.setAddress("%MW" + rack + "." + slot + "." + channel
                                    + "." + 2);
	else _stdStateMonitor.setAddress("%MW" + rackSlot + "." + channel
                                    + "." + 2);
	_stdStateMonitor.setQuantity((short)1, true);
	PropertyChangeListener standardStateListener =
	    _asiPanel.getStandardStateListener();
	_stdStateMonitor.addPropertyChangeListener(standardStateListener);
        // Watchdog on module bit
	_stdStateMonitor.addPropertyChangeListener(_stateListener);
			
	// The ASI state word at offset 3 feeds the panel and ASIListener, which sets _defaultBit67.
	_asiStateMonitor = new MonitorInt(getComm().getAdaptor());
	if (isUmas()) _asiStateMonitor.setAddress("%MW" + rack + "." + slot + "." + channel
                                    + "." + 3);
	else _asiStateMonitor.setAddress("%MW" + rackSlot + "." + channel
                                    + "." + 3);
	_asiStateMonitor.setQuantity((short)1, true);
	PropertyChangeListener asiStateListener =
	    _asiPanel.getASIStateListener();
	_asiStateMonitor.addPropertyChangeListener(asiStateListener);
		
	_asiStateMonitor.addPropertyChangeListener(_asiListener);

	// The auto-state word sits at offsetAddressAutoState, 19 by default, in %KW space.
	_addAutoStateMonitor = new MonitorInt(getComm().getAdaptor());
	if (isUmas()) _addAutoStateMonitor.setAddress("%KW" + rack + "." + slot + "." + channel + "."
                                    + _configIOReader.offsetAddressAutoState);
	else _addAutoStateMonitor.setAddress("%KW" + rackSlot + "." + channel + "."
                                    + _configIOReader.offsetAddressAutoState);
	_addAutoStateMonitor.setQuantity((short)1, true);
	PropertyChangeListener addressAutostateListener =
	    _asiPanel.getAddressAutostateListener();
	_addAutoStateMonitor.addPropertyChangeListener(addressAutostateListener);
	
    }

    /** Listen to module status. */
    private class ModuleListener implements PropertyChangeListener {
	/** Handle property change events that this listener listens to. */
	public void propertyChange(PropertyChangeEvent evt) {
            // A module reported as not present marks the bus invalid, and any other status clears
            // that flag. Each branch re-runs validateBus so the panel and monitors follow the new
            // state at once.
            if (evt.getPropertyName().equals("Module Status")) {
		if ("MOD_NOTPRESENT_STS".equals(
				(String) evt.getNewValue()))
		    _defaultModule = true;
                else
                    _defaultModule = false;
                validateBus();
	    }
            else if (evt.getPropertyName().equals("Err Led")) {
                // The new value must be an Integer; only 1 counts as an error, and any other value
                // clears the flag.
                int state = ((Integer) evt.getNewValue()).intValue();
                if (state == 1) 
                    _defaultErrModule = true;
                else _defaultErrModule = false; 
		validateBus();
	    }            
	}
    }
    
    // PRIVATE CLASS
    /** State word listener. */
    private class ASIListener implements PropertyChangeListener {
	/** Handle property change events that this listener listens to. */
	public void propertyChange(PropertyChangeEvent evt) {
	     // If protection on interface or communication fault block input or output
            if (evt.getPropertyName().equals("value")) { 
                // The value must arrive as a Short. Either bit 6 or bit 7 sets the flag: 0x40 or
                // 0x80 does, 0x3F does not.
                int value = ((Short)evt.getNewValue()).intValue();
                boolean default67 = ((value & 0x40) == 0x40) ||
                                  ((value & 0x80) == 0x80);
                if (default67)
                    _defaultBit67 = true;
                else
                    _defaultBit67 = false;
                validateBus();
	    }
	}
    }
    
    private class StateListener implements PropertyChangeListener {
	public void propertyChange(PropertyChangeEvent evt) {
	     // If protection on interface or communication fault block input or output
            if (evt.getPropertyName().equals("value")) { 
                int value = ((Short)evt.getNewValue()).intValue();
                // With mask 0xD0, a state of 0x10 sets the flag and a state of 0x20 clears it.
                if ((value & MASKBITS467) != 0x00)
                    _defaultBit467 = true;
                else
                    _defaultBit467 = false;
                validateBus();
	    }
	}
    }
    
    /**
     * Holds the bit monitors for one slave's inputs and outputs. They get an address only in
     * setNewSlaveSelected, which ConfigIOReader calls before registering them.
     */
    class TORIOReader extends IOReader {
    
        public TORIOReader() { 
            super();
            // Both monitors read four bits. Inputs go to the panel's input TOR listener and
            // outputs to its output TOR listener.
            PropertyChangeListener torListener = _asiPanel.getTORListener(INPUTLISTENER);
            if (_inputMonitor == null) {
                _inputMonitor = new MonitorBool(getComm().getAdaptor());
                _inputMonitor.setQuantity((short)4, true);
            }
            else _inputMonitor.removePropertyChangeListener(torListener);                
            _inputMonitor.addPropertyChangeListener(torListener);
            torListener = _asiPanel.getTORListener(OUTPUTLISTENER);
            if (_outputMonitor == null) {
                _outputMonitor = new MonitorBool(getComm().getAdaptor());
                _outputMonitor.setQuantity((short)4, true);
            }
            else _outputMonitor.removePropertyChangeListener(torListener);
            _outputMonitor.addPropertyChangeListener(torListener);
        }
    
        
	/** Set the slave address for the input and output monitors. */
	public void setNewSlaveSelected(int slaveNumber) {
	    int rackSlot = getRack() * 100 + getSlot();
	    if (isUmas()) {
	        _inputMonitor.setAddress("%I" + getRack() + "." + getSlot()
                                     + "." + slaveNumber + ".0");
	        _outputMonitor.setAddress("%Q" + getRack() + "." + getSlot()
                                     + "." + slaveNumber + ".0");
	    }
	    else {
	        // The legacy form, with channel 0, gives %I\102.0\5.0; each doubled backslash in the
	        // source is a single backslash in the address.
	        _inputMonitor.setAddress("%I\\" + rackSlot + "." +getChannel()
                                     + "\\" + slaveNumber + ".0");
	        _outputMonitor.setAddress("%Q\\" + rackSlot + "." + getChannel()
                                     + "\\" + slaveNumber + ".0");
	    }
	}
    }
    
/**
 * Holds the addressing defaults that monitorChannelSAY reads, and turns slave-selection events
 * from the panel into a restart of the bit monitors.
 */
class ConfigIOReader implements PropertyChangeListener {
	protected int beginAddressLas = 2;
        protected int offsetAddressAutoState = 19;
        protected int quantity = 2;
	protected PBFCommBean comm;
	protected TORIOReader _torIOReader;	
	public ConfigIOReader() {
            // Building the TORIOReader here needs _asiPanel, so this class can only be constructed
            // after createASIPanel.
            _torIOReader = new TORIOReader();
        }
	public void propertyChange(PropertyChangeEvent evt) {
            if (evt.getPropertyName().equals("slave selected")) {
		// The new value must be an Integer slave number.
		int slaveNumber = ((Integer)evt.getNewValue()).intValue();
                // slave selected clear the info panel
                _asiPanel.clearInfoPanel();
                // display the main leds panel
                _asiPanel._slaveInfoPanel.setVisible(true);
                // register 1 is selected
                _asiPanel.setRegisterNumber(1);
                // stop monitor for IO reading.
		deregister(); 
		// Readdressing happens between the deregister above and the register below, so the
		// monitors restart on the newly selected slave.
		_torIOReader.setNewSlaveSelected(slaveNumber);
                // resume Io reading
                register();    
	    }
            
	}
        public void register() {
            if (_torIOReader != null)
                _torIOReader.register();
        } 
        
        public void deregister() {
            if (_torIOReader != null)
                _torIOReader.deregister();
        } 
	    
    }
    
    /**
     * Base for a pair of input and output monitors managed together; subclasses create the
     * monitors and set their addresses.
     */
    public abstract class IOReader {
	protected MonitorRef _inputMonitor;
	protected MonitorRef _outputMonitor;
	/** Set the slave address for the input and output monitors. */
	public abstract void setNewSlaveSelected(int slaveNumber);
	/**
	 * Reports only the input monitor's state, which register and deregister switch along with the
	 * output one.
	 */
	public boolean isRegistered() {
            return _inputMonitor.isRegistered();
        } 
	/**
	 * The null checks allow calls before the monitors exist, and monitors that are already
	 * registered are left alone.
	 */
	public void register() {
            if (_inputMonitor != null && !_inputMonitor.isRegistered())
                _inputMonitor.register();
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
}
