package com.prinofen.sysdiag.pbf.zoom;

import com.prinofen.factorycast.CommBeanSupport;
import com.prinofen.factorycast.ServerChangeEvent;
import com.prinofen.factorycast.ServerChangeListener;
import com.prinofen.factorycast.comm.xbf.PremiumConfigurationHandlerInterface;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.Serializable;

/**
 * Abstract class responsible for registering and getting data
 * (which types depend on subclasses)
 */
public abstract class MonitorConf implements ServerChangeListener,Serializable {
    
	private transient int status;
	private transient ConfAdaptor adaptor;
	private boolean isRegistered;
	
	protected transient PremiumConfigurationHandlerInterface server;
	private PropertyChangeSupport boundSupport;
	
	

	/**
	 * constructs an object which works with the server and with the adaptor
	 */
	
	protected MonitorConf(PBFCommBean beanSup) { 
		server=(PremiumConfigurationHandlerInterface)((CommBeanSupport)beanSup).getServer();
		adaptor = beanSup.getConfAdaptor();
		boundSupport = new PropertyChangeSupport(this);
		
		}
		
		
	/**
	 * When the server changes,
	 * updates the server reference.
	 * @see ServerChangeEvent
	 * @param event a ServerChangeEvent
	 */
	public void serverChanged(ServerChangeEvent event) {
	    synchronized (this) {
        	server = (PremiumConfigurationHandlerInterface)event.getServer();

		}
	}
		
	
	
	
	/**
	 * registers a MonitorConf to the adaptor
	 */ 	
	public void register() {
		if (adaptor!=null && !isRegistered) {
        	adaptor.register(this);
        	isRegistered = true;
		}
	}
	
	/**
	 * deregisters a MonitorConf to the adaptor
	 */

	public void deregister() {
		if (adaptor!=null && isRegistered) {
        	adaptor.deregister(this);
        	isRegistered = false;
		}
	}
	
	
	
	public abstract boolean action();
	public abstract boolean callback();
	public abstract void stop();
	
	
	public synchronized void addPropertyChangeListener(PropertyChangeListener listener) {
		boundSupport.addPropertyChangeListener(listener);
		}
	
	
	public synchronized void removePropertyChangeListener(PropertyChangeListener listener) {
	    boundSupport.removePropertyChangeListener(listener);
		}
		
	protected void firePropertyChange(String name, Object oldValue, Object newValue){
		boundSupport.firePropertyChange(name,oldValue,newValue);
		}
	
}
