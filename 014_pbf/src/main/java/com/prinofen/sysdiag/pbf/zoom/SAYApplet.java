/*
 * Shows and monitors one channel of a SAY module: the LED panel and the ASIPanel of slave words.
 * init builds the panels, listeners and ConfigIOReader. monitorChannelSAY, reached through
 * setModuleAddress, creates one MonitorInt per status word and routes its values to the panel.
 * start and stop register and deregister those monitors. Module-status, error-LED and state-word
 * events set fault flags that validateBus combines to suspend or resume the slave monitors. init
 * must run before setModuleAddress, because monitorChannelSAY uses _asiPanel and _configIOReader.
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

/**
	Applet which provides the UI in order to manage a SAY module.
	It contains a main panel with a table detailing common slaves properties.

	@see CommApplet
	@see ModuleApplet
	
*/
public class SAYApplet extends ModuleApplet
{
  /**
   * Created by createASIPanel during init; every monitor's values and the slave selections reach
   * the UI through this panel.
   */
  protected ASIPanel _asiPanel;

  /**
   * Fault flags, each written by one listener; if any is true, validateBus suspends the slave
   * monitors.
   */
  protected boolean _defaultModule;
  protected boolean _defaultErrModule;
  protected boolean _defaultBit67;
  protected boolean _defaultBit467;
  /**
   * True after register() and false after deregister(), so validateBus switches monitoring only
   * when the state actually changes.
   */
  protected boolean _registered;

  /**
   * Passed to ASIPanel.getTORListener to choose between the output and input listener.
   */
  protected final static boolean OUTPUTLISTENER = false;
  protected final static boolean INPUTLISTENER = true;
  /**
   * 0xD0 is 0x80 | 0x40 | 0x10, which selects bits 7, 6 and 4 of the standard state word.
   */
  private final static int MASKBITS467 = 0xD0;
  
  /**
   * Holds the word offsets and quantity used by monitorChannelSAY, and follows slave selections in
   * the panel.
   */
  protected ConfigIOReader _configIOReader;

  /**
	Default constructor.
	@see ModuleApplet#ModuleApplet()
	*/
  public SAYApplet()
  {
  }

	/**
	Constructor.
	@see ModuleApplet#ModuleApplet(boolean, CommApplet)
	*/
  public SAYApplet(boolean swingmode, CommApplet commUnit)
  {
	super(swingmode, commUnit);
  }

	/**
	Sets module location on PLC backplane.
	@see ModuleApplet#setModuleAddress(int, int)
	*/
  public void setModuleAddress(int rack, int slot) throws IllegalArgumentException
  {
	super.setModuleAddress(rack, slot);
	// The previous monitor fields are replaced by new monitors for this rack, slot and current
	// channel.
	monitorChannelSAY(rack, slot, getChannel());
  }

  public ASIPanel getASIPanel()
  {
    return _asiPanel;
  }

/**
* Stops monitoring and invalidates the panel while the module or bus is faulty,
* resumes it otherwise.
*/
  public void validateBus()
  {
    // One fault flag is enough to grey the panel and stop polling, and every flag must be clear to
    // resume.
    if(_defaultModule || _defaultErrModule || _defaultBit67 || _defaultBit467)
    {
      //registered mode should be stopped
      if(_registered)
        deregister();
      _asiPanel.setInvalidPanel(true);
    }
    else
    {
      if (!_registered)
        register();
      _asiPanel.setInvalidPanel(false);
    }
  }

  /**
Build module UI.
	*/
  public void init()
  {
    super.init();

	new PBFCommBean(java.util.Locale.getDefault());

    setLayout(null);

    setBackground(Color.white);
    setForeground(Color.black);

    String[] ledLabels = { localStrings.getString("LED_RUN"),
                           localStrings.getString("LED_ERR"),
                           localStrings.getString("LED_I/O") };
    java.awt.Color[] colors = { Color.green, Color.red, Color.red, Color.green };

    ledPanel = new LedPanel(ledLabels, colors, localStrings);
    module.addPropertyChangeListener(ledPanel);
    ledPanel.setLocation(90, 0);
    add(ledPanel);

    createASIPanel();
    _asiPanel.setLocation(5, 117);

    add(_asiPanel);
    // The listeners are created after createASIPanel because the ConfigIOReader constructor builds
    // a TORIOReader, which asks _asiPanel for its TOR listeners.
    _stateListener = new StateListener();    
    _asiListener = new ASIListener();
    _moduleListener = new ModuleListener();
    _configIOReader = new ConfigIOReader();
  }

  /**
Start module UI monitoring.
	*/
  public void start()
  {
    super.start();
    _asiPanel.unSelectAll();
    module.addPropertyChangeListener(_moduleListener);
    // The two state monitors are registered here, not in register(), so they keep running while
    // validateBus suspends the slave monitors; their listeners can then detect recovery and call
    // validateBus again.
    if(_stdStateMonitor  != null && !((MonitorRef)_stdStateMonitor).isRegistered())
      ((MonitorRef)_stdStateMonitor).register();
    if(_asiStateMonitor != null && !((MonitorRef)_asiStateMonitor).isRegistered())
      ((MonitorRef)_asiStateMonitor).register();

    // Starts unconditionally in the registered state; the next fault event lets validateBus
    // deregister.
    register();
    _asiPanel.addPropertyChangeListener(_configIOReader);
  }

  /**
Stop module UI monitoring.
	*/
  public void stop()
  {
    super.stop();
    module.removePropertyChangeListener(_moduleListener);
    // Slave monitors are stopped before the state monitors, which reverses the order used in
    // start.
    deregister();

    if(_stdStateMonitor != null && ((MonitorRef)_stdStateMonitor).isRegistered())
	((MonitorRef)_stdStateMonitor).deregister();
    if(_asiStateMonitor != null && (((MonitorRef)_asiStateMonitor).isRegistered()))
      ((MonitorRef)_asiStateMonitor).deregister();

    if (null != _configIOReader)
    {
      _asiPanel.removePropertyChangeListener(_configIOReader);
      _configIOReader.deregister();
    }
  }

  /**
   * Registers the LAS, LDS, LPS and auto-address monitors and skips any that are already
   * registered; null fields are skipped when monitorChannelSAY has not run.
   */
  public void register()
  {
    if(_lasMonitors != null)
      for(int i=0; i < _lasMonitors.length; i++)
        if (!((MonitorRef)_lasMonitors[i]).isRegistered())
          ((MonitorRef)_lasMonitors[i]).register();
    if(_ldsMonitor != null && !((MonitorRef)_ldsMonitor).isRegistered())
      ((MonitorRef)_ldsMonitor).register();
    if(_lpsMonitor != null && !((MonitorRef)_lpsMonitor).isRegistered())
      ((MonitorRef)_lpsMonitor).register();
    if(_addAutoStateMonitor != null && !((MonitorRef)_addAutoStateMonitor).isRegistered())
      ((MonitorRef)_addAutoStateMonitor).register();
    _registered = true;
  }

  /**
   * Mirrors register(); array elements are not null-checked because monitorChannelSAY fills every
   * slot it allocates.
   */
  public void deregister()
  {
    if(_addAutoStateMonitor != null && ((MonitorRef)_addAutoStateMonitor).isRegistered())
      ((MonitorRef)_addAutoStateMonitor).deregister();
    if(_lasMonitors != null)
      for(int i=0; i < _lasMonitors.length; i++)
	if(((MonitorRef)_lasMonitors[i]).isRegistered())
          ((MonitorRef)_lasMonitors[i]).deregister();
    if(_ldsMonitor != null && ((MonitorRef)_ldsMonitor).isRegistered())
      ((MonitorRef)_ldsMonitor).deregister();
    if(_lpsMonitor != null && ((MonitorRef)_lpsMonitor).isRegistered())
      ((MonitorRef)_lpsMonitor).deregister();
    _registered = false;
  }

  /**
   * Creates the panel only once, so repeated calls keep the same panel and its listeners.
   */
  protected void createASIPanel()
  {
    if(_asiPanel == null)
      _asiPanel = new ASIPanel(localStrings);
  }

  protected MonitorInt[] _lasMonitors;
  protected MonitorInt _ldsMonitor;
  protected MonitorInt _lpsMonitor;
  protected MonitorInt _stdStateMonitor;
  protected MonitorInt _addAutoStateMonitor;  
  protected MonitorInt _asiStateMonitor;
  protected PropertyChangeListener _stateListener;
  protected PropertyChangeListener _asiListener;
  protected PropertyChangeListener _moduleListener;

  /**
   * Builds a monitor for each word of the channel; addresses use rack.slot.channel in Umas mode
   * and the combined rackSlot.channel otherwise.
   */
  protected void monitorChannelSAY(int rack, int slot, int channel)
  {
    
    _asiPanel.setChannel(channel);
    // For example, rack 1 and slot 3 give 103, as used in the non-Umas address form.
    int _rackSlot = rack*100+slot;                                                               
    if (isUmas())
    {
      _lasMonitors = new MonitorInt[_configIOReader.quantity];
      for (int i=0; i < _lasMonitors.length; i++)
      {
        _lasMonitors[i] = new MonitorInt(((CommBeanSupport) getComm()).getAdaptor());
        ((MonitorRef)_lasMonitors[i]).setAddress("%IW"+rack+"."+slot+"."+channel+"."+(_configIOReader.beginAddressLas+i));
        ((MonitorRef)_lasMonitors[i]).setQuantity((short)1, true);
        PropertyChangeListener lasListener = _asiPanel.getSlaveListener("LAS"+i);
        ((Ref)_lasMonitors[i]).addPropertyChangeListener(lasListener);
      }
    }
    else
    {
      _lasMonitors = new MonitorInt[1];
      _lasMonitors[0] = new MonitorInt(((CommBeanSupport) getComm()).getAdaptor());
      ((MonitorRef)_lasMonitors[0]).setAddress("%IW"+_rackSlot+"."+channel+"."+_configIOReader.beginAddressLas);
      ((MonitorRef)_lasMonitors[0]).setQuantity((short)_configIOReader.quantity, true);
      PropertyChangeListener lasListener = _asiPanel.getSlaveListener("LAS0");
      ((Ref)_lasMonitors[0]).addPropertyChangeListener(lasListener);
    }
    
    // LDS is %MW word 4, LPS is %KW word 1, standard state is %MW word 2, ASI state is %MW word 3,
    // and auto-address state is the %KW word at offsetAddressAutoState (19 by default).
    _ldsMonitor = new MonitorInt(((CommBeanSupport) getComm()).getAdaptor());
    if (isUmas())
      ((MonitorRef)_ldsMonitor).setAddress("%MW"+rack+"."+slot+"."+channel+".4");
    else
      ((MonitorRef)_ldsMonitor).setAddress("%MW"+_rackSlot+"."+channel+".4");
    ((MonitorRef)_ldsMonitor).setQuantity((short)_configIOReader.quantity, true);
    PropertyChangeListener ldsListener = _asiPanel.getSlaveListener("LDS");
    ((Ref)_ldsMonitor).addPropertyChangeListener(ldsListener);

    _lpsMonitor = new MonitorInt(((CommBeanSupport) getComm()).getAdaptor());
    if (isUmas())
      ((MonitorRef)_lpsMonitor).setAddress("%KW"+rack+"."+slot+"."+channel+".1");
    else
      ((MonitorRef)_lpsMonitor).setAddress("%KW"+_rackSlot+"."+channel+".1");
    ((MonitorRef)_lpsMonitor).setQuantity((short)_configIOReader.quantity, true);
    PropertyChangeListener lpsListener = _asiPanel.getSlaveListener("LPS");
    ((Ref)_lpsMonitor).addPropertyChangeListener(lpsListener);

    _stdStateMonitor = new MonitorInt(((CommBeanSupport) getComm()).getAdaptor());
    if (isUmas())
      ((MonitorRef)_stdStateMonitor).setAddress("%MW"+rack+"."+slot+"."+channel+".2");
    else
      ((MonitorRef)_stdStateMonitor).setAddress("%MW"+_rackSlot+"."+channel+".2");
    ((MonitorRef)_stdStateMonitor).setQuantity((short)1, true);
    // The standard state word feeds both the panel display and _stateListener, which sets
    // _defaultBit467.
    PropertyChangeListener standardStateListener = 
     _asiPanel.getStandardStateListener();
    ((Ref)_stdStateMonitor).addPropertyChangeListener(standardStateListener);
    ((Ref)_stdStateMonitor).addPropertyChangeListener(_stateListener);

    _asiStateMonitor = new MonitorInt(((CommBeanSupport) getComm()).getAdaptor());
    if (isUmas())
      ((MonitorRef)_asiStateMonitor).setAddress("%MW"+rack+"."+slot+"."+channel+".3");
    else
      ((MonitorRef)_asiStateMonitor).setAddress("%MW"+_rackSlot+"."+channel+"."+3);
    ((MonitorRef)_asiStateMonitor).setQuantity((short)1, true);
    // The ASI state word likewise feeds the panel and _asiListener, which sets _defaultBit67.
    PropertyChangeListener asiStateListener = _asiPanel.getASIStateListener();
    ((Ref)_asiStateMonitor).addPropertyChangeListener(asiStateListener);
    ((Ref)_asiStateMonitor).addPropertyChangeListener(_asiListener);

    _addAutoStateMonitor = new MonitorInt(((CommBeanSupport) getComm()).getAdaptor());
    if (isUmas())
      ((MonitorRef)_addAutoStateMonitor).setAddress("%KW"+rack+"."+slot+"."+channel+"."+_configIOReader.offsetAddressAutoState);
    else
      ((MonitorRef)_addAutoStateMonitor).setAddress("%KW"+_rackSlot+"."+channel+"."+_configIOReader.offsetAddressAutoState);
    ((MonitorRef)_addAutoStateMonitor).setQuantity((short)1, true);
    PropertyChangeListener addressAutostateListener = _asiPanel.getAddressAutostateListener();
    ((Ref)_addAutoStateMonitor).addPropertyChangeListener(addressAutostateListener);

  }

/**
* Listener for the module status and error led;
* flags the module as faulty when it is not present or its error led is on.
*/
  private class ModuleListener implements PropertyChangeListener
  {
    public void propertyChange(PropertyChangeEvent e)
    {
      // Every handled event recomputes one flag from scratch and then calls validateBus.
      if(e.getPropertyName().equals("Module Status"))
      {
        String text = (String)e.getNewValue();
        // Comparing from the constant side means a null status value counts as present instead of
        // throwing.
        if("MOD_NOTPRESENT_STS".equals(text))
          _defaultModule = true;
        else
          _defaultModule = false;
          
        validateBus();
      }
      else if(e.getPropertyName().equals("Err Led"))
      {
        int state = ((Integer)e.getNewValue()).intValue();
        // Only an LED value of 1 counts as an error; any other value clears the flag.
        if(state == 1)
          _defaultErrModule = true;
        else
          _defaultErrModule = false;
        validateBus();
      }
    }
  }

/**
* Listener for the ASI state word.
* Flags a fault when bit 6 or bit 7 is set.
*/
  private class ASIListener implements PropertyChangeListener
  {
    public void propertyChange(PropertyChangeEvent e)
    {
      if(e.getPropertyName().equals("value"))
      {
        // The monitored value arrives as a Short. For example, 0x40 or 0x80 sets the flag, while
        // 0x20 clears it.
        int value = ((Short)e.getNewValue()).intValue();
        if((value & 0x40) == 0x40 || (value &0x80) == 0x80)
          _defaultBit67 = true;
        else
          _defaultBit67 = false;
        validateBus();
      }
    }
  }

/**
* Listener for the standard state word.
* Flags a fault when bit 4, 6 or 7 is set.
*/
  private class StateListener implements PropertyChangeListener
  {
    public void propertyChange(PropertyChangeEvent e)
    {
      if(e.getPropertyName().equals("value"))
      {
	int value = ((Short)e.getNewValue()).intValue();
        // For example, 0x10 sets the flag, while 0x20 clears it.
        if((value & MASKBITS467) != 0)
          _defaultBit467 = true;
        else
          _defaultBit467 = false;
        validateBus();
      }
    }
  }
	
  /**
   * Owns one 4-bit input monitor and one 4-bit output monitor for the selected slave, each wired
   * to the panel's TOR listener; they have no address until setNewSlaveSelected runs.
   */
  class TORIOReader extends IOReader
  {
    public TORIOReader()
    {
      PropertyChangeListener inputTorListener = _asiPanel.getTORListener(SAYApplet.INPUTLISTENER);
      if(_inputMonitor == null)
      {
        _inputMonitor = new MonitorBool(((CommBeanSupport) getComm()).getAdaptor());
        _inputMonitor.setQuantity((short)4, true);
      }
      else ((Ref)_inputMonitor).removePropertyChangeListener(inputTorListener);
      ((Ref)_inputMonitor).addPropertyChangeListener(inputTorListener);

      
      PropertyChangeListener outputTorListener =  _asiPanel.getTORListener(SAYApplet.OUTPUTLISTENER);       
      if(_outputMonitor == null)
      {
        _outputMonitor = new MonitorBool(((CommBeanSupport) getComm()).getAdaptor());
        _outputMonitor.setQuantity((short)4, true);
      }
      else ((Ref)_outputMonitor).removePropertyChangeListener(outputTorListener);
      ((Ref)_outputMonitor).addPropertyChangeListener(outputTorListener);
    }
    public void setNewSlaveSelected(int registerNumber)
    {
      int _rackSlot = getRack()*100+getSlot();
      if (isUmas())
      {
         _inputMonitor.setAddress("%I"+getRack()+"."+getSlot()+"."+registerNumber+".0");
         _outputMonitor.setAddress("%Q"+getRack()+"."+getSlot()+"."+registerNumber+".0");
      }
      else
      {
        _inputMonitor.setAddress("%I\\"+_rackSlot+"."+getChannel()+"\\"+registerNumber+".0");
        _outputMonitor.setAddress("%Q\\"+_rackSlot+"."+getChannel()+"\\"+registerNumber+".0");
      }
    }
  }
	
  class ConfigIOReader implements PropertyChangeListener
  {
    /**
     * Defaults read by monitorChannelSAY: LAS words start at offset 2, auto state sits at offset
     * 19, and 2 words are read.
     */
    protected int beginAddressLas = 2;
    protected int offsetAddressAutoState = 19;
    protected int quantity = 2;
    
    protected PBFCommBean comm;
    protected TORIOReader _torIOReader;

    public ConfigIOReader()
    {
      // Needs _asiPanel to exist already, because TORIOReader takes its listeners from it.
      _torIOReader = new TORIOReader();
    }

    public void propertyChange(PropertyChangeEvent e)
    {
      String propertyName = e.getPropertyName();
      if(propertyName.equals("slave selected"))
      {
        // The new value is the selected slave's register number, used to address the TOR monitors.
        int registerNumber = ((Integer)e.getNewValue()).intValue();
        _asiPanel.clearInfoPanel();
        _asiPanel._slaveInfoPanel.setVisible(true);
        _asiPanel.setRegisterNumber(1);
        // Inside this inner class, the unqualified deregister and register calls resolve to
        // ConfigIOReader's own methods, so only the TOR monitors are cycled. They are stopped
        // before the address changes and started again afterwards.
        deregister();
        _torIOReader.setNewSlaveSelected(registerNumber);
        register();
      }
    }
    public void register()
    {
      if(_torIOReader != null)
      {
        _torIOReader.register();
      }
    }
    public void deregister()
    {
      if(_torIOReader != null)
      {
        _torIOReader.deregister();
      }
    }
  }
  /**
   * Base for a pair of input and output monitors that are registered and deregistered together.
   */
  public abstract class IOReader
  {
    protected MonitorRef _inputMonitor;
    protected MonitorRef _outputMonitor;

    public abstract void setNewSlaveSelected(int registerNumber);
    /**
     * Reports only the input monitor's state and requires that monitor to exist.
     */
    public boolean isRegistered()
    {
      return _inputMonitor.isRegistered();
    }
    /**
     * Null-safe and idempotent; the same holds for deregister.
     */
    public void register()
    {
      if(_inputMonitor != null && !_inputMonitor.isRegistered())
      {
        _inputMonitor.register();
      }
      if(_outputMonitor != null && !_outputMonitor.isRegistered())
      {
        _outputMonitor.register();
      }
    }
    public void deregister()
    {
      if(_inputMonitor != null && (_inputMonitor.isRegistered()))
      {
        _inputMonitor.deregister();
      }
      if(_outputMonitor != null && (_outputMonitor.isRegistered()))
      {
        _outputMonitor.deregister();
      }
    }
  }  
}
