/*
 * A list of device status lines, each the "devices" text plus a number. Lines are added by number,
 * removed by exact text match and all cleared by connect.
 */
package com.prinofen.sysdiag.pbf.zoom;

import com.prinofen.sysdiag.SysDiagStrings;

import java.awt.List;

/**
 * This class implements a List to describe the Devices Status.
 */
 
 

 
class DevicesList 
	extends List
{
	
protected boolean connect = false;
protected boolean fault = false;
protected static String noDevices;
protected static String devices; 
public DevicesList(SysDiagStrings stringFile) {
	super();
	noDevices = stringFile.getString("FIO_NODEVFAULT_STS");
	devices = stringFile.getString("FIO_NODEVCONNE_STS");
	}


public void add(int nbDevices) {
				super.add(devices + " "  + String.valueOf(nbDevices));
}
/**
 * Removes only the first line equal to the rebuilt text; nothing happens if none matches or the
 * list is empty.
 */
public void remove (int nbdevices) {
	int pos = getItemCount();
	if (pos > 0) {
		int i =0;
	while ( (i <pos) && (getItem(i).compareTo( devices + " "  + String.valueOf(nbdevices)) != 0)) {
		i++;
	}
		if (i < pos)
			super.remove(i);
	}				
}
public void connect() {
	removeAll();
}
}
