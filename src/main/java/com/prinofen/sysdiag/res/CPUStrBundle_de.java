/*
 * Holds the German texts for the CPU configuration screen, which getBundle chooses for a German
 * locale by the _de suffix. Its keys repeat those of the base table, so each lookup is answered
 * here. A row taken out would quietly fall back to the base English text rather than fail.
 */
package com.prinofen.sysdiag.res;

import java.util.ListResourceBundle;

/**
 * The umlauts and ß in the values need the source file to be compiled with the encoding it was
 * saved in, or they turn up garbled at run time.
 */
public class CPUStrBundle_de extends ListResourceBundle {
@Override
public Object[][] getContents() {
    // Returns the static table; ListResourceBundle reads it once and keeps its own map.
    return contents;
    }

    /**
     * S_RUNNING is "Läuft" with no trailing space, while the base value ends in one, so text
     * joined after it differs in spacing by locale. S_KB keeps a leading space and the lower-case
     * " Kb", whereas the bracketed units use "KB". S_EXECID and S_DROPID are left in English, and
     * S_NA reads "NZ".
     */
    static final Object[][] contents = {
        { "S_TITLE", "CPU-KONFIGURATION" },
        { "S_STATUS", "Status:" },
        { "S_REFERENCE", "Referenz:" },
        { "S_RACK", "Rack:" },
        { "S_SLOT", "Steckplatz:" },
        { "S_UNKNOWN", "Unbekannt" },
        { "S_RUNNING", "Läuft" },
        { "S_STOPPED", "Angehalten" },
        { "S_OK", "OK" },
        { "S_BAD", "Fehlerhaft" },
        { "S_NOTCFGD", "Nicht konfiguriert" },
        { "S_NONE", "Keine" },
        { "S_SNGLSWP", "Einzelschritt-Rechenzyklus" },
        { "S_BATTERY", "Batterie:" },
        { "S_PRODTYPE", "Produkttyp:" },
        { "S_EXECID", "Exec ID:" },
        { "S_LOGGEDIN", "Angemeldet:" },
        { "S_YES", "Ja" },
        { "S_NO", "Nein" },
        { "S_DESC", "Beschreibung" },
        { "S_REGS", "Register" },
        { "S_ASCII", "ASCII" },
        { "S_KB", " Kb" },
        { "S_SYSMEM", "Systemspeicher [KB]" },
        { "S_EXTMEM", "Erweiterter Speicher [KB]" },
        { "S_FREEMEM", "Gesamtspeicher [Byte]" },
        { "S_TOTWDS", "Wörter insgesamt" },
        { "S_USEDWDS", "Belegte Wörter" },
        { "S_FREEWDS", "Verfügbare Wörter" },
        { "S_TOTMSG", "Nachrichten insgesamt" },
        { "S_USEDMSG", "Belegte Nachrichten" },
        { "S_FREEMSG", "Verfügbare Nachrichten" },
        { "S_SEGMENTS", "Segmente" },
        { "S_IOMAP", "E/A-Zuweisungswörter" },
        { "S_DROPID", "DCP Drop ID" },
        { "S_MEMPROT", "Speicherschutz" },
        { "S_BATTCOIL", "Batterie-Coil" },
        { "S_TIMREG", "Zeitgeber-Register" },
        { "S_ASCIIN", "ASCII-Eingänge" },
        { "S_ASCIOUT", "ASCII-Ausgänge" },
        { "S_ASCIIPORT", "Anzahl der ASCII-Anschlüsse" },
        { "S_OPTIMIZE", "Optimieren" },
        { "S_STOPCODE", "Stopcodes" },
        { "S_CNSTSWP", "Beständiger-Rechenzyklus" },
        { "S_ON", "Ein" },
        { "S_OFF", "Aus" },
        { "S_LOW", "Niedrig" },
        { "S_TODCLK", "Uhr mit aktueller Uhrzeit" },
        { "S_RAMSIZE", "RAM-Größe (KB)" },
        { "S_NA", "NZ" },
    };
}
