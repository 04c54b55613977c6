/*
 * French variant of ENTStrBundle for French locales, covering all eleven base keys; values are
 * returned exactly as written, spaces included, so S_RUNNING ends with a space.
 */
package com.prinofen.sysdiag;

import java.util.ListResourceBundle;

public class ENTStrBundle_fr extends ListResourceBundle
{
	public Object[][] getContents()
	{
		return contents;
	}
	static final Object[][] contents =
	{
		{"S_STATUS" , "État :"},
		{"S_UNKNOWN", "Inconnu"},
		{"S_RUNNING", "En marche "},
		{"S_STOPPED", "Arrêté"},
		{"S_NOTCFGD", "Non configuré"},

		{"S_STOPCODE", "Code d'arrêt"},

		{"ENT_ADDRESS", "Adresse"},
		{"ENT_INPUT_VALUES", "Valeur d'Entrée"},
		{"ENT_OUTPUT_VALUES", " Valeur de Sortie"},
		{"ENT_FORMAT", "Format"},
		{"ENT_TYPE", "Type"}
	};
}
