/*
 * Spanish text for the FDR client status display, looked up by key through ListResourceBundle. It
 * has the same sixteen keys as the German and French tables, so each lookup resolves in this
 * locale.
 */
package com.prinofen.sysdiag.res.qbf;

import java.util.ListResourceBundle;

/**
 * Spanish NLS strings for the FDR client status.
 */
public class ENTfdrMessageStrBundle_es extends ListResourceBundle {
/**
 * Method to satisfy the contract for getContents.
 * @return	The contents value
 */
public Object[][] getContents()
{
	// Returns the static table directly; ListResourceBundle reads its key/value pairs from it.
	return contents;
}

static final Object[][] contents =
	{
		{ "OPERATIONAL" ,"Funcionamiento"},
		{ "STOPPED" ,"Detenido"},
		{ "N/A" ,"NA"},
		{ "UNKNOWN" ,"Desconocido"},
		{ "NOROLENAME" ,"Sin nombre de funci\u00f3n"},
		{ "ERROR" ,"Error"},
		{ "YES" ,"S\u00ed"},
		{ "NO" ,"No"},
		{ "FDR_STAT" ,"Estado de cliente FDR:"},
		{ "PARAM_SAVED" ,"Par\u00e1metros almacenados iguales a los par\u00e1metros del servidor FDR:"},
		{ "CUR_SAVED" ,"Par\u00e1metros presentes son iguales a los almecenados:"},
		{ "DHCP_TRIES" ,"Intentos DHCP:"},
		{ "AUTO_BACK" ,"Copias de seguridad autom\u00e1ticas:"},
		{ "FTP_CONNERR" ,"Errores de conexi\u00f3n del FTP:"},
		{ "RES_COUNT" ,"Restablecer contadores"},
		{ "FTP_BACKERR" ,"Copia de seguridad del FTP/Restablecer errores:"},
	};
}
