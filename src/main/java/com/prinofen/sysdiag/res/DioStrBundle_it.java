/*
 * Supplies the Italian distributed I/O labels as a ListResourceBundle, keyed exactly like
 * DioStrBundle. ResourceBundle.getBundle picks it through the _it suffix and falls back to the
 * base bundle for missing keys.
 */
package com.prinofen.sysdiag.res;

import java.util.ListResourceBundle;

/**
 * Strings de DistributedIO in Italiano
 * Distributed I/O strings in Italian
 */

public class DioStrBundle_it extends ListResourceBundle
{
	/**
	 * Called once by ListResourceBundle, which stores all pairs in a map for later getString
	 * calls.
	 */
	public Object[][] getContents()
	{
		// Returns the shared static table.
		return contents;
	}

	/**
	 * Here NOM1 and NOM2 map to text that contains a space before the digit. OUTPUTSTARTREF ends
	 * with a trailing space, which callers receive as part of the string.
	 */
	static final Object[][] contents =
	{
		{ "DROPSFOR", " CONSEGNE PER"},
		{ "CPU", " CPU" },
		{ "NOM1", " NOME 1"},
		{ "NOM2", " NOME 2"},
		{ "FORDROP", " PER CONSEGNA #"},
		{ "FORSLOT", " SLOT #"},
		{ "STATUS", "Stato:"},
		{ "RACK", "Rack:"},
		{ "SLOT", "Slot:"},
		{ "HEADSLOT","Slot principale:"},
		{ "REFERENCE", "Riferimento:"},
		{ "PRODUCTTYPE", "Tipo prodotto:"},
		{ "NUMBEROFDROPS", "Numero di consegne:"},
		{ "NUMBEROFMODULES", "Numero di moduli:"},
		{ "NUMBEROFINPUTS", "Numero di input:"},
		{ "NUMBEROFOUTPUTS", "Numero di output:"},
		{ "INPUTSTARTREF", "Offset avvio input:"},
		{ "OUTPUTSTARTREF", "Offset avvio output: "},
		{ "UNKNOWN", "Sconosciuto" },
		{ "READONLY", "Solo lettura:"},
		{ "QUANTUM", "Quantum"},
		{ "OK", "OK"},
		{ "BAD", "Non valido"},
		{ "TRUE", "VERO"},
		{ "FALSE", "FALSO"},
		{ "DEFAULTTITLE","I/O DISTRIBUITO "},
	};
}
