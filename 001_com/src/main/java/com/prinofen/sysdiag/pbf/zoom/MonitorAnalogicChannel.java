package com.prinofen.sysdiag.pbf.zoom;

import com.prinofen.factorycast.CommBean;

/** A specific MonitorRefChannel for analogic modules. */

public class MonitorAnalogicChannel extends MonitorRefChannel {
	private boolean _isUmas;

	/**
	 * Construct a MonitorAnalogicChannel
	 * 
	 * @param communication
	 *            a Commbean
	 */
	public MonitorAnalogicChannel(CommBean communication) {
		super(communication.getAdaptor(), (short) 4);
		try {
			_isUmas = communication.getServer().isUMASSupported();
		} catch (Exception ex) {
			ex.printStackTrace(System.err);
		}
	}

	/**
	 * Set the base index for a given module.
	 * 
	 * @param isInputs
	 *            true if input reference.
	 * @param rack
	 *            the rack number for this module.
	 * @param slot
	 *            the slot number for this module.
	 * @param address
	 *            the modbus address.
	 */
	public void setBaseIndex(boolean isInputs, int rack, int slot, String address) {
		if (_isUmas) {
			setAddress("%" + (isInputs ? "IW" : "QW") + rack + "." + slot + "." + address);
		} else {
			setAddress("%" + (isInputs ? "IW" : "QW") + rack + (slot < 10 ? "0" + slot : "" + slot) + "." + address);
		}
		setInput(isInputs);
		setIndex(Integer.parseInt(address));
	}

	/**
	 * Set the base index for a given module.
	 * 
	 * @param isInputs
	 *            true if input reference.
	 * @param rack
	 *            the rack number for this module.
	 * @param slot
	 *            the slot number for this module.
	 * @param channel
	 *            channel for this module.
	 * @param device
	 *            the device for this module.
	 * @param moduleInDevice
	 *            the moduleInDevice for this module.
	 * @param ref
	 *            the modbus reference.
	 */
	public void setBaseIndex(boolean isInputs, int rack, int slot, int channel, int device, int moduleInDevice, int ref) {
		if (_isUmas) {
			setAddress("%" + (isInputs ? "IW\\" : "QW\\") + channel + "." + device + "\\" + "0." + moduleInDevice + "."
					+ ref + ".0");
		} else {
			setAddress("%" + (isInputs ? "IW\\" : "QW\\") + rack + (slot < 10 ? "0" + slot : "" + slot) + "." + channel
					+ "." + device + "\\" + moduleInDevice + "." + ref + ".0");
		}
		setInput(isInputs);
		setIndex(ref);
	}

}
