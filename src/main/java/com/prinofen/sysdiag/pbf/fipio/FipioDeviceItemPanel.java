package com.prinofen.sysdiag.pbf.fipio;

import com.prinofen.sysdiag.SysDiagStrings;

import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.Label;

/**
 * An item of an equipment list 
 */
public class FipioDeviceItemPanel extends Container {
	
	/**
	 * Type of the first device 
	 */
	public static final short FIRST = 1;
	
	/**
	 * Type of an intermediate device 
	 */
	public static final short MIDDLE = 2;
	
	/**
	 * Type of the last device 
	 */
	public static final short LAST = 3;
	
	/**
	 * connection point of this item 
	 */
	private short connexionPoint;
	
	/**
	 * Fipio manager label 
	 */
	private Label FML;

	/**
	 * logic address panel 
	 */
	private FipioLogicAddressPanel LAP;
	
	/**
	 * Communicator panel 
	 */
	private FipioCommunicatorPanel COP;
	
	/**
	 * Panels for the base and extension modules 
	 */
	private FipioModulePanel BMP;
	private FipioModulePanel EMP;
	
	/**
	 * Device type:
	 *	FIRST => First device
	 *	MIDDLE => Intermediate device
	 *	LAST => Last device 
	 */
	private short type;
	
	/**
	 * Fipio device  
	 */
	private FipioDevice device;

/**
 * Constructs a connection point for the equipment device panel 
 */
public FipioDeviceItemPanel(FipioDevice fd, short fsmtype, SysDiagStrings strings) {
	super();
	device = fd;
	type = fsmtype;
	connexionPoint = fd.getConnexionPoint();
	setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));
	setSize(600, 70);

	// Add address
	if (type == FIRST)
		LAP = new FipioLogicAddressPanel("0");
	else {
		Short sh = new Short (connexionPoint);
		LAP = new FipioLogicAddressPanel(sh.toString());
	}
	LAP.setBounds(0, 0, 80, 70);
	add(LAP);
	if (type == FIRST) {
		FML = new Label(strings.getString("FIO_MANAGER_LBL"));
		FML.setBounds(80, 0, 150, 70);
		add(FML);
		LAP.setType((short) 1);
	}
	else {
		if (type == LAST)
			LAP.setType((short) 3);
		// Add communicator
		if (fd.getStyle() == FipioDeviceStyle.COMPACT)
			COP = new FipioCommunicatorPanel(false, strings);
		else
			COP = new FipioCommunicatorPanel(true, strings);
		COP.setBounds(80, 0, 160, 70);
		add(COP);
		// Add module panels
		// No extension module
		if (fd.getExtensionReference() == null) {
			BMP = new FipioModulePanel(fd.getBaseReference(), 1, (byte) 1);
			BMP.setBounds(240, 0, 180, 70);
			add(BMP);
		}
		else {
			BMP = new FipioModulePanel(fd.getBaseReference(), 1, (byte) 2);
			BMP.setBounds(240, 0, 180, 70);
			add(BMP);
			EMP = new FipioModulePanel(fd.getExtensionReference(), 1, (byte) 3);
			EMP.setBounds(420, 0, 180, 70);
			add(EMP);
		}
	}
}






/**
 * Returns the connection point label of this item 
 */
public String getConnexionPoint() {
	return LAP.getLabel();
}

/**
 * Returns the Fipio device describing this device 
 */
public FipioDevice getFipioDevice() {
	return device;
}

/**
 * Sets the status of the module 
 */
public void setModule(boolean status, boolean base, boolean extension) {
	// Address panel			
	if (LAP != null) {
		if (status)
			LAP.setDefaultOff();
		else
			LAP.setDefaultOn();
	}
	// Base module
	if (BMP != null) {
		if (base)
			BMP.setDefaultOff();
		else
			BMP.setDefaultOn();
	}
	// Extension module
	if (EMP != null) {
		if (extension)
			EMP.setDefaultOff();
		else
			EMP.setDefaultOn();
	}
	doLayout();
	repaint();
}
}
