package com.prinofen.widgets;

import java.text.MessageFormat;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Helper class that pulls strings from the WidgetsStrBundle resource bundle
 */
class WidgetStrings {

  private static final String NOTLOADED = "<string resources not loaded>";

  private static final String bundle =
    "com.prinofen.widgets.WidgetsStrBundle";

  /**
   * Only the language is kept and the country is dropped. So a de_AT default locale resolves to
   * WidgetsStrBundle_de, then to the base bundle.
   */
  private static final String language=Locale.getDefault().getLanguage();

  private static final ResourceBundle strings =
    ResourceBundle.getBundle(bundle, new Locale(language, ""));


  /**
   * Looks for string with the given key
   * @param key string key
   * @return value associated with key
   */
  final static String getString(String key) {
    try {
      if (strings != null) {
	return strings.getString(key);
      } else {
	return NOTLOADED;
      }
    } catch (MissingResourceException e) {
    }

    // A missing key comes back as "<key>" rather than throwing, so a gap in a bundle shows up on
    // screen.
    return "<"+key+">";
  }


  /**
   * Formats string with the given key using the specified arguments.  These
   * arguments are applied to the string like they are in
   * MessageFormat.format().
   * @param key string key
   * @param arguments arguments to apply to string
   * @return formatted value associated with key
   */
  final static String getFormattedString(String key, Object[] arguments) {
    try {
      if (strings != null) {
	// MessageFormat treats single quotes as escapes, so literal apostrophes in bundle text must be
	// doubled.
	return MessageFormat.format(strings.getString(key), arguments);
      } else {
	return NOTLOADED;
      }
    } catch (MissingResourceException e) {
    }

    return "<"+key+">";
  }


}
