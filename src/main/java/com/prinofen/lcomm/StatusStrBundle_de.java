/*
 * German status texts for StatusMessages, picked by ResourceBundle for a German locale. The keys
 * are the decimal code strings, as in the base bundle.
 */
package com.prinofen.lcomm;

import java.util.ListResourceBundle;

public class StatusStrBundle_de extends ListResourceBundle {
  /**
   * The {0} in defStatusMsg must stay, because StatusMessages fills the unknown code into it with
   * MessageFormat, giving for example "Fehler 5" for code 5.
   */
  private static final Object[][] strings = {
    { "defStatusMsg", "Fehler {0}" },
    { Integer.toString(0x00), "OK" },
    { Integer.toString(0x01), "Unzulässiger Modbus-Funktionscode" },
    { Integer.toString(0x02), "Unzulässige Datenadresse " },
    { Integer.toString(0x03), "Unzulässiger Datenwert" },
    { Integer.toString(0x100), "OK" },
    { Integer.toString(0x101), "Unzulässiger Modbus-Programmbefehl" },
    { Integer.toString(0x102), "Unzulässige Adresse bzw. unzulässiger Adreßbereich für Modbus-Programmbefehl" },
    { Integer.toString(0x107), "Unzulässige Referenznummer bzw. unzulässiger Referenzbereich für Modbus-Programmbefehl" },
    { Integer.toString(0x108), "Unzulässiger Parameter im Modbus-Programmbefehl" }
  };

  public Object[][] getContents() {
    return strings;
  }
}
