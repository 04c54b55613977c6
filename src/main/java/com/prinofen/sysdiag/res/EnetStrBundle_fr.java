/*
 * Gives the French Ethernet diagnostics labels. ResourceBundle.getBundle picks this class for a
 * French locale, with EnetStrBundle as parent for any key not found here. Its keys match the
 * default bundle's.
 */
package com.prinofen.sysdiag.res;

import java.util.ListResourceBundle;

/****************************************************************************

        EnetStrBundle_fr.java:  The Ethernet Diagnostics strings for
				French.

******************************************************************************/

public class EnetStrBundle_fr extends ListResourceBundle
{

   /**
    * Java ignores the spaces inside each row's braces. Several statistics labels are shortened
    * with "Err.", and the SLOT label reads "Module:". NULLSTRING holds only blanks but is shorter
    * than in EnetStrBundle. Accented letters use Unicode escapes, which the compiler turns into
    * characters.
    */
   static final Object[][] contents =
	{

	{ "STATUS","\u00c9tat:" },
	{ "REFERENCE","R\u00e9f\u00e9rence:" },
	{ "RACK","Rack:" },
	{ "SLOT","Module:" },
	{ "HOST","Nom du serveur:" },
	{ "MAC","Adresse MAC:" },
	{ "IP","Adresse IP:" },
	{ "MASK","Masque de sous-r\u00e9seau:" },
	{ "GATEWAY","Adresse du Gateway:" },
	{ "UNKNOWN","Inconnu" },
	{ "RUNNING","En marche " },
	{ "STOPPED","Arr\u00eat\u00e9" },
	{ "LINK","Liaison" },
	{ "APPL","Appl. " },
	{ "TRANSTAT","Transmission" },
	{ "TRANSMITS","Transmissions" },
	{ "TRETRY","Tentatives apr\u00e8s \u00e9chec" },
	{ "LOSTCAR","Pertes de la porteuse" },
	{ "LATECOLL","Collision tardive" },
	{ "TBUFERRS","Err. de transmission" },
	{ "UNDERFLOW","Manque de ressource" },
	{ "RSTATS","R\u00e9ception" },
	{ "RCVS","R\u00e9ceptions" },
	{ "FRAMINGERRS","Err. de trame" },
	{ "OVERFLOW","Err. de saturation" },
	{ "CRC","Err. CRC" },
	{ "RBUFERRS","Err. de r\u00e9ception" },
	{ "NULLSTRING","              " },
	{ "FCTERRS","D\u00e9fauts" },
	{ "MISSED","Paquets manquants" },
	{ "COLLERRS","Err. de collision" },
	{ "TTIMEOUTS","Err. d\u00e9lais de trans." },
	{ "MEMERRS","Err. de m\u00e9moire" },
	{ "PCRESTARTS","Red\u00e9marrages PCNet" },
	{ "TITLE","STATISTIQUES DU MODULE ETHERNET" },
	{ "CONNECTWAIT","En attente de la connexion..." },
	{ "ZEROCOUNT", "R \u00e0 Z les compteurs" },
	{ "XMITSPD", "Transmission:" },
	{ "COMMSTARTING", "D\u00e9marrage des services de communications..." }
	};


   public Object[][] getContents() {
		// Returns the shared static array, which the bundle reads once when first used.
		return contents;
	};

}
