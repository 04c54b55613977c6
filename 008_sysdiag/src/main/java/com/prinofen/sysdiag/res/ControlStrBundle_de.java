/*
 * Holds the German texts for the controller diagnostic menus, module names and progress messages.
 * ResourceBundle.getBundle picks this class for a German locale by its _de suffix, reads
 * getContents once to build a key map, and then answers getString from that map.
 */
package com.prinofen.sysdiag.res;

import java.util.ListResourceBundle;

public class ControlStrBundle_de extends ListResourceBundle 
{
	/**
	 * Keys must match those of the other locales, because a key missing here sends the lookup to a
	 * parent bundle or ends in MissingResourceException.
	 */
	static final Object[][] contents = {
		{"S_CPUITEM", "Status der Steuerung" },    //for the cpu property menu item
		{"S_MBPITEM", "Dezentrale E/A" },		//for the mbp property menu item
		{"S_RIOSTTITEM", "Dezentraler E/A-Status" },		//for the RIO Statistics menu item
		{"S_RIODRPITEM", "Dezentrale E/A-Abzweigungen" },		//for the RIO Drops menu item
		{"S_NETMOD", "NETZWERKMODUL" },
		{"S_UNKNOWN", "UNBEKANNTES MODUL oder LEERER STECKPLATZ" },
		{"S_CPUMOD", "CPU-MODUL" },
		{"S_CONNECT", "Verbinde mit Host " },
		{"S_LOCALRACK", "LOKALES QUANTUM-RACK" },
		{"S_TCOP", "Zugriff auf Verkehrsüberwachung..." },
		{"S_MDESC", "Zugriff auf Modulbezeichnungen..." },
		{"S_MHEALTH", "Lese Modulfehlerfreiheit..." },
		{"S_MSTATUS", "Lese Modulstatus..." },
		{"S_CHECKIO", "Suche nach konfiguriertem E/A..." },
		{"S_RIOHEAD", "RIO-KOPFMODUL" },
		{"S_NOE", "ETHERNET-MODUL" },
		{"S_CRP811", "PROFIBUS-MODUL" },
		{"S_CTRLDATA", "Lese Datenwerte der Steuerung..." },
		{"S_COMPLETE", "Zugriff abgeschlossen..." },
		{"S_NO_TCOP", "Die Konfiguration der Steuerung ist ungültig.  Das konfigurierte lokale Rack kann nicht angezeigt werden." },
		{"S_ETHSTAITEM", "Ethernet Statistiken" }
	};

	public Object[][] getContents()
	{
		return contents;
	}
}
