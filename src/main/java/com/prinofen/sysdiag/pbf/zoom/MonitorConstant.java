/*
 * Sets %KW constant-word addresses for a monitored number in UMAS or legacy form, depending on
 * protocol support queried at construction.
 */
package com.prinofen.sysdiag.pbf.zoom;

import com.prinofen.factorycast.CommBean;
import com.prinofen.factorycast.MonitorNumber;

import java.io.Serializable;

public class MonitorConstant extends MonitorNumber implements Serializable {

	/** Is Umas Protocol */
	boolean isUmas;

	public MonitorConstant(CommBean parent) {
		super(parent.getAdaptor());
		setDatatype((short) 4);

		try {
			isUmas = parent.getServer().isUMASSupported();
		}
		catch (Exception e) {
			e.printStackTrace(System.err);
		}

	}

	public void setBaseIndex(int r, int s, String index) {

		if (isUmas) {
			this.setAddress("%KW" + r + "." + s + "." + index);
		} else {
			// The legacy form pads the slot to two digits: r 1, s 2, index "7" gives %KW102.7,
			// while UMAS gives %KW1.2.7.
			this.setAddress("%KW" + r + (s < 10 ? "0" + s : s + "") + "."
					+ index);
		}
	}
}
