/*
 * Gives German labels for the distributed I/O drop and module views. getBundle loads this class
 * for a German locale, and it answers key lookups from getContents.
 */
package com.prinofen.sysdiag.res;

import java.util.ListResourceBundle;

public class DioStrBundle_de extends ListResourceBundle 
{
	/**
	 * Umlauts are written as Unicode escapes, which the compiler turns into letters. Leading
	 * spaces, as in CPU and DROPSFOR, stay in the returned text.
	 */
	static final Object[][] contents = {
		{"DROPSFOR", " DROPS F\u00dcR" },
		{"CPU", " CPU" },
		{"NOM1", " NOM1" },
		{"NOM2", " NOM2" },
		{"FORDROP", "F\u00dcR DROP NR." },
		{"FORSLOT", " STECKPLATZ NR." },
		{"STATUS", "Status:" },
		{"RACK", "Rack:" },
		{"SLOT", "Steckplatz:" },
		{"HEADSLOT", "Kopfsteckplatz:" },
		{"REFERENCE", "Referenz:" },
		{"PRODUCTTYPE", "Produkttyp:" },
		{"NUMBEROFDROPS", "Anzahl an Drops:" },
		{"NUMBEROFMODULES", "Anzahl an Modulen:" },
		{"NUMBEROFINPUTS", "Anzahl an Eing\u00e4ngen:" },
		{"NUMBEROFOUTPUTS", "Anzahl der Ausg\u00e4ngen:" },
		{"INPUTSTARTREF", "Offset der Eing\u00e4nge:" },
		{"OUTPUTSTARTREF", "Offset der Ausg\u00e4nge:" },
		{"UNKNOWN", "Unbekannt" },
		{"READONLY", "Nur-Lesen:" },
		{"QUANTUM", "Quantum" },
		{"OK", "OK" },
		{"BAD", "Fehlerhaft" },
		{"TRUE", "TRUE" },
		{"FALSE", "FALSE" },
		{"DEFAULTTITLE", "DEZENTRALE E/A " }
	};

	public Object[][] getContents()
	{
		return contents;
	}
}
