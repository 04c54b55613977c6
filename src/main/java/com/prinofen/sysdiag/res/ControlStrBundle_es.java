/*
 * Supplies the Spanish control panel labels and progress messages as a ListResourceBundle. It uses
 * the same 21 keys as the other ControlStrBundle classes in this package, and
 * ResourceBundle.getBundle picks it through its _es suffix when a Spanish locale is requested.
 */
package com.prinofen.sysdiag.res;

import java.util.ListResourceBundle;

/**
 * Strings de Control Panel en espanol
 * Control panel strings in Spanish
 */

public class ControlStrBundle_es extends ListResourceBundle
{
	/**
	 * ListResourceBundle calls this on the first key lookup and copies every pair into its own
	 * map, which then answers all later getString calls. A null key or value in the table makes
	 * that first lookup throw NullPointerException, and for a repeated key the later entry wins.
	 */
	public Object[][] getContents()
	{
		// Returns the static table itself; no new array is built per call.
		return contents;
	}
	// ********************* Etiquetas del Control Panel *************************
	static final Object[][] contents =
	{
        { "S_CPUITEM", "Estado del controlador" },
        { "S_MBPITEM", "E/S distribuidas" },
        { "S_RIOSTTITEM", "Estado de E/S remotas" },
        { "S_RIODRPITEM", "Derivaciones de E/S remotas" },
        { "S_NETMOD",	"MÓDULO DE LA RED" },
        { "S_UNKNOWN",	" MÓDULO DESCONOCIDO o RANURA VACÍA" },
        { "S_CPUMOD",	" MÓDULO DE LA CPU" },
        { "S_CONNECT",	"Conexión con host." },
        { "S_LOCALRACK",	"BASTIDOR LOCAL DE QUANTUM" },
        { "S_TCOP",	"Acceso al supervisor de tráfico en curso..." },
        { "S_MDESC",	"Acceso a los descriptores del módulo en curso..." },
        { "S_MHEALTH",	"Lectura del diagnóstico del módulo en curso..." },
        { "S_MSTATUS",	"Lectura del estado del módulo en curso..." },
        { "S_CHECKIO",	"Verificación de las E/S configuradas en curso..." },
        { "S_RIOHEAD",	"MÓDULO PRINCIPAL DE E/S REMOTAS" },
        { "S_NOE",	"MÓDULO ETHERNET" },
        { "S_CRP811",	"MÓDULO PROFIBUS" },
        { "S_CTRLDATA",	"Lectura de los valores de los datos del controlador en curso..." },
        { "S_COMPLETE",	"Se ha completado el acceso..." },
        //* Para cuando la configuracion no es valida
        //* For when the configuration is not valid
        { "S_NO_TCOP",   "La configuración del controlador no es válida. No es posible mostrar el bastidor local configurado." },
        { "S_ETHSTAITEM","Estadisticas ethernet" },
	};
}
