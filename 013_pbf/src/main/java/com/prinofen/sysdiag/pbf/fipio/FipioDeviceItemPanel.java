package com.prinofen.sysdiag.pbf.fipio;

import com.prinofen.sysdiag.SysDiagStrings;

import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.Label;

public class FipioDeviceItemPanel extends Container {

    static public final short FIRST = 1; 
    static public final short MIDDLE = 2; 
    static public final short LAST = 3; 
    
	private short connexionPoint;
	private Label FML;
	private FipioLogicAddressPanel LAP;
	private FipioCommunicatorPanel COP;
	private FipioModulePanel BMP;
	private FipioModulePanel EMP;
	private short type;
	private FipioDevice device;
public FipioDeviceItemPanel(FipioDevice fd, short paneType, SysDiagStrings strings) {
	device = fd;
	type = paneType;
	connexionPoint = fd.getConnexionPoint();
                  
	setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));
	setSize(600,70);
		
	// On ajoute l'adresse logique
	if (type == FIRST) LAP = new FipioLogicAddressPanel("0");
	else {
		Short sh = new Short(connexionPoint);
		LAP = new FipioLogicAddressPanel(sh.toString()); 
	}
	LAP.setBounds(0,0,80,70);
	add(LAP);
					
	// LAST deliberately has no break, so a last device gets the LAST marker and then the same
	// communicator and module panels as a middle one.
	_start:
	switch (type) {
		
		// Dernier point de connexion
		case LAST:
			LAP.setType(FipioLogicAddressPanel.LAST);
		// Point de connexion quelconque
		case MIDDLE:
		default:
			// On ajoute le type de communicateur
			if (device.getStyle() == 0x01) COP = new FipioCommunicatorPanel(false,strings);
			else COP = new FipioCommunicatorPanel(true,strings);
			// Columns sit side by side: 0-80, 80-240, 240-420 and 420-600, filling the 600-pixel
			// width.
			COP.setBounds(80,0,160,70);
			add(COP);
			// On ajoute les infos module
			if (device.getExtensionReference() != null) {
				// With an extension, base and extension each get a panel. Otherwise only a base
				// panel is added, and EMP stays null.
				BMP = new FipioModulePanel(device.getBaseReference(),1,(byte)2);
				BMP.setBounds(240,0,180,70);
				add(BMP);	 
				EMP = new FipioModulePanel(device.getExtensionReference(),1,(byte)3);
				EMP.setBounds(420,0,180,70);
				add(EMP);	
			}	
			else{
				BMP = new FipioModulePanel(device.getBaseReference(),1,(byte)1);
				BMP.setBounds(240,0,180,70);
				add(BMP);		
				}				
			break _start;

		// Premier point de connexion (Fipio Manager)		
		case FIRST:
			FML = new Label(strings.getString("FIO_MANAGER_LBL"));
			FML.setBounds(80,0,150,70);
			add(FML);
			LAP.setType(FipioLogicAddressPanel.FIRST);
			break _start;
			}	
		
}
/**
 * getConnexionPoint method comment.
 * @return java.lang.String
 */
public String getConnexionPoint() {
	return LAP.getLabel();
}
/**
 * getFipioDevice method comment.
 * @return FipioDevice
 */
public FipioDevice getFipioDevice() {
	return device;
}
/**
 * Changes the panel according to the status of the device
 * @param device boolean
 * @param base boolean
 * @param extension boolean
 */
public void setModule(boolean device, boolean base, boolean extension) {

	// A true status turns the matching panel's default indicator off. Panels that were never
	// created are skipped.
	if( LAP != null) {
		if (device) LAP.setDefaultOff();
		else LAP.setDefaultOn();
	}

	if( BMP != null) {	
		if (base) BMP.setDefaultOff();
		else BMP.setDefaultOn();
	}
	
	if( EMP != null){
		if (extension) EMP.setDefaultOff();
		else EMP.setDefaultOn();
	}

	doLayout();
	repaint();

}
}
