/*
 * Provides the French distributed I/O labels as a ListResourceBundle, using the same 26 keys as
 * DioStrBundle. It is picked by ResourceBundle.getBundle through the _fr suffix, with the base
 * bundle as its parent.
 */
package com.prinofen.sysdiag.res;

import java.util.ListResourceBundle;

/**
 * Strings de DistributedIO en francais
 * Distributed I/O strings in French
 */
public class DioStrBundle_fr extends ListResourceBundle
{
	/**
	 * ListResourceBundle reads this table once, on the first lookup, and answers later calls from
	 * its cached map.
	 */
	public Object[][] getContents()
	{
		// Hands back the static array itself.
		return contents;
	}

	/**
	 * The values for CPU, NOM1 and NOM2 differ from their key text. STATUS and RACK start with a
	 * space, and FORDROP and FORSLOT end with one.
	 */
	static final Object[][] contents =
	{
		{ "DROPSFOR", " STATIONS POUR"},
		{ "CPU", " UC" },
		{ "NOM1", " MOR1"},
		{ "NOM2", " MOR2"},
		{ "FORDROP", " POUR STATION No. "},
		{ "FORSLOT", " EMPLACEMENT No. "},
		{ "STATUS", " État:"},
		{ "RACK", " Rack:"},
		{ "SLOT", "Module:"},
		{ "HEADSLOT","Module de tête:"},
		{ "REFERENCE", "Référence:"},
		{ "PRODUCTTYPE", "Type de Produit:"},
		{ "NUMBEROFDROPS", "Nombre de stations:"},
		{ "NUMBEROFMODULES", "Nombre de modules:"},
		{ "NUMBEROFINPUTS", "Nombre d'entrées:"},
		{ "NUMBEROFOUTPUTS", "Nombre de sorties:"},
		{ "INPUTSTARTREF", "Décalage d'entrée:"},
		{ "OUTPUTSTARTREF", "Décalage de sortie:"},
		{ "UNKNOWN", "Inconnu" },
		{ "READONLY", "Lecture seule :"},
		{ "QUANTUM", "Quantum"},
		{ "OK", "OK"},
		{ "BAD", "Mauvais"},
		{ "TRUE", "VRAI"},
		{ "FALSE", "FAUX"},
		{ "DEFAULTTITLE","E/S DISTRIBUÉES "},
	};
}
