/*
 * Adds slave-specific monitoring to the SAY panel. A "slave selected" event readdresses the LPF
 * and config monitors, resets the listener's received flag, starts a reader thread and registers
 * both monitors. The thread waits on ConfigListener, which decodes the config word into _isANA and
 * _nbRegisters. The thread then deregisters the readers, readdresses them with the remapped slave
 * number and registers the reader picked by _isANA. _isANA and _nbRegisters are shared between the
 * listener thread, the reader thread and ANAIOReader.
 */
package com.prinofen.sysdiag.pbf.zoom;

import com.prinofen.factorycast.CommBeanSupport;
import com.prinofen.factorycast.MonitorInt;
import com.prinofen.factorycast.MonitorNumber;
import com.prinofen.factorycast.MonitorRef;
import com.prinofen.factorycast.Ref;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

/** <p>The SAY panel for the zoom panels of the 1000 modular PBF family</p>
 */

public class SAY1000Applet extends SAYApplet {

  class ConfigIOReader1000 extends SAYApplet.ConfigIOReader implements Runnable {
	public ConfigIOReader1000() {
		super();
		beginAddressLas=0x08;
		offsetAddressAutoState=0x45;
		quantity=4;
		_configListener=new ConfigListener();
		// The listener is attached once here, so later setAddress calls keep reporting to the same
		// ConfigListener.
		_configMonitor=new MonitorNumber(((CommBeanSupport)getComm()).getAdaptor());
		((Ref)_configMonitor).addPropertyChangeListener(_configListener);
	}

	private ANAIOReader _anaIOReader=new ANAIOReader();
	private MonitorRef _configMonitor;
	private ConfigListener _configListener;
	private int _slaveSelected;
	
	/**
	 * Chooses the reader from _isANA, so it gives the intended reader only after the config word
	 * has been decoded, as run arranges.
	 */
	public void register() {
		if(_isANA) {
			_anaIOReader.register();
		} else {
			_torIOReader.register();
		}
	}

	public void deregister() {
		super.deregister();
		if(_anaIOReader!=null) _anaIOReader.deregister();
	}
	
	/**
	 * An interrupt ends the wait early, and the code carries on with whatever _isANA and
	 * _nbRegisters already hold.
	 */
	public void run() {
		//wait for configdatas to read slave conf 
		try{
			synchronized(_configListener) {
				while(!_configListener._received)
					_configListener.wait();
			}
		} catch (InterruptedException e) {}
		//update _isANA and _nbRegisters
		if(_configMonitor!=null && _configMonitor.isRegistered())
			_configMonitor.deregister();
		deregister();
		int slaveNumber=_slaveSelected;
		// Slaves above 31 are renumbered from 100, e.g. 32 becomes 100 and 33 becomes 101.
		if(slaveNumber > 31) slaveNumber=100+slaveNumber-32;
		_anaIOReader.setNewSlaveSelected(slaveNumber);
		_torIOReader.setNewSlaveSelected(slaveNumber);
		register();
	}

	//listen on _asiPanel  property slave selected
	//re-read all monitored periphericals : _lpfMonitor, _torIOReader, _anaIOReader
		
	public void propertyChange(PropertyChangeEvent pce) {
		if(pce.getPropertyName().equals("slave selected")) {
			//re-read _lpfMonitor to update LPF value
			int slaveSelected=((Integer)pce.getNewValue()).intValue();
			//deregisters registered monitors
			if(_lpfMonitor!=null && ((MonitorRef)_lpfMonitor).isRegistered())
				((MonitorRef)_lpfMonitor).deregister();
			//remove info from panels
			_asiPanel.clearInfoPanel();
			_asiPanel._slaveInfoPanel.setVisible(true); 
			String objectSlaveLPSRef = null;
			int firstAdrs = getRack()*100+getSlot();
			// With rack 1, slot 2, channel 0 and slave 3, this gives "%KW102.0.8".
			objectSlaveLPSRef = new String("%KW"+firstAdrs+"."+channel+"."+(5+slaveSelected));
			String objectSlaveLASRef = null;
			objectSlaveLASRef = new String("%IW"+firstAdrs+"."+channel+"."+4);
			((MonitorRef)_lpfMonitor).setAddress(objectSlaveLASRef);
			((MonitorRef)_lpfMonitor).setQuantity((short)4);
			_configMonitor.setAddress(objectSlaveLPSRef);
			_configMonitor.setQuantity((short)1);
			_slaveSelected=slaveSelected;
			// The flag is cleared under the same lock run waits on, so the new thread waits for
			// this slave's value, not the previous one.
			synchronized(_configListener) {
				_configListener._received=false;
			}
			(new Thread(this,"Reader")).start();
			//let the reader thread start before the monitors are registered
			Thread.currentThread().yield();
			// Monitors are registered only after the thread has started, so a fast reply still
			// finds a waiter, or sets the flag before it checks.
			if(_lpfMonitor!=null && !((MonitorRef)_lpfMonitor).isRegistered()) 
				((MonitorRef)_lpfMonitor).register();
			if(_configMonitor!=null && !_configMonitor.isRegistered())
				_configMonitor.register();
		}
	}
 }
 
 class ANAIOReader extends SAYApplet.IOReader {	
	public ANAIOReader() {
		super();
		PropertyChangeListener pcl=((A2SIPanel)_asiPanel).getANAListener(SAYApplet.INPUTLISTENER);
		// Inherited monitors are reused, and the listener is removed before being added so it is
		// not attached twice.
		if(_inputMonitor==null) {
			_inputMonitor=new MonitorInt(((CommBeanSupport)getComm()).getAdaptor());
		} else {
			((Ref)_inputMonitor).removePropertyChangeListener(pcl);
		}
		((Ref)_inputMonitor).addPropertyChangeListener(pcl);
		pcl=((A2SIPanel)_asiPanel).getANAListener(SAYApplet.OUTPUTLISTENER);
		if(_outputMonitor==null) {
			_outputMonitor=new MonitorInt(((CommBeanSupport)getComm()).getAdaptor());
		} else {
			((Ref)_outputMonitor).removePropertyChangeListener(pcl);
		}
		((Ref)_outputMonitor).addPropertyChangeListener(pcl);
	}
		
	public void setNewSlaveSelected(int slaveSelected) {
		int firstAdrs=getRack()*100+getSlot();
		// For firstAdrs 102, channel 0 and slave 101, the address is %IW\102.0\101.0, and it reads
		// _nbRegisters words.
		_inputMonitor.setAddress("%IW\\" + firstAdrs +"."+ getChannel() +"\\"+slaveSelected+".0");
		_inputMonitor.setQuantity((short)_nbRegisters);
		_outputMonitor.setAddress("%QW\\" + firstAdrs +"."+ getChannel() +"\\"+slaveSelected+".0");
		_outputMonitor.setQuantity((short)_nbRegisters);
	}
 }

 private class ConfigListener implements PropertyChangeListener {
	private boolean _received;

	//listen on _configMonitor
	public void propertyChange(PropertyChangeEvent pce) {
		if(pce.getPropertyName().equals("value")) {
			int newval = ((Number)pce.getNewValue()).intValue();
			byte bit0to3 = 0;
	  		byte bit4to7 = 0;
	  		byte bit8to11 = 0;
	  		byte bit12to15 = 0;
		  	bit0to3 = (byte)(newval & 0x000f);
		  	bit4to7 = (byte)((newval>>4) & 0x000f);
		  	bit8to11 = (byte)((newval>>8) & 0x000f);
		  	bit12to15 = (byte)((newval>>12) & 0x000f);
			// Low nibble 7 with next nibble 3 selects the input setting, with 1 to 4 registers
			// from the top nibble's low two bits. For example, 0x2037 gives 3 registers. Anything
			// else gives one register.
			if(bit0to3==0x07 && bit4to7==0x03) {
				_isANA=SAY1000Applet.this.INPUTLISTENER;
				_nbRegisters=(bit12to15 & 0x03)+1;
			} else {
				_isANA=SAY1000Applet.this.OUTPUTLISTENER;
				_nbRegisters=1;
			}
			((A2SIPanel)_asiPanel).setANAListenerTransparentMode((bit12to15&0x04)!=0x04);
			_asiPanel.setRegisterNumber(_nbRegisters);
			// The flag is set and notifyAll is called under the lock run waits on, which releases
			// the reader thread.
			synchronized(this) {
				_received=true;
				notifyAll();
			}
		}
	}
  }

  private boolean _isANA;
  private MonitorInt _lpfMonitor;
  private int _nbRegisters;
  
  public A2SIPanel getA2SIPanel() {
	return (A2SIPanel)_asiPanel;
  }
  
  public SAY1000Applet() {
  	super();
  }
  
  public SAY1000Applet(boolean standAlone, CommApplet commAp) {
    super(standAlone, commAp);
  	// One register is assumed until a config word is decoded.
  	_nbRegisters=1;
 }
  
 public void init()
 {
	super.init();
 	// Replaces the reader that super.init may have set, after the panel setup is done.
 	_configIOReader=new ConfigIOReader1000();
 }

 protected void createASIPanel() {
    if(_asiPanel==null)  _asiPanel = new A2SIPanel(ModuleApplet.localStrings);
 }
 
  protected void monitorChannelSAY(int rack, int slot, int channel) {
  	super.monitorChannelSAY(rack,slot,channel);
	// A fresh LPF monitor is made for each channel. It is given its address only when a slave is
	// selected.
	_lpfMonitor = new MonitorInt(((CommBeanSupport)getComm()).getAdaptor());
	PropertyChangeListener pcl = ((A2SIPanel)_asiPanel).getPeriphericalFaultListener();
	((Ref)_lpfMonitor).addPropertyChangeListener(pcl);
  }
 

}
