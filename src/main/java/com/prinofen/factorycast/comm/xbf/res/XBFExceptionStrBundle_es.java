/*
 * Spanish message strings for XBF exception keys, selected by ResourceBundle.getBundle through the
 * _es suffix for a Spanish locale.
 */
package com.prinofen.factorycast.comm.xbf.res;

import java.util.ListResourceBundle;

public class XBFExceptionStrBundle_es extends ListResourceBundle {

    /**
     * Keys must stay identical to those in the sibling bundles, since callers look messages up by
     * key rather than by language.
     */
    static private final Object[][] strings = { { "MBAP", "MBAP" },
            { "EOFMBAP", "Fin de archivo inesperado al leer el encabezado MBAP" },
            { "IncompleteMBAP", "Encabezado MBAP incompleto" },
            { "XWAY", "XWAY" },
            { "CPUResource", "Recursos bajos del procesador" },
            { "AddressError", "Dirección no válida" },
            { "UNITE", "UNITE" },
            { "NegativeResponse", "Se rechazó la solicitud de UNITE" },
            { "BadResponse", "Respuesta inesperada de UNITE" },
            { "IncorrectNumberOfObjects", "Cantidad incorrecta de objetos en la respuesta" }, };

    @Override
    public Object[][] getContents() {
        return strings;
    }
}
