/*
 * Shows FIPIO status values in a panel, driven by property change events. The two reference
 * properties get " Fipio" appended and go to the inherited reference fields, the status property
 * goes unchanged to the module state field, and "Module Status" is accepted but not acted on. Any
 * other property name goes on to the CommonPanel handler.
 */
package com.prinofen.sysdiag.pbf.zoom;

import com.prinofen.sysdiag.SysDiagStrings;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

public class FIPIOStatusPanel extends CommonPanel implements PropertyChangeListener
{
	public FIPIOStatusPanel(SysDiagStrings sysDiagStrings_)
	{
		super(sysDiagStrings_);
	}
	/**
	 * Listen to property change events
	 *
	 * @param event PropertyChangeEvent
	 */
	public void propertyChange(PropertyChangeEvent event)
	{
		String propertyName = event.getPropertyName();
		Object newValue = event.getNewValue();

		// FIPIO Present Ref
		if (propertyName.equals("Present Ref"))
		{
			// A null new value throws NullPointerException here; for example a value of 12 is
			// shown as "12 Fipio".
			String value = newValue.toString();
			value = value + " " + "Fipio";
			presentReference.setValue(value);
		}

		// FIPIO Configured Ref
		else if (propertyName.equals("Configured Ref"))
		{
			String value = newValue.toString();
			value = value + " " + "Fipio";
			configuredReference.setValue(value);

		}

		// FIPIO MODULE STATUS
		else if (propertyName.equals("Module Status"))
		{
			// This empty branch keeps "Module Status" events from reaching the parent handler.
			;
		}

		// FIPIO STATUS   (RUN, STOP, MISSING)
		else if (propertyName.equals("FIPIO Status"))
		{
			moduleState.setValue(newValue);
		}


		else
		{
			super.propertyChange(event);
		}
	}
}
