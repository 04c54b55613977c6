/*
 * Holds the Italian texts for the CPU configuration screen, which getBundle chooses for an Italian
 * locale by the _it suffix. Its keys repeat those of the base table, so each lookup is answered
 * here. A row dropped from this table would show the base English text instead.
 */
package com.prinofen.sysdiag.res;

import java.util.ListResourceBundle;

/**
 * The accented letters in the values (ì) need a source encoding at compile time that matches the
 * file's, or they come out garbled.
 */
public class CPUStrBundle_it extends ListResourceBundle {
@Override
public Object[][] getContents() {
    // Returns the static table; ListResourceBundle builds its lookup map from it once.
    return contents;
    }

    /**
     * S_ON and S_OFF are written in upper case as "ON" and "OFF", unlike most other locales.
     * S_RUNNING keeps its trailing space and S_KB its leading space. S_RAMSIZE writes its unit as
     * "(KB)" in parentheses. S_ASCIIPORT keeps the "#" sign from the base value.
     */
    static final Object[][] contents = {
        { "S_TITLE", "SCHERMO CONFIGURAZIONE CPU" },
        { "S_STATUS", "Stato:" },
        { "S_REFERENCE", "Riferimento:" },
        { "S_RACK", "Rack:" },
        { "S_SLOT", "Slot:" },
        { "S_UNKNOWN", "Sconosciuto" },
        { "S_RUNNING", "In esecuzione " },
        { "S_STOPPED", "Fermato" },
        { "S_OK", "OK" },
        { "S_BAD", "Danneggiato" },
        { "S_NOTCFGD", "Non configurato" },
        { "S_NONE", "Nessuno" },
        { "S_SNGLSWP", "Scansione unica" },
        { "S_BATTERY", "Batteria:" },
        { "S_PRODTYPE", "Tipo di prodotto:" },
        { "S_EXECID", "ID Esec:" },
        { "S_LOGGEDIN", "Collegato automaticamente:" },
        { "S_YES", "Sì" },
        { "S_NO", "No" },
        { "S_DESC", "Descrizione" },
        { "S_REGS", "Registri" },
        { "S_ASCII", "ASCII" },
        { "S_KB", " Kb" },
        { "S_SYSMEM", "Memoria di sistema [Kb]" },
        { "S_EXTMEM", "Memoria estesa [Kb]" },
        { "S_FREEMEM", "Memoria totale [Byte]" },
        { "S_TOTWDS", "Parole totali" },
        { "S_USEDWDS", "Parole usate" },
        { "S_FREEWDS", "Parole disponibili" },
        { "S_TOTMSG", "Messaggi totali" },
        { "S_USEDMSG", "Messaggi usati" },
        { "S_FREEMSG", "Messaggi disponibili" },
        { "S_SEGMENTS", "Segmenti" },
        { "S_IOMAP", "Parole mappa I/O" },
        { "S_DROPID", "ID Consegna DCP" },
        { "S_MEMPROT", "Protezione memoria" },
        { "S_BATTCOIL", "Bobina batteria" },
        { "S_TIMREG", "Registro timer" },
        { "S_ASCIIN", "Input ASCII" },
        { "S_ASCIOUT", "Output ASCII" },
        { "S_ASCIIPORT", "# Porte ASCII" },
        { "S_OPTIMIZE", "Ottimizza" },
        { "S_STOPCODE", "Codici fermati" },
        { "S_CNSTSWP", "Esplorazione costante" },
        { "S_ON", "ON" },
        { "S_OFF", "OFF" },
        { "S_LOW", "Basso" },
        { "S_TODCLK", "Orologio" },
        { "S_RAMSIZE", "Dim. RAM (KB)" },
        { "S_NA", "NA" },
    };
}
