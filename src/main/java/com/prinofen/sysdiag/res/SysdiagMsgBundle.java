/*
 * Default message bundle and last fallback of ResourceBundle lookup, giving English text for the
 * communication-error and address-read-error keys.
 */
package com.prinofen.sysdiag.res;

import java.util.ListResourceBundle;

public class SysdiagMsgBundle extends ListResourceBundle {
      private static final Object[][] strings = {
               {"M_COMMERR", "Communications Error"},
               {"M_ADDRERR", "Error reading values from address "}
      };

      public Object[][] getContents() {
          return strings;
      }

}
