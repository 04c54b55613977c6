/*
 * Models one bus device at a connection point from two StatusModule records, base and extension,
 * and after init holds a display reference, a health flag for each module and a style code. init
 * runs three steps in order. The communicator step sets style from the base's configured product
 * type. The base and extension steps resolve a reference name through the comm bean's modules
 * table, a server identification query or the products table, and may overwrite style. A resolved
 * extension reference finally forces style 3. equals and getModuleIdent read the same base and
 * extension fields that init uses.
 */
package com.prinofen.sysdiag.pbf.fipio;

import com.prinofen.factorycast.CommBeanSupport;
import com.prinofen.factorycast.comm.xbf.FipioIdentVariable;
import com.prinofen.factorycast.comm.xbf.ModuleData;
import com.prinofen.factorycast.comm.xbf.ModuleKey;
import com.prinofen.factorycast.comm.xbf.PremiumConfigurationHandlerInterface;
import com.prinofen.factorycast.comm.xbf.ProductKey;
import com.prinofen.factorycast.comm.xbf.StatusModule;
import com.prinofen.sysdiag.pbf.zoom.PBFCommBean;

import java.util.Hashtable;

public class FipioDevice {	
  static final short DIGITAL = (short) 0x00;
  static final short ANALOG  = (short) 0x10;
  /**
   * Starts at DIGITAL (0); init may set it to 1, 2 or 3, and equals compares extensions only when
   * it is 3.
   */
  private short style = DIGITAL;  
  private short connexionPoint;
  private String communicator;
  private String baseReference;  
  private String extensionReference;
  /**
   * Starts true and changes only through setFipioDeviceInFault and setFipioDeviceNotInFault; init
   * does not touch it.
   */
  private boolean deviceStatus = true;
  /**
   * Both default to false and are set only by the module init steps when their module has valid
   * data.
   */
  private boolean baseStatus, extensionStatus;
  /**
   * These initial objects are replaced by both constructors; the no-arg constructor leaves base
   * and extension null.
   */
  private StatusModule base = new StatusModule();
  private StatusModule extension = new StatusModule();
  /**
   * Set true when the server identification query succeeds for either module.
   */
  private boolean stdProfile = false;


public FipioDevice() {
                 // With null modules, init leaves both references null and both statuses false
                 // until the setters supply modules.
                 this((short)0x00,null,null);
}
	  public FipioDevice(short _connexionPoint, StatusModule _base, StatusModule _extension) {
	                 connexionPoint=_connexionPoint;
		 base=_base;
		 extension=_extension;
	  }
public void setStatusModuleBase(StatusModule _base) {
	base = _base;
}
public void setStatusModuleExtension(StatusModule _extension) {
	extension = _extension;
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
public void setConnexionPoint(short _connexionPoint) { connexionPoint = _connexionPoint; }
public short getConnexionPoint() { return connexionPoint; }
public String getConnexionPointAsString() { return new Short(connexionPoint).toString(); }
public short getStyle() { return style; }
public void setFipioDeviceInFault(){ deviceStatus=false; }
public void setFipioDeviceNotInFault(){ deviceStatus=true; }
public String getCommunicator() { return communicator; }
public String getBaseReference() { return baseReference; }
public String getExtensionReference() { return extensionReference; }
/**
 * Method to init this FipioDevice object
 * @param comm
 */
public void init(PBFCommBean comm){ 

	// Order matters: the communicator step sets style from the base's configured ident, each
	// module step may overwrite it with 1 or 2 when the identification query succeeds, and the
	// last line overrides with 3; e.g. style 2 from the communicator step becomes 3 once an
	// extension name is resolved.
	initCommunicator(comm,base);
	initFipioModuleBase(comm,base);
	initFipioModuleExtension(comm,extension);
	// Any non-null extension reference gives style 3, including one resolved for a missing but
	// configured extension.
	if(extensionReference != null) style = 0x03;
}
public boolean isStdProfile(){
	return stdProfile;
}
/**
 * Treats the base module as the communicator; with null, invalid or unconfigured data, style keeps
 * its previous value.
 */
private  void initCommunicator(PBFCommBean comm,StatusModule communicateur){
if( (communicateur != null) && (communicateur.containsValidData()))
{	
	if(communicateur.isConfigured()){
		ModuleKey communicatorIdent = communicateur.getConfiguredModuleIdent();
		// Product type 0x10 or 0x13 gives style 1, any other gives 2.
		if( (communicatorIdent.getProductType() == (byte)0x10) || (communicatorIdent.getProductType() == (byte)0x13)) {
			style = 0x01;
		} else{
			style = 0x02;
		}	
	}
	
}

}

/**
 * Method to init the module base in the FipioDevice object
 * @param comm
 */
private  void initFipioModuleBase(PBFCommBean comm,StatusModule module){

	// A null module leaves baseReference and baseStatus unchanged.
	if(module != null){
			
		if (module.containsValidData() == true) {
	
			// Module pr?sent
			if (module.isPresent()){
				// Computed before the name lookup but applied after it, so the reference is filled
				// even when the status is bad.
				boolean statutYesPresent = ((module.getStatus() == 0) || (module.getStatus() == 0x10));
				ModuleKey moduleIdent = module.getPresentModuleIdent();
				ModuleData moduleData = null;
						
				
				// Any exception here is swallowed, leaving moduleData null so the server query
				// below is tried instead.
				try {moduleData = (ModuleData)((Hashtable)(comm.getTables().getModulesTable())).get(moduleIdent);} catch(Exception e) {}
				if (moduleData == null) {
					
					try{
						
						FipioIdentVariable fipioIdentVar = new FipioIdentVariable();
					 
						// Asks the server to fill fipioIdentVar for this connection point and
						// returns whether it succeeded; a failed cast or call lands in the catch,
						// which falls back to the ident string.
						boolean fipioIdent = ((PremiumConfigurationHandlerInterface)((CommBeanSupport)comm).getServer()).getFipioIdentificationVariable(connexionPoint, fipioIdentVar);
						
						if (fipioIdent == true) {
							baseReference = fipioIdentVar.getRefBase();
							// A local variable separate from the communicator field; it only
							// decides the style.
							String communicator = new String();
							communicator =  fipioIdentVar.getRefComm(); 		

							// A null or empty communicator reference gives style 1 (DIGITAL|0x01),
							// otherwise 2.
							if((communicator == null) || (communicator.equals(""))){
								style = DIGITAL|0x01;			
							}else{
								style = 0x02;	 	
							}
							
							stdProfile = true; 
						}
						else baseReference = moduleIdent.toString();						               	
					}catch(Exception e1){
						System.out.println ("getPresentDevices :" + e1); e1.printStackTrace();
						baseReference = moduleIdent.toString();
					}	
				
				}else{		
					baseReference = moduleData.getProductName();
				}
							
				// A status other than 0 or 0x10 makes baseStatus false and skips the configuration
				// comparison.
				if (statutYesPresent == false){
					baseStatus = statutYesPresent;
					return;
				}
				// True only when the present ident equals the configured ident; a mismatch or an
				// unconfigured slot gives false.
				if (module.isConfigured() == true){
					if (moduleIdent.equals( module.getConfiguredModuleIdent()) == true) baseStatus = true;
					else baseStatus = false;				
				}else {
					baseStatus = false;		
				}	
				
			
			// module manquant
			}else{
				// Missing module: if configured, the name comes from the modules table, else from
				// the products table keyed by range, business type and product type, else the
				// ident string, and the status is false in each case; if unconfigured, the
				// reference is cleared.
				if (module.isConfigured() == true){
						ModuleKey configModuleIdent = module.getConfiguredModuleIdent();
						// Unlike the present-module lookup, this one has no try, so an exception
						// here propagates out of init.
						ModuleData moduleData = (ModuleData)((Hashtable)(comm.getTables().getModulesTable())).get(configModuleIdent);
						if (moduleData == null) {
							int pr = configModuleIdent.getProductRange();
							int bt = configModuleIdent.getBusinessType();
							int pt = configModuleIdent.getProductType();
							ProductKey prdIdent = new ProductKey(pr,bt,pt);
							String prdName = (String)((Hashtable)(comm.getTables().getProductsTable())).get(prdIdent);
							if (prdName != null) baseReference = prdName;
							else baseReference = configModuleIdent.toString();
							baseStatus = false;
							return;
						} 
					baseReference = moduleData.getProductName();			
					baseStatus = false;

				}else{
					baseReference = null;
				}
			}	
		
		} else {
			// Invalid data clears the reference but leaves baseStatus as it was.
			baseReference = null;
		}

	}


}
/**
 * Method to init the module extension in the FipioDevice object
 * @param comm
 */
private  void initFipioModuleExtension(PBFCommBean comm,StatusModule module){

	// Same flow as the base step, writing extensionReference and extensionStatus and taking
	// getRefExt; it issues its own identification query for the same connection point.
	if(module != null){
	
		if (module.containsValidData() == true) {
	
			// Module pr?sent
			if (module.isPresent()){
				boolean statutYesPresent = ((module.getStatus() == 0) || (module.getStatus() == 0x10));
				ModuleKey moduleIdent = module.getPresentModuleIdent();
				ModuleData moduleData = null;
				
				try{ moduleData = (ModuleData)((Hashtable)(comm.getTables().getModulesTable())).get(moduleIdent);} catch(Exception e) {}
						
				if (moduleData == null) {
					
					try{
						
						FipioIdentVariable fipioIdentVar = new FipioIdentVariable();
					 
						boolean fipioIdent = ((PremiumConfigurationHandlerInterface)((CommBeanSupport)comm).getServer()).getFipioIdentificationVariable(connexionPoint, fipioIdentVar);
						
						if (fipioIdent == true) {
								// Style may be overwritten again here, after the base step set it.
								extensionReference = fipioIdentVar.getRefExt();
								String communicator = new String();
								communicator =  fipioIdentVar.getRefComm(); 		

								if((communicator == null) || (communicator.equals(""))) {
										style = DIGITAL|0x01;			
								} else{
										style = 0x02;	 	
								}
							
								stdProfile = true; 
							} else extensionReference = moduleIdent.toString();					               	
					}catch(Exception e1){
						System.out.println ("getPresentDevices :" + e1); e1.printStackTrace();
						extensionReference = moduleIdent.toString();
					}	
				
				}else{		
					extensionReference = moduleData.getProductName();
				}
							
				if (statutYesPresent == false){
					extensionStatus = statutYesPresent;
					return;
				}
				if (module.isConfigured() == true){
					if (moduleIdent.equals( module.getConfiguredModuleIdent()) == true) extensionStatus = true;
					else extensionStatus = false;				
				}else {
					extensionStatus = false;		
				}	
				
			
			// module manquant
			}else{
				if (module.isConfigured() == true){
						ModuleKey configModuleIdent = module.getConfiguredModuleIdent();
						ModuleData moduleData = (ModuleData)((Hashtable)(comm.getTables().getModulesTable())).get(configModuleIdent);
						if (moduleData == null) {
							int pr = configModuleIdent.getProductRange();
							int bt = configModuleIdent.getBusinessType();
							int pt = configModuleIdent.getProductType();
							ProductKey prdIdent = new ProductKey(pr,bt,pt);
							String prdName = (String)((Hashtable)(comm.getTables().getProductsTable())).get(prdIdent);
							if (prdName != null) extensionReference = prdName;
							else extensionReference = configModuleIdent.toString();
							extensionStatus = false;
							return;
						} 
					extensionReference = moduleData.getProductName();			
					extensionStatus = false;

				}else{
					extensionReference = null;
				}
			}	
		
		} else {
			extensionReference = null;
		}

	}

}
/**
 * Method to evaluate the equality of two fipio devices
 * @return boolean
 * @param o java.lang.Object
 */
public boolean equals(Object o){
	// Compares class, connection point, style and base module; the extension counts only when
	// style is 3.
	if (o == null) return false;
	// On controle si les classes sont les m?mes
	if (o.getClass().equals(getClass()) != true) return false;
	
	FipioDevice fipiodevice = (FipioDevice)o;
	
	// controle au niveau du point de connexion
	if(fipiodevice.getConnexionPoint() != connexionPoint) return false;

	// on va maintenant comparer le style
	if(fipiodevice.getStyle() != style) return false;

	// controle de l'?tat du premier module
	if(fipiodevice.getStatusModuleBase().equals(base) != true) return false;
		
	//s'il y a un deuxi?me module connect? ...
	if(style == 0x03){
	
		// Other styles return true without looking at extensions, so two style-1 devices with
		// different extensions are equal.
		if(fipiodevice.getStatusModuleExtension().equals(extension) != true) return false;
		
	}else{
		//..."if ... else ..." mais tous les autres cas vont dans ce else....
		return true;
	}
		
	return true;
	
}
/**
 * Returns the ident of the module at the given position
 * @return ModuleKey
 * @param status java.lang.String
 */
public synchronized ModuleKey getModuleIdent(String status){
	// Position du module :
	// "0" = le superviseur
	// "1" = le module (s'il existe)	
	StatusModule module=new StatusModule();	
	
	// Any value other than "1", null included, selects the base module.
	if("1".equals(status)) module=extension;else module=base;
	
	if( (module == null) || !(module.containsValidData())) return null;
	// A present ident is preferred over the configured one, so a mismatched module reports what is
	// actually fitted.
	if(module.isPresent()) return module.getPresentModuleIdent();
	if(module.isConfigured()) return module.getConfiguredModuleIdent();	
	
	return null;
}
/**
 * Method to get the module type of the "status" module.
 * @return java.lang.String
 * @param status java.lang.String
 */
public String getModuleBusinessType(String status){
// Business type 0 gives "TOR", 0x10 gives "ANA", any other gives "STD"; null when no ident is
// available.
ModuleKey moduleIdent = getModuleIdent(status);

	if (moduleIdent == null) return null;
	else{
		if (moduleIdent.getBusinessType() == 0) return "TOR";
		if (moduleIdent.getBusinessType() == 0x10) return "ANA";
	}
	
	return "STD";
}
}
