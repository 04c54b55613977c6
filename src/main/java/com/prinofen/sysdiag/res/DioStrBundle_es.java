/*
 * Supplies the Spanish distributed I/O labels as a ListResourceBundle, with the same 26 keys as
 * DioStrBundle. ResourceBundle.getBundle selects it through the _es suffix and consults the base
 * bundle for any key not found here.
 */
package com.prinofen.sysdiag.res;

import java.util.ListResourceBundle;

/**
 * Strings de DistributedIO en espanol
 * Distributed I/O strings in Spanish
 */

public class DioStrBundle_es extends ListResourceBundle
{
	/**
	 * Loaded once by ListResourceBundle on the first key request and cached in a map.
	 */
	public Object[][] getContents()
	{
		// Returns the shared static array.
		return contents;
	}

	/**
	 * OK, TRUE and FALSE are translated here, so their values differ from the key names.
	 * OUTPUTSTARTREF starts with a space, while INPUTSTARTREF does not.
	 */
	static final Object[][] contents =
	{
		{ "DROPSFOR", " DERIVACIONES PARA"},
		{ "CPU", " CPU" },
		{ "NOM1", " NOM1"},
		{ "NOM2", " NOM2"},
		{ "FORDROP", " PARA DERIVACIONES #"},
		{ "FORSLOT", " RANURA #"},
		{ "STATUS", "Estado:"},
		{ "RACK", "Bastidor:"},
		{ "SLOT", "Ranura:"},
		{ "HEADSLOT","Ranura principal:"},
		{ "REFERENCE", "Referencia:"},
		{ "PRODUCTTYPE", "Tipo de producto:"},
		{ "NUMBEROFDROPS", "Cantidad de derivaciones:"},
		{ "NUMBEROFMODULES", "Cantidad de módulos:"},
		{ "NUMBEROFINPUTS", "Cantidad de entradas:"},
		{ "NUMBEROFOUTPUTS", "Cantidad de salidas:"},
		{ "INPUTSTARTREF", "Desplazamiento del inicio de entradas:"},
		{ "OUTPUTSTARTREF", " Desplazamiento del inicio de salidas:"},
		{ "UNKNOWN", "Desconocido" },
		{ "READONLY", "Sólo lectura:"},
		{ "QUANTUM", "Quantum"},
		{ "OK", "Aceptable"},
		{ "BAD", "Incorrecto"},
		{ "TRUE", "VERDADERO"},
		{ "FALSE", "FALSO"},
		{ "DEFAULTTITLE","E/S DISTRIBUIDAS "},
	};
}
