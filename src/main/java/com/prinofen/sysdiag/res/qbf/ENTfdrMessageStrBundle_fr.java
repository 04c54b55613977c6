/*
 * French text for the FDR client status display, looked up by key through ListResourceBundle. The
 * same sixteen keys as the German and Spanish tables are used, so each status label resolves in
 * this locale.
 */
package com.prinofen.sysdiag.res.qbf;

import java.util.ListResourceBundle;

/**
 * French NLS strings for the FDR client status.
 */
public class ENTfdrMessageStrBundle_fr extends ListResourceBundle {
/**
 * Method to satisfy the contract for getContents.
 * @return	The contents value
 */
public Object[][] getContents()
{
	// Returns the static table itself; ListResourceBundle builds its key lookup from these pairs.
	return contents;
}

static final Object[][] contents =
	{
		{ "OPERATIONAL" ,"Fonctionnement"},
		{ "STOPPED" ,"Arr\u00eat\u00e9"},
		{ "N/A" ,"N/A"},
		{ "UNKNOWN" ,"Inconnu"},
		{ "NOROLENAME" ,"Pas de nom de r\u00f4le"},
		{ "ERROR" ,"Error"},
		{ "YES" ,"Oui"},
		{ "NO" ,"Non"},
		{ "FDR_STAT" ,"Etat du client FDR:"},
		{ "PARAM_SAVED" ,"Param\u00e8tres enregistr\u00e9s identiques aux param\u00e8tres du serveur FDR :"},
		{ "CUR_SAVED" ,"Param\u00e8tres courants identiques aux param\u00e8tres enregistr\u00e9s :"},
		{ "DHCP_TRIES" ,"Tentatives DHCP :"},
		{ "AUTO_BACK" ,"Sauvegardes automatiques :"},
		{ "FTP_CONNERR" ,"Erreurs de connexion FTP :"},
		{ "RES_COUNT" ,"R\u00e9init. compteurs"},
		{ "FTP_BACKERR" ,"Erreurs de sauvegarde/restauration FTP :"},
	};
}
