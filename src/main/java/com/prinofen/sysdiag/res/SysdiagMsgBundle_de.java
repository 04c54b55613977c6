/*
 * German message bundle; any key it lacks is looked up in the base bundle, so keys must match
 * exactly.
 */
package com.prinofen.sysdiag.res;

import java.util.ListResourceBundle;

public class SysdiagMsgBundle_de extends ListResourceBundle {
      private static final Object[][] strings = {
               {"M_COMMERR", "Kommunikationsfehler"},
               {"M_ADDRERR", "Fehler beim Lesen der Werte von Adresse"}
      };

      public Object[][] getContents() {
          return strings;
      }

}
