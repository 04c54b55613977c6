/*
 * Chinese message bundle, selected for zh locales, with the same two error keys.
 */
package com.prinofen.sysdiag.res;

import java.util.ListResourceBundle;

public class SysdiagMsgBundle_zh extends ListResourceBundle {
      private static final Object[][] strings = {
                {"M_COMMERR", "通讯错误"},
                {"M_ADDRERR", "从地址读取值时出错 "}
      };

      public Object[][] getContents() {
          return strings;
      }

}
