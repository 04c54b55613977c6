/*
 * Provides the French control panel labels and status messages as a ListResourceBundle, selected
 * by ResourceBundle.getBundle through its _fr suffix.
 */
package com.prinofen.sysdiag.res;

import java.util.ListResourceBundle;

/**
 * Strings de Control Panel en francais
 * Control panel strings in French
 */

public class ControlStrBundle_fr extends ListResourceBundle
{
	/**
	 * Read once by ListResourceBundle when the first key is requested. The pairs go into a map
	 * that serves every later lookup, and keys match only on exact, case-sensitive text.
	 */
	public Object[][] getContents()
	{
		// The same shared array is handed back each time.
		return contents;
	}

	/**
	 * S_NO_TCOP is made of two string literals joined with +, which the compiler folds into one
	 * constant. The two spaces at the start of the second literal separate its two sentences. A
	 * trailing comma after the last row is legal in a Java array initializer.
	 */
	static final Object[][] contents =
	{
		// ********************* Etiquetas del Control Panel *************************
		// ********************* Control Panel labels ********************************
        { "S_CPUITEM", "État de l'automate" },
        { "S_MBPITEM", "E/S distribuées" },
        { "S_RIOSTTITEM", "État des E/S décentralisées" },
        { "S_RIODRPITEM", "Branchements des E/S décentralisées" },
        { "S_NETMOD", "MODULE RÉSEAU" },
        { "S_UNKNOWN", "MODULE INCONNU OU EMPLACEMENT VIDE" },
        { "S_CPUMOD", "MODULE UC" },
        { "S_CONNECT", "Connecte à l'hôte " },
        { "S_LOCALRACK", "QUANTUM LOCAL RACK" },
        { "S_TCOP", "Accède à Traffic Cop..." },
        { "S_MDESC", "Accède aux descripteurs de module..." },
        { "S_MHEALTH",  "Lit l'état de bon fonctionnement du module..." },
        { "S_MSTATUS", "Lit l'état du module..." },
        { "S_CHECKIO", "Vérifie la configuration d'E/S..." },
        { "S_RIOHEAD", "MODULE PRINCIPAL RIO" },
        { "S_NOE", "MODULE ETHERNET" },
        { "S_CRP811", "MODULE PROFIBUS" },
        { "S_CTRLDATA", "Lit les valeurs de données du contrôleur..." },
        { "S_COMPLETE", "Accès entier ..." },
        //* Para cuando la configuracion no es valida
        //* For when the configuration is not valid
        { "S_NO_TCOP", "La configuration du régulateur n'est pas correcte." 
				+"  Le rack local configuré n'est pas visible." },
        { "S_ETHSTAITEM", "Statistiques ethernet" },

	};
}
