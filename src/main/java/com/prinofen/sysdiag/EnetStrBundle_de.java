/*
 * German variant of EnetStrBundle, chosen by ResourceBundle.getBundle for German locales. It
 * defines every key of the base bundle, so no label falls back to the padded default text. Its
 * labels are not padded to a common width, and NULLSTRING keeps the base value of 21 spaces.
 */
package com.prinofen.sysdiag;

import java.util.ListResourceBundle;

public class EnetStrBundle_de extends ListResourceBundle
{
	public Object[][] getContents()
	{
		return contents;
	}

	/**
	 * Keys must match the base bundle exactly, since lookups are by name. A misspelled key here
	 * would not fail until that lookup, which then finds nothing in this table and takes the base
	 * English value through the parent chain.
	 */
	static final Object[][] contents =
	{
		{"STATUS"		,"Status:"},
		{"REFERENCE"	,"Referenz:"},
		{"RACK"			,"Rack:"},
		{"SLOT"			,"Steckplatz:"},
		{"STATE"		,"Modulzustand:"},
		{"HOST"			,"Host-Name:"},
		{"MAC"			,"MAC-Adresse:"},
		{"IP"			,"IP-Adresse:"},
		{"MASK"			,"Teilnetzmaske:"},
		{"GATEWAY"		,"Gateway-Adresse:"},
		{"UNKNOWN"		,"Unbekannt"},
		{"RUNNING"		,"Läuft "},
		{"STOPPED"		,"Angehalten "},
		{"OK"			,"OK"},
		{"BAD"			,"Fehlerhaft"},
		{"LINK"			,"Link "},
		{"APPL"			,"Appl"},
		{"TRANSTAT"		,"Übertragungsstatistik"},
		{"TRANSMITS"	,"Übertragungen"},
		{"TRETRY"		,"Übertragungswiederholungen"},
		{"LOSTCAR"		,"Träger verloren"},
		{"LATECOLL"		,"Späte Kollision"},
		{"TBUFERRS"		,"Pufferfehler bei Übertragung"},
		{"UNDERFLOW"	,"Silo-Unterschreitung"},
		{"RSTATS"		,"Empfangsstatistik"},
		{"RCVS"			,"Empfänge"},
		{"FRAMINGERRS"	,"Telegrammfehler"},
		{"OVERFLOW"		,"Überlauffehler"},
		{"CRC"			,"CRC-Fehler"},
		{"RBUFERRS"		,"Pufferfehler bei Empfang"},
		{"NULLSTRING"	,"                     "},
		{"FCTERRS"		,"Funktionsfehler"},
		{"MISSED"		,"Fehlende Pakete"},
		{"COLLERRS"		,"Kollisionsfehler"},
		{"TTIMEOUTS"	,"Zeitüberschreitungen bei Übertragung"},
		{"MEMERRS"		,"Speicherfehler"},
		{"PCRESTARTS"	,"Net-Wiederanläufe"},
		{"STARTFAILED"	,"Kann nicht starten:"},
		{"STOPFAILED"	,"Kann nicht anhalten:"},
		{"CONNECTFAILED","Kann keine Verbindung herstellen:"},
		{"SENDFAILED"	,"Senden der Daten fehlgeschlagen: "},
		{"TITLE"		,"STATISTIK FÜR ETHERNET"},
		{"NOPROPERTYCHANGE", "Keine Werte von propertyChange()"},
		{"CONNECTWAIT", "Warten auf verbindung..."},
        {"ZEROCOUNT", "Zähler zurücksetzen"},
		{"FIRMVER", "Firmware Version:"},
		{"COMMSTARTING", "Kommunikationsdienste starten..."},
		
		{"ROLENAME"		,"Funktionsbezeichnung:"},  
		{"FRAMETYPE"	,"Rahmentyp:"}  

	};
}
