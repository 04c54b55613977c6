/*
 * Holds one shared SysDiagStrings built from the RIOStrBundle bundle for the locale given to init,
 * and serves plain and formatted lookups from it.
 */
package com.prinofen.sysdiag.qbf;

import com.prinofen.sysdiag.SysDiagStrings;

import java.util.Locale;

class RioStrings
{
  private static final String bundleName = "RIOStrBundle";
  private static SysDiagStrings strings = null;

  static void init(Locale aLocale)
  {
    strings = new SysDiagStrings(bundleName, aLocale);
  }
  
  static String getString(String aKey)
  {
    // Until init has run, both lookups return a fixed placeholder text instead of failing.
    return (strings != null) ? strings.getString(aKey) : "<string resources not loaded>";
  }
  
  static String getFormattedString(String aKey, Object[] anArgs)
  {
    return (strings != null) ? strings.getFormattedString(aKey, anArgs) : "<string resources not loaded>";
  }
}
