/*
 * Gives the German Ethernet diagnostics labels. ResourceBundle.getBundle picks this class for a
 * German locale and sets EnetStrBundle as its parent, so a key not found here is taken from the
 * default bundle. It uses the same keys as EnetStrBundle, but its labels have no width padding.
 */
package com.prinofen.sysdiag.res;

import java.util.ListResourceBundle;

/****************************************************************************

        EnetStrBundle_de.java:  The Ethernet Diagnostics strings for
				German.

******************************************************************************/

public class EnetStrBundle_de extends ListResourceBundle
{

   /**
    * Umlauts are written as Unicode escapes, which the compiler turns into characters, so the
    * file's encoding does not affect them. RUNNING, STOPPED and LINK end in a space, and
    * NULLSTRING holds only blanks.
    */
   static final Object[][] contents =
	{

	{"STATUS","Status:"},
	{"REFERENCE","Referenz:"},
	{"RACK","Rack:"},
	{"SLOT","Steckplatz:"},
	{"HOST","Host-Name:"},
	{"MAC","MAC-Adresse:"},
	{"IP","IP-Adresse:"},
	{"MASK","Teilnetzmaske:"},
	{"GATEWAY","Gateway-Adresse:"},
	{"UNKNOWN","Unbekannt"},
	{"RUNNING","L\u00e4uft "},
	{"STOPPED","Angehalten "},
	{"LINK","Link "},
	{"APPL","Appl"},
	{"TRANSTAT","\u00dcbertragungsstatistik"},
	{"TRANSMITS","\u00dcbertragungen"},
	{"TRETRY","\u00dcbertragungswiederholungen"},
	{"LOSTCAR","Tr\u00e4ger verloren"},
	{"LATECOLL","Sp\u00e4te Kollision"},
	{"TBUFERRS","Pufferfehler bei \u00dcbertragung"},
	{"UNDERFLOW","Silo-Unterschreitung"},
	{"RSTATS","Empfangsstatistik"},
	{"RCVS","Empf\u00e4nge"},
	{"FRAMINGERRS","Telegrammfehler"},
	{"OVERFLOW","\u00dcberlauffehler"},
	{"CRC","CRC-Fehler"},
	{"RBUFERRS","Pufferfehler bei Empfang"},
	{"NULLSTRING","                     "},
	{"FCTERRS","Funktionsfehler"},
	{"MISSED","Fehlende Pakete"},
	{"COLLERRS","Kollisionsfehler"},
	{"TTIMEOUTS","Zeit\u00fcberschreitungen bei \u00dcbertragung"},
	{"MEMERRS","Speicherfehler"},
	{"PCRESTARTS","Net-Wiederanl\u00e4ufe"},
	{"TITLE","STATISTIK F\u00dcR ETHERNET-MODUL"},
	{"CONNECTWAIT","Warten auf Verbindung..."},
	{"ZEROCOUNT", "Z\u00e4hler r\u00fccksetzen"},
	{"XMITSPD", "\u00dcbertragung:"},
	{"COMMSTARTING", "Kommunikationsdienste starten..."}
	};


	public Object[][] getContents() {
		return contents;
	};
}
