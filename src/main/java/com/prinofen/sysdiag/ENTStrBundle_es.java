/*
 * Spanish variant of ENTStrBundle, chosen by ResourceBundle.getBundle for Spanish locales; every
 * one of the base bundle's eleven keys is redefined, so none falls back to English text.
 */
package com.prinofen.sysdiag;

import java.util.ListResourceBundle;

public class ENTStrBundle_es extends ListResourceBundle
{
	public Object[][] getContents()
	{
		return contents;
	}
	static final Object[][] contents =
	{
		{"S_STATUS" , "Estado:"},
		{"S_UNKNOWN", "Desconocido"},
		{"S_RUNNING", "Ejecutando "},
		{"S_STOPPED", "Detenido"},
		{"S_NOTCFGD", "No configurado"},
		           
		{"S_STOPCODE", "Códigos detenidos"},

		{"ENT_ADDRESS", "Dirección"},
		{"ENT_INPUT_VALUES", "Valor Entrado"},
		{"ENT_OUTPUT_VALUES", "Valor que Sale"},
		{"ENT_FORMAT", "Formato"},
		{"ENT_TYPE", "Tipo"}
	};
}
