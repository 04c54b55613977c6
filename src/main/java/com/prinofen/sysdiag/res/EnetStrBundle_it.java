/*
 * Gives the Italian Ethernet diagnostics labels. ResourceBundle.getBundle picks this class for an
 * Italian locale, with EnetStrBundle as parent for any key not found here. Its keys match the
 * default bundle's.
 */
package com.prinofen.sysdiag.res;

import java.util.ListResourceBundle;

public class EnetStrBundle_it extends ListResourceBundle {

	/**
	 * Returning contents is fine even though the field is declared below: a static field is set
	 * when the class is initialized, before any instance exists to call this method.
	 */
	public Object[][] getContents() {
		return contents;
	}

	/**
	 * The texts are plain ASCII with no width padding. Several, such as FCTERRS, TTIMEOUTS,
	 * UNDERFLOW and RUNNING, end in a space that is part of the value.
	 */
	static final Object [][] contents = {

	{"STATUS", "Stato:"},
	{"REFERENCE", "Riferimento:"},
	{"RACK", "Cestello:"},
	{"SLOT", "Slot:"},
	{"HOST", "Nome host:"},
	{"MAC", "Indirizzo MAC:"},
	{"IP", "Indirizzo IP:"},
	{"MASK", "Maschera sottorete:"},
	{"GATEWAY", "Indirizzo Gateway:"},
	{"UNKNOWN", "Sconosciuto"},
	{"RUNNING", "In esecuzione "},
	{"STOPPED", "Fermato"},
	{"LINK", "Collegamento "},
	{"APPL", "Appl. "},
	{"TRANSTAT", "Statistiche di trasmissione"},
	{"TRANSMITS", "Trasmissioni"},
	{"TRETRY", "Tentativi di trasmissione"},
	{"LOSTCAR", "Portante perduta"},
	{"LATECOLL", "Collisione in ritardo"},
	{"TBUFERRS", "Errori buffer di trasmissione"},
	{"UNDERFLOW", "Silo di underflow "},
	{"RSTATS", "Statistiche di ricezione"},
	{"RCVS", "Ricezioni"},
	{"FRAMINGERRS", "Errori di frame"},
	{"OVERFLOW", "Errori di sovraccarico"},
	{"CRC", "Errori di CRC"},
	{"RBUFERRS", "Errori buffer di ricezione"},
	{"NULLSTRING", "                     "},
	{"FCTERRS", "Errori di funzionamento "},
	{"MISSED", "Pacchi mancati"},
	{"COLLERRS", "Errori di collisione"},
	{"TTIMEOUTS", "Timeout di trasmissione "},
	{"MEMERRS", "Errori di memoria"},
	{"PCRESTARTS", "Riavvii PCNet"},
	{"TITLE", "STATISTICHE MODULO ETHERNET"},
	{"CONNECTWAIT", "In attesa di connessione..."},
	{"ZEROCOUNT", "Contatori di azzeramento"},
	{"XMITSPD", "Trasmissione:"},
	{"COMMSTARTING", "Avvio servizi di comunicazione in corso..."}

	};

}
