/*
 * Holds the diagnostic state of one Fipio device at a connection point: its base and extension
 * StatusModule, a derived style, a display reference for each module, and the status flags. A
 * caller builds it with the two modules and then calls init, which runs initCommunicator,
 * initFipioModuleBase and initFipioModuleExtension in that order. A later step can overwrite the
 * style set by an earlier one, and a non-null extension reference finally forces BASEEXTENSION.
 * Reference names come from the owner's modules table, then from the server's
 * PremiumConfigurationHandlerInterface extension, and otherwise from the products table or the
 * key's text.
 */
package com.prinofen.sysdiag.pbf.fipio;

import com.prinofen.factorycast.comm.xbf.FipioIdentVariable;
import com.prinofen.factorycast.comm.xbf.ModuleData;
import com.prinofen.factorycast.comm.xbf.ModuleKey;
import com.prinofen.factorycast.comm.xbf.PremiumConfigurationHandlerInterface;
import com.prinofen.factorycast.comm.xbf.ProductKey;
import com.prinofen.factorycast.comm.xbf.StatusModule;
import com.prinofen.sysdiag.pbf.zoom.PBFCommBean;

import java.util.Hashtable;

public class FipioDevice {

	/**
	 * presence du module discret 
	 */
    static final short DIGITAL = 0x00;
	
	/**
	 * presence du module analogique 
	 */
    static final short ANALOG = 0x10;
    
	/**
	 * style d'un equipement fipio 
	 */
	private short style = DIGITAL;
	
	/**
	 * point de connexion de l'equipement fipio 
	 */
	private short connexionPoint;
	
	/**
	 * communicateur de cet equipement fipio 
	 */
	private String communicator;
	
	/**
	 * nom du module discret de base 
	 */
	private String baseReference;
	
	/**
	 * nom du module d'extension 
	 */
	private String extensionReference;
	
	/**
	 * etat general de l'equpement 
	 */
	private boolean deviceStatus = true;
	
	/**
	 * etat du module de base 
	 */
	private boolean baseStatus;
	
	/**
	 * etat du module d'etxension 
	 */
	private boolean extensionStatus;
	
	/**
	 * structure decrivant l'equipement 
	 */
	private StatusModule base = new StatusModule();
	private StatusModule extension = new StatusModule();

	/**
	 * Becomes true only when a module's reference was taken from the server extension's
	 * identification variable.
	 */
	private boolean stdProfile = false;

	


/**
 * Passes null modules, which replaces the field-initialized StatusModules. The init steps then
 * change nothing, and style stays DIGITAL (0).
 */
public FipioDevice() {
	this((short) 0, null, null);
}
/**
 * Constructor with 3 params
 */
public FipioDevice(short connexionPoint, StatusModule fdmbase, StatusModule fdmext) {
	super();
	this.connexionPoint = connexionPoint;
	base = fdmbase;
	extension = fdmext;
}
public void setStatusModuleBase(StatusModule b) {
	base = b;
}
public void setStatusModuleExtension(StatusModule e) {
	extension = e;
}
public StatusModule getStatusModuleBase() {
	return base;
}
public StatusModule getStatusModuleExtension() {
	return extension;
}
public boolean getBaseStatus() {
	return baseStatus;
}
public boolean getExtensionStatus() {
	return extensionStatus;
}
public boolean getDeviceStatus() {
	return deviceStatus;
}
public void setConnexionPoint(short cp) {
	connexionPoint = cp;
}
public short getConnexionPoint() {
	return connexionPoint;
}
public String getConnexionPointAsString() {
	// Gives the decimal text of the connection point, for example 12 gives "12".
	return new Short(connexionPoint).toString();
}
public short getStyle() {
	return style;
}
/**
 * set module de fipio en defaut 
 */
public void setFipioDeviceInFault() {
	// deviceStatus starts true and is changed only by this method and the next.
	deviceStatus = false;
}
/**
 * set module de fipio n'est pas en defaut 
 */
public void setFipioDeviceNotInFault() {
	deviceStatus = true;
}
public String getCommunicator() {
	return communicator;
}
public String getBaseReference() {
	return baseReference;
}
public String getExtensionReference() {
	return extensionReference;
}

/**
 * Order matters: the base and extension steps can override the style chosen by initCommunicator.
 */
public void init(PBFCommBean _owner) {
	initCommunicator(_owner, base);
	initFipioModuleBase(_owner, base);
	initFipioModuleExtension(_owner, extension);
	// extensionReference stays null unless the extension module has valid data and is present or
	// configured. For example, a present extension with a known product name switches a BASE
	// device to BASEEXTENSION.
	if (extensionReference != null)
		style = FipioDeviceStyle.BASEEXTENSION;
}

public boolean isStdProfile() {
	return stdProfile;
}
/**
 * Sets the style only when the base module has valid data and is configured. Product type 0x10 or
 * 0x13 gives COMPACT, and any other type gives BASE.
 */
private void initCommunicator(PBFCommBean _owner, StatusModule fdm) {
	// pas de module de base, rien a definir
	if (fdm == null) {
	}
	// le module de base ne remonte pas de donnees
	else if (!fdm.containsValidData()) {
	}
	// le StatusModule contient les bonnes donnees
	else if (fdm.isConfigured()) {
		ModuleKey k = fdm.getConfiguredModuleIdent();
		// l'equipement est de style compact
		if ((k.getProductType() == 0x10) || (k.getProductType() == 0x13)) {
			style = FipioDeviceStyle.COMPACT;
		}
		// l'equipement n'est pas de style compact --> style base  
		else {
			style = FipioDeviceStyle.BASE;
		}
	}
}
private void initFipioModuleBase(PBFCommBean _owner, StatusModule fdm) {
	if (fdm != null) {
		if (fdm.containsValidData()) {
			// le module est present
			if (fdm.isPresent()) {
				// A status of 0 or 0x10 counts as healthy. Any other value leads to baseStatus
				// false further down.
				boolean status = (fdm.getStatus() == 0) || (fdm.getStatus() == 0x10);
				ModuleKey p = fdm.getPresentModuleIdent();
				ModuleData moduleData;
				try {
		  	  		Hashtable modules = _owner.getTables().getModulesTable();
					moduleData = (ModuleData) modules.get(p);
				}
				catch (Exception e){
					moduleData = null;
				}
				if (moduleData == null) {
					try {
						FipioIdentVariable identFipio = new FipioIdentVariable();
						Object obj = _owner.getServer().getExtension(PremiumConfigurationHandlerInterface.class);
						PremiumConfigurationHandlerInterface pch = (PremiumConfigurationHandlerInterface)obj;
						// When the identification variable is filled, the style is chosen again. A
						// non-empty communicator reference gives BASE, and a null or empty one
						// gives COMPACT.
						if(pch.getFipioIdentificationVariable(connexionPoint, identFipio)) {
							baseReference = identFipio.getRefBase();
							new String();
							String communicator = identFipio.getRefComm();
							if ((communicator != null) && (!communicator.equals("")))
								style = FipioDeviceStyle.BASE;
							else
								style = FipioDeviceStyle.COMPACT;
							stdProfile = true;
						}
						else {
							baseReference = p.toString();
						}
					}
					catch (Exception e){
						System.out.println("getPresentDevices :" + e);
						e.printStackTrace();
						baseReference = p.toString();
					}
				}
				else {
					baseReference = moduleData.getProductName();
				}
				// baseStatus ends true only when the status is healthy and the present identity
				// equals the configured one. A different module in the slot gives false.
				if (!status) {
					baseStatus = status;
				}
				else if (fdm.isConfigured()) {
					if (p.equals(fdm.getConfiguredModuleIdent()))
						baseStatus = true;
					else
						baseStatus = false;
				}
				else {
					baseStatus = false;
				}
			}
			// le module base est absent
			else if (fdm.isConfigured()) {
				ModuleKey key = fdm.getConfiguredModuleIdent();
		  		Hashtable modules = _owner.getTables().getModulesTable();
				ModuleData cmodule = (ModuleData) modules.get(key);
				if (cmodule == null) {
					int pr = key.getProductRange();
					int bt = key.getBusinessType();
					int pt = key.getProductType();
					ProductKey pk = new ProductKey(pr, bt, pt);
					String pdtname;
		  	  		Hashtable pdts = _owner.getTables().getProductsTable();
					if ((pdtname = (String) pdts.get(pk)) != null)
						baseReference = pdtname;
					else
						baseReference = key.toString();
					baseStatus = false;
				}
				else {
					baseReference = cmodule.getProductName();
					baseStatus = false;
				}
			}
			else {
				// A module that is neither present nor configured yields no reference. A null fdm
				// leaves the field untouched.
				baseReference = null;
			}
		}
		else {
			baseReference = null;
		}
	}
}
/**
 * Mirrors the base step for the extension module, using getRefExt and extensionStatus. A non-null
 * extensionReference here is what makes init set BASEEXTENSION.
 */
private void initFipioModuleExtension(PBFCommBean _owner, StatusModule fdm) {
	if (fdm != null) {
		if (fdm.containsValidData()) {
			// le module extension est present
			if (fdm.isPresent()) {
				boolean status = (fdm.getStatus() == 0) || (fdm.getStatus() == 0x10);
				ModuleKey p = fdm.getPresentModuleIdent();
				ModuleData moduleData;
				try {
		  	  		Hashtable modules = _owner.getTables().getModulesTable();
					moduleData = (ModuleData) modules.get(p);
				}
				catch (Exception e){
					moduleData = null;
				}
				if (moduleData == null) {
					try {
						FipioIdentVariable identFipio = new FipioIdentVariable();
						Object obj = _owner.getServer().getExtension(PremiumConfigurationHandlerInterface.class);
						PremiumConfigurationHandlerInterface pch = (PremiumConfigurationHandlerInterface)obj;
						if(pch.getFipioIdentificationVariable(connexionPoint, identFipio)) {
							extensionReference = identFipio.getRefExt();
							new String();
							String communicator = identFipio.getRefComm();
							if ((communicator != null) && (!communicator.equals("")))
								style = FipioDeviceStyle.BASE;
							else
								style = FipioDeviceStyle.COMPACT;
							stdProfile = true;
						}
						else {
							extensionReference = p.toString();
						}
					}
					catch (Exception e){
						System.out.println("getPresentDevices :" + e);
						e.printStackTrace();
						extensionReference = p.toString();
					}
				}
				else {
					extensionReference = moduleData.getProductName();
				}
				if (!status) {
					extensionStatus = status;
				}
				else if (fdm.isConfigured()) {
					if (p.equals(fdm.getConfiguredModuleIdent()))
						extensionStatus = true;
					else
						extensionStatus = false;
				}
				else {
					extensionStatus = false;
				}
			}
			// le module extension est absent
			else if (fdm.isConfigured()) {
				ModuleKey key = fdm.getConfiguredModuleIdent();
		  		Hashtable modules = _owner.getTables().getModulesTable();
				ModuleData cmodule = (ModuleData) modules.get(key);
				if (cmodule == null) {
					int pr = key.getProductRange();
					int bt = key.getBusinessType();
					int pt = key.getProductType();
					ProductKey pk = new ProductKey(pr, bt, pt);
					String pdtname;
		  	  		Hashtable pdts = _owner.getTables().getProductsTable();
					if ((pdtname = (String) pdts.get(pk)) != null)
						extensionReference = pdtname;
					else
						extensionReference = key.toString();
					extensionStatus = false;
				}
				else {
					extensionReference = cmodule.getProductName();
					extensionStatus = false;
				}
			}
			else {
				extensionReference = null;
			}
		}
		else {
			extensionReference = null;
		}
	}
}
/**
 * Compares two Objects for equality.
 */
public boolean equals(Object obj) {
	// null ne represente pas un objet
	if (obj == null)
		return false;
	// test si les classes sont identiques
	if (!(obj.getClass().equals(getClass()))) 
		return false;
	FipioDevice fd = (FipioDevice) obj;
	// compare les points de connexion
	if (fd.getConnexionPoint() != connexionPoint)
		return false;
	// compare les styles
	if (fd.getStyle() != style)
		return false;
	// compare les proprietes
	if (!fd.getStatusModuleBase().equals(base))
		return false;
	// Extension modules are compared only for BASEEXTENSION devices, so two devices that differ
	// only in an unused extension compare equal.
	if ((style == FipioDeviceStyle.BASEEXTENSION) && !fd.getStatusModuleExtension().equals(extension))
		return false;
	return true;
}
/**
 * The label "1" selects the extension, and any other value, null included, selects the base. A
 * present identity is preferred over a configured one. The result is null when the module is null,
 * has no valid data, or is neither present nor configured.
 */
public synchronized ModuleKey getModuleIdent(String _localPositionLabel) {
	StatusModule fdm = new StatusModule();
	if ("1".equals(_localPositionLabel))
		fdm = extension;
	else
		fdm = base;
	if ((fdm != null) && fdm.containsValidData()) {
		if (fdm.isPresent())
			return fdm.getPresentModuleIdent();
		else if (fdm.isConfigured())
			return fdm.getConfiguredModuleIdent();
		else
			return null;
	}
	else
		return null;

}
/**
 * Maps business type 0 (DIGITAL) to "TOR", 0x10 (ANALOG) to "ANA" and any other type to "STD". For
 * example, a configured analog extension queried with "1" returns "ANA".
 */
public String getModuleBusinessType(String _localPositionLabel){
	ModuleKey key = getModuleIdent(_localPositionLabel);
	if (key != null){
		if (key.getBusinessType() == DIGITAL){
			return "TOR";}
		else if (key.getBusinessType() == ANALOG)	{
			return "ANA";}
		else 		{
			return "STD";}
	}else{
		return null;}
}
}
