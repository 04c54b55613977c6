/*
 * German message strings for XBF exception keys; ResourceBundle.getBundle picks this class by its
 * _de suffix for a German locale.
 */
package com.prinofen.factorycast.comm.xbf.res;

import java.util.ListResourceBundle;

public class XBFExceptionStrBundle_de extends ListResourceBundle {

    /**
     * Each row is a key and its text; protocol labels such as MBAP, XWAY and UNITE map to
     * themselves untranslated.
     */
    static private final Object[][] strings = { { "MBAP", "MBAP" },
            { "EOFMBAP", "Unerwartetes EOF beim Lesen der MBAP-Kopfzeile" },
            { "IncompleteMBAP", "Unvollständige MBAP-Kopfzeile" },
            { "XWAY", "XWAY" },
            { "CPUResource", "Wenig Prozessor-Ressourcen" },
            { "AddressError", "Ungültige Adresse" },
            { "UNITE", "UNITE" },
            { "NegativeResponse", "UNITE-Anforderung wird abgelehnt" },
            { "BadResponse", "Unerwartete UNITE-Antwort" },
            { "IncorrectNumberOfObjects", "Falsche Nummer des Objekts in der Antwort" }, };

    @Override
    public Object[][] getContents() {
        return strings;
    }
}
