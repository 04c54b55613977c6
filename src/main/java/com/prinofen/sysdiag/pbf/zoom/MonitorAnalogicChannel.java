/*
 * Builds I/O word addresses for an analog channel in UMAS or legacy format, chosen by protocol
 * support queried once at construction.
 */
package com.prinofen.sysdiag.pbf.zoom;

import com.prinofen.factorycast.CommBean;

public class MonitorAnalogicChannel extends MonitorRefChannel {

	/** Is Umas protocol */
	private boolean _isUmas;

	/**
	 * Creates an <B>MonitorAnalogicChannel </B> object.
	 */
	public MonitorAnalogicChannel(CommBean parent) {
		super(parent.getAdaptor(),(short) 4);
		
		try {
			// If the query throws, _isUmas stays false and legacy addresses are built.
			_isUmas = parent.getServer().isUMASSupported();
		}
		catch (Exception e) {
			e.printStackTrace(System.err);
		}
	}

	public void setBaseIndex(boolean readB, int rack, int station,
			String channel) {
		if (_isUmas) {
			setAddress("%" + (readB ? "IW" : "QW") + rack + "." + station + "."
					+ channel);
		} else {
			// The legacy form pads the station to two digits: rack 1, station 2, channel "3" as
			// input gives %IW102.3, while UMAS gives %IW1.2.3.
			setAddress("%" + (readB ? "IW" : "QW") + rack
					+ (station < 10 ? "0" + station : station + "") + "."
					+ channel);
		}
		setInput(readB);
		setIndex(Integer.parseInt(channel));
	}

	public void setBaseIndex(boolean readB, int r, int s, int ch, int d, int m,
			int index) {

		if (_isUmas) {
			// The UMAS form drops rack and slot: output, ch 0, d 3, m 4, index 5 gives
			// %QW\0.3\0.4.5.0.
			setAddress("%" + (readB ? "IW\\" : "QW\\") + ch + "." + d + "\\" + "0." + m
					+ "." + index + ".0");
		} else {
			setAddress("%" + (readB ? "IW\\" : "QW\\") + r
					+ (s < 10 ? "0" + s : s + "") + "." + ch + "." + d + "\\"
					+ m + "." + index + ".0");
		}
		setInput(readB);
		setIndex(index);
	}
}
