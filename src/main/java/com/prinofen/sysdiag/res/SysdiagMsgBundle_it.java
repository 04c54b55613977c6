/*
 * Italian message bundle mapping the communication-error and address-read-error keys to Italian
 * text.
 */
package com.prinofen.sysdiag.res;

import java.util.ListResourceBundle;

public class SysdiagMsgBundle_it extends ListResourceBundle {
      private static final Object[][] strings = {
               {"M_COMMERR", "Errore di comunicazione"},
               {"M_ADDRERR", "Errore di lettura di valori dall'indirizzo "}
      };

      /**
       * Returns the shared static key/value array that ListResourceBundle reads entries from.
       */
      public Object[][] getContents() {
          return strings;
      }

}
