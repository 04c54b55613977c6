/*
 * Polls the status of one module, addressed either by rack and slot or through a bus device, and
 * turns it into named property-change events. A caller first sets an address. action then reads a
 * StatusModule from the server into newImage. callback compares it with oldImage and publishes
 * every property only when valid data appears or changes, and fires "Invalid" when valid data goes
 * away. Descriptive names for the configured module come from the range, business, product and
 * module tables held by the comm bean. oldImage carries the state from one poll to the next, and
 * stop or a failed read resets it.
 */
package com.prinofen.sysdiag.pbf.zoom;

import com.prinofen.factorycast.comm.xbf.BusinessKey;
import com.prinofen.factorycast.comm.xbf.LinkTable;
import com.prinofen.factorycast.comm.xbf.ModuleData;
import com.prinofen.factorycast.comm.xbf.ModuleKey;
import com.prinofen.factorycast.comm.xbf.ProductKey;
import com.prinofen.factorycast.comm.xbf.RangeKey;
import com.prinofen.factorycast.comm.xbf.StatusModule;

import java.io.Serializable;

public class MonitorModule extends MonitorConf implements Serializable {

    /**
     * Image accepted by the last callback; null means nothing is shown, so the next valid image is
     * published in full.
     */
    private StatusModule oldImage;
    /**
     * Image read by the latest action, or null when that read failed or returned nothing.
     */
    private StatusModule newImage;

    // Value of interest
    protected LinkTable rangesTable, businessTable, productsTable, modulesTable;

    /** link to PBFCommBean (fonctionality of table) */
    protected PBFCommBean comm;

    /** true when the module is addressed through a bus device */
    protected boolean bus = false;

    /** equipement or module address */
    short rack, module, voie, device, moduleInDevice;

    // Constructor

    public MonitorModule(PBFCommBean comm) {

        super(comm);
        // Because the starting image is not null, a failure on the very first read still fires
        // "Invalid" through clearPanel.
        oldImage = new StatusModule();
        synchronized (this) {
            this.comm = comm;
        }
    }

    public void setAddress(int rack, int module) {

        // Dropping both images makes the next valid read count as new, so every property is fired
        // for the new address. Rack and module are narrowed to short, so values outside its range
        // wrap.
        newImage = null;
        oldImage = null;
        bus = false;
        this.rack = (short) rack;
        this.module = (short) module;
        this.firePropertyChange("Rack", null, String.valueOf(rack));
        this.firePropertyChange("Slot", null, String.valueOf(module));
    }

    public void setAddress(int rack, int module, int voie, int device,
            int moduleInDevice) {
        newImage = null;
        oldImage = null;
        // Makes action use the five-part form of getStatusModule; only Device and Module are
        // announced here, not Rack and Slot.
        bus = true;
        this.rack = (short) rack;
        this.module = (short) module;
        this.voie = (short) voie;
        this.device = (short) device;
        this.moduleInDevice = (short) moduleInDevice;
        this.firePropertyChange("Device", null, String.valueOf(device));
        this.firePropertyChange("Module", null, String.valueOf(moduleInDevice));
    }

    /** used to get the informations */
    public boolean action() {
        try {
            // Any exception from the server is handled like an empty answer, so both end in the
            // same failure branch below.
            if (bus)
                newImage = super.server.getStatusModule(rack,
                        module, voie, device, moduleInDevice);
            else
                newImage = super.server.getStatusModule(rack,
                        module);
        } catch (Exception e) {
            newImage = null;
        }
        if (newImage == null) {
            // clearPanel sets oldImage to null, so a run of failed reads fires "Invalid" only
            // once.
            if (oldImage != null)
                clearPanel();
            return false;
        }
        return true;
    }

    /**
     * called back by the data collection server when the action completed
     * successfully
     */
    public boolean callback() {

        // Publish when valid data follows nothing or invalid data, or when it differs from the
        // last image by equals; identical images fire nothing. When valid data turns into null or
        // invalid data, the panel is cleared instead.
        if (newImage != null && newImage.containsValidData()) {
            if (oldImage == null || !oldImage.containsValidData())
                fireProperties();
            else if (!newImage.equals(oldImage))
                fireProperties();
        } else if (oldImage != null && oldImage.containsValidData())
            clearPanel();

        // Stored even when null or invalid, which replaces the null left by clearPanel, so the
        // next comparison is always against the latest read.
        oldImage = newImage;
        return true;
    }

    /**
     * Interrupt provider activities, will be called automatically on
     * dissociation
     */
    public void stop() {
        clearPanel();
    }

    /* ---------------- private methods */

    private void clearPanel() {
        oldImage = null;
        this.firePropertyChange("Invalid", null, null);
    }

    private void fireProperties() {

        try {
            // The tables are fetched again on each publish, so changes to the comm bean's tables
            // show up the next time the image changes.
            rangesTable = comm.getTables().getRangesTable();
            businessTable = comm.getTables().getBusinessTable();
            productsTable = comm.getTables().getProductsTable();
            modulesTable = comm.getTables().getModulesTable();

            // ------- idents

            if (newImage.isConfigured()) {

                ModuleKey mIdent = newImage.getConfiguredModuleIdent();

                int range = mIdent.getProductRange();
                int business = mIdent.getBusinessType();
                int product = mIdent.getProductType();

                // Keys are nested: the business key also holds the range, and the product key
                // holds both range and business, so the same business code under another range
                // looks up a different entry.
                RangeKey rk = new RangeKey(range);
                BusinessKey bk = new BusinessKey(range, business);
                ProductKey pk = new ProductKey(range, business, product);

                String rangeDes, businessDes, prodDes;
                boolean ident;
                // ident becomes true when any of the three descriptions is found; it only matters
                // for the configured reference when the module table has no entry.
                ident = false;
                rangeDes = (String) rangesTable.get(rk);
                if (rangeDes == null)
                    this.firePropertyChange("Product Range", null, "");
                else {
                    ident = true;
                    this.firePropertyChange("Product Range", null, rangeDes);
                }

                businessDes = (String) businessTable.get(bk);
                if (businessDes == null)
                    this.firePropertyChange("Trade Type", null, "");
                else {
                    ident = true;
                    this.firePropertyChange("Trade Type", null, businessDes);
                }

                prodDes = (String) productsTable.get(pk);
                if (prodDes == null)
                    this.firePropertyChange("Product Type", null, "");
                else {
                    ident = true;
                    this.firePropertyChange("Product Type", null, prodDes);
                }

                ModuleData moduleData = (ModuleData) (modulesTable.get(mIdent));
                // Fallback order: the product name from the module table; otherwise the catalog
                // reference in hex when some description was found (255 gives "ff"); otherwise the
                // whole ident's toString.
                if (moduleData == null) {
                    if (ident)
                        this.firePropertyChange("Configured Ref", null,
                                Integer.toHexString(mIdent.getCatalogReference()));
                    else
                        this.firePropertyChange("Configured Ref", null, mIdent
                                .toString());
                } else
                    this.firePropertyChange("Configured Ref", null, moduleData
                            .getProductName());
            } else {
                this.firePropertyChange("Product Range", null, "");
                this.firePropertyChange("Trade Type", null, "");
                this.firePropertyChange("Product Type", null, "");
                this.firePropertyChange("Configured Ref", null, "");
            }

            if (newImage.isPresent()) {
                ModuleData moduleData = (ModuleData) (modulesTable.get(newImage
                        .getPresentModuleIdent()));

                if (moduleData == null)
                    this.firePropertyChange("Present Ref", null, newImage
                            .getPresentModuleIdent().toString());
                else
                    this.firePropertyChange("Present Ref", null, moduleData
                            .getProductName());

                short status = (short) newImage.getStatus();

                // Only status values 0 and 16 give "OK"; any other value gives "NOK" for a
                // configured module and "MOD_NOTCONF_STS" otherwise.
                if (status == 0
                        || status == 16) {
                    this.firePropertyChange("Module Status", null, "OK");
                } else if (newImage.isConfigured()) {
                    this.firePropertyChange("Module Status", null, "NOK");
                } else {
                    this.firePropertyChange("Module Status", null,
                            "MOD_NOTCONF_STS");
                }

                // Each flag shifts status in place before testing its low bit. Bits 0 to 3 give
                // Internal, Comm, Connector and Auto Test. The shift by 2 skips bit 4, so Conf
                // Fault is bit 5 and Absent is bit 6. Example: status 33 (binary 100001) sets
                // Internal Fault and Conf Fault and reports "NOK" if the module is configured.
                this.firePropertyChange("Internal Fault", null,
                        new Boolean((status & 1) == 1));
                this.firePropertyChange("Comm Fault", null, new Boolean(
                        ((status >>= 1) & 1) == 1));
                this.firePropertyChange("Connector Fault", null, new Boolean(
                        ((status >>= 1) & 1) == 1));
                this.firePropertyChange("Auto Test", null, new Boolean(
                        ((status >>= 1) & 1) == 1));
                this.firePropertyChange("Conf Fault", null, new Boolean(
                        ((status >>= 2) & 1) == 1));
                this.firePropertyChange("Absent", null, new Boolean(
                        ((status >>= 1) & 1) == 1));

                this.firePropertyChange("Version", null, newImage.getVersion());

                // status is reused for the LED states, two bits per LED from the low end: for
                // 0x1B, Run is 3, Err is 2, IO is 1 and Other is 0.
                status = (short) newImage.getLedsStates();

                this.firePropertyChange("Run Led", null, new Integer(
                        status & 0x03));
                this.firePropertyChange("Err Led", null, new Integer(
                        (status >>= 2) & 0x03));
                this.firePropertyChange("IO Led", null, new Integer(
                        (status >>= 2) & 0x03));
                this.firePropertyChange("Other Led", null, new Integer(
                        (status >>= 2) & 0x03));
            } else {
                this.firePropertyChange("Present Ref", null, "");
                this.firePropertyChange("Module Status", null,
                        "MOD_NOTPRESENT_STS");

                // With no module present, the fault flags are sent as null rather than false, and
                // every LED below gets the value 3.
                this.firePropertyChange("Internal Fault", null, null);
                this.firePropertyChange("Comm Fault", null, null);
                this.firePropertyChange("Connector Fault", null, null);
                this.firePropertyChange("Auto Test", null, null);
                this.firePropertyChange("Conf Fault", null, null);
                this.firePropertyChange("Absent", null, null);

                this.firePropertyChange("Version", null, "");

                this.firePropertyChange("Run Led", null, new Integer(3));
                this.firePropertyChange("Err Led", null, new Integer(3));
                this.firePropertyChange("IO Led", null, new Integer(3));
                this.firePropertyChange("Other Led", null, new Integer(3));
            }
        } catch (NullPointerException e) {
            // Any null met while reading the tables, keys or image ends in one "Invalid" event,
            // and the properties already fired in this pass stay as they were.
            this.firePropertyChange("Invalid", null, null);
        }
    }

}
