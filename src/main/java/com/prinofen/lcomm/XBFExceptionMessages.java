/*
 * Looks up the localized texts of XBFException by key from one ResourceBundle. That bundle is
 * loaded once, either by init or on the first get with the default language.
 */
package com.prinofen.lcomm;

import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class XBFExceptionMessages {

private static final String bundleName = "com.prinofen.lcomm.XBFExceptionStrBundle";
private static ResourceBundle strings = null;

  public static synchronized void init(Locale l) {
    if (strings == null) {
      // Only the first call takes effect; once strings is set, a later locale is ignored.
      strings = ResourceBundle.getBundle(bundleName, l);
    }
  }


  public static synchronized String get(String key) {
    try {
      if (strings == null) init(new Locale(Locale.getDefault().getLanguage(), ""));
      return getString(key);
    } catch (Exception e) {
      e.printStackTrace();
      return "";
    }
  }

  private static String getString(String key) {
    try {
      return strings.getString(key);
    } catch (MissingResourceException mre) {
      // A missing key comes back in angle brackets, such as <BadMBAP>, so the message still names
      // it.
      return "<" + key + ">";
    }
  }
}
