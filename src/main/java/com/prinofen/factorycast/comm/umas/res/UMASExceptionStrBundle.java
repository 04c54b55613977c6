package com.prinofen.factorycast.comm.umas.res;

import java.util.ListResourceBundle;

/**
 * The messages of the error codes a UMAS PLC gives in a refused reply (0xFD, code), keyed by the
 * code in two hexadecimal digits, and of the replies the client does not expect.
 */
public class UMASExceptionStrBundle extends ListResourceBundle
{
    static private final Object[][] strings = { { "01", "UMAS request not supported" },
            { "02", "Object out of range" },
            { "03", "Incorrect UMAS request" },
            { "BadResponse", "Unexpected UMAS response" }, };

    public Object[][] getContents()
    {
        return strings;
    }
}
