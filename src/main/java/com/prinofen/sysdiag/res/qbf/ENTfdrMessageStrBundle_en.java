package com.prinofen.sysdiag.res.qbf;

import java.util.ListResourceBundle;

/**
 * English NLS strings for the FDR client status.
 */
public class ENTfdrMessageStrBundle_en extends ListResourceBundle {
/**
 * Method to satisfy the contract for getContents.
 * @return	The contents value
 */
public Object[][] getContents()
{
	// Returns the shared static array itself, not a copy.
	return contents;
}

/**
 * Entry order differs from the other locales and has no effect, since lookup is by key. Keys must
 * match those bundles exactly.
 */
static final Object[][] contents =
	{
		{ "OPERATIONAL" ,"Operational"},
		{ "NOROLENAME" ,"No Role Name"},
		{ "STOPPED" ,"Stopped"},
		{ "ERROR" ,"Error"},
		{ "UNKNOWN" ,"Unknown"},
		{ "N/A" ,"NA"},
		{ "YES" ,"Yes"},
		{ "NO" ,"No"},
		{ "FDR_STAT" ,"FDR Client Status:"},
		{ "PARAM_SAVED" ,"Stored Parameters equal to FDR Server Parameters:"},
		{ "CUR_SAVED" ,"Current Parameters equal to Stored Parameters:"},
		{ "DHCP_TRIES" ,"DHCP Attempts:"},
		{ "AUTO_BACK" ,"Automatic Backups:"},
		{ "FTP_CONNERR" ,"FTP Connection Errors:"},
		{ "RES_COUNT" ,"Reset Counters"},
		{ "FTP_BACKERR" ,"FTP Backup/Restore Errors:"},
	};
}
