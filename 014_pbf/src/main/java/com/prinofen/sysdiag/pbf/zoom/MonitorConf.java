package com.prinofen.sysdiag.pbf.zoom;

import com.prinofen.factorycast.CommBeanSupport;
import com.prinofen.factorycast.comm.ClientHandlerInterface;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

/**
 * MonitorConf is a super class for the configuration monitoring units.
 * It is made of two simple methods 'action()' and 'callback()', with some methods
 * allowing listeners to receive notification.
 */
public abstract class MonitorConf {
	/**
	 *  The server of the current comm bean.
	 */
	protected ClientHandlerInterface server;
	
	private ConfAdaptor adaptor;
	private boolean isRegistered;
	private PropertyChangeSupport boundSupport;

	/**
	 * Create a generic PBF monitoring unity based on current comm bean.
	 */
	protected MonitorConf(PBFCommBean comm) {
		this.server = ((CommBeanSupport)comm).getServer();
		this.adaptor = comm.getConfAdaptor();
		this.boundSupport = new PropertyChangeSupport(this);
	}

	/**
	 * Generic action for monitoring.
	 */
	public abstract boolean action();

	/**
	 * Callback for monitoring.
	 */
	public abstract boolean callback();

	/**
	 * Stop the monitoring unity.
	 */
	public abstract void stop();

	/**
	 * Register the monitoring unity into the associated ConfAdaptor.
	 */
	public void register() {
		if (adaptor != null && !isRegistered) {
			adaptor.register(this);
			isRegistered = true;
		}
	}

	/**
	 * Unregister the monitoring unity from the associated ConfAdaptor.
	 */
	public void deregister() {
		if (adaptor != null && isRegistered) {
			adaptor.deregister(this);
			isRegistered = false;
		}
	}

	/**
	 * Adds a monitoring listener to the listener list.
	 */
	public synchronized void addPropertyChangeListener(PropertyChangeListener listener) {
		boundSupport.addPropertyChangeListener(listener);
	}

	/**
	 * Removes a monitoring listener from the listener list.
	 */
	public synchronized void removePropertyChangeListener(PropertyChangeListener listener) {
		boundSupport.removePropertyChangeListener(listener);
	}

	/**
	 * Notifies the monitoring listener that an update has happened for
	 * a specific property.
	 * @param property Name of the property.
	 * @param oldObj Old value of the attribute.
	 * @param newObj New value of the attribute.
	 */
	protected void firePropertyChange(String property, Object oldObj, Object newObj) {
		boundSupport.firePropertyChange(property, oldObj, newObj);
	}

}
