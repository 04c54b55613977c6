/*
 * Holds one shared SysDiagStrings for the ControlStrBundle bundle and returns a fixed not-loaded
 * marker for lookups made before init.
 */
package com.prinofen.sysdiag.qbf;

import com.prinofen.sysdiag.SysDiagStrings;

import java.util.Locale;

class		ControllerStrings{
	private static	final	String	bundleName = "ControlStrBundle" ;
	private static	final	String	notloaded = "<"+bundleName+"\tnot\tloaded>" ;

	private static SysDiagStrings 	strings = null;

	/**
	 * Loads the bundle only on the first call, so a later call with a different locale has no
	 * effect.
	 */
	static void init(Locale locale){
		if (strings == null )
			strings = new SysDiagStrings(bundleName,locale);
	}
	static String getString(String strId){
		if (strings!=null)
			return strings.getString(strId);
		return notloaded ;
	}

	static String getFormattedString(String strId,Object[] values){
		if (strings!=null)
			return strings.getFormattedString(strId,values);
		return notloaded ;
	}

}
