package com.prinofen.gde;

import com.prinofen.factorycast.ServerChangeListener;

/**
 * A bean of a graphic page: the page runtime hands it the page's CommBean through
 * serverChanged, lets its user write the PLC with enableUserInput, and shows its status.
 */
public interface GraphicalObject extends ServerChangeListener
{
	public void enableUserInput();

	public void disableUserInput();

	/** The last communication news of the bean: an error, or empty. */
	public String getStatus();

	public boolean isErrorStatus();
}
