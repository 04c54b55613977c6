/*
 * Spanish message bundle holding the two error messages under the keys used by the base bundle.
 */
package com.prinofen.sysdiag.res;

import java.util.ListResourceBundle;

public class SysdiagMsgBundle_es extends ListResourceBundle {
      private static final Object[][] strings = {
               {"M_COMMERR", "Error de comunicaciones"},
               {"M_ADDRERR", "Error al leer los valores de la dirección"}
      };

      /**
       * ListResourceBundle reads these key/value pairs into its lookup table when first queried.
       */
      public Object[][] getContents() {
          return strings;
      }

}
