/*
 * German text for the FDR client status display, looked up by key through ListResourceBundle. The
 * keys match the other language tables, which lets the same lookup work in any locale.
 */
package com.prinofen.sysdiag.res.qbf;

import java.util.ListResourceBundle;

/**
 * German NLS strings for the FDR client status.
 */
public class ENTfdrMessageStrBundle_de extends ListResourceBundle {
/**
 * Method to satisfy the contract for getContents.
 * @return	The contents value
 */
public Object[][] getContents()
{
	// Returns the shared static array itself rather than a copy.
	return contents;
}

static final Object[][] contents =
	{
		{ "OPERATIONAL" ,"Betriebsbereit"},
		{ "STOPPED" ,"Angehalten"},
		{ "N/A" ,"entf\u00e4llt"},
		{ "UNKNOWN" ,"Unbekannt"},
		{ "NOROLENAME" ,"Kein Funktionsname"},
		{ "ERROR" ,"Error"},
		{ "YES" ,"Ja"},
		{ "NO" ,"Nein"},
		{ "FDR_STAT" ,"FDR-Client-Status:"},
		{ "PARAM_SAVED" ,"Gespeicherte Parameter identisch mit den Parametern des FDR Servers:"},
		{ "CUR_SAVED" ,"Aktuelle Parameter identisch mit den gespeicherten Parametern:"},
		{ "DHCP_TRIES" ,"DHCP-Versuche:"},
		{ "AUTO_BACK" ,"Automatische Sicherungen:"},
		{ "FTP_CONNERR" ,"FTP-Verbindungsfehler:"},
		{ "RES_COUNT" ,"Z\u00e4hler zur\u00fccksetzen"},
		{ "FTP_BACKERR" ,"FTP Sicherungs-/Wiederherstellungsfehler:"},
	};
}
