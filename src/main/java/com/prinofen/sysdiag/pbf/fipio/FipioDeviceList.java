package com.prinofen.sysdiag.pbf.fipio;

import com.prinofen.sysdiag.SysDiagStrings;
import com.prinofen.sysdiag.pbf.zoom.PBFCommBean;

import java.awt.Container;
import java.awt.Cursor;
import java.awt.GridBagConstraints;
import java.awt.Panel;
import java.awt.ScrollPane;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Hashtable;
import java.util.Vector;

/**
 * list of Fipio device 
 */
public class FipioDeviceList extends Container implements PropertyChangeListener {
	/**
	 * A reference to the description in P-Browser String file 
	 */
	SysDiagStrings strings;

	/**
	 * The panel correlate to the device List 
	 */
	private Panel DeviceListPanel;
	private ScrollPane scrollPane;	
	private Vector cnxPt;
	private PBFCommBean comm;
	private FipioAnalyser fa;
	
	/**
	 * Hashtable descrit correspondence between line and equipment 
	 */
	private Hashtable lineToDevice;
	
	/**
	 * Hashtable descrit correspondence between connexion point and no-line
	 */
	private Hashtable noConxToLine;

	/** 
	 * Line frame
	 */
	private int line = 1;

	/** 
	 * Layout constraints for the device list
	 */
	private GridBagConstraints gbc;

	/** 
	 * Number of configured connections
	 */
	private int deviceConfiguredNumber;

	/** 
	 * Number of current connection
	 */
	private int currentDevice = 0;

	/**
	 * Contains the old cursor
	 */
	private Cursor oldCursor;

/**
 * Constructs a new list 
 */
public FipioDeviceList(PBFCommBean _comm, SysDiagStrings strings) {
	super();
	// String resources
	this.comm = _comm;
	this.strings = strings;
	// Create scrollpanel
	scrollPane = new ScrollPane(ScrollPane.SCROLLBARS_AS_NEEDED);
	scrollPane.setSize(620, 270);
	add(scrollPane);

	// Create device list holder
	DeviceListPanel = new Panel();
	// Stacks the lines top to bottom, left aligned, with no gap.
	ColumnLayout boxLayout = new ColumnLayout(
		Orientation.LEFT, 
		Orientation.TOP,
		0);
	DeviceListPanel.setLayout(boxLayout);
	DeviceListPanel.setBounds(0, 0, 600, 70);
	scrollPane.add(DeviceListPanel);
	// Create envelopes
	lineToDevice = new Hashtable ();
	noConxToLine = new Hashtable ();
	// Create analyser
	fa = new FipioAnalyser(_comm, _comm.getServer(), (short) 0, (short) 0);
	fa.addPropertyChangeListener(this);	
}
/**
 * start loop for getting strategy 
 */
public void start() {
	fa.startAnalyse();
}
/**
 * stop loop to get strategy 
 */
public void stop() {
	fa.stopAnalyse();
}
public void destroy() {
	if(fa != null){	
		fa.destroy();
	}
}
/**
 * Adds the specified device at the end of the list 
 */
public void addDevice(FipioDevice fd) {
	addDevice(fd, FipioDeviceItemPanel.MIDDLE);
}
/**
 * Adds a new connection at the end of the list 
 */
public void addDevice(FipioDevice fd, short type) {
	// Search device connexion point
	if (noConxToLine.get(new Integer (fd.getConnexionPoint())) == null) {
		// Create a line
		FipioDeviceItemPanel p =  new FipioDeviceItemPanel(fd, type, strings);
		// Add line and device to envelopes
		Integer integerLine = new Integer (line);
		lineToDevice.put(integerLine, p);
		Integer integerConnexionPoint = new Integer (fd.getConnexionPoint());
		noConxToLine.put(integerConnexionPoint, integerLine);
		// Adjust the size of panel to include this new device
		DeviceListPanel.setSize(600, line * 70);
		DeviceListPanel.setVisible(false);
		DeviceListPanel.add(p);
		p.setModule( fd.getDeviceStatus(),
					fd.getBaseStatus(),
					fd.getExtensionStatus());
		// Display the device list holder
		DeviceListPanel.doLayout();
		DeviceListPanel.setVisible(true);
		scrollPane.doLayout();
		// Lines are numbered from 1 and are the keys of lineToDevice.
		line++;
	}
}
/**
 * Updates the status of a connection in the list 
 */
public void modifyDevice(FipioDevice fd) {
	// Retourne le numero de ligne en fonction du device initial
	Integer integerFd = (Integer)noConxToLine.get(new Integer (fd.getConnexionPoint()));
	// Positionne une ligne
	if (integerFd != null) {
		// Updates for connection points not in the list are ignored.
		FipioDeviceItemPanel p =  (FipioDeviceItemPanel)lineToDevice.get(integerFd);
		p.setModule(fd.getDeviceStatus(), fd.getBaseStatus(), fd.getExtensionStatus());
	}
}

/**
 * 
 * @param event java.beans.PropertyChangeEvent
 */
public void propertyChange(PropertyChangeEvent event) {
	if (event.getPropertyName().equals("Fipio Configured Device")) {
		// Retourne l'equipement Fipio 
		FipioDevice fd = (FipioDevice)event.getNewValue();
		// First event: its old value carries the number of configured devices. The parent must be
		// a FipioBusApplet. A blank device (connection point 0) is added as the FIRST line instead
		// of the event's device, and the wait cursor is shown.
		if (currentDevice < 1) {
			Integer i = (Integer)event.getOldValue(); 
			deviceConfiguredNumber = i.intValue();
			// Change curseur
			FipioBusApplet root = (FipioBusApplet)getParent();
			oldCursor = root.getCursor();
			root.setCursor(new Cursor(Cursor.WAIT_CURSOR));
			// Change le label a afficher 
			root.setDeviceNumber(deviceConfiguredNumber);
			// Positionne dans la liste
			addDevice(new FipioDevice(), FipioDeviceItemPanel.FIRST);
		}
		else if (currentDevice == deviceConfiguredNumber){
			FipioBusApplet root = (FipioBusApplet)getParent();
			// Positionne le dernier device dans la liste
			addDevice(fd, FipioDeviceItemPanel.LAST);
			// Rend le curseur normal
			root.setCursor(oldCursor);
		}
		else {
			// Positionne dans la liste
			addDevice(fd);
		} 
		// Counts every configured-device event, including the first.
		currentDevice++;
	}
	else if (event.getPropertyName().equals("Update Fipio Device")) {
		// Retourne l'equipement Fipio 
		FipioDevice fd = (FipioDevice)event.getNewValue();
		// Modifie la liste
		modifyDevice(fd);	
	}
}
public FipioAnalyser getFipioAnalyser() {
	return fa;
}
}
