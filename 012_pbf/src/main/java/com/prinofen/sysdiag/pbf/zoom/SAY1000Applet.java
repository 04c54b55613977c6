package com.prinofen.sysdiag.pbf.zoom;

import com.prinofen.factorycast.MonitorInt;
import com.prinofen.factorycast.MonitorNumber;
import com.prinofen.factorycast.MonitorRef;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

public class SAY1000Applet extends SAYApplet
{
	private MonitorInt _lpfMonitor;
	
	private int _nbRegisters;
	
	private boolean _isANA;
	
	/**
	 * The constructor.
	 * Deuxieme constructeur.
	 */
	public SAY1000Applet()
	{
		super();
	}
	
	/**
	 * The constructor.
	 * 
	 * @param shareCommBean indicates if the applet shares the comm bean or not.
	 * @param appletManager The main applet if the applet is a satellite.
	 * 
	 * Constructeur
	 * 
	 * @param shareCommBean pour partager ou pas l'applet.
	 * @param appletManager applet maitre si l'applet est satellite.
	 */
	public SAY1000Applet(boolean shareCommBean, CommApplet appletManager)
	{
		super(shareCommBean, appletManager);
		_nbRegisters = 1;
	}
	
	/**
	 * Returns the A2SIPanel
	 * @return the A2SIPanel
	 */
	public A2SIPanel getA2SIPanel()
	{
		return (A2SIPanel)_asiPanel;
	}
	
	/** Called when this applet is loaded into the browser. 
     * 
     * Lors de l'appel du navigateur.
     */
	public void init()
	{
		super.init();
		_configIOReader = new ConfigIOReader1000();
	}
	
	/**
	 * Creates the A2SI panel
	 * 
	 * Cree le panneau d'entrees/sorties pour l'automate.
	 */
	protected void createASIPanel()
	{
		if(_asiPanel == null)
		{
			_asiPanel = new A2SIPanel(localStrings);
		}
	}
	
	 /**
     * Begins registration for input and output channels (monitors the input and output data) for the channel chosen
     * by the user. <br><br>
     * 
     * Commence l'enregistrement pour les canaux entrees et sorties, ce qui permet de superviser les donnees
     * entree et sortie, pour le canal qui a ete choisi par l'utilisateur dans la liste presentee.
     * 
     * @param rack  The rack of the module
     * @param slot  The slot of the module in the rack
     * @param channel  The channel to be monitored
     */
	protected void monitorChannelSAY(int rack, int slot, int channel)
	{
		super.monitorChannelSAY(rack, slot, channel);
		_lpfMonitor = new MonitorInt(getComm().getAdaptor());
		PropertyChangeListener l = ((A2SIPanel)_asiPanel).getPeriphericalFaultListener();
		_lpfMonitor.addPropertyChangeListener(l);
	}
	
	class ConfigIOReader1000 extends ConfigIOReader implements Runnable
	{
		private ANAIOReader _anaIOReader;
		
		private MonitorRef _configMonitor;
		
		private ConfigListener _configListener;
		
		private int _slaveSelected;
		
		public ConfigIOReader1000()
		{
			super();
			_anaIOReader = new ANAIOReader();
			beginAddressLas = 8;
			offsetAddressAutoState = 69;
			quantity = 4;
			_configListener = new ConfigListener();
			_configMonitor = new MonitorNumber(getComm().getAdaptor());
			_configMonitor.addPropertyChangeListener(_configListener);
		}
		
		public void register()
		{
			if(_isANA)
				_anaIOReader.register();
			else
				_torIOReader.register();
		}
		
		public void deregister()
		{
			super.deregister();
			if(_anaIOReader != null)
				_anaIOReader.deregister();
		}
		
		public void run()
		{
			// attend que la configuration de l'esclave soit lue
			try
			{
				synchronized(_configListener)
				{
					while (!_configListener._received)
						_configListener.wait();
				}
			}
			catch (InterruptedException e)
			{
			}
			
			
			if(_configMonitor != null && _configMonitor.isRegistered())
				_configMonitor.deregister();
			
			deregister();
			int slaveSelected = _slaveSelected;
			if(_slaveSelected > 31)
			{
				slaveSelected += 100 - 32;
			}
			
			_anaIOReader.setNewSlaveSelected(slaveSelected);
			_torIOReader.setNewSlaveSelected(slaveSelected);
			register();
		}
		
		public void propertyChange(PropertyChangeEvent e)
		{
			if (e.getPropertyName().equals("slave selected"))
			{
				int newSlaveSelected = ((Integer)e.getNewValue()).intValue();
				
				if (_lpfMonitor != null && _lpfMonitor.isRegistered())
					_lpfMonitor.deregister();
				
				_asiPanel.clearInfoPanel();
				_asiPanel._slaveInfoPanel.setVisible(true);
				
				if(isUmas())
				{
					int rs = getRack()*100+getSlot();
					
					String configAddress = new String("%KW" + getRack() + "." + getSlot() + "." + channel + "." + (5+newSlaveSelected));
					String lpfAddress = new String("%IW" + getRack() + "." + getSlot() + "." + channel + "." + 4);
					
					_lpfMonitor.setAddress(lpfAddress);
					_lpfMonitor.setQuantity((short) 4, true);
					_configMonitor.setAddress(configAddress);
					_configMonitor.setQuantity((short) 1, true);
				}
				else
				{
					int rs = getRack()*100+getSlot();
					
					String configAddress = new String("%KW" + rs + "." + channel + "." + (5+newSlaveSelected));
					String lpfAddress = new String("%IW" + rs + "." + channel + "." + 4);
					_lpfMonitor.setAddress(lpfAddress);
					_lpfMonitor.setQuantity((short) 4, true);
					_configMonitor.setAddress(configAddress);
					_configMonitor.setQuantity((short) 1, true);
				}
					
				_slaveSelected = newSlaveSelected;
				synchronized(_configListener)
				{
					_configListener._received = false;
				}
				
				Thread reader = new Thread(this, "Reader");
				reader.start();
				Thread.currentThread().yield();
				
				if (_lpfMonitor != null && !_lpfMonitor.isRegistered())
					_lpfMonitor.register();
				
				if(_configMonitor != null && !_configMonitor.isRegistered())
					_configMonitor.register();
			}
		}
	}
	
	class ANAIOReader extends IOReader
	{
		public ANAIOReader()
		{
			super();
			PropertyChangeListener	l	=	((A2SIPanel)_asiPanel).getANAListener(true);
			
			if(_inputMonitor == null)
				_inputMonitor = new MonitorInt(getComm().getAdaptor());
			else
				_inputMonitor.removePropertyChangeListener(l);
			_inputMonitor.addPropertyChangeListener(l);
			
			l = ((A2SIPanel)_asiPanel).getANAListener(false);
			
			if(_outputMonitor == null)
				_outputMonitor = new MonitorInt(getComm().getAdaptor());
			else
				_outputMonitor.removePropertyChangeListener(l);
			_outputMonitor.addPropertyChangeListener(l);
		}
		
		public void setNewSlaveSelected(int newSelectedSlave)
		{
			
			if(isUmas())
			{
				_inputMonitor.setAddress("%IW"+getRack()+"."+getSlot()+"."+newSelectedSlave+".0");
				_inputMonitor.setQuantity((short)_nbRegisters, true);
				_outputMonitor.setAddress("%QW"+getRack()+"."+getSlot()+"."+newSelectedSlave+".0");
				_outputMonitor.setQuantity((short)_nbRegisters, true);
			}
			else
			{
				int rs = getRack()*100+getSlot();
				_inputMonitor.setAddress("%IW\\" + rs + "." + getChannel() + "\\" + newSelectedSlave + ".0");
				_inputMonitor.setQuantity((short)_nbRegisters, true);
				_outputMonitor.setAddress("%QW\\" + rs + "." + getChannel() + "\\" + newSelectedSlave + ".0");
				_outputMonitor.setQuantity((short)_nbRegisters, true);
			}
		}
	}
	
	private class ConfigListener implements PropertyChangeListener
	{
		private boolean _received;

		public void propertyChange(PropertyChangeEvent e)
		{
			if(e.getPropertyName().equals("value"))
			{
				Number numberValue = (Number)e.getNewValue();
				int value = numberValue.intValue();
				int IOCode = 0, IDCode = 0;
				int ID1 = 0, ID2 = 0;

				// lire en poids croissant depuis la droite
				
				IOCode = (value) & 15;
				/* bit  3  2  1  0
				   LEC  0  0  0  1  LA
				   ANA  0  1  1  1  LA
				   NOP  0  0  0  0  alors que 0 -> reseau present sur SAY1000
				*/
				
				IDCode = (value >> 4) & 15;
				
				ID1 = (value >> 8) & 15;
				
				ID2 = (value >> 12) & 15;

				if( (IOCode==7) && (IDCode == 3)){ // esclave ANA
					_isANA = true;
					if((ID2 & 2) == 2)
					{
						_nbRegisters = 4;
					}
					else
					{
						_nbRegisters = (ID2 & 1) + 1;
					}
				}					
				else
				{
					_isANA = false;
					_nbRegisters = 1;
				}
				
				boolean transparent = ((ID2 & 4)!=4 );
				
				((A2SIPanel)_asiPanel).setANAListenerTransparentMode(transparent);
				_asiPanel.setRegisterNumber(_nbRegisters);
				// reveille les threads de lecture en attente de la configuration
				synchronized(this){
					_received = true;
					notifyAll();
				}
			}
		}
	}
}
