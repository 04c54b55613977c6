package com.prinofen.gde;

import com.prinofen.factorycast.MonitorRef;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.Serializable;

/**
 * The reading side of a bean's status: listens to the bean's monitor and reports its subscription
 * status (an error message, or empty when the value is read).
 */
public class MonitorSupport extends CommSupport implements PropertyChangeListener, Serializable
{
	static final long serialVersionUID = 1L;

	protected MonitorRef monitor;

	public MonitorSupport(MonitorRef monitor, GraphicalObject bean)
	{
		super(bean);
		this.monitor = monitor;
		monitor.addPropertyChangeListener(this);
	}

	public void propertyChange(PropertyChangeEvent e)
	{
		if (e.getPropertyName().equals("subscribeStatus"))
		{
			String msg = (String) e.getNewValue();
			setStatus(msg != null && msg.length() > 0, msg);
		}
	}
}
