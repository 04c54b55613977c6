package com.prinofen.sysdiag.res.qbf;

import java.util.ListResourceBundle;

/**
 * French NLS strings for the Ethernet I/O module properties.
 */
public class ENTIOPropMessageStrBundle_fr extends ListResourceBundle {
/**
 * Method to satisfy the contract for getContents.
 * @return	The contents value
 */
public Object[][] getContents()
{
	// Returns the shared static array itself, not a copy.
	return contents;
}

/**
 * Entry order here differs from the other locales and does not matter, since lookup is by key
 * alone.
 */
static final Object[][] contents =
	{
		{ "STATUS" ,"Etat de sant\u00e9 du module :"},
		{ "STOPPED_CODE" ,"Code d'arr\u00eat :"},
		{ "NOT_HEALTHY" ,"D\u00e9fectueux"},
		{ "HEALTHY" ,"Correct"},
		{ "RUNNING" ,"Ex\u00e9cution"},
		{ "STOPPED" ,"Arr\u00eat\u00e9"},
	};
}
