package com.prinofen.sysdiag.res;

import java.util.ListResourceBundle;

/**
 * Strings de Control Panel en aleman
 * Control panel strings in German
 */

public class ControlStrBundle_de extends ListResourceBundle
{
	/**
	 * ListResourceBundle calls this when the bundle is first searched and copies the rows into its
	 * own lookup table. Each row is a key and its text; a non-String key fails with
	 * ClassCastException and a null key or value with NullPointerException.
	 */
	public Object[][] getContents()
	{
		return contents;
	}

	/**
	 * Keys must be spelled exactly as in the other ControlStrBundle locales. A key not listed here
	 * is looked up in the parent bundle, if any, and getString throws MissingResourceException
	 * when no bundle in the chain has it.
	 */
	static final Object[][] contents =
	{
		// ********************* Etiquetas del Control Panel *************************
		// ********************* Control Panel labels *************************

        { "S_CPUITEM", "Status der Steuerung" },
        { "S_MBPITEM", "Dezentrale E/A" },
        { "S_RIOSTTITEM", "Dezentraler E/A-Status" },
        { "S_RIODRPITEM", "Dezentrale E/A-Abzweigungen" },
        { "S_NETMOD", "NETZWERKMODUL" },
        { "S_UNKNOWN", "UNBEKANNTES MODUL oder LEERER STECKPLATZ" },
        { "S_CPUMOD", "CPU-MODUL" },
        { "S_CONNECT", "Verbinde mit Host " },
        { "S_LOCALRACK", "LOKALES QUANTUM-RACK" },
        { "S_TCOP", "Zugriff auf Verkehrsüberwachung..." },
        { "S_MDESC", "Zugriff auf Modulbezeichnungen..." },
        { "S_MHEALTH", "Lese Modulfehlerfreiheit..." },
        { "S_MSTATUS", "Lese Modulstatus..." },
        { "S_CHECKIO", "Suche nach konfiguriertem E/A..." },
        { "S_RIOHEAD", "RIO-KOPFMODUL" },
        { "S_NOE", "ETHERNET-MODUL" },
        { "S_CRP811", "PROFIBUS-MODUL" },
        { "S_CTRLDATA", "Lese Datenwerte der Steuerung..." },
        { "S_COMPLETE", "Zugriff abgeschlossen..." },
        //* Para cuando la configuracion no es valida
        //* For when the configuration is not valid
        { "S_NO_TCOP", "Die Konfiguration der Steuerung ist ungültig.  Das konfigurierte lokale Rack kann nicht angezeigt werden." },
        { "S_ETHSTAITEM", "Ethernet Statistiken" },
	};
}
