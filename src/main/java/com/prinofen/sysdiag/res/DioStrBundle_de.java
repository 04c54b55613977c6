/*
 * Supplies the German distributed I/O labels as a ListResourceBundle, with the same 26 keys as
 * DioStrBundle. That base bundle is its parent when it is loaded through ResourceBundle.getBundle
 * with the _de suffix.
 */
package com.prinofen.sysdiag.res;

import java.util.ListResourceBundle;

/**
 * Strings de DistributedIO en aleman
 * Distributed I/O strings in German
 */

public class DioStrBundle_de extends ListResourceBundle
{
	/**
	 * Read by ListResourceBundle on the first lookup. Its pairs are stored in a map that answers
	 * later getString calls.
	 */
	public Object[][] getContents()
	{
		// Hands back the shared static array.
		return contents;
	}

	/**
	 * Values such as DROPSFOR, CPU, NOM1 and FORSLOT begin with a space, and callers receive that
	 * space as part of the string.
	 */
	static final Object[][] contents =
	{
		{ "DROPSFOR", " DROPS FÜR"},
		{ "CPU", " CPU" },
		{ "NOM1", " NOM1"},
		{ "NOM2", " NOM2"},
		{ "FORDROP", "FÜR DROP NR."},
		{ "FORSLOT", " STECKPLATZ NR."},
		{ "STATUS", "Status:"},
		{ "RACK", "Rack:"},
		{ "SLOT", "Steckplatz:"},
		{ "HEADSLOT","Kopfsteckplatz:"},
		{ "REFERENCE", "Referenz:"},
		{ "PRODUCTTYPE", "Produkttyp:"},
		{ "NUMBEROFDROPS", "Anzahl an Drops:"},
		{ "NUMBEROFMODULES", "Anzahl an Modulen:"},
		{ "NUMBEROFINPUTS", "Anzahl an Eingängen:"},
		{ "NUMBEROFOUTPUTS", "Anzahl der Ausgängen:"},
		{ "INPUTSTARTREF", "Offset der Eingänge:"},
		{ "OUTPUTSTARTREF", "Offset der Ausgänge:"},
		{ "UNKNOWN", "Unbekannt" },
		{ "READONLY", "Nur-Lesen:"},
		{ "QUANTUM", "Quantum"},
		{ "OK", "OK"},
		{ "BAD", "Fehlerhaft"},
		{ "TRUE", "TRUE"},
		{ "FALSE", "FALSE"},
		{ "DEFAULTTITLE","DEZENTRALE E/A "},
	};
}
