package com.prinofen.sysdiag.pbf.zoom;

import com.prinofen.factorycast.comm.ClientHandlerInterface;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

/**
 * Abstract superclass for a Monitor which accesses a PBF object in the PLC
 * This class handles registering/deregistering with the ConfAdaptor,
 * and provides an abstract interface which should be implemented
 *
 * Subclasses reach the ClientHandler server through the server field.
 */
public abstract class MonitorConf
{
	/**
	 * Adaptor from which we are registered
	 */
	private ConfAdaptor adaptor;	
	/**
	 * Flag indicating whether we are currently Registered
	 */
	private boolean isRegistered;
	/**
	 * Our server interface.
	 */
	protected ClientHandlerInterface server;
	
	/**
	 * Create a new monitor for the given PBFCommBean. Method register() must
	 * then be called to register with the adaptor and really start reading
	 * values.
	 */
	protected MonitorConf(PBFCommBean comm)
	{
		server = comm.getServer();
		this.adaptor = comm.getConfAdaptor();	
		this.boundSupport = new PropertyChangeSupport(this);					
	}

	/**
	 * register(): begin reading values from the PLC.
	 *
	 * Register with the adaptor, if not already registered.
	 */
	public void register()
	{
		if( (adaptor!=null) && (!isRegistered) )
		{
			adaptor.register(this);
			isRegistered=true; 
		}
	}

	/**
	 * Stops reading values from the PLC and deregister.
	 *
	 * Deregister from the adaptor, if currently registered.
	 */
	public void deregister()
	{
		if( (adaptor!=null) && (isRegistered) )
		{
			adaptor.deregister(this);
			isRegistered=false; 
		}
	}

	/**
	 * Action method called periodically to tell us it's time to go grab data
	 * from the PLC.
	 * @return true if some values where read successfully.
	 */	
	abstract public boolean action();

	/**
	 * Callback method, called periodically to give us a chance to
	 * provide data to the view.
	 * @return true if we want to be called again, false otherwise
	 */
	abstract public boolean callback();
	
	/**
	 * Stop is called when the view wants to stop updating data.
	 * Generally the monitor should clear its data
	 */
	abstract public void stop();
	
	//------------------------------------------------
	//------  Property Bound Support methods  --------		

	private PropertyChangeSupport boundSupport;

	public synchronized void addPropertyChangeListener(PropertyChangeListener l) 
	{
		boundSupport.addPropertyChangeListener(l);
	}
	
	public synchronized void removePropertyChangeListener(PropertyChangeListener l) 
	{
		boundSupport.removePropertyChangeListener(l);
	}
	
	protected void firePropertyChange(String property, Object oldValue, Object newValue)
	{
		boundSupport.firePropertyChange(property, oldValue, newValue); 
	}
}
