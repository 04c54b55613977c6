/*
 * Looks up user-facing text in a resource bundle chosen once, when the class loads, from the
 * default locale's language. getString returns the stored entry as is, and getFormattedString
 * fills its MessageFormat placeholders from args. A missing key returns the key wrapped in angle
 * brackets instead of throwing.
 */
package com.prinofen.widgets;

import java.text.MessageFormat;

/** Provides centralized text in local language.
*/
class BeanBoxStrings
  {
  // Constants
  // Strings
  private final static String NOTLOADED = "<string resources not loaded>";

  private final static String bundle = "com.prinofen.widgets.BeanBoxStrBundle" ;
  private final static String language= java.util.Locale.getDefault().getLanguage();
  /**
   * Only the language is passed and the country is left empty, so country-specific variants of the
   * default locale are never requested.
   */
  private final static java.util.ResourceBundle strings = java.util.ResourceBundle.getBundle(bundle, new java.util.Locale(language,""));

  //--------------------------------------------------------------------------
  static final String getString(String key)
    {
    try
      {
      // A missing key throws MissingResourceException, which is caught below.
      return (strings != null) ? strings.getString(key) : NOTLOADED;
      }
    catch(java.util.MissingResourceException e)
      {
      // Missing key: show the key itself in angle brackets
      return new StringBuffer("<").append(key).append(">").toString();
      }
    }

  //--------------------------------------------------------------------------
  static final String getFormattedString(String key, Object args[])
    {
    try
      {
      // For a pattern of "{0} of {1}" and args {3, 5}, the result is "3 of 5".
      return (strings != null) ? MessageFormat.format(strings.getString(key), args) :
          NOTLOADED;
      }
    catch(java.util.MissingResourceException e)
      {
      // Missing key: show the key itself in angle brackets
      return new StringBuffer("<").append(key).append(">").toString();
      }
    }
  }
