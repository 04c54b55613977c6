package com.prinofen.sysdiag.qbf;

import com.prinofen.sysdiag.SysDiagStrings;

import java.util.Locale;

/**
 * This class is an interface to an {@link com.prinofen.sysdiag.SysDiagStrings} object
 * containing strings for the buttons and titles of the Controller Page GUIs.
 */
class ControllerStrings
{
	private final static String bundleName = "ControlStrBundle";
	private final static String notloaded = "<" + bundleName + "\tnot\tloaded" + ">";
	private static SysDiagStrings strings;
	
	static void init(Locale locale)
	{
		if (strings == null)
			strings = new SysDiagStrings(bundleName, locale);
	}
	
	/**
	 * Retrieve a string from {@link #bundleName} resource bundle.
	 * 
	 * @param key string identifier
	 * @return string associated with key, {@link #notloaded} if
	 *         resource bundle could not be loaded.
	 */
	static String getString(String key)
	{
		return strings != null? strings.getString(key) : notloaded;
	}

	static String getFormattedString(String key, Object[] args)
	{
		return strings != null ? strings.getFormattedString(key, args) : notloaded;
	}
	
}
