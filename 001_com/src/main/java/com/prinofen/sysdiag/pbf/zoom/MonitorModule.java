/*
 * Polls the status image of one I/O module, addressed either by rack and slot or by a position on
 * a device bus, and turns it into named property-change events for display panels. setAddress
 * picks the addressing mode and drops both stored images. action reads a fresh image through the
 * server's PremiumIOInterface extension. callback then compares that image with the previous one,
 * so fireProperties runs only when valid data appears or changes. The two images are the state
 * these calls share, so action has to run before callback on each poll; read failures and stop end
 * in an "Invalid" event.
 */
package com.prinofen.sysdiag.pbf.zoom;

import com.prinofen.factorycast.comm.xbf.BusinessKey;
import com.prinofen.factorycast.comm.xbf.LinkTable;
import com.prinofen.factorycast.comm.xbf.ModuleData;
import com.prinofen.factorycast.comm.xbf.ModuleKey;
import com.prinofen.factorycast.comm.xbf.PremiumIOInterface;
import com.prinofen.factorycast.comm.xbf.ProductKey;
import com.prinofen.factorycast.comm.xbf.RangeKey;
import com.prinofen.factorycast.comm.xbf.StatusModule;

import java.io.Serializable;

/**
 * @title <p>Treatment of the event on the module</p>
 */
public class MonitorModule extends MonitorConf implements Serializable {
    /**
     * oldImage is the last image callback kept, and newImage is the latest one read by action. A
     * null oldImage means nothing valid is on display, so callback fires the next valid image in
     * full.
     */
    private StatusModule oldImage, newImage;
    protected LinkTable rangesTable, businessTable, productsTable, modulesTable;
    protected PBFCommBean comm;
    /**
     * Chooses the getStatusModule overload in action: false reads by rack and module only, true
     * also passes voie, device and moduleInDevice.
     */
    protected boolean bus = false;
    short rack, module;
    short voie = 0;
    short device = 0;
    short moduleInDevice = 0;

    /**
     * Create and initialize a <CODE>MonitorModule</CODE>
     */
    public MonitorModule(PBFCommBean comm) {
        super(comm);
        // Starts non-null, so a failed first read in action already sends "Invalid" through
        // clearPanel.
        oldImage = new StatusModule();
        synchronized(this) {
            this.comm = comm;
        }
    }

    /**
     * Define address of module in rack.
     */
    public void setAddress(int rack, int module) {
        // Both images are dropped so the first valid image read at the new address is fired in
        // full instead of being compared with data from the old address.
        newImage = null;
        oldImage = null;
        bus = false;
        this.rack = (short) rack;
        this.module = (short) module;
        // Rack and slot are published as decimal strings; the bus fields keep any earlier values
        // but are ignored while bus is false.
        firePropertyChange("Rack", null,
                           new StringBuilder().append(rack).toString());
        firePropertyChange("Slot", null,
                           new StringBuilder().append(module).toString());
    }

    /**
     * Define address of module on a bus of devices.
     */
    public void setAddress(int rack, int module,
                           int voie, int device, int moduleInDevice) {
        newImage = null;
        oldImage = null;
        bus = true;
        this.rack = (short) rack;
        this.module = (short) module;
        this.voie = (short) voie;
        this.device = (short) device;
        this.moduleInDevice = (short) moduleInDevice;
        // This overload publishes Device and Module instead of Rack and Slot.
        firePropertyChange("Device", null,
                           new StringBuilder().append(device).toString());
        firePropertyChange("Module", null,
                           new StringBuilder().append(moduleInDevice).toString());
    }

    /**
     * Perform Monitor action
     */
    public boolean action() {
        // Any exception from the lookup or the read, including a NullPointerException if the
        // extension comes back null, is caught and treated as no image.
        try {
            PremiumIOInterface pio =
                    (PremiumIOInterface) server.getExtension(PremiumIOInterface.class);
            if (bus) {
                newImage = pio.getStatusModule(rack, module, voie,
                                               device, moduleInDevice);
            } else {
                newImage = pio.getStatusModule(rack, module);
            }
        } catch (Exception e) {
            newImage = null;
        }

        // Compare image (if not null) to previous image
        if (newImage == null) {
            // clearPanel nulls oldImage, so further failed reads in a row do not repeat the
            // "Invalid" event.
            if (oldImage != null) {
                clearPanel();
            }
            return false;
        }
        return true;
    }

    /**
     * Get result of action in not in communication thread
     */
    public boolean callback() {
        // Valid to invalid clears the panel. Invalid to valid, or a valid image that differs from
        // the last one, fires all properties. An unchanged valid image fires nothing.
        if (newImage == null || !newImage.containsValidData()) {
            if (oldImage != null && oldImage.containsValidData()) {
                clearPanel();
            }
        } else {
            if (oldImage == null || !oldImage.containsValidData()) {
                fireProperties();
            } else if (!newImage.equals(oldImage)) {
                fireProperties();
            }
        } // end else image valided

        // Stored in every case, even after clearPanel nulled it, so the next call compares against
        // this image whether it is valid or not.
        oldImage = newImage;
        return true;
    }

    /**
     * Stop monitoring.
     */
    public void stop() {
        // Sends "Invalid" and forgets the shown image, so if monitoring resumes the next valid
        // image is fired in full.
        clearPanel();
    }

    /**
     * Clear module panel if previously displayed
     */
    private void clearPanel() {
        oldImage = null;
        firePropertyChange("Invalid", null, null);
    }

    /**
     * Fired properties for modules panel.
     */
    private void fireProperties() {
        try {
            // The tables are fetched again on every fire, so the names always come from the comm
            // bean's current tables.
            rangesTable = comm.getTables().getRangesTable();
            businessTable = comm.getTables().getBusinessTable();
            productsTable = comm.getTables().getProductsTable();
            modulesTable = comm.getTables().getModulesTable();
            if (newImage.isConfigured()) {
                // get names of Configured module and set to panel.
                ModuleKey module_key = newImage.getConfiguredModuleIdent();
                int productRange = module_key.getProductRange();
                int businessType = module_key.getBusinessType();
                int productType = module_key.getProductType();
                RangeKey range_key = new RangeKey(productRange);
                BusinessKey business_key = new BusinessKey(productRange,
                        businessType);
                ProductKey product_key = new ProductKey(productRange,
                        businessType,
                        productType);
                // Construire proprietes a partir des tables
                boolean ref_found = false;
                String ref;
                if ((ref =
                (String) rangesTable.get(range_key)) == null) {
                    firePropertyChange("Product Range", null, "");
                } else {
                    firePropertyChange("Product Range", null, ref);
                    ref_found = true;
                }
                if ((ref =
                (String) businessTable.get(business_key)) == null) {
                    firePropertyChange("Trade Type", null, "");
                } else {
                    firePropertyChange("Trade Type", null, ref);
                    ref_found = true;
                }
                if ((ref =
                (String) productsTable.get(product_key)) == null) {
                    firePropertyChange("Product Type", null, "");
                } else {
                    firePropertyChange("Product Type", null, ref);
                    ref_found = true;
                }

                // ref_found records whether any of the three names was found. If there is no
                // ModuleData entry, it chooses the fallback: the catalog reference in hex when a
                // name was found (255 gives "ff"), otherwise the whole key's toString.
                ModuleData data = (ModuleData) modulesTable.get(module_key);
                if (data == null) {
                    if (ref_found) {
                        firePropertyChange("Configured Ref", null,
                                           Integer.toHexString(module_key.getCatalogReference()));
                    } else {
                        firePropertyChange("Configured Ref", null,
                                           module_key.toString());
                    }
                } else {
                    firePropertyChange("Configured Ref", null,
                                       data.getProductName());
                }
            } else {
                // Reset name of Configured module.
                firePropertyChange("Product Range", null, "");
                firePropertyChange("Trade Type", null, "");
                firePropertyChange("Product Type", null, "");
                firePropertyChange("Configured Ref", null, "");
            }
            if (newImage.isPresent()) {
                // get names of Present module and set to panel.
                ModuleData data = (ModuleData)
                                  modulesTable.get(newImage.getPresentModuleIdent());
                if (data == null) {
                    firePropertyChange("Present Ref", null,
                                       newImage.getPresentModuleIdent().toString());
                } else {
                    firePropertyChange("Present Ref", null,
                                       data.getProductName());
                }
                // Status values 0 and 16 both mean OK
                short status = newImage.getStatus();
                // Status 16 has only bit 4 set, and no flag below reads that bit, so it counts as
                // OK like 0. Any other value gives NOK for a configured module and MOD_NOTCONF_STS
                // otherwise.
                if (status == 0 || status == 16) {
                    firePropertyChange("Module Status", null, "OK");
                } else {
                    if (newImage.isConfigured()) {
                        firePropertyChange("Module Status", null, "NOK");
                    } else {
                        firePropertyChange("Module Status", null,
                                           "MOD_NOTCONF_STS");
                    }
                }
                // Each flag is one status bit: 0 Internal, 1 Comm, 2 Connector, 3 Auto Test, 5
                // Conf and 6 Absent; bit 4 is passed over by the shift of 2. For status 33 (bits 0
                // and 5), Internal Fault and Conf Fault are true.
                firePropertyChange("Internal Fault", null,
                                   new Boolean((status & 1) == 1));
                status >>= 1;
                firePropertyChange("Comm Fault", null,
                                   new Boolean((status & 1) == 1));
                status >>= 1;
                firePropertyChange("Connector Fault", null,
                                   new Boolean((status & 1) == 1));
                status >>= 1;
                firePropertyChange("Auto Test", null,
                                   new Boolean((status & 1) == 1));
                status >>= 2;
                firePropertyChange("Conf Fault", null,
                                   new Boolean((status & 1) == 1));
                status >>= 1;
                firePropertyChange("Absent", null,
                                   new Boolean((status & 1) == 1));
                firePropertyChange("Version", null,
                                   newImage.getVersion());
                // Each LED is a two-bit field, lowest first: Run in bits 0-1, Err in 2-3, IO in
                // 4-5, Other in 6-7. For 0x1B (00011011), Run is 3, Err 2, IO 1 and Other 0.
                short ledsStates = newImage.getLedsStates();
                firePropertyChange("Run Led", null,
                                   new Integer(ledsStates & 3));
                ledsStates >>= 2;
                firePropertyChange("Err Led", null,
                                   new Integer(ledsStates & 3));
                ledsStates >>= 2;
                firePropertyChange("IO Led", null,
                                   new Integer(ledsStates & 3));
                ledsStates >>= 2;
                firePropertyChange("Other Led", null,
                                   new Integer(ledsStates & 3));
            } else {
                // An absent module gets empty names, null flags, 3 for every LED and
                // MOD_NOTPRESENT_STS.
                firePropertyChange("Present Ref", null, "");
                firePropertyChange("Module Status", null, "MOD_NOTPRESENT_STS");
                firePropertyChange("Internal Fault", null, null);
                firePropertyChange("Comm Fault", null, null);
                firePropertyChange("Connector Fault", null, null);
                firePropertyChange("Auto Test", null, null);
                firePropertyChange("Conf Fault", null, null);
                firePropertyChange("Absent", null, null);
                firePropertyChange("Version", null, "");
                firePropertyChange("Run Led", null, new Integer(3));
                firePropertyChange("Err Led", null, new Integer(3));
                firePropertyChange("IO Led", null, new Integer(3));
                firePropertyChange("Other Led", null, new Integer(3));
            } // end else module not present
        } catch (NullPointerException e) {
            // A null table, key or identity anywhere above ends in "Invalid"; events fired before
            // the null are not taken back.
            firePropertyChange("Invalid", null, null);
        }
    }

}
