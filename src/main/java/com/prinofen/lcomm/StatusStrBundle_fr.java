/*
 * French status texts for StatusMessages, picked by ResourceBundle for a French locale. Each row
 * pairs a decimal code string with its text.
 */
package com.prinofen.lcomm;

import java.util.ListResourceBundle;

public class StatusStrBundle_fr extends ListResourceBundle {
  /**
   * Apostrophes here are harmless because these texts are returned as they are. Only defStatusMsg
   * goes through MessageFormat, and there a quote would be read as syntax.
   */
  private static final Object[][] strings = {
    { "defStatusMsg", "Erreur {0}" },
    { Integer.toString(0x00), "OK" },
    { Integer.toString(0x01), "Code fonction Modbus illégal" },
    { Integer.toString(0x02), "Adresse de données illégale" },
    { Integer.toString(0x03), "Valeur de données illégale" },
    { Integer.toString(0x100), "OK" },
    { Integer.toString(0x101), "Commande du programme Modbus illégale" },
    { Integer.toString(0x102), "Adresse de données ou plage d'adresses illégale pour Modbus la commande du programme Modbus" },
    { Integer.toString(0x107), "Numéro de référence ou plage de références illégal pour la commande du programme Modbus" },
    { Integer.toString(0x108), "Paramètre illégal dans la commande du programme Modbus" }
  };

  public Object[][] getContents() {
    return strings;
  }
}
