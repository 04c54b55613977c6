/*
 * Italian status texts for StatusMessages, picked by ResourceBundle for an Italian locale, with
 * the same keys as the base bundle.
 */
package com.prinofen.lcomm;

import java.util.ListResourceBundle;

public class StatusStrBundle_it extends ListResourceBundle {
  /**
   * A key left out here falls back to the base bundle's English text through ResourceBundle's
   * parent chain, not to the "Errore {0}" pattern.
   */
  private static final Object[][] strings = {
    { "defStatusMsg", "Errore {0}" },
    { Integer.toString(0x00), "OK" },
    { Integer.toString(0x01), "Codice funzione Modbus non valido" },
    { Integer.toString(0x02), "Indirizzo dati non valido" },
    { Integer.toString(0x03), "Valore dati non valido" },
    { Integer.toString(0x100), "OK" },
    { Integer.toString(0x101), "Comando di programma Modbus non valido" },
    { Integer.toString(0x102), "Indirizzo o intervallo di indirizzo per il comando di programma Modbus non valido" },
    { Integer.toString(0x107), "Numero di riferimento o intervallo di riferimento per il comando di programma Modbus non valido" },
    { Integer.toString(0x108), "Parametro nel comando di programma Modbus non valido" }
  };

  public Object[][] getContents() {
    return strings;
  }
}
