/*
 * Holds the French texts for the CPU configuration screen, which getBundle chooses for a French
 * locale by the _fr suffix. Its keys repeat those of the base table, so lookups stay in this
 * class. Any key left out would fall back to the base English value.
 */
package com.prinofen.sysdiag.res;

import java.util.ListResourceBundle;

/**
 * The accented capitals and letters such as É and é need the source encoding used at compile time
 * to match the file's, or the strings are garbled.
 */
public class CPUStrBundle_fr extends ListResourceBundle {
@Override
public Object[][] getContents() {
    // Returns the static table; ListResourceBundle reads it once into its own map.
    return contents;
    }

    /**
     * Label values put a space before the colon, as in "État :", so code that looks for a colon
     * right after the word would not match. Units switch to "Ko" and "Octets", and S_KB becomes "
     * Ko" with its leading space kept. S_RUNNING keeps its trailing space, and S_NA stays "NA".
     */
    static final Object[][] contents = {
        { "S_TITLE", "ÉCRAN DE CONFIGURATION DE L'UNITÉ CENTRALE" },
        { "S_STATUS", "État :" },
        { "S_REFERENCE", "Référence :" },
        { "S_RACK", "Rack :" },
        { "S_SLOT", "Module :" },
        { "S_UNKNOWN", "Inconnu" },
        { "S_RUNNING", "En marche " },
        { "S_STOPPED", "Arrêté" },
        { "S_OK", "OK" },
        { "S_BAD", "Mauvais" },
        { "S_NOTCFGD", "Non configuré" },
        { "S_NONE", "Aucun" },
        { "S_SNGLSWP", "Balayage unique" },
        { "S_BATTERY", "Pile :" },
        { "S_PRODTYPE", "Type de produit :" },
        { "S_EXECID", "Identificateur Exec. :" },
        { "S_LOGGEDIN", "En session :" },
        { "S_YES", "Oui" },
        { "S_NO", "Non" },
        { "S_DESC", "Description" },
        { "S_REGS", "Registres" },
        { "S_ASCII", "ASCII" },
        { "S_KB", " Ko" },
        { "S_SYSMEM", "Mémoire système [Ko]" },
        { "S_EXTMEM", "Mémoire étendue [Ko]" },
        { "S_FREEMEM", "Mémoire totale [Octets]" },
        { "S_TOTWDS", "Nombre de mots" },
        { "S_USEDWDS", "Mots utilisés" },
        { "S_FREEWDS", "Mots disponibles" },
        { "S_TOTMSG", "Nombre de messages" },
        { "S_USEDMSG", "Messages utilisés" },
        { "S_FREEMSG", "Messages disponibles" },
        { "S_SEGMENTS", "Segments" },
        { "S_IOMAP", "Mots E/S" },
        { "S_DROPID", "Ident. de DCP Drop" },
        { "S_MEMPROT", "Mémoire protégée" },
        { "S_BATTCOIL", "Etat pile" },
        { "S_TIMREG", "Temporisateur" },
        { "S_ASCIIN", "Entrées ASCII" },
        { "S_ASCIOUT", "Sorties ASCII" },
        { "S_ASCIIPORT", "Nombre de ports ASCII" },
        { "S_OPTIMIZE", "Optimiser" },
        { "S_STOPCODE", "Code d'arrêt" },
        { "S_CNSTSWP", "Balayage constant" },
        { "S_ON", "Marche" },
        { "S_OFF", "Arrêt" },
        { "S_LOW", "Insuffisant" },
        { "S_TODCLK", "Horodateur" },
        { "S_RAMSIZE", "Taille RAM (Ko)" },
        { "S_NA", "NA" },
    };
}
