/*
 * Holds the state of one device at a Fipio connection point: a base module and an optional
 * extension module, each given by a StatusModule. init(comm) derives a style code, a reference
 * string and a status flag for each module. The reference comes from comm's module table, then
 * from its product table or from a Fipio identification variable fetched through the server
 * extension, and finally from the key's text. equals compares the connection point, the style, the
 * base module and, only when the style is 3, the extension module. getModuleIdent and
 * getModuleBusinessType select a module by the string "1".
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
   // Business types of module for Fipio
   static final short DIGITAL = 0;

   /**
    * 16 maps to "ANA"; any other business type maps to "STD".
    */
   static final short ANALOG = 16;

   /**
    * Starts as 0, and init may overwrite it with 1, 2 or 3; equals includes it in the comparison.
    */
   private short style = DIGITAL;

   /**
    * Sent as the key to getFipioIdentificationVariable and compared in equals.
    */
   private short connexionPoint;

   private String communicator;

   // reference of base module
   private String baseReference;

   // reference of extension module (drop)
   private String extensionReference;

   /**
    * Fault flag set only through setFipioDeviceInFault and setFipioDeviceNotInFault; it is
    * independent of the base and extension statuses computed by init.
    */
   private boolean deviceStatus = true;

   // status of base module
   private boolean baseStatus;

   // status of extension module (drop)
   private boolean extensionStatus;

   /**
    * These default instances are replaced by whatever the constructor receives, including null
    * from the no-argument constructor.
    */
   private StatusModule base = new StatusModule();

   private StatusModule extension = new StatusModule();
   
   /**
    * Becomes true once a module reference has been taken from the Fipio identification variable.
    */
   private boolean stdProfile = false;

   public FipioDevice() {
      // Uses DIGITAL (0) as the connection point and null modules, so init leaves the references
      // null because every init step skips a null module.
      this(DIGITAL, null, null);
   }

   public FipioDevice(short cnx, StatusModule base, StatusModule extension) {
      connexionPoint = cnx;
      // The modules are stored by reference, and later changes to them show up in equals and
      // getModuleIdent.
      this.base = base;
      this.extension = extension;
   }

   public void setStatusModuleBase(StatusModule base) {
      this.base = base;
   }

   public void setStatusModuleExtension(StatusModule extension) {
      this.extension = extension;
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

   public void setConnexionPoint(short cpoint) {
      connexionPoint = cpoint;
   }

   public short getConnexionPoint() {
      return connexionPoint;
   }

   public String getConnexionPointAsString() {
      // Decimal text of the point, for example 12 becomes "12".
      Short connexionPoint_s = new Short(connexionPoint);
      return connexionPoint_s.toString();
   }

   public short getStyle() {
      return style;
   }

   public void setFipioDeviceInFault() {
      deviceStatus = false;
   }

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
    * Order matters: initCommunicator sets style from the configured product type, then base and
    * extension may overwrite it with 1 or 2, and finally any extension reference forces 3.
    * Example: a configured product type of 19 gives 1; if an extension is then found and named,
    * the style ends as 3.
    */
   public void init(PBFCommBean comm) {
      initCommunicator(comm, base);
      initFipioModuleBase(comm, base);
      initFipioModuleExtension(comm, extension);
      if (extensionReference != null) {
         style = 3;
      }
   }

   public boolean isStdProfile() {
	  return stdProfile;	   
   }
   /**
    * Reads only the configured ident: product type 16 or 19 gives style 1, and any other
    * configured type gives 2. Invalid data or an unconfigured module leaves style unchanged.
    */
   private void initCommunicator(PBFCommBean comm, StatusModule module) {
      if ((module != null) && module.containsValidData()) {
         if (module.isConfigured()) {
            ModuleKey modCommKey = module.getConfiguredModuleIdent();
            if ((modCommKey.getProductType() == 16) || (modCommKey.getProductType() == 19)) {
                  style = 1;
            } else {
               style = 2;
            }
         }
      }
   }

   /**
    * A present module is named from the module table, then from the identification variable, then
    * from the key text. A module that is only configured is named from the module table, then the
    * product table, then the key text, and its status is false. Otherwise the reference becomes
    * null and baseStatus keeps its earlier value.
    */
   private void initFipioModuleBase(PBFCommBean comm, StatusModule module) {
      if (module != null) {
         if (module.containsValidData()) {
            if (module.isPresent()) {
               // Retrieving some informations
               boolean isNoError = (module.getStatus() == 0)
                     || (module.getStatus() == 16);
               // Status codes 0 and 16 both count as no error; any other code makes baseStatus
               // false whatever the configuration.
               ModuleKey modKey = module.getPresentModuleIdent();

               ModuleData moduleData = null;
               // Any failure while reading the table is handled the same way as a module that is
               // not in it.
               try {
                  moduleData = (ModuleData)((Hashtable)comm.getTables().getModulesTable()).get(modKey);
               } catch (Exception e) {
                  moduleData = null;
               }
               // Module is not known
               if (moduleData == null) {
                  try {
                     FipioIdentVariable fipioIdentVar = new FipioIdentVariable();
                     // The cast or the call may throw; any exception falls back to the key text
                     // and leaves style and stdProfile unchanged.
                     boolean tableChecked = ((PremiumConfigurationHandlerInterface)((CommBeanSupport)comm)
                        .getServer().getExtension(com.prinofen.factorycast.comm.xbf.PremiumConfigurationHandlerInterface.class))
                        .getFipioIdentificationVariable(connexionPoint, fipioIdentVar);
                     if (tableChecked == true) {
                          baseReference = fipioIdentVar.getRefBase();      
                          String referenceComm = new String();
                          referenceComm = fipioIdentVar.getRefComm();
                          // A non-empty communication reference gives style 2, and a null or empty
                          // one gives 1.
                          if ((referenceComm != null) && (!referenceComm.equals(""))) {
                              style = 2;
                          } else {
                              style = 1;
                          }
                          stdProfile = true;
                     } else baseReference = modKey.toString();
                  } catch (Exception ex) {
                      System.out.println("getPresentDevices :" + ex);
                      ex.printStackTrace();
                      baseReference = modKey.toString();
   
                  }
               } else {
                  baseReference = moduleData.getProductName();
               }
               // Example: status 16 with a configured ident equal to the present one gives true;
               // status 16 with a different configured ident gives false; status 5 gives false.
               if (isNoError == false) {
                  baseStatus = isNoError;
               } else if (module.isConfigured()) {
                  if (modKey.equals(module.getConfiguredModuleIdent())) {
                     baseStatus = true;
                  } else {
                     baseStatus = false;
                  }
               } else {
                  baseStatus = false;
               }
            } else if (module.isConfigured()) {
               ModuleKey modKey = module.getConfiguredModuleIdent();
               // Unlike the present-module branch, this lookup is not wrapped in try, so its
               // exceptions propagate out of init.
               ModuleData moduleData = (ModuleData)((Hashtable)comm.getTables().getModulesTable()).get(modKey);
               if (moduleData == null) {
                  int prodRange = modKey.getProductRange();
                  int businesType = modKey.getBusinessType();
                  int productType = modKey.getProductType();
                  ProductKey prodKey = new ProductKey(prodRange, businesType, productType);
                  // The products table is keyed by a ProductKey built from the range, business
                  // type and product type of the configured key.
                  String productName = (String)((Hashtable)comm.getTables().getProductsTable()).get(prodKey);
                  if (productName != null) {
                     baseReference = productName;
                  } else {
                     baseReference = modKey.toString();
                  }
                  baseStatus = false;
               } else {
                  baseReference = moduleData.getProductName();
                  baseStatus = false;
               }
            } else {
               baseReference = null;
            }
         } else {
            baseReference = null;
         }
      }
   }

   /**
    * Follows the same rules as initFipioModuleBase but fills extensionReference and
    * extensionStatus; any non-null reference set here makes init set style to 3.
    */
   private void initFipioModuleExtension(PBFCommBean comm, StatusModule module) {
      if (module != null) {
         if (module.containsValidData()) {
            if (module.isPresent()) {
               // Retrieving some informations
               boolean isNoError = (module.getStatus() == 0)
                     || (module.getStatus() == 16);
               ModuleKey modKey = module.getPresentModuleIdent();
               ModuleData moduleData = null;
               try {
                  moduleData = (ModuleData)((Hashtable)comm.getTables().getModulesTable()).get(modKey);
               } catch (Exception e) {
                  moduleData = null;
               }
               // Module is not known
               if (moduleData == null) {
                  try {
                     FipioIdentVariable fipioIdentVar = new FipioIdentVariable();
                     boolean tableChecked = ((PremiumConfigurationHandlerInterface)((CommBeanSupport)comm)
                        .getServer().getExtension(com.prinofen.factorycast.comm.xbf.PremiumConfigurationHandlerInterface.class))
                        .getFipioIdentificationVariable(connexionPoint, fipioIdentVar);
                     if (tableChecked == true) {
                          // Takes the extension reference from the identification variable, and
                          // can overwrite the style and stdProfile values set for the base module.
                          extensionReference = fipioIdentVar.getRefExt();      
                          String referenceComm = new String();
                          referenceComm = fipioIdentVar.getRefComm();
                          if ((referenceComm != null) && (!referenceComm.equals(""))) {
                              style = 2;
                          } else {
                              style = 1;
                          }
                          stdProfile = true;
                     } else extensionReference = modKey.toString();
                  } catch (Exception ex) {
                      System.out.println("getPresentDevices :" + ex);
                      ex.printStackTrace();
                      extensionReference = modKey.toString();
   
                  }
               } else {
                  extensionReference = moduleData.getProductName();
               }
               if (isNoError == false) {
                  extensionStatus = isNoError;
               } else if (module.isConfigured()) {
                  if (modKey.equals(module.getConfiguredModuleIdent())) {
                     extensionStatus = true;
                  } else {
                     extensionStatus = false;
                  }
               } else {
                  extensionStatus = false;
               }
            } else if (module.isConfigured()) {
               ModuleKey modKey = module.getConfiguredModuleIdent();
               ModuleData moduleData = (ModuleData)((Hashtable)comm.getTables().getModulesTable()).get(modKey);
               if (moduleData == null) {
                  int prodRange = modKey.getProductRange();
                  int businesType = modKey.getBusinessType();
                  int productType = modKey.getProductType();
                  ProductKey prodKey = new ProductKey(prodRange, businesType, productType);
                  String productName = (String)((Hashtable)comm.getTables().getProductsTable()).get(prodKey);
                  if (productName != null) {
                     extensionReference = productName;
                  } else {
                     extensionReference = modKey.toString();
                  }
                  extensionStatus = false;
               } else {
                  extensionReference = moduleData.getProductName();
                  extensionStatus = false;
               }
            } else {
               extensionReference = null;
            }
         } else {
            extensionReference = null;
         }
      }
   }

   /**
    * Requires exactly the same class, so subclass instances are never equal; modules are compared
    * with StatusModule.equals.
    */
   public boolean equals(Object anObject) {
      if (anObject == null) {
         return false;
      }
      if (!anObject.getClass().equals(this.getClass())) {
         return false;
      }
      FipioDevice ent = (FipioDevice)anObject;
      if (!(ent.getConnexionPoint() == this.connexionPoint)) {
         return false;
      }
      if (!(ent.getStyle() == this.style)) {
         return false;
      }
      if (!(ent.getStatusModuleBase().equals(this.base))) {
         return false;
      }
      // When style is not 3, differing extension modules are ignored.
      if ((this.style == 3) && !(ent.getStatusModuleExtension().equals(this.extension))) {
         return false;
      }
      return true;
   }

   /**
    * A null string selects the base. The present ident takes priority over the configured one, and
    * null is returned when the module is null, holds invalid data, or is neither present nor
    * configured.
    */
   public synchronized ModuleKey getModuleIdent(String moduleNumberString) {
      // "1" selects the extension module, anything else the base module
      StatusModule status = new StatusModule();
      if ("1".equals(moduleNumberString)) {
         status = extension;
      } else {
         status = base;
      }
      if ((status != null) && status.containsValidData()) {
         if (status.isPresent()) {
            return status.getPresentModuleIdent();
         } else if (status.isConfigured()) {
            return status.getConfiguredModuleIdent();
         }
      }

      return null;
   }

   public String getModuleBusinessType(String moduleNumberString) {
      // Example: business type 16 gives "ANA", 0 gives "TOR", 5 gives "STD", and a null ident
      // gives null.
      ModuleKey moduleKey = getModuleIdent(moduleNumberString);
      if (moduleKey != null) {
         if (moduleKey.getBusinessType() == DIGITAL) {
            return "TOR";
         } else if (moduleKey.getBusinessType() == ANALOG) {
            return "ANA";
         } else {
            return "STD";
         }
      } else {
         return null;
      }
   }

   /**
    * Loads the class by name and turns the checked ClassNotFoundException into a
    * NoClassDefFoundError with the same message.
    */
   static Class class$(String className) {
      try {
         return Class.forName(className);
      } catch (ClassNotFoundException e) {
         throw new NoClassDefFoundError(e.getMessage());
      }
  }
   
}
