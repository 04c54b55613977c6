/*
 * French message strings for XBF exception keys, which ResourceBundle.getBundle loads through the
 * _fr suffix when a French locale is requested.
 */
package com.prinofen.factorycast.comm.xbf.res;

import java.util.ListResourceBundle;

public class XBFExceptionStrBundle_fr extends ListResourceBundle {

    /**
     * Each row pairs a lookup key with its French text; if a key were repeated, only the later
     * row's text would be kept.
     */
    static private final Object[][] strings = { { "MBAP", "MBAP" },
            { "EOFMBAP", "Fin de fichier inattendue pendant la lecture de l'en-tête MBAP" },
            { "IncompleteMBAP", "En-tête MBAP incomplète" },
            { "XWAY", "XWAY" },
            { "CPUResource", "Ressources du processeur insuffisantes " },
            { "AddressError", "Adresse non valide" },
            { "UNITE", "UNITE" },
            { "NegativeResponse", "Demande UNITE refusée" },
            { "BadResponse", "Réponse UNITE inattendue" },
            { "IncorrectNumberOfObjects", "Le nombre d'objets de la réponse est incorrect" }, };

    @Override
    public Object[][] getContents() {
        return strings;
    }
}
