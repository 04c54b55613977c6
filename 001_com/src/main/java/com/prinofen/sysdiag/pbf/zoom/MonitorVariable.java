/*
 * Builds the %MW address string of a module word from a module position and hands it to the
 * inherited number monitor. It uses one format when the server reports UMAS support and another
 * otherwise.
 */
package com.prinofen.sysdiag.pbf.zoom;

import com.prinofen.factorycast.CommBean;
import com.prinofen.factorycast.MonitorNumber;

import java.io.Serializable;

/**
 * Monitor a %MW variable at the address built from the module position.
 */
public class MonitorVariable extends MonitorNumber implements Serializable {

    /**
     * Stays false if the server query throws, and then the non-UMAS formats are used.
     */
    boolean isUmas;

    public MonitorVariable(CommBean communication) {
        super(communication.getAdaptor());
        setDatatype((short) 4);
        try {
            isUmas = communication.getServer().isUMASSupported();
        } catch (Exception ex) {
            ex.printStackTrace(System.err);
        }
    }

    public void setBaseIndex(int rack, int slot, String address) {
        if (isUmas) {
            // Rack 0, slot 3 and address "5" give %MW0.3.5; without UMAS the slot is padded to two
            // digits, giving %MW003.5.
            this.setAddress("%MW" + rack + "." + slot + "." + address);
        } else {
            this.setAddress("%MW" + rack +
                            (slot < 10 ? "0" + slot : "" + slot) + "." + address);
        }
    }

    public void setBaseIndex(int rack, int slot,
                             int channel, int device, int moduleInDevice, String address) {
        if (isUmas) {
            // Path Rack RIO(Drop RIO)
            int bus = channel; // Master Bus
            int drop = device; // Drop address
            int r = 0; // Rack address - always 0 here
            int m = moduleInDevice; // Module position
            // Rack and slot are not used here. Channel 1, device 2, moduleInDevice 3 and address
            // "4" give %MW\1.2\0.3.4, each "\\" being one backslash.
            this.setAddress("%MW" + "\\" + bus + "." + drop + "\\" + r + "." + m + "." + address);
        } else {
            // The same values with rack 0 and slot 3 give %MW\003.1.2\3.4.
            this.setAddress("%MW" + "\\" + rack +
                            (slot < 10 ? "0" + slot : "" + slot) + "." + channel +
                            "." + device + "\\" + moduleInDevice + "." + address);
        }
    }

}
