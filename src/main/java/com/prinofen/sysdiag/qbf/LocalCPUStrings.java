package com.prinofen.sysdiag.qbf;

import com.prinofen.sysdiag.SysDiagStrings;

import java.util.Locale;

/**
 * Message file for HotStandby Graphics
 * Manages a set of localized strings.
 * The strings are loaded from a private bundle for this page.
 * When the strings are initialized, an application provides an
 * object of class Locale which defines the target locale for
 * UI string servicing. 
 * If a page is provided in a non-English language,
 * the bundle file containing the strings needed for that page
 * is either copied into '1033' directory or made accessible
 * by a system path mechanism.
 * 
 */
class LocalCPUStrings
{
// get GUI strings bundle
private static final String bundleName = "CPUStrBundle";

/**
 * This placeholder, which contains tabs, is returned for every key while init has not run.
 */
private static final String notloaded = "<string resources\tnot\tloaded>";

/**
 * This is null until init runs, and one bundle is shared by all callers.
 */
private static SysDiagStrings strings;


/**
 * initializes this resources, <code>locale</code> specifies
 * the target locale for UI string servicing
 */
static void init(Locale locale) {
// Calling init again replaces the bundle and switches the locale for every caller.
strings = new SysDiagStrings(LocalCPUStrings.bundleName,
				locale);
}

/**
 * returns the string from the strings bundle for a <code>key</code> 
 */
static String getString(String key) {
return (strings != null) ? strings.getString(key)
              : notloaded;
}

/**
 * returns the formatted string from the strings bundle with
 * the <code>key</code> and using the string arguments
 */
static String getFormattedString(String key, Object[] arguments) {
// Formatting falls back to the same placeholder when init has not run.
return (strings != null) ? strings.getFormattedString(key, arguments)
              : notloaded;
}

}
