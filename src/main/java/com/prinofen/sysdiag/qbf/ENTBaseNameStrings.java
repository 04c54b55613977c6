package com.prinofen.sysdiag.qbf;

import com.prinofen.sysdiag.SysDiagStrings;

import java.util.Locale;

/**
 * The Momentum I/O base descriptions keyed by module ID, from the bundle
 * com.prinofen.sysdiag.ENTBaseStrBundle; an unknown ID gives "&lt;id&gt;".
 */
class ENTBaseNameStrings {
    
    private static SysDiagStrings strings;
    
    static void init(Locale locale) {
        if (strings == null)
            strings = new SysDiagStrings("com.prinofen.sysdiag", "ENTBaseStrBundle", locale);
    }
    
    static String getString(String moduleId) {
        if (strings != null)
            return strings.getString(moduleId);
        
        return SysDiagStrings.notloaded;
    }
}
