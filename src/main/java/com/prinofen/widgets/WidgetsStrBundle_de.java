/*
 * German strings for the same keys, picked by ResourceBundle when the default locale language is
 * German.
 */
package com.prinofen.widgets;

import java.util.ListResourceBundle;

public class WidgetsStrBundle_de extends ListResourceBundle {

  private static final Object[][] strings =
  {
      {"BAD_SELECTOR_INIT","Selektor konnte nicht auf Wert {0} gesetzt werden"},
      {"SETBTN_LBL","Einstellen"},
  };

  public Object[][] getContents() {
    return strings;
  }
}
