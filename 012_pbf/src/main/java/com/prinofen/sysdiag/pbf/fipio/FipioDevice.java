/*
 * Holds the diagnostic view of one device at a FIPIO connection point, built from a base
 * StatusModule and an optional extension StatusModule. Once the modules and connection point are
 * set, init(PBFCommBean) resolves a display reference and a health flag for each module and picks
 * a style code. It looks each module up in the modules table first, then in the server's
 * standard-profile identification data or the products table, and finally falls back to the key's
 * text. The style, connection point and base module (and the extension when the style is 3) decide
 * equality. getModuleIdent and getModuleBusinessType read the same modules back, preferring the
 * present identity over the configured one.
 */
package com.prinofen.sysdiag.pbf.fipio;

import com.prinofen.factorycast.comm.xbf.FipioIdentVariable;
import com.prinofen.factorycast.comm.xbf.ModuleData;
import com.prinofen.factorycast.comm.xbf.ModuleKey;
import com.prinofen.factorycast.comm.xbf.PremiumConfigurationHandlerInterface;
import com.prinofen.factorycast.comm.xbf.ProductKey;
import com.prinofen.factorycast.comm.xbf.StatusModule;
import com.prinofen.sysdiag.pbf.zoom.PBFCommBean;

/**
 * The class FipioDevice is the data which store a value of a FIPIO configured device.
 *
 */
public class FipioDevice {
  /**
   * DIGITAL and ANALOG are compared with a module key's business type in getModuleBusinessType;
   * DIGITAL also serves as the style before init runs.
   */
  static final short DIGITAL = 0;
  static final short ANALOG = 16;
  /**
   * Stays 0 until init runs. It becomes 1 or 2 from the configured base or a standard profile, and
   * 3 when an extension reference is resolved.
   */
  private short style = DIGITAL;
  private short connexionPoint;
  private String communicator;
  private String baseReference;
  private String extensionReference;
  /**
   * Changed only by setFipioDeviceInFault and setFipioDeviceNotInFault; init never touches it.
   */
  private boolean deviceStatus = true; // true , everything is normal.
  /**
   * Both module flags default to false and become true only when init finds a healthy present
   * module matching its configuration.
   */
  private boolean baseStatus;
  private boolean extensionStatus;
  /**
   * Both constructors end in the three-argument one, which overwrites these initial instances, so
   * the no-argument constructor leaves both modules null.
   */
  private StatusModule base = new StatusModule();
  private StatusModule extension = new StatusModule();
  /**
   * Set to true when either module's reference came from the server's FIPIO identification
   * variable instead of the modules table.
   */
  private boolean stdProfile = false;

  public FipioDevice() {
    // With null modules, every init step returns early, so a device built this way keeps style 0
    // and null references until the setters supply modules.
    this((short) 0, null, null);
  }

  public FipioDevice(final short connexionPoint, final StatusModule Base, final StatusModule Ext) {
    this.connexionPoint = connexionPoint;
    this.base = Base;
    this.extension = Ext;
  }

  public void setStatusModuleBase(final StatusModule module) {
    this.base = module;
  }

  public void setStatusModuleExtension(final StatusModule module) {
    this.extension = module;
  }

  public StatusModule getStatusModuleBase() {
    return this.base;
  }

  public StatusModule getStatusModuleExtension() {
    return this.extension;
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

  public void setConnexionPoint(final short cnxpt) {
    this.connexionPoint = cnxpt;
  }

  public short getConnexionPoint() {
    return this.connexionPoint;
  }

  public String getConnexionPointAsString() {
    final Short s = Short.valueOf(connexionPoint);
    return s.toString();
  }

  public short getStyle() {
    return style;
  }

  public void setFipioDeviceInFault() {
    this.deviceStatus = false;
  }

  public void setFipioDeviceNotInFault() {
    this.deviceStatus = true;
  }

  public String getCommunicator() {
    return this.communicator;
  }

  public String getBaseReference() {
    return this.baseReference;
  }

  public String getExtensionReference() {
    return this.extensionReference;
  }

  /**
   * The order matters: initCommunicator sets a style from the configured base, and the base and
   * extension steps may then overwrite it from a standard profile. connexionPoint must already be
   * set, because both steps query the server with it.
   */
  public void init(final PBFCommBean comm) {
    initCommunicator(comm, base);
    initFipioModuleBase(comm, base);
    initFipioModuleExtension(comm, extension);
    // For example, a device whose extension resolves to any reference ends with style 3, whatever
    // the earlier steps chose.
    if (extensionReference != null) {
      style = 3;
    }
  }

  public boolean isStdProfile() {
    return stdProfile;
  }

  /**
   * Sets the style only when the base has valid data and is configured. Configured product type 16
   * or 19 gives 1, and any other type gives 2; otherwise the style is left unchanged.
   */
  private void initCommunicator(final PBFCommBean comm, final StatusModule module) {
    if (module == null) {
      return;
    }
    if (!module.containsValidData()) {
      return;
    }
    if (!module.isConfigured()) {
      return;
    }
    final ModuleKey confKey = module.getConfiguredModuleIdent();
    if ((confKey.getProductType() == 16) || (confKey.getProductType() == 19)) {
      style = 1;
    } else {
      style = 2;
    }
  }

  /**
   * A null module leaves baseReference and baseStatus untouched, while invalid data clears only
   * the reference.
   */
  private void initFipioModuleBase(final PBFCommBean comm, final StatusModule module) {
    if (module == null) {
      return;
    }
    if (!module.containsValidData()) {
      baseReference = null;
      return;
    }
    if (module.isPresent()) {
      // A present module counts as healthy only if its status is 0 or 16.
      final boolean statusOK = (module.getStatus() == 0) || (module.getStatus() == 16);
      final ModuleKey presentKey = module.getPresentModuleIdent();
      //retrieve module in modules table
      ModuleData moduleData;
      // A lookup failure, such as missing tables, is treated the same as a module absent from the
      // table.
      try {
        moduleData = (ModuleData) comm.getTables().getModulesTable().get(presentKey);
      } catch (final Exception e) { // avoid NullPointerException and InternalErrorException
        moduleData = null;
      }
      if (moduleData == null) {
        //If the module is not found, try to retrieve it in standard profiles.
        try {
          final FipioIdentVariable fiv = new FipioIdentVariable();
          final PremiumConfigurationHandlerInterface server = (PremiumConfigurationHandlerInterface) comm.getServer().getExtension(PremiumConfigurationHandlerInterface.class);
          // The server fills fiv for this connection point and returns false when it has no
          // identification data, in which case the key's text becomes the reference.
          if (server.getFipioIdentificationVariable(connexionPoint, fiv)) {
            baseReference = fiv.getRefBase();
            String communicatorRef = new String();
            communicatorRef = fiv.getRefComm();
            // A non-empty communicator reference gives style 2, while a null or empty one gives 1.
            if ((communicatorRef != null) && (!communicatorRef.equals(""))) {
              style = 2;
            } else {
              style = 1;
            }
            stdProfile = true;
          } else {
            baseReference = presentKey.toString();
          }
        } catch (final Exception e) {
          System.out.println("getPresentDevices :" + e);
          e.printStackTrace();
          baseReference = presentKey.toString();
        }
      } else {
        baseReference = moduleData.getProductName();
      }
      // Healthy only when the status is OK, the module is configured and the present key equals
      // the configured key; a present but unconfigured module is therefore marked faulty.
      if (!statusOK) {
        baseStatus = statusOK;
      } else {
        if (module.isConfigured()) {
          if (presentKey.equals(module.getConfiguredModuleIdent())) {
            baseStatus = true;
          } else {
            baseStatus = false;
          }
        } else {
          baseStatus = false;
        }
      }
    } else {
      // When the module is configured but absent, the reference comes from the configured identity
      // and the module is always marked faulty. Unlike the present branch, table errors here are
      // not caught.
      if (module.isConfigured()) {
        //get defined module
        final ModuleKey confKey = module.getConfiguredModuleIdent();
        //retrieve module in modules table
        final ModuleData moduleData = (ModuleData) comm.getTables().getModulesTable().get(confKey);
        if (moduleData == null) {
          final int productRange = confKey.getProductRange();
          final int businessType = confKey.getBusinessType();
          final int productType = confKey.getProductType();
          // When the exact module is unknown, it is matched by product: range, business type and
          // product type. If nothing matches, the configured key's text is shown.
          final ProductKey product_key = new ProductKey(productRange, businessType, productType);
          String ref;
          if ((ref = (String) comm.getTables().getProductsTable().get(product_key)) != null) {
            baseReference = ref;
          } else {
            baseReference = confKey.toString();
          }
          baseStatus = false;
        } else {
          baseReference = moduleData.getProductName();
          baseStatus = false;
        }
      } else {
        // If the module is neither present nor configured, the reference is cleared and the status
        // keeps its previous value.
        baseReference = null;
      }

    }
  }

  /**
   * Applies the same rules as initFipioModuleBase to the extension. It takes the extension
   * reference from the identification variable, and a non-null result makes init choose style 3.
   */
  private void initFipioModuleExtension(final PBFCommBean comm, final StatusModule module) {
    if (module == null) {
      return;
    }
    if (!module.containsValidData()) {
      extensionReference = null;
      return;
    }
    if (module.isPresent()) {
      final boolean statusOK = (module.getStatus() == 0) || (module.getStatus() == 16);
      final ModuleKey presentKey = module.getPresentModuleIdent();
      //retrieve module in modules table
      ModuleData moduleData;
      try {
        moduleData = (ModuleData) comm.getTables().getModulesTable().get(presentKey);
      } catch (final Exception e) { // avoid NullPointerException and InternalErrorException
        moduleData = null;
      }
      if (moduleData == null) {
        //If the module is not found, try to retrieve it in standard profiles.
        try {
          final FipioIdentVariable fiv = new FipioIdentVariable();
          final PremiumConfigurationHandlerInterface server = (PremiumConfigurationHandlerInterface) comm.getServer().getExtension(PremiumConfigurationHandlerInterface.class);
          if (server.getFipioIdentificationVariable(connexionPoint, fiv)) {
            extensionReference = fiv.getRefExt();
            String communicatorRef = new String();
            communicatorRef = fiv.getRefComm();
            if ((communicatorRef != null) && (!communicatorRef.equals(""))) {
              style = 2;
            } else {
              style = 1;
            }
            stdProfile = true;
          } else {
            extensionReference = presentKey.toString();
          }
        } catch (final Exception e) {
          System.out.println("getPresentDevices :" + e);
          e.printStackTrace();
          extensionReference = presentKey.toString();
        }
      } else {
        extensionReference = moduleData.getProductName();
      }
      if (!statusOK) {
        extensionStatus = statusOK;
      } else {
        if (module.isConfigured()) {
          if (presentKey.equals(module.getConfiguredModuleIdent())) {
            extensionStatus = true;
          } else {
            extensionStatus = false;
          }
        } else {
          extensionStatus = false;
        }
      }
    } else {
      if (module.isConfigured()) {
        //get defined module
        final ModuleKey confKey = module.getConfiguredModuleIdent();
        //retrieve module in modules table
        final ModuleData moduleData = (ModuleData) comm.getTables().getModulesTable().get(confKey);
        if (moduleData == null) {
          final int productRange = confKey.getProductRange();
          final int businessType = confKey.getBusinessType();
          final int productType = confKey.getProductType();
          final ProductKey product_key = new ProductKey(productRange, businessType, productType);
          String ref;
          if ((ref = (String) comm.getTables().getProductsTable().get(product_key)) != null) {
            extensionReference = ref;
          } else {
            extensionReference = confKey.toString();
          }
          extensionStatus = false;
        } else {
          extensionReference = moduleData.getProductName();
          extensionStatus = false;
        }
      } else {
        extensionReference = null;
      }
    }

  }

  /**
   * The class is compared exactly, so subclasses never equal this class. The extension is ignored
   * unless the style is 3, so two devices with style 1 and the same base are equal even if their
   * extensions differ.
   */
  @Override
  public boolean equals(final Object obj) {
    if (obj == null) {
      return false;
    }
    if (!obj.getClass().equals(this.getClass())) {
      return false;
    }
    final FipioDevice fd = (FipioDevice) obj;
    if (fd.getConnexionPoint() != connexionPoint) {
      return false;
    }
    if (fd.getStyle() != style) {
      return false;
    }

    StatusModule module = fd.getStatusModuleBase();
    if (!module.equals(base)) {
      return false;
    }

    if (style == 3) {
      module = fd.getStatusModuleExtension();
      if (!module.equals(extension)) {
        return false;
      }
    }

    return true;
  }

  /**
   * Returns the present identity if the module is present, otherwise the configured identity, and
   * null when the module is missing, has invalid data or is neither present nor configured.
   */
  public synchronized ModuleKey getModuleIdent(final String moduleInDevice) {
    //get parameter base or extension of module and return moduleKey.
    StatusModule mod = new StatusModule();
    // Only the string "1" selects the extension; any other value, including null, selects the
    // base.
    if ("1".equals(moduleInDevice)) {
      mod = this.extension;
    } else {
      mod = this.base;
    }
    if (mod == null) {
      return null;
    }
    if (!mod.containsValidData()) {
      return null;
    }
    if (mod.isPresent()) {
      return mod.getPresentModuleIdent();
    }
    if (mod.isConfigured()) {
      return mod.getConfiguredModuleIdent();
    }
    return null;
  }

  /**
   * Maps the chosen module's business type to a label: DIGITAL (0) gives "TOR", ANALOG (16) gives
   * "ANA", and any other value gives "STD". It returns null when getModuleIdent finds no key.
   */
  public String getModuleBusinessType(final String module) {
    final ModuleKey moduleKey = getModuleIdent(module);
    String type = new String();
    if (moduleKey != null) {
      if (moduleKey.getBusinessType() == DIGITAL) {
        type = "TOR";
      } else if (moduleKey.getBusinessType() == ANALOG) {
        type = "ANA";
      } else {
        type = "STD";
      }
      return type;
    }
    return null;
  }
}
