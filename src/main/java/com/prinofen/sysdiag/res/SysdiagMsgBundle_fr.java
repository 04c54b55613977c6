/*
 * French message bundle; each row is a key followed by its localized message text.
 */
package com.prinofen.sysdiag.res;

import java.util.ListResourceBundle;

public class SysdiagMsgBundle_fr extends ListResourceBundle {
      private static final Object[][] strings = {
               {"M_COMMERR", "Erreur de communication"},
               {"M_ADDRERR", "Erreur de lecture de l'adresse "}
      };

      public Object[][] getContents() {
          return strings;
      }

}
