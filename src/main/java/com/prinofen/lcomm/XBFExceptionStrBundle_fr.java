/*
 * Supplies the French texts for thirteen message keys. The keys cover Modbus/TCP header and
 * response read errors, reference and data type mismatches, unsupported operations and invalid
 * addresses. ResourceBundle picks this bundle by its _fr suffix.
 */
package com.prinofen.lcomm;

import java.util.ListResourceBundle;

/**
	Provides FRENCH localized language for XBFExceptionMessages
*/

public class XBFExceptionStrBundle_fr extends ListResourceBundle
{
	/**
	 * Each row pairs a key with its text. Keys must match the requested ones exactly, or the
	 * lookup falls back to a parent bundle.
	 */
	private static final Object[][] strings =
	{
		{ "MBAPRead",               "Erreur de lecture de MBAP/TCP" },
		{ "IllegalReferenceType",   "Type de référence illégal" },
		{ "EOFMBAP",                "Fin de fichier inattendue pendant la lecture de l'en-tête MBAP" },
		{ "IncompleteMBAP",         "En-tête MBAP incomplète" },
		{ "BadMBAP",                "En-tête MBAP altérée" },
		{ "EOFMBUS",                "Fin de fichier inattendue pendant la lecture de la réponse Modbus" },
		{ "IncompleteMBUS",         "Réponse Modbus incomplète" },
		{ "MismatchDT",             "Incompatible avec le type de données" },
		{ "IllegalWrite",           "Illégal pour une opération d'écriture" },
		{ "UnknownType",            "Type inconnu" },
		{ "UnsupportedDataType",    "Type de données inconnu ou non supporté" },
		{ "UnsupportedOperation",   "Opération non supportée" },
		{ "InvalidAddress",         "Adresse non valide" }
	};

	public Object[][] getContents()
	{
		return strings;
	}
}
