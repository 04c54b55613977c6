package com.prinofen.sysdiag.pbf.zoom;

import com.prinofen.factorycast.comm.ClientHandlerInterface;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

/**
 * Base for polled diagnostics. The adaptor drives action() to read and callback() to publish, and
 * subclasses report through bound properties.
 */
public abstract class MonitorConf {

	/** The field that registers all listeners of this bean events */
	private PropertyChangeSupport boundSupport;

	/** Reference to the specific server interface */
	protected ClientHandlerInterface server;

	/** Reference to the conflicks adaptor for registering and callback */
	private ConfAdaptor adaptor;

	/** To know if this property is already registered. */
	private boolean isRegistered;

	/**
	 * The constructor of this bean.
	 * @param comm
	 *            the communication bean.
	 */
	protected MonitorConf(PBFCommBean comm) {
		// Get the server interface and conflicks adapter.
		server = comm.getServer();

		// The adaptor may be null. register and deregister then do nothing.
		adaptor = comm.getConfAdaptor();

		boundSupport = new PropertyChangeSupport(this);
	}

	/**
	 * Registers this bean at the conflicks adaptor, if not already done.
	 */
	public void register() {

		// Registers this panel.
		if (adaptor != null && isRegistered == false) {
			// isRegistered keeps repeated register calls from adding this bean to the adaptor more
			// than once.
			adaptor.register(this);
			isRegistered = true;
		}
	}

	/**
	 * Deregisters this bean from the conflicks adaptor, if registered.
	 */
	public void deregister() {
		
		// Deregisters this panel.
		if (adaptor != null && isRegistered == true) {
			// Only a bean registered through register() is removed.
			adaptor.deregister(this);
			isRegistered = false;
		}
	}

	/**
	 * Performs the action to update all properties.
	 * @return <code>true</code> if all was performed fine, <code>false</code>
	 *         if an exception was catched.
	 */
	public abstract boolean action();

	/**
	 * Performs the action to launch callback about the result of the previous
	 * <code>action</code>. Registered listeners are called for each changed
	 * property.
	 * @return <code>true</code> if all was performed fine, <code>false</code>
	 *         if an exception was catched.
	 */
	public abstract boolean callback();

	/**
	 * Stops all treatments.
	 */
	public abstract void stop();

	/**
	 * Adds the specified property change listener.
	 */
	public synchronized void addPropertyChangeListener(PropertyChangeListener l) {
		boundSupport.addPropertyChangeListener(l);
	}

	/**
	 * Removes the specified property change listener.
	 */
	public synchronized void removePropertyChangeListener(
			PropertyChangeListener l) {
		boundSupport.removePropertyChangeListener(l);
	}

	/**
	 * Fires a property change event to the registered listeners.
	 * @param prop
	 *            the property name.
	 * @param oldValue
	 *            the old value of the property, if (oldValue == newValue, no
	 *            event fired).
	 * @param newValue
	 *            the new value of the property.
	 */
	protected void firePropertyChange(String prop, Object oldValue,
			Object newValue) {
		// PropertyChangeSupport skips the event only when old and new are equal and both non-null.
		// A null old value always notifies.
		boundSupport.firePropertyChange(prop, oldValue, newValue);
	}

}
