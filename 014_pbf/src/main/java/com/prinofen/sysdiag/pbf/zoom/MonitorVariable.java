/*
 * Monitors one %MW memory word of the PLC through MonitorNumber. Addresses are built from module
 * and channel numbers, and optionally from rack, slot and device, in one format for UMAS servers
 * and another for all others.
 */
package com.prinofen.sysdiag.pbf.zoom;

import com.prinofen.factorycast.CommBean;
import com.prinofen.factorycast.CommBeanSupport;
import com.prinofen.factorycast.MonitorNumber;

import java.io.Serializable;

/**
 * This class monitor a MW address of the PLC.
 */
public class MonitorVariable extends MonitorNumber implements Serializable {

	boolean isUmas;

	public MonitorVariable(CommBean comm) {
		super(((CommBeanSupport)comm).getAdaptor());
		// Sets the datatype code before any address is assigned.
		setDatatype((short) 4);
		try {
			isUmas = ((CommBeanSupport)comm).getServer().isUMASSupported();
		}
		catch(Exception e) {
			e.printStackTrace(System.err);
		}
		return;
	}
	
	/**
	 * With module 3, channel 5 and bitLength "0", UMAS gives "%MW3.5.0" and otherwise "%MW305.0".
	 */
	public void setBaseIndex(int module, int channel, String bitLength) {
		if(isUmas) {
			setAddress("%MW" + module + "." + channel + "." + bitLength);
		}
		else {
			setAddress("%MW" + module + (channel < 10 ? "0" + channel : "" + channel) + "." + bitLength);
		}
	}

	/**
	 * The UMAS form ignores module and channel and inserts a literal 0: rack 1, slot 2 and device
	 * 3 with bitLength "0" give "%MW\1.2\0.3.0". The other form with module 4 and channel 5 gives
	 * "%MW\405.1.2\3.0".
	 */
	public void setBaseIndex(int module, int channel, int rack, int slot, int device, String bitLength) {
		if(isUmas) {
			setAddress("%MW\\" + rack + "." + slot + "\\" + 0 + "." + device + "." + bitLength);
		}
		else {
			setAddress("%MW\\" + module + (channel < 10 ? "0" + channel : "" + channel) + "." + rack + "." + slot + "\\" + device + "." + bitLength);
		}
	}

}
