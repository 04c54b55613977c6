/*
 * Italian message strings for XBF exception keys, picked by ResourceBundle.getBundle through the
 * _it suffix for an Italian locale.
 */
package com.prinofen.factorycast.comm.xbf.res;

import java.util.ListResourceBundle;

public class XBFExceptionStrBundle_it extends ListResourceBundle {

    static private final Object[][] strings = { { "MBAP", "MBAP" },
            { "EOFMBAP", "Lettura EOF imprevista nell'intestazione MBAP" },
            { "IncompleteMBAP", "Intestazione MBAP incompleta" },
            { "XWAY", "XWAY" },
            { "CPUResource", "Risorse di processore minime" },
            { "AddressError", "Indirizzo non valido" },
            { "UNITE", "UNITE" },
            { "NegativeResponse", "Richiesta UNITE rifiutata" },
            { "BadResponse", "Risposta UNITE imprevista" },
            { "IncorrectNumberOfObjects", "Numero incorretto di oggetti nella risposta" }, };

    /**
     * Returns the static array itself; each key in it is then resolved through getString or
     * getObject on the loaded bundle.
     */
    @Override
    public Object[][] getContents() {
        return strings;
    }
}
