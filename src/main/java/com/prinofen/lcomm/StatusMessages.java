package com.prinofen.lcomm;

import java.text.MessageFormat;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

// This class maps a status code to a localized string describing it.
public class StatusMessages {

private static final String bundleName = "com.prinofen.lcomm.StatusStrBundle";

private static final String defMsgKey = "defStatusMsg";
private static final String defEngMsg = "Error {0}";

  private static ResourceBundle messages = null;

  // defMsg must have a {0} in the string, for the id number to be substituted
  private static String defMsg = defEngMsg;

  public static synchronized void init(Locale l) {
    // Only the first call loads a bundle; the locale of later calls is ignored.
    if (messages == null) {
      messages = ResourceBundle.getBundle(bundleName, l);
      if (messages != null) {
        try {
          // If the bundle lacks this key, the English default "Error {0}" stays in effect.
          defMsg = messages.getString(defMsgKey);
        } catch (MissingResourceException mre) {
        }
      }
    }
  }

  public static synchronized String get(Number id) {
    String message = null;

    // Without a prior init, only the default locale's language is used and the country is dropped.
    if (messages == null) init(new Locale(Locale.getDefault().getLanguage(), ""));
    if (messages != null) {
      try {
        message = messages.getString(id.toString());
      } catch (MissingResourceException mre) {
      }
    }
    // A code with no entry, e.g. 0x105, is looked up as "261" and becomes "Error 261".
    if (message == null) message = MessageFormat.format(defMsg, new Object[] {id});
    return message;
  }

  // Returns the status string value for the passed identifier.
  // If no status message for the given status exists, it gives a generic
  // one containing the status number.
  public static String get(int idStatus) {
    return get(new Integer (idStatus));
  }
}
