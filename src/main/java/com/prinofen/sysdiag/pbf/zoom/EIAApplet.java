/*
 * Shows one module's diagnostic view: a LED panel plus an A2SIPanel fed by integer monitors whose
 * addresses are built from rack, slot and channel. init builds the panels and listeners,
 * setModuleAddress then creates the monitors through monitorChannelSAY, and start/stop register or
 * release them. Four fault flags, set by the module, state-word and module-status listeners,
 * decide in validateBus whether the per-slave monitors stay registered. When the panel reports a
 * selected slave, ConfigIOReader reads that slave's config word, waits on a second thread for
 * ConfigListener to decode it into _isANA and _nbRegisters, then readdresses and registers either
 * the TOR or the ANA reader.
 */
package com.prinofen.sysdiag.pbf.zoom;

import com.prinofen.factorycast.MonitorBool;
import com.prinofen.factorycast.MonitorInt;
import com.prinofen.factorycast.MonitorNumber;
import com.prinofen.factorycast.MonitorRef;

import java.awt.Color;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Locale;

public class EIAApplet extends ModuleApplet {
	private static final long serialVersionUID = -3684900816966562659L;
	/**
	 * Created once by createASIPanel during init and returned by getASIPanel as its ASIPanel
	 * supertype; every monitor listener comes from it, so it must exist before monitors or readers
	 * are built.
	 */
	protected A2SIPanel _asiPanel;

	/**
	 * Set by ModuleListener when the module status is "MOD_NOTPRESENT_STS"; like the next three
	 * flags, any true value makes validateBus release the slave monitors.
	 */
	protected boolean _defaultModule;

	/**
	 * Set by ModuleListener when the "Err Led" value is exactly 1.
	 */
	protected boolean _defaultErrModule;

	/**
	 * Set by ASIListener when bit 6 or bit 7 of the state word at offset 3 is on.
	 */
	protected boolean _defaultBit67;

	/**
	 * Set by StateListener when any bit in MASKBITS467 is on in the standard state word.
	 */
	protected boolean _defaultBit467;

	/**
	 * Records whether register() ran more recently than deregister(), so validateBus switches only
	 * on a change.
	 */
	protected boolean _registered;

	/**
	 * Has no address until a slave is selected; ConfigIOReader.propertyChange points it at four
	 * input words starting at offset 4.
	 */
	private MonitorInt _lpfMonitor;

	/**
	 * Word count per analog slave, decoded by ConfigListener (0, 1, 2 or 4) and used as the
	 * ANAIOReader monitor quantity.
	 */
	private int _nbRegisters = 1;

	/**
	 * Chosen by ConfigListener from the slave's config word; ConfigIOReader.register uses it to
	 * pick the ANA or the TOR reader.
	 */
	private boolean _isANA;

	protected PropertyChangeListener _stateListener, _asiListener,
			_moduleListener;
	protected ConfigIOReader _configIOReader;
	protected MonitorInt[] _lasMonitors, _lfsMonitors, _lpfMonitors;
	protected MonitorInt _ldsMonitor, _lpsMonitor, _stdStateMonitor,
			_addAutoStateMonitor, _asiStateMonitor;

	/**
	 * INPUTLISTENER is the second argument to most setQuantity calls; both values select the input
	 * or output listener from the panel.
	 */
	protected static final boolean INPUTLISTENER = true,
			OUTPUTLISTENER = false;

	/**
	 * 0xd0 is 0x80 + 0x40 + 0x10, that is bits 7, 6 and 4.
	 */
	private static final int MASKBITS467 = 0xd0;

	public EIAApplet(boolean shareCommBean, CommApplet appletManager) {
		super(shareCommBean, appletManager);
	}

	/**
	 * Rebuilds every monitor for the new address, so init must have run first because
	 * monitorChannelSAY uses _asiPanel and _configIOReader.
	 */
	public void setModuleAddress(int rack, int slot)
			throws IllegalArgumentException {
		super.setModuleAddress(rack, slot);
		monitorChannelSAY(rack, slot, getChannel());
	}

	public ASIPanel getASIPanel() {
		return _asiPanel;
	}

	/**
	 * The two state monitors are outside register/deregister, so they keep reporting while the bus
	 * is invalid and can clear the flags that reenable it.
	 */
	public void validateBus() {
		if (_defaultModule || _defaultErrModule || _defaultBit67
				|| _defaultBit467) {
			if (_registered)
				deregister();
			_asiPanel.setInvalidPanel(true);
		} else {
			if (!_registered)
				register();
			_asiPanel.setInvalidPanel(false);
		}
	}

	public void init() {
		super.init();

		new PBFCommBean(Locale.getDefault());

		this.setLayout(null);
		this.setBackground(Color.white);
		this.setForeground(Color.black);
		String labels[] = { localStrings.getString("LED_RUN"),
				localStrings.getString("LED_ERR"),
				localStrings.getString("LED_I/O") };
		Color colors[] = { Color.green, Color.red, Color.red, Color.green };
		ledPanel = new LedPanel(labels, colors, localStrings);
		// The LED panel follows the module's property changes directly.
		module.addPropertyChangeListener(ledPanel);
		ledPanel.setLocation(90, 0);
		add(ledPanel);
		// Must come before the ConfigIOReader below, whose readers ask _asiPanel for their
		// listeners in their constructors.
		createASIPanel();
		_asiPanel.setLocation(5, 117);
		add(_asiPanel);

		_stateListener = new StateListener();
		_asiListener = new ASIListener();
		_moduleListener = new ModuleListener();
		_configIOReader = new ConfigIOReader();
		return;

	}

	/**
	 * Registers the slave monitors regardless of the fault flags; the next state or module event
	 * passes through validateBus and corrects this. Null checks cover a start before
	 * setModuleAddress has built the monitors.
	 */
	public void start() {
		super.start();
		_asiPanel.unSelectAll();
		module.addPropertyChangeListener(_moduleListener);
		if (_stdStateMonitor != null && !_stdStateMonitor.isRegistered()) {
			_stdStateMonitor.register();
		}
		if (_asiStateMonitor != null && !_asiStateMonitor.isRegistered()) {
			_asiStateMonitor.register();
		}
		// Runs only after the state monitors above are registered.
		register();
		_asiPanel.addPropertyChangeListener(_configIOReader);
		return;
	}

	/**
	 * Undoes start: the panel listener is removed so no further slave selections start reader
	 * threads.
	 */
	public void stop() {
		super.stop();
		module.removePropertyChangeListener(_moduleListener);
		deregister();
		if (_stdStateMonitor != null && _stdStateMonitor.isRegistered()) {
			_stdStateMonitor.deregister();
		}
		if (_asiStateMonitor != null && _asiStateMonitor.isRegistered()) {
			_asiStateMonitor.deregister();
		}
		if (_configIOReader != null) {
			_asiPanel.removePropertyChangeListener(_configIOReader);
			_configIOReader.deregister();
		}
		return;
	}

	/**
	 * Safe to call repeatedly, since each monitor is registered only if it is not already; null
	 * arrays mean setModuleAddress has not run yet.
	 */
	public void register() {
		if (_lasMonitors != null) {
			for (int i = 0; i < _lasMonitors.length; i++) {
				if (!_lasMonitors[i].isRegistered()) {
					_lasMonitors[i].register();
				}
			}
		}
		if (_lfsMonitors != null) {
			for (int i = 0; i < _lfsMonitors.length; i++) {
				if (!_lfsMonitors[i].isRegistered()) {
					_lfsMonitors[i].register();
				}
			}
		}
		if (_lpfMonitors != null) {
			for (int i = 0; i < _lpfMonitors.length; i++) {
				if (!_lpfMonitors[i].isRegistered()) {
					_lpfMonitors[i].register();
				}
			}
		}
		if (_ldsMonitor != null && !_ldsMonitor.isRegistered()) {
			_ldsMonitor.register();
		}
		if (_lpsMonitor != null && !_lpsMonitor.isRegistered()) {
			_lpsMonitor.register();
		}
		if (_addAutoStateMonitor != null && !_addAutoStateMonitor.isRegistered())
			_addAutoStateMonitor.register();
		_registered = true;
	}

	/**
	 * Mirror of register, also releasing the auto-state monitor; the two state monitors stay as
	 * they are.
	 */
	public void deregister() {
		if (_addAutoStateMonitor != null && _addAutoStateMonitor.isRegistered())
			_addAutoStateMonitor.deregister();
		if (_lasMonitors != null) {
			for (int i = 0; i < _lasMonitors.length; i++) {
				if (_lasMonitors[i].isRegistered()) {
					_lasMonitors[i].deregister();
				}
			}
		}
		if (_lfsMonitors != null) {
			for (int i = 0; i < _lfsMonitors.length; i++) {
				if (_lfsMonitors[i].isRegistered()) {
					_lfsMonitors[i].deregister();
				}
			}
		}
		if (_lpfMonitors != null) {
			for (int i = 0; i < _lpfMonitors.length; i++) {
				if (_lpfMonitors[i].isRegistered()) {
					_lpfMonitors[i].deregister();
				}
			}
		}
		if (_ldsMonitor != null && _ldsMonitor.isRegistered()) {
			_ldsMonitor.deregister();
		}
		if (_lpsMonitor != null && _lpsMonitor.isRegistered()) {
			_lpsMonitor.deregister();
		}
		_registered = false;
	}

	/**
	 * Creates the panel only on the first call; later calls keep the existing one.
	 */
	protected void createASIPanel() {
		if (_asiPanel == null) {
			_asiPanel = new A2SIPanel(localStrings);
		}
		return;
	}

	protected void monitorChannelSAY(int rack, int slot, int channel) {
		_asiPanel.setChannel(channel);

		// Rack and slot packed as one number for the non-Umas address form, for example rack 1
		// slot 3 gives 103.
		int rs = (rack * 100) + slot;

		_lasMonitors = new MonitorInt[_configIOReader.quantity];
		_lpfMonitors = new MonitorInt[_configIOReader.quantity];
		_lfsMonitors = new MonitorInt[_configIOReader.quantity];
		/*
		 * Monitors les %IW
		 */
		for (int i = 0; i < _lasMonitors.length; i++) {
			_lasMonitors[i] = new MonitorInt(getComm().getAdaptor());
			_lasMonitors[i].setAddress(new StringBuilder("%IW").append(rack)
					.append(".").append(slot).append(".").append(channel)
					.append(".").append(
							_configIOReader.beginAddressLas + i).toString());

			_lasMonitors[i].setQuantity((short) 1, INPUTLISTENER);
			PropertyChangeListener l = _asiPanel
					.getSlaveListener(new StringBuilder("LAS").append(i)
							.toString());
			_lasMonitors[i].addPropertyChangeListener(l);

			_lfsMonitors[i] = new MonitorInt(getComm().getAdaptor());
			_lfsMonitors[i].setAddress(new StringBuilder("%IW").append(rack)
					.append(".").append(slot).append(".").append(channel)
					.append(".").append(
							_configIOReader.beginAddressLfs + i).toString());

			_lfsMonitors[i].setQuantity((short) 1, INPUTLISTENER);
			PropertyChangeListener llfs = _asiPanel
					.getSlaveListener(new StringBuilder("LFS").append(i)
							.toString());
			_lfsMonitors[i].addPropertyChangeListener(llfs);

			_lpfMonitors[i] = new MonitorInt(getComm().getAdaptor());
			_lpfMonitors[i].setAddress(new StringBuilder("%IW").append(rack)
					.append(".").append(slot).append(".").append(channel)
					.append(".").append(
							_configIOReader.beginAddressLpf + i).toString());

			_lpfMonitors[i].setQuantity((short) 1, INPUTLISTENER);
			PropertyChangeListener llpf = _asiPanel
					.getSlaveListener(new StringBuilder("LPF").append(i)
							.toString());
			_lpfMonitors[i].addPropertyChangeListener(llpf);
		}

		_ldsMonitor = new MonitorInt(getComm().getAdaptor());
		if (this.isUmas()) {
			_ldsMonitor.setAddress(new StringBuilder("%MW").append(rack).append(
					".").append(slot).append(".").append(channel)
					.append(".4").toString());
		} else {
			_ldsMonitor.setAddress(new StringBuilder("%MW").append(rs).append(
					".").append(channel).append(".4").toString());
		}

		_ldsMonitor.setQuantity((short) _configIOReader.quantity, INPUTLISTENER);
		PropertyChangeListener l = _asiPanel.getSlaveListener("LDS");
		_ldsMonitor.addPropertyChangeListener(l);

		// Same addressing as the LDS monitor, but %KW words from offset 1.
		_lpsMonitor = new MonitorInt(getComm().getAdaptor());
		if (this.isUmas()) {
			_lpsMonitor.setAddress(new StringBuilder("%KW").append(rack).append(
					".").append(slot).append(".").append(channel).append(".1")
					.toString());
		} else {
			_lpsMonitor.setAddress(new StringBuilder("%KW").append(rs).append(
					".").append(channel).append(".1").toString());
		}
		_lpsMonitor.setQuantity((short) _configIOReader.quantity, true);
		l = _asiPanel.getSlaveListener("LPS");
		_lpsMonitor.addPropertyChangeListener(l);

		// Standard state word at offset 2; it feeds both the panel and StateListener, and is
		// registered in start rather than in register().
		_stdStateMonitor = new MonitorInt(getComm().getAdaptor());
		if (this.isUmas()) {
			_stdStateMonitor.setAddress(new StringBuilder("%MW").append(rack)
					.append(".").append(slot).append(".").append(channel)
					.append(".2").toString());
		} else {
			_stdStateMonitor.setAddress(new StringBuilder("%MW").append(rs)
					.append(".").append(channel).append(".2").toString());
		}
		_stdStateMonitor.setQuantity((short) 1, INPUTLISTENER);

		l = _asiPanel.getStandardStateListener();
		_stdStateMonitor.addPropertyChangeListener(l);
		_stdStateMonitor.addPropertyChangeListener(_stateListener);

		// State word at offset 3, read by both the panel and ASIListener; registered in start,
		// like the standard state monitor.
		_asiStateMonitor = new MonitorInt(getComm().getAdaptor());
		if (this.isUmas()) {
			_asiStateMonitor.setAddress(new StringBuilder("%MW").append(rack)
					.append(".").append(slot).append(".").append(channel)
					.append(".3").toString());
		} else {
			_asiStateMonitor.setAddress(new StringBuilder("%MW").append(rs)
					.append(".").append(channel).append(".3").toString());
		}
		_asiStateMonitor.setQuantity((short) 1, INPUTLISTENER);

		l = _asiPanel.getASIStateListener();
		_asiStateMonitor.addPropertyChangeListener(l);
		_asiStateMonitor.addPropertyChangeListener(_asiListener);

		// Offset comes from ConfigIOReader, 69 by default, giving for example %KW103.0.69.
		_addAutoStateMonitor = new MonitorInt(getComm().getAdaptor());
		if (this.isUmas())
			_addAutoStateMonitor.setAddress(new StringBuilder("%KW").append(
					rack).append(".").append(slot).append(".").append(channel)
					.append(".").append(_configIOReader.offsetAddressAutoState)
					.toString());
		else
			_addAutoStateMonitor.setAddress(new StringBuilder("%KW").append(rs)
					.append(".").append(channel).append(".").append(
							_configIOReader.offsetAddressAutoState).toString());
		_addAutoStateMonitor.setQuantity((short) 1, true);
		l = _asiPanel.getAddressAutostateListener();
		_addAutoStateMonitor.addPropertyChangeListener(l);

		// Only the listener is attached here; the address and quantity are set per selected slave.
		_lpfMonitor = new MonitorInt(getComm().getAdaptor());
		l = _asiPanel.getPeriphericalFaultListener();
		_lpfMonitor.addPropertyChangeListener(l);

		return;
	}

	/**
	 * Holds the input/output monitor pair for the currently selected slave; subclasses choose the
	 * monitor type and set addresses in setNewSlaveSelected. isRegistered reports the input
	 * monitor's state only.
	 */
	public abstract class IOReader {
		protected MonitorRef _inputMonitor;
		protected MonitorRef _outputMonitor;

		public abstract void setNewSlaveSelected(int newSelectedSlave);

		public boolean isRegistered() {
			return _inputMonitor.isRegistered();
		}

		public void register() {
			if (_inputMonitor != null && !_inputMonitor.isRegistered())
				_inputMonitor.register();
			if (_outputMonitor != null && !_outputMonitor.isRegistered())
				_outputMonitor.register();
			return;
		}

		public void deregister() {
			if (_inputMonitor != null && _inputMonitor.isRegistered())
				_inputMonitor.deregister();
			if (_outputMonitor != null && _outputMonitor.isRegistered())
				_outputMonitor.deregister();
		}
	}

	/**
	 * Listens for slave selections on the panel and coordinates the config read with the reader
	 * threads. The public fields hold the word offsets and count used by monitorChannelSAY.
	 */
	class ConfigIOReader implements PropertyChangeListener, Runnable {
		protected int beginAddressLas;
		protected int beginAddressLfs;
		protected int beginAddressLpf;
		protected int offsetAddressAutoState;
		protected int quantity;
		protected PBFCommBean comm;
		protected TORIOReader _torIOReader;
		private ANAIOReader _anaIOReader;
		private MonitorRef _configMonitor;
		private ConfigListener _configListener;
		private int _slaveSelected;

		/**
		 * Runs during init after the panel exists; both readers are built up front and only
		 * addressed later.
		 */
		public ConfigIOReader() {
			_anaIOReader = new ANAIOReader();
			_torIOReader = new TORIOReader();

			beginAddressLas = 8;
			beginAddressLfs = 0;
			beginAddressLpf = 4;
			offsetAddressAutoState = 69;
			quantity = 4;

			_configListener = new ConfigListener();
			_configMonitor = new MonitorNumber(getComm().getAdaptor());
			_configMonitor.addPropertyChangeListener(_configListener);
		}

		/**
		 * Registers just one reader, chosen by the most recently decoded _isANA.
		 */
		public void register() {
			if (_isANA) {
				_anaIOReader.register();
			} else {
				_torIOReader.register();
			}
		}

		/**
		 * Releases both readers, so switching between analog and TOR never leaves the other one
		 * active.
		 */
		public void deregister() {
			if (_torIOReader != null)
				_torIOReader.deregister();
			if (_anaIOReader != null)
				_anaIOReader.deregister();
		}

		/**
		 * Runs on the "Reader" thread. The while loop guards against spurious wakeups, and an
		 * interrupt ends the wait early with whatever _isANA and _nbRegisters are current. The
		 * config monitor is stopped once its value has arrived.
		 */
		public void run() {
			try {
				synchronized (_configListener) {
					while (!_configListener._received)
						_configListener.wait();
				}
			} catch (InterruptedException ex) {
			}
			if (_configMonitor != null && _configMonitor.isRegistered())
				_configMonitor.deregister();
			deregister();
			int slaveSelected = _slaveSelected;
			// Slaves above 31 are renumbered from 100, for example 32 becomes 100 and 40 becomes
			// 108.
			if (slaveSelected > 31) {
				slaveSelected = slaveSelected + 100 - 32;
			}
			_anaIOReader.setNewSlaveSelected(slaveSelected);
			_torIOReader.setNewSlaveSelected(slaveSelected);
			register();
		}

		/**
		 * Sets the LPF and config addresses first, then resets _received and starts the reader
		 * thread, and only then registers the monitors. Because run tests _received in a loop, a
		 * config value arriving before the thread waits is still seen.
		 */
		public void propertyChange(PropertyChangeEvent e) {
			if (e.getPropertyName().equals("slave selected")) {
				int newSlaveSelected = ((Integer) e.getNewValue()).intValue();

				if (_lpfMonitor != null && _lpfMonitor.isRegistered())
					_lpfMonitor.deregister();
				_asiPanel.clearInfoPanel();
				_asiPanel._slaveInfoPanel.setVisible(true);
				if (isUmas()) {
					int rs = getRack() * 100 + getSlot();
					// Config word offset is 5 plus the slave number, so slave 0 reads .5 and slave
					// 10 reads .15.
					String configAddress = new String(new StringBuilder("%KW")
							.append(getRack()).append(".").append(getSlot())
							.append(".").append(channel).append(".").append(
									5 + newSlaveSelected).toString());
					String lpfAddress = new String(new StringBuilder("%IW")
							.append(getRack()).append(".").append(getSlot())
							.append(".").append(channel).append(".").append(4)
							.toString());
					_lpfMonitor.setAddress(lpfAddress);
					_lpfMonitor.setQuantity((short) 4, INPUTLISTENER);

					_configMonitor.setAddress(configAddress);
					_configMonitor.setQuantity((short) 1, true);
				} else {
					int rs = getRack() * 100 + getSlot();
					String configAddress = new String(new StringBuilder("%KW")
							.append(rs).append(".").append(channel).append(".")
							.append(5 + newSlaveSelected).toString());
					String lpfAddress = new String(new StringBuilder("%IW")
							.append(rs).append(".").append(channel).append(".")
							.append(4).toString());

					_lpfMonitor.setAddress(lpfAddress);
					_lpfMonitor.setQuantity((short) 4, INPUTLISTENER);

					_configMonitor.setAddress(configAddress);
					_configMonitor.setQuantity((short) 1, true);
				}

				// Stored for run, which reads it on the other thread after the config value
				// arrives.
				_slaveSelected = newSlaveSelected;
				synchronized (_configListener) {
					// Clearing under the same lock run waits on makes the thread wait for this
					// selection's value, not one left from an earlier selection.
					_configListener._received = false;
				}

				Thread reader = new Thread(this, "Reader");
				reader.start();

				Thread.currentThread().yield();
				
				if (_lpfMonitor != null && !_lpfMonitor.isRegistered())
					_lpfMonitor.register();
				if (_configMonitor != null && !_configMonitor.isRegistered())
					_configMonitor.register();
			}
		}
	};

	/**
	 * Reads four boolean points in and four out for a digital slave.
	 */
	class TORIOReader extends IOReader {
		public TORIOReader() {
			super();

			PropertyChangeListener l = _asiPanel.getTORListener(INPUTLISTENER);
			if (_inputMonitor == null) {
				_inputMonitor = new MonitorBool(getComm().getAdaptor());
				_inputMonitor.setQuantity((short) 4, INPUTLISTENER);
			} else {
				_inputMonitor.removePropertyChangeListener(l);
			}
			_inputMonitor.addPropertyChangeListener(l);

			l = _asiPanel.getTORListener(OUTPUTLISTENER);
			if (_outputMonitor == null) {
				_outputMonitor = new MonitorBool(getComm().getAdaptor());
				_outputMonitor.setQuantity((short) 4, true);
			} else {
				_outputMonitor.removePropertyChangeListener(l);
			}
			_outputMonitor.addPropertyChangeListener(l);
		}

		public void setNewSlaveSelected(int newSelectedSlave) {
			int rs = getRack() * 100 + getSlot();
			if (isUmas()) {
				_inputMonitor.setAddress(new StringBuilder("%I").append(
						getRack()).append(".").append(getSlot()).append(".")
						.append(newSelectedSlave).append(".0").toString());
				_outputMonitor.setAddress(new StringBuilder("%Q").append(
						getRack()).append(".").append(getSlot()).append(".")
						.append(newSelectedSlave).append(".0").toString());
			} else {
				_inputMonitor
						.setAddress(new StringBuilder("%I\\").append(rs)
								.append(".").append(getChannel()).append("\\")
								.append(newSelectedSlave).append(".0")
								.toString());
				_outputMonitor.setAddress(new StringBuilder("%Q\\").append(rs)
						.append(".").append(getChannel()).append("\\").append(
								newSelectedSlave).append(".0").toString());

			}
		}
	};

	/**
	 * A value such as 0x40 sets _defaultBit467; 0x20 clears it, since it shares no bit with 0xd0.
	 */
	private class StateListener implements PropertyChangeListener {

		public void propertyChange(PropertyChangeEvent evt) {
			String prop = evt.getPropertyName();

			if (prop.equals("value")) {
				// The monitor delivers the word as a Short, so another boxed type would fail this
				// cast.
				int value = ((Short) evt.getNewValue()).intValue();

				if ((value & MASKBITS467) != 0)
					_defaultBit467 = true;
				else
					_defaultBit467 = false;

				validateBus();
			}
		}

	}

	/**
	 * A value of 0x80 or 0xC0 sets _defaultBit67; 0x30 clears it.
	 */
	private class ASIListener implements PropertyChangeListener {
		public void propertyChange(PropertyChangeEvent e) {
			if (e.getPropertyName().equals("value")) {
				int value = ((Short) e.getNewValue()).intValue();

				boolean state = ((value & 0x40) == 0x40)
						|| ((value & 0x80) == 0x80);

				if (state)
					_defaultBit67 = true;
				else
					_defaultBit67 = false;

				validateBus();
			}
		}
	}

	/**
	 * Reacts only to "Module Status" and "Err Led"; each update rechecks the bus through
	 * validateBus.
	 */
	private class ModuleListener implements PropertyChangeListener {

		public void propertyChange(final PropertyChangeEvent e) {
			if (e.getPropertyName().equals("Module Status")) {

				String value = (String) e.getNewValue();

				if ("MOD_NOTPRESENT_STS".equals(value)) {
					_defaultModule = true;
				} else {
					_defaultModule = false;
				}

				validateBus();
			} else if (e.getPropertyName().equals("Err Led")) {

				int value = ((Integer) e.getNewValue()).intValue();

				if (value == 1) {
					_defaultErrModule = true;
				} else {
					_defaultErrModule = false;
				}

				validateBus();
			}
		}
	}

	/**
	 * Analog counterpart of TORIOReader, using integer monitors whose quantity is set only at
	 * selection time from _nbRegisters.
	 */
	class ANAIOReader extends IOReader {
		public ANAIOReader() {
			super();

			PropertyChangeListener l = _asiPanel.getANAListener(INPUTLISTENER);
			if (_inputMonitor == null) {
				_inputMonitor = new MonitorInt(getComm().getAdaptor());
			} else {
				_inputMonitor.removePropertyChangeListener(l);
			}
			_inputMonitor.addPropertyChangeListener(l);

			l = _asiPanel.getANAListener(OUTPUTLISTENER);
			if (_outputMonitor == null) {
				_outputMonitor = new MonitorInt(getComm().getAdaptor());
			} else {
				_outputMonitor.removePropertyChangeListener(l);
			}
			_outputMonitor.addPropertyChangeListener(l);
		}

		/**
		 * Must run after ConfigListener has decoded the config word, which run ensures by waiting
		 * first; for example Umas slave 5 on rack 1, slot 3 reads %IW1.3.5.0.
		 */
		public void setNewSlaveSelected(int newSelectedSlave) {
			if (isUmas()) {
				_inputMonitor.setAddress(new StringBuilder("%IW").append(
						getRack()).append(".").append(getSlot()).append(".")
						.append(newSelectedSlave).append(".0").toString());
				_inputMonitor.setQuantity((short) _nbRegisters, INPUTLISTENER);
				_outputMonitor.setAddress(new StringBuilder("%QW").append(
						getRack()).append(".").append(getSlot()).append(".")
						.append(newSelectedSlave).append(".0").toString());

				_outputMonitor.setQuantity((short) _nbRegisters, true);
			} else {
				int rs = getRack() * 100 + getSlot();
				_inputMonitor
						.setAddress(new StringBuilder("%IW\\").append(rs)
								.append(".").append(getChannel()).append("\\")
								.append(newSelectedSlave).append(".0")
								.toString());
				_inputMonitor.setQuantity((short) _nbRegisters, INPUTLISTENER);
				_outputMonitor.setAddress(new StringBuilder("%QW\\").append(rs)
						.append(".").append(getChannel()).append("\\").append(
								newSelectedSlave).append(".0").toString());
				_outputMonitor.setQuantity((short) _nbRegisters, INPUTLISTENER);
			}
		}
	};

	/**
	 * Splits the config word into four nibbles and classifies the slave, then wakes the waiting
	 * run thread.
	 */
	private class ConfigListener implements PropertyChangeListener {
		private boolean _received;

		public void propertyChange(PropertyChangeEvent e) {
			if (e.getPropertyName().equals("value")) {
				Number numberValue = (Number) e.getNewValue();
				int value = numberValue.intValue();
				int IOCode = 0;
				int IDCode = 0;
				int ID1 = 0;
				int ID2 = 0;

				// For value 0x90A7: IOCode 7, IDCode 0xA (10), ID1 0, ID2 9.
				IOCode = (value & 0xf);
				IDCode = ((value >> 4) & 0xf);
				ID1 = ((value >> 8) & 0xf);
				ID2 = ((value >> 12) & 0xf);

				// && binds tighter than ||, so this is (IOCode 7 and IDCode 3) or (IOCode 7,
				// IDCode 10, ID1 below 8, ID2 8 or 9). For 0x90A7 the second part holds and ID2 9
				// gives (9 & 1) + 1 = 2 registers; ID2 with bit 1 set gives 4.
				if ((IOCode == 7) && (IDCode == 3)
						|| (IOCode == 7) && (IDCode == 10) && (ID1 < 8)
						&& ((ID2 == 8) || (ID2 == 9))) {
					_isANA = true;
					if ((ID2 & 2) == 2) {
						_nbRegisters = 4;
					} else
						_nbRegisters = (ID2 & 1) + 1;
				} else if ((IOCode == 7) && (IDCode == 10) && (ID1 < 8)
						&& (ID2 == 10) || (IOCode == 6) && (IDCode == 0)
						&& ((ID2 == 2) || (ID2 == 3) || (ID2 == 4)
								|| (ID2 == 10) || (ID2 == 11) || (ID2 == 12))) {
					_isANA = true;
					_nbRegisters = 1;
				} else if ((IOCode == 6) && (IDCode == 0)
						&& ((ID2 == 5) || (ID2 == 6) || (ID2 == 7))) {
					_isANA = true;
					_nbRegisters = 0;
				} else {
					_isANA = false;
					_nbRegisters = 1;
				}

				// For IOCode 7 and IDCode 3, transparent mode is on unless bit 2 of ID2 is set;
				// for 0x8A37, ID2 is 8, so it is on.
				boolean transparent = ((IOCode == 7) && (IDCode == 3) && ((ID2 & 4) != 4));
				_asiPanel.setANAListenerTransparentMode(transparent);
				_asiPanel.setRegisterNumber(_nbRegisters);
				// Notifies on this object, which is the lock run waits on; setting the flag under
				// the lock makes it visible to that thread.
				synchronized (this) {
					_received = true;
					this.notifyAll();
				}
			}
		}
	}
}
