package com.prinofen.sysdiag.res.qbf;

import java.util.ListResourceBundle;

/**
 * Spanish NLS strings for the Ethernet I/O module properties.
 */
public class ENTIOPropMessageStrBundle_es extends ListResourceBundle {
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
 * Keys must match the other locale bundles exactly. Only the translated values may change.
 */
static final Object[][] contents =
	{
		{ "STATUS" ,"Funcionamiento del m\u00f3dulo:"},
		{ "NOT_HEALTHY" ,"Sin funcionamiento"},
		{ "HEALTHY" ,"En funcionamiento"},
		{ "STOPPED_CODE" ,"C\u00f3digo detenido:"},
		{ "RUNNING" ,"En ejecuci\u00f3n"},
		{ "STOPPED" ,"Detenido"},
	};
}
