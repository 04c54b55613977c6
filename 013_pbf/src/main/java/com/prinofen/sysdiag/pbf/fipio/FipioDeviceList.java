/*
 * Shows the Fipio devices reported by a FipioAnalyser as a scrolling column of
 * FipioDeviceItemPanel rows, one per connection point. The analyser sends property change events
 * to propertyChange: "Fipio Configured Device" events append rows and "Update Fipio Device" events
 * refresh the status of an existing row. Two tables link a connection point to its line number and
 * that line number to its row panel. start and stop drive the analyser, and destroy releases it.
 */
package com.prinofen.sysdiag.pbf.fipio;

import com.prinofen.factorycast.CommBeanSupport;
import com.prinofen.factorycast.comm.xbf.PremiumConfigurationHandlerInterface;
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
 * Contains a list of FipioDevice organized in a panel 
 * within a scrollPane
 */
public class FipioDeviceList extends Container implements PropertyChangeListener {
SysDiagStrings strings;
	private Panel DeviceListPanel;
	private ScrollPane scrollPane;
	private Vector cnxPt;
	private PBFCommBean comm;
	private FipioAnalyser fa;
	private Hashtable lineToDevice,noConxToLine;
	/**
	 * Line number that the next row will get; it starts at 1 and also sets the panel height.
	 */
	private int line = 1;
	private GridBagConstraints gbc;
	private int deviceConfiguredNumber;
	private int currentDevice;
	private Cursor oldCursor;	
/**
 * @param _comm PBFCommBean
 * @param _strings SysDiagStrings
 */
public FipioDeviceList(PBFCommBean _comm, SysDiagStrings _strings) {
	comm = _comm;
	this.strings = _strings;
	scrollPane = new ScrollPane(ScrollPane.SCROLLBARS_AS_NEEDED);
	scrollPane.setSize(620,270);
	add(scrollPane);
	
	DeviceListPanel = new Panel();
	ColumnLayout layout = new ColumnLayout(Orientation.LEFT,Orientation.TOP,0);
	DeviceListPanel.setLayout(layout);
	DeviceListPanel.setBounds(0,0,600,70);
	scrollPane.add(DeviceListPanel);
	
	lineToDevice = new Hashtable();
	noConxToLine = new Hashtable();
		
	// comm must be a CommBeanSupport whose server implements PremiumConfigurationHandlerInterface,
	// otherwise these casts throw ClassCastException.
	PremiumConfigurationHandlerInterface server = (PremiumConfigurationHandlerInterface) ((CommBeanSupport) comm).getServer();
	fa = new FipioAnalyser(_comm, server,(short) 0x00,(short) 0x00);	
	fa.addPropertyChangeListener(this);	

}
public void start() {
	fa.startAnalyse();
}
public void stop() {
	fa.stopAnalyse();
}
public void destroy(){
	if (fa != null) fa.destroy();
}
public void addDevice(FipioDevice fd){
	addDevice(fd, FipioDeviceItemPanel.MIDDLE);
}
public void addDevice(FipioDevice fd, short paneType) {
	
	// A connection point that already has a row is ignored, so the first device added for it keeps
	// the row.
	if(noConxToLine.get(new Integer(fd.getConnexionPoint())) != null) return;
	else{
	
	FipioDeviceItemPanel FDIP = new FipioDeviceItemPanel(fd, paneType,strings);		

	Integer lineNumber = new Integer(line);
// On stocke cette addition dans une table
	lineToDevice.put(lineNumber,FDIP);
// On conserve le num?ro de ligne + le point de connexion
	Integer cnx = new Integer(fd.getConnexionPoint());
	noConxToLine.put(cnx,lineNumber);
	
// On ajoute notre nouveau panel au Device List Panel	
	DeviceListPanel.setSize(600,70*line);
	DeviceListPanel.setVisible(false);
	DeviceListPanel.add(FDIP);
	FDIP.setModule(fd.getDeviceStatus(),fd.getBaseStatus(),fd.getExtensionStatus());
	DeviceListPanel.doLayout();
	DeviceListPanel.setVisible(true);
	scrollPane.doLayout();
		
	line++;
	
	}
}
public void modifyDevice(FipioDevice fd) {

	// Devices whose connection point has no row are ignored.
	Integer lineNumber = (Integer)noConxToLine.get(new Integer(fd.getConnexionPoint()));
	if(lineNumber != null){
		FipioDeviceItemPanel FDIP = (FipioDeviceItemPanel)lineToDevice.get(lineNumber);
		FDIP.setModule(fd.getDeviceStatus(),fd.getBaseStatus(),fd.getExtensionStatus());
	}

}
public void propertyChange(PropertyChangeEvent evt) {

	if (evt.getPropertyName().equals ("Fipio Configured Device")) {
		FipioDevice fipioDev = (FipioDevice) evt.getNewValue();
		
		// On the first event the old value holds the configured count. With a count of 3, events
		// 0, 1, 2 and 3 add a FIRST row, two MIDDLE rows and a LAST row.
		if (currentDevice < 1) {
			deviceConfiguredNumber = ((Integer)(evt.getOldValue())).intValue();
			// The parent must be a FipioBusApplet, or the cast throws.
			FipioBusApplet fba = (FipioBusApplet)(getParent());
			oldCursor = fba.getCursor();
			fba.setCursor(new Cursor(Cursor.WAIT_CURSOR));
			fba.setDeviceNumber(deviceConfiguredNumber);
			addDevice((new FipioDevice()),FipioDeviceItemPanel.FIRST);
		} else {
			if (currentDevice == deviceConfiguredNumber) {
				FipioBusApplet fba = (FipioBusApplet)(getParent());		
				// The cursor saved on the first event is restored after the last row is added.
				addDevice(fipioDev,FipioDeviceItemPanel.LAST);
				fba.setCursor(oldCursor);	
			} else addDevice(fipioDev);		
		}
		currentDevice++;		
	}
	else{		
		if (evt.getPropertyName().equals ("Update Fipio Device")) 
			modifyDevice((FipioDevice) evt.getNewValue());
			
	}

}
/**
 * Returns the FipioAnalyser
 * @return com.prinofen.sysdiag.pbf.fipio.FipioAnalyser
 */
public FipioAnalyser getFipioAnalyser() {
	return fa;
}
}
