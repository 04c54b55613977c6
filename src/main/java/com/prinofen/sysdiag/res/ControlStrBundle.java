/*
 * Holds English texts for the controller view: menu item names, module captions, and the progress
 * messages shown while a rack is read. They are fetched through ResourceBundle under their own
 * base name, so keys here never clash with CPUStrBundle's. S_UNKNOWN, for example, has a different
 * text in each bundle.
 */
package com.prinofen.sysdiag.res;

import java.util.ListResourceBundle;

/**
 * Lookups go through ListResourceBundle's map, which is built from getContents on first use; a key
 * that is absent throws MissingResourceException.
 */
public class ControlStrBundle extends ListResourceBundle {
@Override
public Object[][] getContents() {
    return contents;
    }

    /**
     * S_CONNECT ends in a space, so a host name appended after it stays separate. The progress
     * messages end in "...". S_NO_TCOP keeps two spaces between its sentences, and that gap is
     * part of the value returned.
     */
    static final Object[][] contents = {
        { "S_CPUITEM", "Controller Status" },
        { "S_MBPITEM", "Distributed I/O Drops" },
        { "S_RIOSTTITEM", "Remote I/O Status" },
        { "S_RIODRPITEM", "Remote I/O Drops" },
        { "S_NETMOD", "NETWORK MODULE" },
        { "S_UNKNOWN", "Unknown module or empty slot" },
        { "S_CPUMOD", "CPU MODULE" },
        { "S_CONNECT", "Connecting to host " },
        { "S_LOCALRACK", "QUANTUM LOCAL RACK" },
        { "S_TCOP", "Accessing Traffic Cop..." },
        { "S_MDESC", "Accessing Module Descriptors..." },
        { "S_MHEALTH", "Reading Module Health..." },
        { "S_MSTATUS", "Reading Module Status..." },
        { "S_CHECKIO", "Checking for configured I/O..." },
        { "S_RIOHEAD", "RIO HEAD MODULE" },
        { "S_NOE", "ETHERNET MODULE" },
        { "S_CRP811", "PROFIBUS MODULE" },
        { "S_CTRLDATA", "Reading controller's data values..." },
        { "S_COMPLETE", "Access Complete..." },
        { "S_NO_TCOP", "Controller configuration is not valid.  Configured local rack can not be shown." },
        { "S_ETHSTAITEM", "Ethernet statistics" },
    };
}
