/*
 * Gives static, locale-specific lookups of message strings from the "SysdiagMsgBundle" bundle
 * through SysDiagStrings. Call init first: until then, every lookup returns a fixed placeholder
 * text instead of failing.
 */
package com.prinofen.sysdiag.qbf;

import com.prinofen.sysdiag.SysDiagStrings;

import java.util.Locale;

public class MessageStrings
{
    private static final String bundleName= "SysdiagMsgBundle";
    private static final String notloaded= "<string resources\tnot\tloaded>";

    private static SysDiagStrings strings;

    static void init(Locale locale)
    {
	strings= new SysDiagStrings(bundleName, locale);
    }

    // Simplified interface to the underlying string stuff
    static String getString(String key)
    {
        return strings != null ? strings.getString(key) : notloaded;
    }
    // Simplified interface to the underlying string stuff
    static String getFormattedString(String key, Object[] args)
    {
        return strings != null ? strings.getFormattedString(key, args) : notloaded;
    }

    /**
     * Formats the "ErrMsg" entry with the error code as its only argument.
     */
    static String getErrorString(Number errcode)
    {
	return getFormattedString("ErrMsg", new Object[] { errcode } );
    }
}
