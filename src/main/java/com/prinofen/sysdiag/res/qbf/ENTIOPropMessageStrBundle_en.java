package com.prinofen.sysdiag.res.qbf;

import java.util.ListResourceBundle;

/**
 * English NLS strings for the Ethernet I/O module properties.
 */
public class ENTIOPropMessageStrBundle_en extends ListResourceBundle {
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
 * Keys must stay identical across the de, en, es and fr bundles. Only the values differ per
 * locale.
 */
static final Object[][] contents =
	{
		{ "STATUS" ,"Module Health:"},
		{ "NOT_HEALTHY" ,"Not Healthy"},
		{ "HEALTHY" ,"Healthy"},
		{ "STOPPED_CODE" ,"Stopped Code:"},
		{ "RUNNING" ,"Running"},
		{ "STOPPED" ,"Stopped"},
	};
}
