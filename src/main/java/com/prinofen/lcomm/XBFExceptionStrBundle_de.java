/*
 * German texts for XBFExceptionMessages, picked by ResourceBundle for a German locale, with the
 * keys spelled exactly as in the base bundle.
 */
package com.prinofen.lcomm;

import java.util.ListResourceBundle;

public class XBFExceptionStrBundle_de extends ListResourceBundle {
  /**
   * A key absent here falls back to the base bundle's English text through the parent chain, so
   * adding a key needs only the base bundle to avoid a <key> message.
   */
  private static final Object[][] strings = {
    { "MBAPRead", "MBAP/TCP-Lesefehler" },
    { "IllegalReferenceType", "Unzulässiger Referenztyp" },
    { "EOFMBAP", "Unerwartetes EOF beim Lesen der MBAP-Kopfzeile" },
    { "IncompleteMBAP", "Unvollständige MBAP-Kopfzeile" },
    { "BadMBAP", "MBAP-Kopfzeile verfälscht" },
    { "EOFMBUS", "Unerwartetes EOF beim Lesen der Modbus-Antwort" },
    { "IncompleteMBUS", "Unvollständige Modbus-Antwort" },
    { "MismatchDT", "Nicht kompatibel mit Datentyp" },
    { "IllegalWrite", "Für Schreibvorgang unzulässig" },
    { "UnknownType", "Unbekannter Typ" },
    { "UnsupportedDataType", "Datentyp unbekannt oder nicht unterstützt" },
    { "UnsupportedOperation", "Dienst nicht unterstützt" },
    { "InvalidAddress", "Ungültige Adresse" }
  };

  public Object[][] getContents() {
    return strings;
  }
}
