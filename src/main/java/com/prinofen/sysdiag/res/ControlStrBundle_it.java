/*
 * Supplies the Italian control panel labels and progress messages as a ListResourceBundle, found
 * by ResourceBundle.getBundle through its _it suffix for an Italian locale.
 */
package com.prinofen.sysdiag.res;

import java.util.ListResourceBundle;

/**
 * Strings de Control Panel en italiano
 * Control panel strings in Italian
 */
public class ControlStrBundle_it extends ListResourceBundle
{
	/**
	 * ListResourceBundle invokes this on the first lookup and loads all pairs into an internal
	 * map. Any key not in that map is looked up in a parent bundle if one exists; otherwise
	 * getString throws MissingResourceException.
	 */
	public Object[][] getContents()
	{
		// Returns the static table directly.
		return contents;
	}

	/**
	 * Trailing spaces inside values, as in S_RIOHEAD and S_NOE, are kept and returned as part of
	 * the text. S_NO_TCOP joins two literals with +, and the compiler turns them into a single
	 * constant whose second sentence begins after two spaces.
	 */
	static final Object[][] contents =
	{
		// ********************* Etiquetas del Control Panel *************************
		// ********************* Control Panel labels ********************************

        { "S_CPUITEM", "Stato controller" },
        { "S_MBPITEM", "I/O distribuito" },
        { "S_RIOSTTITEM", "Stato I/O remoto" },
        { "S_RIODRPITEM", "Consegne I/O remoto" },
        { "S_NETMOD", "MODULO DI RETE" },
        { "S_UNKNOWN", "MODULO SCONOSCIUTO o ALLOGGIAMENTO VUOTO" },
        { "S_CPUMOD", "MODULO CPU" },
        { "S_CONNECT", "Collegamento con l'host in corso " },
        { "S_LOCALRACK", "CESTELLO LOCALE QUANTUM" },
        { "S_TCOP", "Accesso a Traffic Cop in corso..." },
        { "S_MDESC", "Accesso a Descrittori del modulo in corso..." },
        { "S_MHEALTH", "Lettura Salute del modulo in corso..." },
        { "S_MSTATUS", "Lettura Stato del modulo in corso..." },
        { "S_CHECKIO", "Ricerca di I/O configurati in corso..." },
        { "S_RIOHEAD", "MODULO RIO HEAD " },
        { "S_NOE", "MODULO ETHERNET " },
        { "S_CRP811", "MODULO PROFIBUS" },
        { "S_CTRLDATA", "Lettura dei dati del controller in corso..." },
        { "S_COMPLETE", "Accesso completo..." },
        //* Para cuando la configuracion no es valida
        //* For when the configuration is not valid
        { "S_NO_TCOP", "La configurazione del controller non è valida." 
				+"  Il rack locale configurato non può essere visualizzato." },
        { "S_ETHSTAITEM", "Statistiche ethernet" },

	};
}
