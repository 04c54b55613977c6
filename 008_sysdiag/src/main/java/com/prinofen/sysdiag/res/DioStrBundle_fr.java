/*
 * Supplies French labels for the distributed I/O drop and module views through the
 * ListResourceBundle contract. getBundle chooses it for a French locale via the _fr suffix.
 */
package com.prinofen.sysdiag.res;

import java.util.ListResourceBundle;

public class DioStrBundle_fr extends ListResourceBundle 
{
	/**
	 * Uses the same 26 keys as the German and Spanish DioStrBundle classes, so one key list serves
	 * every locale. Leading spaces, as in STATUS and RACK, are part of the returned text.
	 */
	static final Object[][] contents = {
		{"DROPSFOR", " STATIONS POUR" },
		{"CPU", " UC" },
		{"NOM1", " MOR1" },
		{"NOM2", " MOR2" },
		{"FORDROP", " POUR STATION No. " },
		{"FORSLOT", " EMPLACEMENT No. " },
		{"STATUS", " \u00c9tat:" },
		{"RACK", " Rack:" },
		{"SLOT", "Module:" },
		{"HEADSLOT", "Module de t\u00eate:" },
		{"REFERENCE", "R\u00e9f\u00e9rence:" },
		{"PRODUCTTYPE", "Type de Produit:" },
		{"NUMBEROFDROPS", "Nombre de stations:" },
		{"NUMBEROFMODULES", "Nombre de modules:" },
		{"NUMBEROFINPUTS", "Nombre d'entr\u00e9es:" },
		{"NUMBEROFOUTPUTS", "Nombre de sorties:" },
		{"INPUTSTARTREF", "D\u00e9calage d'entr\u00e9e:" },
		{"OUTPUTSTARTREF", "D\u00e9calage de sortie:" },
		{"UNKNOWN", "Inconnu" },
		{"READONLY", "Lecture seule :" },
		{"QUANTUM", "Quantum" },
		{"OK", "OK" },
		{"BAD", "Mauvais" },
		{"TRUE", "VRAI" },
		{"FALSE", "FAUX" },
		{"DEFAULTTITLE", "E/S DISTRIBU\u00c9ES " }
	};

	public Object[][] getContents()
	{
		return contents;
	}
}
