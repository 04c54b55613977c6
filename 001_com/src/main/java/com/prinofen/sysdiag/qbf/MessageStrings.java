/*
 * Gives static access to one localized message bundle. Call init before any lookup, or every
 * getter returns the placeholder text.
 */
package com.prinofen.sysdiag.qbf;

import com.prinofen.sysdiag.SysDiagStrings;

import java.util.Locale;

public class MessageStrings
{
    private static final String bundleName = "SysdiagMsgBundle";
    private static final String notloaded = "<string resources\tnot\tloaded>";
    private static SysDiagStrings strings;
    
    static void init(Locale locale)
    {
        strings = new SysDiagStrings(bundleName,locale);
    }
    
    static String getString(String key)
    {
        // Before init runs, strings is null, so the placeholder is returned.
        return strings != null ? strings.getString(key) : notloaded;
    }
    
    static String getFormattedString(String key,Object [] parameters)
    {
        return strings != null ? strings.getFormattedString(key,
                                                    parameters) : notloaded;
    }
    
    static String getErrorString(Number status)
    {
        // Wraps the status as the single format argument of the "ErrMsg" entry.
        Object []o = new Object[1];
        o[0] = status;
        return getFormattedString("ErrMsg",o);
    }
}
