/*
 * Builds the I/O word address of one analog channel for the monitor. It chooses between two
 * address formats, based on whether the server reported UMAS support at construction. If that
 * query throws, the flag stays false and the other format is used.
 */
package com.prinofen.sysdiag.pbf.zoom;

import com.prinofen.factorycast.CommBean;
import com.prinofen.factorycast.CommBeanSupport;

// ------- monitor canal analogique
public class MonitorAnalogicChannel extends MonitorRefChannel {

    private boolean _isUmas;

    public MonitorAnalogicChannel(CommBean b) {
        super( ( (CommBeanSupport) b).getAdaptor(),
               (short) 4);
        try {
            _isUmas = ( (CommBeanSupport) b).getServer().isUMASSupported();
        }
        catch (Exception e) {
            e.printStackTrace(System.err);
        }
    }

    public void setBaseIndex(boolean isInput, int rack, int slot, String channel) {
        if (_isUmas) {
            // For an input at rack 1, slot 3, channel "2", UMAS gives "%IW1.3.2", while the other
            // format pads the slot to two digits: "%IW103.2".
            this.setAddress("%" + (isInput ? "IW" : "QW") + rack + "." + slot + "." + channel);
        }
        else {
            this.setAddress("%" + (isInput ? "IW" : "QW") + rack + (slot < 10 ? "0" + slot : "" + slot) + "." + channel);
        }
        this.setInput(isInput);
        // A channel string that is not an integer throws NumberFormatException here, after the
        // address has been set.
        this.setIndex(Integer.parseInt(channel));

    }

    public void setBaseIndex(boolean isInput, int rack, int slot, int drop, int station, int module, int channel) {
        if (_isUmas) {
            this.setAddress("%" + (isInput ? "IW\\" : "QW\\") + drop + "." + station + "\\0." + module + "." + channel + ".0");
        }
        else {
            this.setAddress("%" + (isInput ? "IW\\" : "QW\\") + rack + (slot < 10 ? "0" + slot : "" + slot) + "." + drop + "." + station + "\\" + module + "." + channel + ".0");
        }
        this.setInput(isInput);
        this.setIndex(channel);

    }

}
