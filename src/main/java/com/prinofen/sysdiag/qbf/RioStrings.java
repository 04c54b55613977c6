/*
 * Static holder for the RIOStrBundle strings of one locale; init must run before lookups, and
 * until it does, both getters return a fixed not-loaded message instead of failing.
 */
package com.prinofen.sysdiag.qbf;

import com.prinofen.sysdiag.SysDiagStrings;

import java.util.Locale;

class RioStrings
{
   private final static String bundleName = "RIOStrBundle";
   private static SysDiagStrings strings;

   static void init(Locale locale)
   {
      strings = new SysDiagStrings(bundleName, locale);
   }

   static String getString(String key)
   {
      return (strings != null) ? strings.getString(key) : "<string resources not loaded>";
   }

   static String getFormattedString(String key, Object[] args)
   {
      return (strings != null) ? strings.getFormattedString(key, args) : "<string resources not loaded>";
   }
}
