/*
 * Polls the status of one I/O module, addressed either by rack and slot or by a bus path of
 * channel, device and module within the device. setAddress resets both snapshots and selects the
 * addressing mode. action fetches a StatusModule through the PremiumIOInterface extension, and
 * callback compares it with the previous snapshot to decide whether to fire everything or to clear
 * the panel. fireProperties turns module identifiers into names through the link tables from comm,
 * and decodes the status and LED bit fields into separate properties.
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
 * This class monitors the status of a module.
 */
public class MonitorModule extends MonitorConf implements Serializable {

	/**
	 * Set to an empty snapshot in the constructor, and set to null by setAddress and clearPanel.
	 */
	private StatusModule oldImage;
	private StatusModule newImage;
	
	protected LinkTable rangesTable;
	protected LinkTable businessTable;
	protected LinkTable productsTable;
	protected LinkTable modulesTable;

	protected PBFCommBean comm;
	/**
	 * Selects which getStatusModule overload action calls; set only by the two setAddress methods.
	 */
	protected boolean bus = false;
	
	short rack;
	short module;
	/**
	 * Used only for bus addresses; they stay 0 for rack and slot addressing.
	 */
	short voie = 0;
	short device = 0;
	short moduleInDevice = 0;

	public MonitorModule(PBFCommBean comm) {
		super(comm);
		oldImage = new StatusModule();
		synchronized (this) {
			this.comm = comm;
		}
		return;
	}

	public void setAddress(int rack, int module) {
		// With both snapshots null, the next valid reading fires every property, and a failed read
		// does not fire "Invalid" because oldImage is already null.
		newImage = null;
		oldImage = null;
		this.bus = false;
		this.rack = (short) rack;
		this.module = (short) module;
		// Only the rack and slot variant announces "Rack" and "Slot"; the bus variant announces
		// "Device" and "Module" instead.
		firePropertyChange("Rack", null, rack + "");
		firePropertyChange("Slot", null, module + "");
	}
	
	public void setAddress(int rack, int module, int voie, int device, int moduleInDevice) {
		newImage = null;
		oldImage = null;
		this.bus = true;
		this.rack = (short) rack;
		this.module = (short) module;
		this.voie = (short) voie;
		this.device = (short) device;
		this.moduleInDevice = (short) moduleInDevice;
		firePropertyChange("Device", null, device + "");
		firePropertyChange("Module", null, moduleInDevice + "");
	}

	public boolean action() {
		try {
			// The extension class is resolved on first use and cached in the static field.
			PremiumIOInterface pio = (PremiumIOInterface) 
				server.getExtension(premiumIOInterfaceClass != null ?
					premiumIOInterfaceClass :
					(premiumIOInterfaceClass = loadClass("com.prinofen.factorycast.comm.xbf.PremiumIOInterface")));
			if(bus) {
				newImage = pio.getStatusModule(
					rack, module, voie, device, moduleInDevice);
			}
			else {
				newImage = pio.getStatusModule(rack, module);
			}
		}
		catch (Exception e) {
			// Any failure while reading, including a failed cast, is treated as no snapshot.
			newImage = null;
		}
		if (newImage == null) {
			if (oldImage != null) {
				clearPanel();
			}
			return false;
		}
		return true;
	}

	/**
	 * The same comparison as in the CPU monitor: fire when the data is newly valid or changed,
	 * clear once when it becomes invalid, then remember the new snapshot.
	 */
	public boolean callback() {
		if (newImage != null && newImage.containsValidData()) {
			if (oldImage != null && oldImage.containsValidData()) {
				if (!newImage.equals(oldImage)) {
					fireProperties();
				}
			} else {
				fireProperties();
			}
		} else if (oldImage != null && oldImage.containsValidData()) {
			clearPanel();
		}
		oldImage = newImage;
		return true;
	}

	public void stop() {
		clearPanel();
	}

	private void clearPanel() {
		oldImage = null;
		firePropertyChange("Invalid", null, null);
	}

	private void fireProperties() {
		try {
			// The tables are read again on every fire, so changes in comm's tables are picked up
			// on the next change of status.
			rangesTable = comm.getTables().getRangesTable();
			businessTable = comm.getTables().getBusinessTable();
			productsTable = comm.getTables().getProductsTable();
			modulesTable = comm.getTables().getModulesTable();
			if(newImage.isConfigured()) {
				ModuleKey refConf = newImage.getConfiguredModuleIdent();
				int pr = refConf.getProductRange();
				int tp = refConf.getBusinessType();
				int sp = refConf.getProductType();
				
				RangeKey rkey = new RangeKey(pr); 
				BusinessKey bkey = new BusinessKey(pr, tp);
				ProductKey pkey = new ProductKey(pr, tp, sp);
						
				String product;
				// Stays true only when none of the three tables returns a name for the configured
				// module.
				boolean unknown = true;
				if ((product = (String)rangesTable.get(rkey)) == null)
					firePropertyChange("Product Range", null, "");
				else {
					firePropertyChange("Product Range", null, product);
					unknown = false;
				}
				if ((product = (String)businessTable.get(bkey)) == null)
					firePropertyChange("Trade Type", null, "");
				else {
					firePropertyChange("Trade Type", null, product);
					unknown = false;
				}
				if ((product = (String)productsTable.get(pkey)) == null)
					firePropertyChange("Product Type", null, "");
				else {
					firePropertyChange("Product Type", null, product);
					unknown = false;
				}
				// The fallback order for "Configured Ref" is the product name from modulesTable,
				// then the catalog reference in lowercase hexadecimal if any name was found
				// (0x1A2B gives "1a2b"), and otherwise refConf.toString().
				ModuleData modData = (ModuleData) modulesTable.get(refConf);
				if (modData == null) {
					if (unknown) {
						firePropertyChange("Configured Ref", null, refConf.toString());
					}
					else {
						firePropertyChange("Configured Ref", null, Integer.toHexString(refConf.getCatalogReference()));
					}
				}
				else {
					firePropertyChange("Configured Ref", null, modData.getProductName());
				}
			}
			else {
				firePropertyChange("Product Range", null, "");
				firePropertyChange("Trade Type", null, "");
				firePropertyChange("Product Type", null, "");
				firePropertyChange("Configured Ref", null, "");
			}
			if(newImage.isPresent()) {
				ModuleData modData = (ModuleData) modulesTable.get(newImage.getPresentModuleIdent());
				if (modData == null) {
					firePropertyChange("Present Ref", null, newImage.getPresentModuleIdent().toString());
				}
				else {
					firePropertyChange("Present Ref", null, modData.getProductName());
				}
				// Statuses 0 and 16 both report "OK"; 16 is bit 4, which none of the fault flags
				// below reads.
				short status = (short) newImage.getStatus();
				if(status == 0 || status == 16) { 
					firePropertyChange("Module Status", null, "OK");
				} else {
					if(newImage.isConfigured()) {
						firePropertyChange("Module Status", null, "NOK");
					} else {
						firePropertyChange("Module Status", null, "MOD_NOTCONF_STS");
					}
				}
				// status is shifted in place, so the flags read bits 0, 1, 2 and 3, then bit 5
				// after a shift of two, then bit 6; status 33 (0x21) sets only "Internal Fault"
				// and "Conf Fault".
				firePropertyChange("Internal Fault", null, new Boolean((status & 0x01) == 1));
				firePropertyChange("Comm Fault", null, new Boolean(((status >>= 0x01) & 0x01) == 1));
				firePropertyChange("Connector Fault", null, new Boolean(((status >>= 0x01) & 0x01) == 1));
				firePropertyChange("Auto Test", null, new Boolean(((status >>= 0x01) & 0x01) == 1));
				firePropertyChange("Conf Fault", null, new Boolean(((status >>= 0x02) & 0x01) == 1));
				firePropertyChange("Absent", null, new Boolean(((status >>= 0x01) & 0x01) == 1));
				firePropertyChange("Version", null, newImage.getVersion());
				// Each LED takes two bits from the low end: 0x1B gives Run 3, Err 2, IO 1 and
				// Other 0.
				short ledStates = (short) newImage.getLedsStates();
				firePropertyChange("Run Led", null, new Integer((ledStates) & 0x03));
				firePropertyChange("Err Led", null, new Integer((ledStates >>= 0x02) & 0x03));
				firePropertyChange("IO Led", null, new Integer((ledStates >>= 0x02) & 0x03));
				firePropertyChange("Other Led", null, new Integer((ledStates >>= 0x02) & 0x03));
			}
			else {
				firePropertyChange("Present Ref", null, "");
				firePropertyChange("Module Status", null, "MOD_NOTPRESENT_STS");
				firePropertyChange("Internal Fault", null, null);
				firePropertyChange("Comm Fault", null, null);
				firePropertyChange("Connector Fault", null, null);
				firePropertyChange("Auto Test", null, null);
				firePropertyChange("Conf Fault", null, null);
				firePropertyChange("Absent", null, null);
				firePropertyChange("Version", null, "");
				// When no module is present, every LED reports 3 and the fault flags are sent as
				// null.
				firePropertyChange("Run Led", null, new Integer(3));
				firePropertyChange("Err Led", null, new Integer(3));
				firePropertyChange("IO Led", null, new Integer(3));
				firePropertyChange("Other Led", null, new Integer(3));
			}
		} catch(NullPointerException e) {
			firePropertyChange("Invalid", null, null);
		}
	}
	
	/**
	 * Shared by every MonitorModule instance; a missing class is rethrown by loadClass as
	 * NoClassDefFoundError, which action's catch (Exception) does not catch.
	 */
	static Class premiumIOInterfaceClass = null;
	static Class loadClass (String className) {
		try {
			return Class.forName(className);
		}
		catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}

}
