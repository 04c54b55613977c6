/*
 * Italian strings for the same keys, picked when the default locale language is Italian; {0}
 * receives the value.
 */
package com.prinofen.widgets;

import java.util.ListResourceBundle;

public class WidgetsStrBundle_it extends ListResourceBundle {

  private static final Object[][] strings =
  {
      {"BAD_SELECTOR_INIT","Impossibile impostare il selettore sul valore di {0}"},
      {"SETBTN_LBL","Imposta"},
  };

  public Object[][] getContents() {
    return strings;
  }
}
