/*
 * Spanish strings for the same keys, picked when the default locale language is Spanish; {0}
 * receives the value.
 */
package com.prinofen.widgets;

import java.util.ListResourceBundle;

public class WidgetsStrBundle_es extends ListResourceBundle {

  private static final Object[][] strings =
  {
    {"BAD_SELECTOR_INIT","No se pudo definir el selector con un valor de {0}"},
    {"SETBTN_LBL","Definir"},
  };

  public Object[][] getContents() {
    return strings;
  }
}
