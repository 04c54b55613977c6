package com.prinofen.sysdiag.qbf;

import com.prinofen.sysdiag.SysDiagStrings;

import java.util.Locale;

/** The labels of the ENT I/O values page, from the bundle com.prinofen.sysdiag.ENTStrBundle. */
class ENTStrings {
    
    private static SysDiagStrings strings;
    
    static void init(Locale locale) {
        if (strings == null)
            strings = new SysDiagStrings("com.prinofen.sysdiag", "ENTStrBundle", locale);
    }
    
    static String getString(String key) {
        if (strings != null)
            return strings.getString(key);
        
        return SysDiagStrings.notloaded;
    }
}
