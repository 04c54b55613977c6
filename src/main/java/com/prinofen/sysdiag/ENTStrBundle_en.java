/*
 * English variant of ENTStrBundle with the same eleven keys and identical values, so English
 * locales see the same text as the base bundle, including the trailing space in S_RUNNING.
 */
package com.prinofen.sysdiag;

import java.util.ListResourceBundle;

public class ENTStrBundle_en extends ListResourceBundle
{
	public Object[][] getContents()
	{
		return contents;
	}
	static final Object[][] contents =
	{
		{"S_STATUS" , "Status:"},
		{"S_UNKNOWN", "Unknown"},
		{"S_RUNNING", "Running "},
		{"S_STOPPED", "Stopped"},
		{"S_NOTCFGD", "Not Configured"},

		{"S_STOPCODE", "Stopped Codes"},
 
		{"ENT_ADDRESS", "Address"},
		{"ENT_INPUT_VALUES", "Input Values"},
		{"ENT_OUTPUT_VALUES", "Output Values"},
		{"ENT_FORMAT", "Format"},
		{"ENT_TYPE", "Type"}
	};
}
