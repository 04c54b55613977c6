/*
 * Holds the base distributed I/O labels, written in English. ResourceBundle.getBundle uses it as
 * the base bundle and as the parent of the localized DioStrBundle classes, so a key missing from a
 * localized table is looked up here.
 */
package com.prinofen.sysdiag.res;

import java.util.ListResourceBundle;

/**
 * Default Distributed I/O strings
 */
public class DioStrBundle extends ListResourceBundle
{
	/**
	 * ListResourceBundle reads this once, on the first lookup, and caches the pairs in a map.
	 */
	public Object[][] getContents()	
	{
		// Returns the static table itself.
		return contents;
	}

	/**
	 * The values for STATUS, RACK, SLOT and REFERENCE end in trailing spaces that are returned as
	 * part of the text. DioStrBundle_en has the same labels without that padding.
	 */
	static final Object[][] contents =
	{
		{ "DROPSFOR", " DROPS FOR"},
		{ "CPU", " CPU" },
		{ "NOM1", " NOM1"},
		{ "NOM2", " NOM2"},
		{ "FORDROP", " FOR DROP #"},
		{ "FORSLOT", " SLOT #"},
		{ "STATUS", "Status:         "},
		{ "RACK", "Rack:           "},
		{ "SLOT", "Slot:           "},
		{ "HEADSLOT","Head Slot: "},
		{ "REFERENCE", "Reference:      "},
		{ "PRODUCTTYPE", "Product Type: "},
		{ "NUMBEROFDROPS", "Number of Drops: "},
		{ "NUMBEROFMODULES", "Number of Modules: "},
		{ "NUMBEROFINPUTS", "Number of Inputs: "},
		{ "NUMBEROFOUTPUTS", "Number of Outputs: "},
		{ "INPUTSTARTREF", "Input start offset: "},
		{ "OUTPUTSTARTREF", "Output start offset: "},
		{ "UNKNOWN", "Unknown" },
		{ "READONLY", "Read Only:"},
		{ "QUANTUM", "Quantum"},
		{ "OK", "OK"},
		{ "BAD", "Bad"},
		{ "TRUE", "TRUE"},
		{ "FALSE", "FALSE"},
		{ "DEFAULTTITLE","DISTRIBUTED I/O "},
	};
}
