package com.prinofen.sysdiag;

import java.text.MessageFormat;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * This class provides an interface to resource bundles.
 */

public class SysDiagStrings 
{
   /**
    * Package prefix of the default resource bundles.
    * 
    */
   @SuppressWarnings("unused")
   private static final String pkgName = "com.prinofen.sysdiag.res";

   /**
    * String to return when string resources do not exist
    */
   public static final String notloaded = "<string resources not loaded>";

   /**
    * Strings
    */
   private ResourceBundle strings;

   /**
    * Constructor for class SysDiagStrings
    * 
    * @param bundleName
    * @param locale
    */
   public SysDiagStrings(String bundleName, Locale locale) 
   {
      strings = ResourceBundle.getBundle("com.prinofen.sysdiag.res."+bundleName, locale);
   }

   /**
    * Constructor for class SysDiagStrings
    * 
    * @param pkgName
    * @param bundleName
    * @param locale
    */
   public SysDiagStrings(String pkgName, String bundleName, Locale locale)
   {
      strings = ResourceBundle.getBundle(pkgName+"."+bundleName, locale);
   }

   /**
    * Get the string resource bundle.
    * 
    * @return String resource bundle
    */
   public ResourceBundle getStrings() 
   {
      return strings;
   }

   /**
    * Get a string from the string resource bundle.
    * 
    * @param key
    * @return the string that corresponds to the given key or &lt;key&gt; if nothing matches.
    */
   public String getString(String key)
   {
      try 
      {
         return (strings != null) ? strings.getString(key) : notloaded; 
      } 
      catch (MissingResourceException e)
      {
         return "<" + key + ">";
      }
   }

   /**
    * Uses java.text.MessageFormat to format a string given in the language resource bundle
    * with a set of arguments. To learn about the format of the string resources, see the online
    * documentation for java.text.MessageFormat.
    * 
    * @param key of string resource bundle 
    * @param args array of arguments for format specifiers
    * @return Formatted string
    */
   public String getFormattedString(String key, Object args[]) 
   {
      try
      {
         return (strings != null) ? MessageFormat.format(strings.getString(key), args) : notloaded;
      }
      catch (MissingResourceException e) 
      {
         return "<" + key + ">";
      }
   }
}
