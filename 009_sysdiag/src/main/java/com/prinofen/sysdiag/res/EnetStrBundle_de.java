/*
 * German text for the Ethernet module statistics screen: labels for the addressing fields, run
 * state, transmit and receive counters, and the connect and reset messages.
 * ResourceBundle.getBundle chooses this class for a German locale by its _de suffix.
 * ListResourceBundle loads the key/value pairs into a table the first time any key is requested,
 * and from then on answers getString from that table. A key the code asks for that is missing here
 * is looked up in a parent bundle if one exists, or else MissingResourceException is thrown.
 */
package com.prinofen.sysdiag.res;

import java.util.ListResourceBundle;

public class EnetStrBundle_de extends ListResourceBundle {
  /**
   * Returns the static array directly, so every call returns the same object.
   */
  public Object[][] getContents() {
    return 
      contents;
  }

  /**
   * NULLSTRING holds only spaces rather than an empty string, so it takes up width wherever it is
   * used. RUNNING, STOPPED and LINK end in a space that is part of the returned text. A null key
   * or value in any row makes the first lookup throw NullPointerException.
   */
  static final Object[][] contents = {
    {"STATUS",          "Status:"},
    {"REFERENCE",       "Referenz:"},
    {"RACK",            "Rack:"},
    {"SLOT",            "Steckplatz:"},
    {"HOST",            "Host-Name:"},
    {"MAC",             "MAC-Adresse:"},
    {"IP",              "IP-Adresse:"},
    {"MASK",            "Teilnetzmaske:"},
    {"GATEWAY",         "Gateway-Adresse:"},
    {"UNKNOWN",         "Unbekannt"},
    {"RUNNING",         "Läuft "},
    {"STOPPED",         "Angehalten "},
    {"LINK",            "Link "},
    {"APPL",            "Appl"},
    {"TRANSTAT",        "Übertragungsstatistik"},
    {"TRANSMITS",       "Übertragungen"},
    {"TRETRY",          "Übertragungswiederholungen"},
    {"LOSTCAR",         "Träger verloren"},
    {"LATECOLL",        "Späte Kollision"},
    {"TBUFERRS",        "Pufferfehler bei Übertragung"},
    {"UNDERFLOW",       "Silo-Unterschreitung"},
    {"RSTATS",          "Empfangsstatistik"},
    {"RCVS",            "Empfänge"},
    {"FRAMINGERRS",     "Telegrammfehler"},
    {"OVERFLOW",        "Überlauffehler"},
    {"CRC",             "CRC-Fehler"},
    {"RBUFERRS",        "Pufferfehler bei Empfang"},
    {"NULLSTRING",      "                     "},
    {"FCTERRS",         "Funktionsfehler"},
    {"MISSED",          "Fehlende Pakete"},
    {"COLLERRS",        "Kollisionsfehler"},
    {"TTIMEOUTS",       "Zeitüberschreitungen bei Übertragung"},
    {"MEMERRS",         "Speicherfehler"},
    {"PCRESTARTS",      "Net-Wiederanläufe"},
    {"TITLE",           "STATISTIK FÜR ETHERNET-MODUL"},
	 {"CONNECTWAIT",     "Warten auf Verbindung..."},
    {"ZEROCOUNT",       "Zähler rücksetzen"},
	 {"XMITSPD",         "Übertragung:"},
	 {"COMMSTARTING",    "Kommunikationsdienste starten..."}
  };

}
