/*
 * Spanish variant of EnetStrBundle, chosen by ResourceBundle.getBundle for Spanish locales. It
 * defines every base key, so no lookup falls back to English. Labels are not padded to a common
 * width, and NULLSTRING keeps the 21 spaces of the base value.
 */
package com.prinofen.sysdiag;

import java.util.ListResourceBundle;

public class EnetStrBundle_es extends ListResourceBundle
{
	/**
	 * Returns the static table directly; ListResourceBundle reads it to build its key lookup.
	 */
	public Object[][] getContents()
	{
		return contents;
	}

	/**
	 * Values contain no MessageFormat placeholders, so getString returns each text unchanged. The
	 * blank lines between groups add no entries, and row order has no effect on key lookup.
	 */
	static final Object[][] contents =
	{
		{"STATUS"		,"Estado:"},
		{"REFERENCE"	,"Referencia:"},
		{"RACK"			,"Bastidor:"},
		{"SLOT"			,"Ranura:"},
		{"STATE"		,"Estado del módulo:"},
		{"HOST"			,"Nombre host:"},
		{"MAC"			,"Dirección MAC:"},
		{"IP"			,"Dirección IP:"},
		{"MASK"			,"Máscara de subred:"},
		{"GATEWAY"		,"Dirección gateway:"},
		{"UNKNOWN"		,"Desconocido"},
		{"RUNNING"		,"Ejecutando "},
		{"STOPPED"		,"Detenido"},
		{"OK"			,"Aceptar"},
		{"BAD"			,"Incorrecto"},
		{"LINK"			,"Enlace "},
		{"APPL"			,"Appl"},
						
		{"TRANSTAT"		,"Estadísticas de transmisión"},
		
		{"TRANSMITS"	,"Transmisiones"},
		{"TRETRY"		,"Reintentos de transmisión"},
		{"LOSTCAR"		,"Portadora perdida"},
		{"LATECOLL"		,"Colisión tardía"},
		{"TBUFERRS"		,"Errores del búfer de transmisión"},
		{"UNDERFLOW"	,"Subdesbordamiento del Silo"},
		
		{"RSTATS"		,"Estadísticas recibidas"},
		{"RCVS"			,"Recepciones"},
		{"FRAMINGERRS"	,"Errores de trama"},
		{"OVERFLOW"		,"Errores de desbordamiento"},
		{"CRC"			,"Errores de CRC"},
		{"RBUFERRS"		,"Errores del búfer de recepción"},
		{"NULLSTRING"	,"                     "},
		{"FCTERRS"		,"Errores de funcionamiento"},
		{"MISSED"		,"Paquetes perdidos"},
		{"COLLERRS"		,"Errores de colisiones"},
		{"TTIMEOUTS"	,"Tiempos de espera de transmisión"},
		{"MEMERRS"		,"Errores de memoria"},
		{"PCRESTARTS"	,"Reinicios de PCNet"},
		
		{"STARTFAILED"	,"No se puede iniciar:"},
		{"STOPFAILED"	,"No se puede detener:"},
		{"CONNECTFAILED","No es posible establecer conexión:"},
		{"SENDFAILED"	,"Falló el envío de valores:"},
		{"TITLE"		,"ESTADÍSTICAS DEL ETHERNET"},
		{"NOPROPERTYCHANGE", "No se obtuvieron valores de propertyChange()"},
		{"CONNECTWAIT", "Esperando conexión..."},
        {"ZEROCOUNT", "Poner en cero los contadores"},
		{"FIRMVER", "Versión de firmware:"},
		{"COMMSTARTING", "Inicio de los servicios de comunicaciones..."},
	
		{"ROLENAME"		,"Nombre de función:"},  
		{"FRAMETYPE"	,"Tipo de transferencia:"}  

	};
}
