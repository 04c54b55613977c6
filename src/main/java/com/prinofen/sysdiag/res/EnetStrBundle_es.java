/*
 * Gives the Spanish Ethernet diagnostics labels. ResourceBundle.getBundle selects this class for a
 * Spanish locale, with EnetStrBundle as parent for any key not found here. Its keys match the
 * default bundle's one for one.
 */
package com.prinofen.sysdiag.res;

import java.util.ListResourceBundle;

/****************************************************************************

		EnetStrBundle_es.java:  The Ethernet Diagnostics strings for
					Spanish.

******************************************************************************/

public class EnetStrBundle_es extends ListResourceBundle
{

   /**
    * Accented letters are written as Unicode escapes, which the compiler resolves before parsing,
    * so the file's encoding cannot change them. The texts have no width padding, so their lengths
    * vary: MASK gives "Máscara de subred:", 18 characters, where the default bundle gives 16.
    * RUNNING and LINK end in a space.
    */
   static final Object[][] contents =
	{

	{"STATUS","Estado:"},
	{"REFERENCE","Referencia:"},
	{"RACK","Bastidor:"},
	{"SLOT","Ranura:"},
	{"HOST","Nombre host:"},
	{"MAC","Direcci\u00f3n MAC:"},
	{"IP","Direcci\u00f3n IP:"},
	{"MASK","M\u00e1scara de subred:"},
	{"GATEWAY","Direcci\u00f3n gateway:"},
	{"UNKNOWN","Desconocido"},
	{"RUNNING","Ejecutando "},
	{"STOPPED","Detenido"},
	{"LINK","Enlace "},
	{"APPL","Appl"},
	{"TRANSTAT","Estad\u00edsticas de transmisi\u00f3n"},
	{"TRANSMITS","Transmisiones"},
	{"TRETRY","Reintentos de transmisi\u00f3n"},
	{"LOSTCAR","Portadora perdida"},
	{"LATECOLL","Colisi\u00f3n tard\u00eda"},
	{"TBUFERRS","Errores del b\u00fafer de transmisi\u00f3n"},
	{"UNDERFLOW","Subdesbordamiento del Silo"},
	{"RSTATS","Estad\u00edsticas recibidas"},
	{"RCVS","Recepciones"},
	{"FRAMINGERRS","Errores de trama"},
	{"OVERFLOW","Errores de desbordamiento"},
	{"CRC","Errores de CRC"},
	{"RBUFERRS","Errores del b\u00fafer de recepci\u00f3n"},
	{"NULLSTRING","                     "},
	{"FCTERRS","Errores de funcionamiento"},
	{"MISSED","Paquetes perdidos"},
	{"COLLERRS","Errores de colisiones"},
	{"TTIMEOUTS","Tiempos de espera de transmisi\u00f3n"},
	{"MEMERRS","Errores de memoria"},
	{"PCRESTARTS","Reinicios de PCNet"},
	{"TITLE","ESTAD\u00cdSTICAS DEL M\u00d3DULO ETHERNET"},
	{"CONNECTWAIT","Esperando conexi\u00f3n..."},
	{"ZEROCOUNT", "Poner en cero los contadores"},
	{"XMITSPD", "Transmisi\u00f3n:"},
	{"COMMSTARTING", "Inicio de los servicios de comunicaciones..."}
	};


	public Object[][] getContents() {
		return contents;
	};
}
