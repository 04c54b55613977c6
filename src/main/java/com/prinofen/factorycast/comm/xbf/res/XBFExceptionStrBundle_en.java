/*
 * English message strings for XBF exception keys, chosen by ResourceBundle.getBundle through the
 * _en suffix for an English locale.
 */
package com.prinofen.factorycast.comm.xbf.res;

import java.util.ListResourceBundle;

public class XBFExceptionStrBundle_en extends ListResourceBundle {

    static private final Object[][] strings = { { "MBAP", "MBAP" },
            { "EOFMBAP", "Unexpected EOF reading MBAP header" },
            { "IncompleteMBAP", "Incomplete MBAP header" },
            { "XWAY", "XWAY" },
            { "CPUResource", "Processor resources low" },
            { "AddressError", "Invalid address" },
            { "UNITE", "UNITE" },
            { "NegativeResponse", "UNITE request is refused" },
            { "BadResponse", "Unexpected UNITE response" },
            { "IncorrectNumberOfObjects", "Incorrect number of object in response" }, };

    /**
     * ListResourceBundle reads this array once, on the first lookup, and builds its key map from
     * it.
     */
    @Override
    public Object[][] getContents() {
        return strings;
    }
}
