/*
 * Shows a scrollable, vertically stacked list of Fipio bus devices reported by a FipioAnalyser,
 * with one item panel per connection point. The constructor builds the scroll pane and inner panel
 * and registers this object as the analyser's listener, while start and stop drive the analysis.
 * Configured-device events append rows, and update events redraw an existing row found through two
 * tables: connection point to line, then line to panel. The parent must be a FipioBusApplet, whose
 * cursor shows a wait state from the first event until the last expected one.
 */
package com.prinofen.sysdiag.pbf.fipio;

import com.prinofen.factorycast.CommBeanSupport;
import com.prinofen.sysdiag.SysDiagStrings;
import com.prinofen.sysdiag.pbf.zoom.PBFCommBean;

import java.awt.Container;
import java.awt.Cursor;
import java.awt.GridBagConstraints;
import java.awt.Panel;
import java.awt.ScrollPane;
import java.util.Hashtable;
import java.util.Vector;

public class FipioDeviceList extends Container implements
		java.beans.PropertyChangeListener {

	SysDiagStrings strings;

	private Panel DeviceListPanel;

	private ScrollPane scrollPane;

	private Vector cnxPt;

    private PBFCommBean comm;

	private FipioAnalyser fa;

	private Hashtable lineToDevice;

	/**
	 * Maps a connection point to its line number; addDevice uses it to reject duplicates.
	 */
	private Hashtable noConxToLine;

	/**
	 * The next row number, starting at 1; it also sets the panel height to line * 70 pixels.
	 */
	private int line = 1;

	private GridBagConstraints gbc;

	private int deviceConfiguredNumber;

	/**
	 * Counts the configured-device events received so far.
	 */
	private int currentDevice = 0;

    private Cursor oldCursor;

	public FipioDeviceList(PBFCommBean comm, SysDiagStrings strings) {
		super();
		this.comm = comm;
		this.strings = strings;

		scrollPane = new ScrollPane(ScrollPane.SCROLLBARS_AS_NEEDED);
		scrollPane.setSize(620, 270);
		add(scrollPane);

		DeviceListPanel = new Panel();
		ColumnLayout gbl = new ColumnLayout(Orientation.LEFT, Orientation.TOP,
				0);
		DeviceListPanel.setLayout(gbl);
		DeviceListPanel.setBounds(0, 0, 600, 70);
		scrollPane.add(DeviceListPanel);

		lineToDevice = new Hashtable();
		noConxToLine = new Hashtable();

		fa = new FipioAnalyser(comm, ((CommBeanSupport)comm).getServer(), (short) 0, (short) 0);
		fa.addPropertyChangeListener(this);
	}

	public void start() {
		fa.startAnalyse();
	}

	public void stop() {
		fa.stopAnalyse();
	}

	public void destroy() {
		if (fa != null) {
			fa.destroy();
		}
	}

	public void addDevice(FipioDevice fd) {
		addDevice(fd, (short) 2);
	}

	public void addDevice(FipioDevice fd, short status) {
		// A connection point that is already listed is skipped, so each point gets only one row.
		if (noConxToLine.get(new Integer(fd.getConnexionPoint())) == null) {
			FipioDeviceItemPanel fdip = new FipioDeviceItemPanel(fd, status, strings);
			Integer lign = new Integer(line);
			lineToDevice.put(lign, fdip);
			Integer cnxPoint = new Integer(fd.getConnexionPoint());
			noConxToLine.put(cnxPoint, lign);

			// For example, adding the third row makes the panel 600 by 210.
			DeviceListPanel.setSize(600, line * 70);
			DeviceListPanel.setVisible(false);
			DeviceListPanel.add(fdip);

			fdip.setModule(fd.getDeviceStatus(), fd.getBaseStatus(), fd
					.getExtensionStatus());

			DeviceListPanel.doLayout();
			DeviceListPanel.setVisible(true);
			scrollPane.doLayout();

			line++;
		}

	}

	public void modifyDevice(FipioDevice fd) {
		Integer lign = (Integer) noConxToLine.get(new Integer(fd
				.getConnexionPoint()));

		// Updates for connection points with no row are ignored.
		if (lign != null) {
			FipioDeviceItemPanel fdip = (FipioDeviceItemPanel) lineToDevice
					.get(lign);
			fdip.setModule(fd.getDeviceStatus(), fd.getBaseStatus(), fd
					.getExtensionStatus());
		}

	}

	public void propertyChange(java.beans.PropertyChangeEvent evt) {
		if (evt.getPropertyName().equals("Fipio Configured Device")) {
			FipioDevice fd = (FipioDevice) evt.getNewValue();

			// On the first event, the old value carries the count and the new value is not shown;
			// an empty FipioDevice row with status 1 is added instead.
			if (currentDevice < 1) {
				// The first event carries the number of configured devices
				deviceConfiguredNumber = ((Integer) evt.getOldValue())
						.intValue();
				FipioBusApplet fipioApplet = (FipioBusApplet) getParent();
				oldCursor = fipioApplet.getCursor();
				fipioApplet.setCursor(new Cursor(Cursor.WAIT_CURSOR));
				fipioApplet.setDeviceNumber(deviceConfiguredNumber);
				addDevice(new FipioDevice(), (short) 1);
			} else if (currentDevice == deviceConfiguredNumber) {
				FipioBusApplet fipioApplet = (FipioBusApplet) getParent();
				addDevice(fd, (short) 3);
				fipioApplet.setCursor(oldCursor);
			} else {
				addDevice(fd);
			}
			currentDevice++;
		} else if (evt.getPropertyName().equals("Update Fipio Device")) {
			FipioDevice fd = (FipioDevice) evt.getNewValue();
			modifyDevice(fd);
		}
	}

	public FipioAnalyser getFipioAnalyser() {
		return fa;
	}
}
