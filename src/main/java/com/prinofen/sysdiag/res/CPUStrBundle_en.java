/*
 * Holds the English texts for the CPU configuration screen, which getBundle chooses for an English
 * locale by the _en suffix. Row for row it matches the base table, so an English locale and the
 * root fallback show the same strings. The two arrays are separate objects, though, and an edit to
 * one does not reach the other.
 */
package com.prinofen.sysdiag.res;

import java.util.ListResourceBundle;

/**
 * For an English locale this class answers every key directly, so its base parent is consulted
 * only for a key added to the base table alone.
 */
public class CPUStrBundle_en extends ListResourceBundle {
@Override
public Object[][] getContents() {
    // Returns the static table; ListResourceBundle turns it into a map the first time a key is
    // looked up.
    return contents;
    }

    /**
     * Keep these rows in step with the base table: a value changed only here shows up only where
     * the English locale is chosen. S_RUNNING ends in a space and S_KB starts with one, and both
     * spaces are part of what getString returns.
     */
    static final Object[][] contents = {
        { "S_TITLE", "CPU CONFIGURATION SCREEN" },
        { "S_STATUS", "Status:" },
        { "S_REFERENCE", "Reference:" },
        { "S_RACK", "Rack:" },
        { "S_SLOT", "Slot:" },
        { "S_UNKNOWN", "Unknown" },
        { "S_RUNNING", "Running " },
        { "S_STOPPED", "Stopped" },
        { "S_OK", "OK" },
        { "S_BAD", "Bad" },
        { "S_NOTCFGD", "Not Configured" },
        { "S_NONE", "None" },
        { "S_SNGLSWP", "Single Sweep" },
        { "S_BATTERY", "Battery:" },
        { "S_PRODTYPE", "Product Type:" },
        { "S_EXECID", "Exec ID:" },
        { "S_LOGGEDIN", "Logged In:" },
        { "S_YES", "Yes" },
        { "S_NO", "No" },
        { "S_DESC", "Description" },
        { "S_REGS", "Registers" },
        { "S_ASCII", "ASCII" },
        { "S_KB", " Kb" },
        { "S_SYSMEM", "System Memory [Kb]" },
        { "S_EXTMEM", "Extended Memory [Kb]" },
        { "S_FREEMEM", "Total Memory [Bytes]" },
        { "S_TOTWDS", "Total Words" },
        { "S_USEDWDS", "Words Used" },
        { "S_FREEWDS", "Available Words" },
        { "S_TOTMSG", "Total Messages" },
        { "S_USEDMSG", "Messages Used" },
        { "S_FREEMSG", "Available Messages" },
        { "S_SEGMENTS", "Segments" },
        { "S_IOMAP", "I/O Map Words" },
        { "S_DROPID", "DCP Drop ID" },
        { "S_MEMPROT", "Memory Protect" },
        { "S_BATTCOIL", "Battery Coil" },
        { "S_TIMREG", "Timer Register" },
        { "S_ASCIIN", "ASCII Inputs" },
        { "S_ASCIOUT", "ASCII Outputs" },
        { "S_ASCIIPORT", "# ASCII Ports" },
        { "S_OPTIMIZE", "Optimize" },
        { "S_STOPCODE", "Stopped Codes" },
        { "S_CNSTSWP", "Constant Sweep" },
        { "S_ON", "On" },
        { "S_OFF", "Off" },
        { "S_LOW", "Low" },
        { "S_TODCLK", "Time of Day Clock" },
        { "S_RAMSIZE", "RAM Size [Kb]" },
        { "S_NA", "NA" },
    };
}
