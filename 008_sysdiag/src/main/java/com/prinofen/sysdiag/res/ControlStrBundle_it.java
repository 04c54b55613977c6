/*
 * Provides the Italian texts for the controller diagnostic menus, module names and progress
 * messages. Under the ListResourceBundle contract, getBundle chooses this class for an Italian
 * locale by its _it suffix and reads getContents to fill its lookup, so getString with a key such
 * as S_CPUMOD returns the Italian value.
 */
package com.prinofen.sysdiag.res;

import java.util.ListResourceBundle;

public class ControlStrBundle_it extends ListResourceBundle 
{
	/**
	 * getString returns spaces inside values unchanged, such as the trailing ones in S_CONNECT,
	 * S_RIOHEAD and S_NOE.
	 */
	static final Object[][] contents = {
		{"S_CPUITEM", "Stato controller" },    //for the cpu property menu item
		{"S_MBPITEM", "I/O distribuito" },		//for the mbp property menu item
		{"S_RIOSTTITEM", "Stato I/O remoto" },		//for the RIO Statistics menu item
		{"S_RIODRPITEM", "Consegne I/O remoto" },		//for the RIO Drops menu item
		{"S_NETMOD", "MODULO DI RETE" },
		{"S_UNKNOWN", "MODULO SCONOSCIUTO o ALLOGGIAMENTO VUOTO" },
		{"S_CPUMOD", "MODULO CPU" },
		{"S_CONNECT", "Collegamento con l'host in corso " },
		{"S_LOCALRACK", "CESTELLO LOCALE QUANTUM" },
		{"S_TCOP", "Accesso a Traffic Cop in corso..." },
		{"S_MDESC", "Accesso a Descrittori del modulo in corso..." },
		{"S_MHEALTH", "Lettura Salute del modulo in corso..." },
		{"S_MSTATUS", "Lettura Stato del modulo in corso..." },
		{"S_CHECKIO", "Ricerca di I/O configurati in corso..." },
		{"S_RIOHEAD", "MODULO RIO HEAD " },
		{"S_NOE", "MODULO ETHERNET " },
		{"S_CRP811", "MODULO PROFIBUS" },
		{"S_CTRLDATA", "Lettura dei dati del controller in corso..." },
		{"S_COMPLETE", "Accesso completo..." },
		{"S_NO_TCOP", "La configurazione del controller non è valida.  Il rack locale configurato non può essere visualizzato." },
		{"S_ETHSTAITEM", "Statistiche ethernet" }
	};

	public Object[][] getContents()
	{
		return contents;
	}
}
