/*
 * Builds the SAY zoom panel: a LED panel plus an ASIPanel, whose slave and state listeners are fed
 * by integer monitors created for the channel once the module address is set. Three inner
 * listeners turn the standard state word, the ASI state word and module status events into fault
 * flags. validateBus keeps the slave-list monitors registered only while every flag is clear, and
 * marks the panel invalid otherwise. ConfigIOReader follows slave selection in the panel and
 * re-addresses a pair of TOR bit monitors for that slave. init must run before setModuleAddress,
 * and start and stop attach and release the monitors and listeners.
 */
package com.prinofen.sysdiag.pbf.zoom;

import com.prinofen.factorycast.CommBeanSupport;
import com.prinofen.factorycast.MonitorBool;
import com.prinofen.factorycast.MonitorInt;
import com.prinofen.factorycast.MonitorRef;
import com.prinofen.factorycast.Ref;

import java.awt.Color;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Locale;

/** <p>The SAY panel for the zoom panels of the modular PBF family</p>
 */

public class SAYApplet extends ModuleApplet {
 
 /**
  * Reacts to the panel's slave selection by pointing the TOR monitors at the new slave; its int
  * fields also supply the word offsets and count that monitorChannelSAY puts into its addresses.
  */
 class ConfigIOReader implements PropertyChangeListener {
	public ConfigIOReader() {
		// Creating the TORIOReader asks _asiPanel for its TOR listeners, so the panel must already
		// exist when this is constructed, which init ensures.
		_torIOReader=(SAYApplet.this).new TORIOReader();
	}
	
	protected int beginAddressLas=2;
	/**
	 * String concatenation writes 0x13 as decimal 19, giving for instance %KW102.0.19.
	 */
	protected int offsetAddressAutoState=0x13;
	/**
	 * Word count read by the LAS, LDS and LPS monitors.
	 */
	protected int quantity=2;
	protected PBFCommBean comm;
	protected TORIOReader _torIOReader;
	//listen on _asiPanel  property slave selected
	//re-read the TOR periphericals of the selected slave
	
	public void propertyChange(PropertyChangeEvent pce) {
		if(pce.getPropertyName().equals("slave selected")) {
			// The new value must be an Integer, otherwise the cast throws.
			int slaveSelected = ((Integer)pce.getNewValue()).intValue();
			((SAYApplet.this)._asiPanel).clearInfoPanel();
			((SAYApplet.this)._asiPanel)._slaveInfoPanel.setVisible(true);
			SAYApplet.this._asiPanel.setRegisterNumber(1); 
			// The TOR monitors are deregistered before their addresses change and registered again
			// afterwards, so they end up registered under the new slave's address.
			deregister();
			_torIOReader.setNewSlaveSelected(slaveSelected);
			register();
		}
	}
	
	public void register() {
		if(_torIOReader!=null) _torIOReader.register();
	}
	
	public void deregister() {
		if(_torIOReader!=null) _torIOReader.deregister();
	}
 }

 /**
  * Reads four input and four output bits of the selected slave; each change goes to the ASIPanel
  * TOR listener chosen by INPUTLISTENER or OUTPUTLISTENER. The monitors have no address until
  * setNewSlaveSelected runs.
  */
 class TORIOReader extends IOReader {
	public TORIOReader() {
		super();
		PropertyChangeListener pcl=((SAYApplet.this)._asiPanel).getTORListener(SAYApplet.INPUTLISTENER);
		if(_inputMonitor==null) {
			_inputMonitor=new MonitorBool(((CommBeanSupport)getComm()).getAdaptor());
			(_inputMonitor).setQuantity((short)4);
		} else {
			((Ref)_inputMonitor).removePropertyChangeListener(pcl);
		}
		((Ref)_inputMonitor).addPropertyChangeListener(pcl);
		pcl=((SAYApplet.this)._asiPanel).getTORListener(SAYApplet.OUTPUTLISTENER);
		if(_outputMonitor==null) {
			_outputMonitor=new MonitorBool(((CommBeanSupport)getComm()).getAdaptor());
			(_outputMonitor).setQuantity((short)4);
		} else {
			((Ref)_outputMonitor).removePropertyChangeListener(pcl);
		}
		((Ref)_outputMonitor).addPropertyChangeListener(pcl);
    }
    
    public void setNewSlaveSelected(int slaveSelected) {
		// Example: rack 1, slot 3, channel 0 and slave 5 give firstAdrs 103 and the input address
		// %I\103.0\5.0, since each \\ in the literal is one backslash.
		int firstAdrs=getRack()*100+getSlot();
		_inputMonitor.setAddress("%I\\" + firstAdrs +"."+ getChannel() +"\\"+slaveSelected+".0");
		_outputMonitor.setAddress("%Q\\" + firstAdrs +"."+ getChannel() +"\\"+slaveSelected+".0");
	}
 }

 /**
  * Shared registration for a reader's input and output monitors; each call checks the current
  * state first, so register and deregister can safely be repeated.
  */
 public abstract class IOReader {
	public abstract void setNewSlaveSelected(int newSlaveSelectedNb);

	/**
	 * Reports only the input monitor's state and needs it to be non-null.
	 */
	public boolean isRegistered() {
		return _inputMonitor.isRegistered();
	}
	
	public void register() {
		if(_inputMonitor!=null && !_inputMonitor.isRegistered()) _inputMonitor.register();
		if(_outputMonitor!=null && !_outputMonitor.isRegistered()) _outputMonitor.register();
	}
	
	public void deregister() {
		if(_inputMonitor!=null && _inputMonitor.isRegistered()) _inputMonitor.deregister();
		if(_outputMonitor!=null && _outputMonitor.isRegistered()) _outputMonitor.deregister();
	}
	
	protected MonitorRef _inputMonitor;
	protected MonitorRef _outputMonitor;
 }

  /**
   * Turns the standard state word into _defaultBit467. Mask 0x00D0 covers bits 4, 6 and 7, so a
   * value of 0x0010 sets the flag and 0x0020 clears it.
   */
  private class StateListener implements PropertyChangeListener {
	public void propertyChange(PropertyChangeEvent pce) {
		if(pce.getPropertyName().equals("value")) {
			int reg = ((Short)pce.getNewValue()).intValue();
			if((reg & MASKBITS467)!=0x0000) _defaultBit467=true;
			else _defaultBit467=false;
			validateBus();
		}
	}
  }
  
  /**
   * Sets _defaultBit67 when bit 6 (0x40) or bit 7 (0x80) of the ASI state word is set: 0x00C0 and
   * 0x0040 both give true, 0x0030 gives false.
   */
  private class ASIListener implements PropertyChangeListener {
	public void propertyChange(PropertyChangeEvent pce) {
		if(pce.getPropertyName().equals("value")) {
			int reg = ((Short)pce.getNewValue()).intValue();
			boolean error = false;
			//bit 6 or bit 7 set : bus default
			if((reg&0x40)==0x40 || (reg&0x80)==0x80) error = true;
			if(error) _defaultBit67=true;
			else _defaultBit67=false;
			validateBus();
		}
	}
  }
  
  /**
   * Tracks two module faults: a Module Status of MOD_NOTPRESENT_STS, and an Err Led value of 1.
   * Events with any other property name are ignored and do not call validateBus.
   */
  private class ModuleListener implements PropertyChangeListener {
	public void propertyChange(PropertyChangeEvent pce) {
		//listen on module property Module Status
		if(pce.getPropertyName().equals("Module Status")) {
			if("MOD_NOTPRESENT_STS".equals((String)pce.getNewValue()))
				_defaultModule=true;
			else 
				_defaultModule=false;
			validateBus();
		} else if(pce.getPropertyName().equals("Err Led")){
			//listen on module property Err Led
			if(((Integer)pce.getNewValue()).intValue() == 1) {
				_defaultErrModule = true;
			} else {
				_defaultErrModule = false;
			}
			validateBus();
		}
	}
  }

  public ASIPanel getASIPanel() {
	return _asiPanel;
  }

  protected ASIPanel _asiPanel;
  /**
   * The four fault flags are written only by the inner listeners and read together by validateBus.
   */
  protected boolean _defaultModule;
  protected boolean _defaultErrModule;
  protected boolean _defaultBit67;
  protected boolean _defaultBit467;
  /**
   * True after register and false after deregister. It covers only the LAS, LDS, LPS and
   * auto-address monitors.
   */
  protected boolean _registered;

 protected PropertyChangeListener _stateListener;
 protected PropertyChangeListener _asiListener;
 protected PropertyChangeListener _moduleListener;

 protected ConfigIOReader _configIOReader;
 
 protected MonitorInt _lasMonitor;
 protected MonitorInt _ldsMonitor;
 protected MonitorInt _lpsMonitor;
 protected MonitorInt _stdStateMonitor;
 protected MonitorInt _addAutoStateMonitor;
 protected MonitorInt _asiStateMonitor;

 /**
  * Selectors passed to ASIPanel.getTORListener to pick the input or the output bit listener.
  */
 protected final static boolean INPUTLISTENER=true;
 protected final static boolean OUTPUTLISTENER=false;
 private final static int MASKBITS467=0x00D0;


  public SAYApplet() {
    super();
  }

  public SAYApplet(boolean standAlone, CommApplet commAp) {
    super(standAlone, commAp);
 }

  /**
   * Needs init to have run first, because monitorChannelSAY uses _asiPanel, _configIOReader and
   * the two state listeners.
   */
  public void setModuleAddress(int rack, int slot) throws IllegalArgumentException {
    super.setModuleAddress(rack,slot);
	monitorChannelSAY(rack,slot,getChannel());
  }
  
  /**
   * Validate coherence of the zoomed module and bus, and mark the panel invalid
   * if there is a default.
   */
   public void validateBus() {
	// deregister leaves the standard and ASI state monitors alone. They keep reporting, so a later
	// clear value can make the bus valid again and re-register the others.
	if(_defaultModule||_defaultErrModule || _defaultBit67 || _defaultBit467) {
		if(_registered) deregister();
		_asiPanel.setInvalidPanel(true);
	} else {
		if(!_registered) register();
		_asiPanel.setInvalidPanel(false);
	}
   }

  public void init()
  {
    super.init();

    getLocale();
    new PBFCommBean(Locale.getDefault());
		
	this.setLayout(null);
    setBackground(Color.white);
    setForeground(Color.black);
    
    String[] ledNames = { localStrings.getString("LED_RUN"),
						  localStrings.getString("LED_ERR"), 
						  localStrings.getString("LED_I/O")};
    Color[] ledColors = {Color.green, Color.red, Color.red, Color.green};
			

    ledPanel = new LedPanel( ledNames, ledColors, localStrings);
	((MonitorConf)module).addPropertyChangeListener(ledPanel);
    ledPanel.setLocation( 90, 0);
    add( ledPanel );

    // The panel is created before the listeners and ConfigIOReader because the TORIOReader
    // constructor asks it for listeners.
    createASIPanel();
    _asiPanel.setLocation( 5, 117);
    add(_asiPanel);
    
    this._stateListener= new StateListener();
	this._asiListener = new ASIListener();
	this._moduleListener= new ModuleListener();
	this._configIOReader=(SAYApplet.this).new ConfigIOReader();

  }

    public void start() {
		super.start();
		_asiPanel.unSelectAll();
		((MonitorConf)module).addPropertyChangeListener(_moduleListener);
		// The two state monitors drive the fault flags, so they are registered here, apart from
		// register().
		if(_stdStateMonitor!=null && !((MonitorRef)_stdStateMonitor).isRegistered()) 
			((MonitorRef)_stdStateMonitor).register();
		if(_asiStateMonitor!=null && !((MonitorRef)_asiStateMonitor).isRegistered()) 
			((MonitorRef)_asiStateMonitor).register();
			
		// Registers the slave-list monitors unconditionally; later state values then decide
		// through validateBus whether they stay registered.
		register();
		// Slave selection is followed only between start and stop.
		_asiPanel.addPropertyChangeListener(_configIOReader);
   }

  public void stop() {
  		super.stop();
		((MonitorConf)module).removePropertyChangeListener(_moduleListener);
  		deregister();
		if(_stdStateMonitor!=null && ((MonitorRef)_stdStateMonitor).isRegistered()) 
			((MonitorRef)_stdStateMonitor).deregister();
		if(_asiStateMonitor!=null && ((MonitorRef)_asiStateMonitor).isRegistered()) 
			((MonitorRef)_asiStateMonitor).deregister();
		// The TOR monitors of the selected slave are released here too.
		if(_configIOReader!=null) {
			_asiPanel.removePropertyChangeListener(_configIOReader);
			_configIOReader.deregister();
		}
  }

 
 
  /**
   * Registers, in a fixed order, each of the four monitors that exists and is not yet registered,
   * then records this in _registered.
   */
  public void register() {
	if(_lasMonitor!=null && !((MonitorRef)_lasMonitor).isRegistered()) ((MonitorRef)_lasMonitor).register();
	if(_ldsMonitor!=null && !((MonitorRef)_ldsMonitor).isRegistered()) ((MonitorRef)_ldsMonitor).register();
	if(_lpsMonitor!=null && !((MonitorRef)_lpsMonitor).isRegistered()) ((MonitorRef)_lpsMonitor).register();
	if(_addAutoStateMonitor!=null && !((MonitorRef)_addAutoStateMonitor).isRegistered()) ((MonitorRef)_addAutoStateMonitor).register();
	_registered=true;
  }

  public void deregister() {
	if(_addAutoStateMonitor!=null && ((MonitorRef)_addAutoStateMonitor).isRegistered()) ((MonitorRef)_addAutoStateMonitor).deregister();
	if(_lasMonitor!=null && ((MonitorRef)_lasMonitor).isRegistered()) ((MonitorRef)_lasMonitor).deregister();
	if(_ldsMonitor!=null && ((MonitorRef)_ldsMonitor).isRegistered()) ((MonitorRef)_ldsMonitor).deregister();
	if(_lpsMonitor!=null && ((MonitorRef)_lpsMonitor).isRegistered()) ((MonitorRef)_lpsMonitor).deregister();
	_registered=false;
  }


  protected void createASIPanel() {
    // An existing panel is kept, so repeated calls reuse it.
    if(_asiPanel==null)  _asiPanel = new ASIPanel(ModuleApplet.localStrings);
  }

  /**
   * Creates six integer monitors for one channel, each addressed as a prefix, then rack*100+slot,
   * then the channel, then a word offset, joined by dots. With rack 1, slot 2 and channel 0, the
   * LAS monitor reads two words at %IW102.0.2. The monitors are only configured here; start and
   * register register them.
   */
  protected void monitorChannelSAY(int rack, int slot, int ch) {
	_asiPanel.setChannel(ch); 
	int firstAdrs=rack*100+slot;

	_lasMonitor = new MonitorInt(((CommBeanSupport)getComm()).getAdaptor());
	((MonitorRef)_lasMonitor).setAddress("%IW"+ firstAdrs + "." + ch + "."+_configIOReader.beginAddressLas);
	((MonitorRef)_lasMonitor).setQuantity((short)_configIOReader.quantity);
	PropertyChangeListener pcl = _asiPanel.getSlaveListener("LAS"); 	
	((Ref)_lasMonitor).addPropertyChangeListener(pcl);

	this._ldsMonitor = new MonitorInt(((CommBeanSupport)getComm()).getAdaptor());
	((MonitorRef)_ldsMonitor).setAddress("%MW"+firstAdrs + "." + ch + "."+4);
	((MonitorRef)_ldsMonitor).setQuantity((short)_configIOReader.quantity);
	pcl = _asiPanel.getSlaveListener("LDS"); 	
	((Ref)_ldsMonitor).addPropertyChangeListener(pcl);

	this._lpsMonitor = new MonitorInt(((CommBeanSupport)getComm()).getAdaptor());
	((MonitorRef)_lpsMonitor).setAddress("%KW"+firstAdrs + "." + ch + "."+1);
	((MonitorRef)_lpsMonitor).setQuantity((short)_configIOReader.quantity);
	pcl = _asiPanel.getSlaveListener("LPS"); 	
	((Ref)_lpsMonitor).addPropertyChangeListener(pcl);

	// The standard and ASI state monitors each read one word and feed both the panel and this
	// applet's fault listeners.
	_stdStateMonitor = new MonitorInt(((CommBeanSupport)getComm()).getAdaptor());
	((MonitorRef)_stdStateMonitor).setAddress("%MW"+firstAdrs + "." + ch + "."+2);
	((MonitorRef)_stdStateMonitor).setQuantity((short)1);
	pcl = _asiPanel.getStandardStateListener(); 
	((Ref)_stdStateMonitor).addPropertyChangeListener(pcl);
	((Ref)_stdStateMonitor).addPropertyChangeListener(this._stateListener);		
	  
	_asiStateMonitor = new MonitorInt(((CommBeanSupport)getComm()).getAdaptor());
	((MonitorRef)_asiStateMonitor).setAddress("%MW"+firstAdrs + "." + ch + "."+3);
	((MonitorRef)_asiStateMonitor).setQuantity((short)1);
	pcl = _asiPanel.getASIStateListener(); 
	((Ref)_asiStateMonitor).addPropertyChangeListener(pcl);
	((Ref)_asiStateMonitor).addPropertyChangeListener(this._asiListener);	
	  
	_addAutoStateMonitor = new MonitorInt(((CommBeanSupport)getComm()).getAdaptor());
	((MonitorRef)_addAutoStateMonitor).setAddress("%KW"+firstAdrs + "." + ch + "."+_configIOReader.offsetAddressAutoState);
	((MonitorRef)_addAutoStateMonitor).setQuantity((short)1);
	pcl = _asiPanel.getAddressAutostateListener(); 
	((Ref)_addAutoStateMonitor).addPropertyChangeListener(pcl);
  }
   
}
