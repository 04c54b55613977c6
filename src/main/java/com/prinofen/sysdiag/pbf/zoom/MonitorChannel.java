package com.prinofen.sysdiag.pbf.zoom;

import com.prinofen.factorycast.comm.xbf.DigitalModuleImage;
import com.prinofen.factorycast.comm.xbf.PremiumIOInterface;

import java.io.Serializable;

/**
 * Polls the digital image of one module, either by rack and slot or by bus address. Changes are
 * published to the panel listeners.
 */
public class MonitorChannel extends MonitorConf implements Serializable {

	/** Old image of PLC module. */
	DigitalModuleImage oldImage;

	/** New image of PLC module. */
	DigitalModuleImage newImage;

	/** Rack where the module is found. */
	short rack;

	/** Slot where the module is found. */
	short module;

	/** For remote I/O: Voie */
	short voie;

	/** For remote I/O: device */
	short device;

	/** For remote I/O: module in device */
	short moduleInDevice;

	/** Is module in a bus or remote drop */
	protected boolean bus = false;

	/**
	 * Constructor of MonitorChannel.
	 * @param parent
	 *            CommBean the PLC CPU bean to access at PLC.
	 */
	public MonitorChannel(PBFCommBean parent) {
		super(parent);
		// A non-null start image lets a first failed read still send "Invalid" to the panel.
		oldImage = new DigitalModuleImage();
	}

	/**
	 * Sets the rack and slot address for this object.
	 * @param r
	 *            the rack for this module.
	 * @param s
	 *            the slot for this module.
	 */
	public void setAddress(int r, int s) {
		// bus selects which getDigitalModuleImage overload action() calls. The earlier bus fields
		// are kept but ignored while this is false.
		bus = false;
		// Values are narrowed to short, so numbers outside the short range wrap.
		rack = (short) r;
		module = (short) s;
	}

	/**
	 * Sets the rack and slot address for this object for bus module.
	 * @param r
	 *            the rack of bus coupler or drop.
	 * @param s
	 *            the bus coupler module slot or 0 if drop.
	 * @param ch
	 *            the channel for bus module..
	 * @param d
	 *            the device for bus module.
	 * @param h
	 *            the module number in the device for bus module.
	 */
	public void setAddress(int r, int s, int ch, int d, int h) {
		bus = true;
		rack = (short) r;
		module = (short) s;
		voie = (short) ch;
		device = (short) d;
		moduleInDevice = (short) h;
	}

	/**
	 * Diag module refresh method. The digital module image is read here
	 * globally.
	 * @return if the method succeed or not.
	 */
	public boolean action() {
		// Refresh the digital module image from PLC.
		try {
			// Gets digital module image according to the module is in bus or
			// not.
			PremiumIOInterface io = (PremiumIOInterface) server
					.getExtension(PremiumIOInterface.class);
			if (bus) {
				newImage = io.getDigitalModuleImage(rack, module, voie, device,
						moduleInDevice);
			} else {
				newImage = io.getDigitalModuleImage(rack, module);
			}
		}
		catch (Exception ex) {
			newImage = null;
		}

		// If newImage is null, we clear the panel and get out.
		if (newImage == null) {
			// clearPanel nulls oldImage, so repeated failures send "Invalid" only once.
			if (oldImage != null) {
				clearPanel();
			}
			return false;
		}

		return true;
	}

	/**
	 * Diag module callback method.
	 * @return if the method succeed or not.
	 */
	public boolean callback() {
		// If newImage is valid, we do test for change and refresh the panel.
		if (newImage != null && newImage.containsValidData()) {
			// If old image if valid also, we test for changes.
			if (oldImage != null && oldImage.containsValidData()) {
				// Relies on DigitalModuleImage.equals. An unchanged image fires nothing.
				if (!newImage.equals(oldImage)) {
					fireProperties();
				}
			}
			// Else we refresh the panel.
			else {
				fireProperties();
			}
		}
		// Else we clear the panel.
		else {
			// Clear only if valid data is on the panel.
			if (oldImage != null && oldImage.containsValidData()) {
				clearPanel();
			}
		}

		// We change the oldImage of that of newImage and get out.
		oldImage = newImage;
		return true;
	}

	/**
	 * Will stop all process and clear panel.
	 */
	public void stop() {
		clearPanel();
	}

	/**
	 * Clear the panel which really means disabling all leds and decorations.
	 */
	private void clearPanel() {
		// Reinitialize image to allow further call to action.
		oldImage = null;

		// Clear the panel.
		firePropertyChange("Invalid", null, null);
	}

	/**
	 * Fire the properties.
	 */
	private void fireProperties() {
		firePropertyChange("Input Number", null, new Integer(newImage
				.getInputNumber()));
		firePropertyChange("Output Number", null, new Integer(newImage
				.getOutputNumber()));
		firePropertyChange("Value of Default", null, new Integer(newImage
				.getDefault()));
		firePropertyChange("Is Configured", null, new Boolean(newImage
				.isConfigurable()));
		// Structure and state objects are passed on as returned by the image.
		firePropertyChange("Channels", null, newImage.getStructure());
		firePropertyChange("States", null, newImage.getState());
	}

	/**
	 * The life cycle of <code>MonitorChannel</code>.
	 * Simply call the superclass <code>deregister</code>
	 * then clear the panel.
	 * @see #register()
	 */
	public void deregister() {

		// Really deregisters the process.
		super.deregister();

		// Clear the panel.
		clearPanel();
	}

}
