/*
 * Base English widget strings under the bundle name WidgetStrings loads; {0} is a MessageFormat
 * argument slot.
 */
package com.prinofen.widgets;

import java.util.ListResourceBundle;

public class WidgetsStrBundle extends ListResourceBundle {

  private static final Object[][] strings =
  {
    {"BAD_SELECTOR_INIT","Selector could not be set with value of {0}"},
    {"SETBTN_LBL","Set"},
  };

  public Object[][] getContents() {
    return strings;
  }
}
