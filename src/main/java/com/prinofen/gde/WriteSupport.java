package com.prinofen.gde;

import com.prinofen.factorycast.SetRef;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.Serializable;

/**
 * The writing side of a bean's status: the bean reports a refused write with setStatus(true, msg);
 * a write that succeeds (the setter's "status" event) clears it.
 */
public class WriteSupport extends CommSupport implements PropertyChangeListener, Serializable
{
	static final long serialVersionUID = 1L;

	public WriteSupport(SetRef setter, GraphicalObject bean)
	{
		super(bean);
		setter.addPropertyChangeListener(this);
	}

	public void propertyChange(PropertyChangeEvent e)
	{
		if (e.getPropertyName().equals("status"))
			setStatus(false, "");
	}
}
