/*
 * Holds one lazily created string bundle shared by the package; every lookup returns a fixed
 * placeholder until init has been called.
 */
package com.prinofen.sysdiag.qbf;

import com.prinofen.sysdiag.SysDiagStrings;

import java.util.Locale;

public class MessageStrings
{
   private static final String bundleName = "SysdiagMsgBundle";

   private static final String notloaded = "<string resources	not	loaded>";


   private static SysDiagStrings strings;

   /**
    * Only the first call creates the bundle. Later calls with another locale are ignored, so the
    * first locale stays in effect.
    */
   static void init(Locale locale)
   {
      if (strings == null)
         strings   =  new SysDiagStrings(bundleName, locale);
   }


   static String getString(String key)
   {
      if (strings != null)
         return strings.getString(key);

      return notloaded;
   }

   static String getFormattedString(String key, Object[] args)
   {
      if (strings != null)
         return strings.getFormattedString(key, args);

      return notloaded;
   }

   static String getErrorString(Number error)
   {
      return getFormattedString("ErrMsg", new Object[] { error } );
   }
}
