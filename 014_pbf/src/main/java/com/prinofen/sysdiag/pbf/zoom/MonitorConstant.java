/*
 * Monitors one %KW constant word of the PLC through MonitorNumber. The address is built from
 * module, channel and bit length in one of two formats, depending on whether the server reports
 * UMAS support.
 */
package com.prinofen.sysdiag.pbf.zoom;

import com.prinofen.factorycast.CommBean;
import com.prinofen.factorycast.CommBeanSupport;
import com.prinofen.factorycast.MonitorNumber;

import java.io.Serializable;

/**
 * This class monitor a KW address of the PLC.
 */
public class MonitorConstant extends MonitorNumber implements Serializable {

	boolean isUmas;

	public MonitorConstant(CommBean comm) {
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
	 * With module 3, channel 5 and bitLength "0", UMAS gives "%KW3.5.0" and otherwise "%KW305.0";
	 * channel 12 gives "%KW312.0", with no padding.
	 */
	public void setBaseIndex(int module, int channel, String bitLength) {
		if(isUmas) {
			setAddress("%KW" + module + "." + channel + "." + bitLength);
		}
		else {
			setAddress("%KW" + module + (channel < 10 ? "0" + channel : "" + channel) + "." + bitLength);
		}
	}

}
