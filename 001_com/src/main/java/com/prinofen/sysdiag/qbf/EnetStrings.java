package com.prinofen.sysdiag.qbf;

import com.prinofen.sysdiag.SysDiagStrings;

import java.util.Locale;

// This class is for isolating only page string handling. It uses
// available string classes, but allows additional page-dependent strings
// to be accessed via static calls
class EnetStrings {

  private static final String bundleName = "EnetStrBundle";
  private static SysDiagStrings strings;

  // Locale is set once when starting the current page
  static void init(Locale locale) {
    strings = new SysDiagStrings(bundleName, locale);
  }

  static String getString(String key) {
    return strings != null ? strings.getString(key) : "<string resources not loaded>";
  }

  static String getFormattedString(String key, Object [] parameters)  {
    return strings != null ? strings.getFormattedString(key, parameters) : "<string resources not loaded>";
  }
}
