package com.prinofen.sysdiag.res.qbf;

import java.util.ListResourceBundle;

/**
 * German NLS strings for the Ethernet I/O module properties.
 */
public class ENTIOPropMessageStrBundle_de extends ListResourceBundle {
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
 * Keys must match the other locale bundles exactly. A key absent from this bundle and its parents
 * makes getString throw MissingResourceException.
 */
static final Object[][] contents =
	{
		{ "STATUS" ,"Status:"},
		{ "NOT_HEALTHY" ,"Nicht stabil"},
		{ "HEALTHY" ,"Stabil"},
		{ "STOPPED_CODE" ,"Stop Code:"},
		{ "RUNNING" ,"L\u00e4uft"},
		{ "STOPPED" ,"Angehalten"},
	};
}
