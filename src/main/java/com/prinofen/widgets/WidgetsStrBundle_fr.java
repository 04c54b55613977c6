/*
 * French strings for the same keys; the doubled apostrophe is MessageFormat quoting and formats as
 * one apostrophe.
 */
package com.prinofen.widgets;

import java.util.ListResourceBundle;

public class WidgetsStrBundle_fr extends ListResourceBundle {

  private static final Object[][] strings =
  {
      {"BAD_SELECTOR_INIT","Le sélecteur n''a pas pu être réglé à la valeur de {0}"},
      {"SETBTN_LBL","Paramétrer"},
  };

  public Object[][] getContents() {
    return strings;
  }
}
