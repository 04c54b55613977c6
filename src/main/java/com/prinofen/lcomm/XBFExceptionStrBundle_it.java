/*
 * Supplies the Italian texts for the same thirteen keys as the French bundle, and ResourceBundle
 * picks it by its _it suffix. Messages about header reads, type mismatches and bad addresses then
 * appear in Italian.
 */
package com.prinofen.lcomm;

import java.util.ListResourceBundle;

/**
	Provides ITALIAN localized strings for XBFExceptionMessages
*/

public class XBFExceptionStrBundle_it extends ListResourceBundle
{
	/**
	 * Keys must stay identical across locale bundles, with only the second column translated. A
	 * missing key falls back to a parent bundle.
	 */
	private static final Object[][] strings =
	{
		{ "MBAPRead",               "Errore di lettura MBAP/TCP" },
		{ "IllegalReferenceType",   "Tipo di riferimento non valido" },
		{ "EOFMBAP",                "Lettura EOF imprevista nell'intestazione MBAP" },
		{ "IncompleteMBAP",         "Intestazione MBAP incompleta" },
		{ "BadMBAP",                "Intestazione MBAP corrotta" },
		{ "EOFMBUS",                "Lettura EOF imprevista nella risposta Modbus" },
		{ "IncompleteMBUS",         "Risposta Modbus incompleta" },
		{ "MismatchDT",             "Incompatibile con il tipo di dati" },
		{ "IllegalWrite",           "Non valido per l'operazione di scrittura" },
		{ "UnknownType",            "Tipo sconosciuto" },
		{ "UnsupportedDataType",    "Tipo di dati sconosciuto o non supportato" },
		{ "UnsupportedOperation",   "Operazione non supportata" },
		{ "InvalidAddress",         "Indirizzo non valido" }
	};

	public Object[][] getContents()
	{
		return strings;
	}
}
