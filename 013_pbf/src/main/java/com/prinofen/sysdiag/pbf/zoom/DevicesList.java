package com.prinofen.sysdiag.pbf.zoom;

import com.prinofen.sysdiag.SysDiagStrings;

import java.awt.List;

/**
the DevicesList class is used by the FIO module zoom panel to display the fieldbus
devices.
Devices are added and removed by their index.
*/


class DevicesList extends List {
    /**
     Define the devices connexion status.
     If the device is connected => true else false
    */
    protected boolean connect;

    /**
     Define the devices fault status.
     If the device is not faulted => false else true.
     */
    protected boolean fault;
    /**translation strings*/
    protected static String noDevices;
    protected static String devices;

    /**
     * Create a new <CODE>DevicesList</CODE>
     *
     * @param SysDiagStrings  Translation file strings
     */

    public DevicesList(SysDiagStrings SysDiagStrings) {
        /**sets the devices status to false*/
        connect = false;
        fault = false;
        /**get panel sTrings */
        noDevices = SysDiagStrings.getString("FIO_NODEVFAULT_STS");
        devices = SysDiagStrings.getString("FIO_NODEVCONNE_STS");


    }

    /**
     Add a new device to the List with its index as a title.
     A space is added between the title and the index number.

     @param i the device index
     */

    public void add(int i) {
        String title = "";
        super.add(devices + " " + String.valueOf(i));
    }

    /**
     remove the device to the List with its index number as a title.
     @param nodev the device index
     */

    public void remove(int nodev) {
        int nb = getItemCount();
        if (nb > 0) {
            String title = "";
            int j = 0;
            while ((j < nb) &&
                    (getItem(j).compareTo(devices + " " + String.valueOf(nodev)) != 0)) {
                j++;
            }
            if (j < nb) super.remove(j);
        }
    }


    /**
     the devices are connected: clears the list
     */

    public void connect() {
        super.removeAll();
    }
}
