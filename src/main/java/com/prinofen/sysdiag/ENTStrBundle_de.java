/*
 * German variant of ENTStrBundle, picked by ResourceBundle.getBundle for German locales; it
 * defines all eleven keys of the base bundle, so no lookup falls through to the base text.
 */
package com.prinofen.sysdiag;

import java.util.ListResourceBundle;

public class ENTStrBundle_de extends ListResourceBundle
{
	public Object[][] getContents()
	{
		return contents;
	}
	static final Object[][] contents =
	{
		{"S_STATUS" , "Status:"},
		{"S_UNKNOWN", "Unbekannt"},
		{"S_RUNNING", "Läuft"},
		{"S_STOPPED", "Angehalten"},
		{"S_NOTCFGD", "Nicht konfiguriert"},

		{"S_STOPCODE", "Stopcodes"},
		           
		{"ENT_ADDRESS", "Adresse"},
		{"ENT_INPUT_VALUES", "Eingabe Wert"},
		{"ENT_OUTPUT_VALUES", "Ausgabe Wert"},
		{"ENT_FORMAT", "Format"},
		{"ENT_TYPE", "Typ"}
	};
}
