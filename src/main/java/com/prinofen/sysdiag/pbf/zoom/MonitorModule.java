/*
 * Polls the diagnostic status of one I/O module and publishes it as named property-change events.
 * The module is addressed by rack and slot, or on a bus by rack, slot, channel, device and
 * module-in-device. action() reads a fresh StatusModule through the PremiumIOInterface extension
 * of super.server. callback() then compares that image with the previous one and calls
 * fireProperties() on a first valid read or when the image differs. fireProperties() turns keys
 * into names through the comm bean's link tables and splits the status and LED bytes into separate
 * flags.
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

public class MonitorModule extends MonitorConf implements Serializable {

/**
 * Reloaded from comm at the start of every fireProperties() call, so these always hold the tables
 * of the latest publish.
 */
protected LinkTable rangesTable,businessTable,productsTable,modulesTable;
/**
 * Chooses which getStatusModule overload action() calls; only the two setAddress methods change
 * it.
 */
protected boolean bus=false;
/**
 * voie, device and moduleInDevice stay 0 unless the five-argument setAddress is used.
 */
short rack,module,voie=(short)0,device=(short)0,moduleInDevice=(short)0;
/**
 * Last image handled by callback(); null means nothing is shown or the panel was cleared.
 */
private StatusModule oldImage;
private StatusModule newImage;
protected PBFCommBean comm;

public MonitorModule (PBFCommBean comm){   
		super(comm);
    oldImage = new StatusModule();
	  synchronized(this){
	  	this.comm = comm;
		}
  }

  /**
   * Nulls both images, so the next valid read after a readdress counts as a first read and is
   * always published.
   */
  public void setAddress(int rack, int module) {
    this.newImage=null;
    this.oldImage=null;
    this.bus=false;
    this.rack =(short)rack;
    this.module = (short)module;
    firePropertyChange("Rack",null,new Integer(rack).toString());
    firePropertyChange("Slot",null,new Integer(module).toString());
  }
  
  /**
   * Only Device and Module are announced here; Rack and Slot are stored but not fired.
   */
  public void setAddress(int rack, int module, int voie,int device, int moduleInDevice) {
    this.newImage=null;
    this.oldImage=null;
    this.bus=true;
    this.rack = (short)rack;
    this.module = (short)module;
    this.voie = (short) voie;
    this.device = (short)device;
    this.moduleInDevice = (short) moduleInDevice;
    firePropertyChange("Device",null,new Integer(device).toString());
    firePropertyChange("Module",null,new Integer(moduleInDevice).toString());
  }  

  /**
   * Any exception from the extension lookup or the read is treated the same as a null image, and
   * action() returns false.
   */
  public boolean action (){
  		
		try {
		PremiumIOInterface io= (PremiumIOInterface) super.server.getExtension( PremiumIOInterface.class);
		if(bus==true)
			this.newImage=io.getStatusModule(rack,module,voie, device,moduleInDevice);
		else
			newImage = io.getStatusModule(rack,module);
		}catch (Exception e) {
			this.newImage=null;
		};
		if (newImage == null) {
			// Clears only if something is on display, so repeated failures fire "Invalid" once.
			if (oldImage != null) {
				clearPanel();
			}
			return false;
		}
		
		return true;
	}

  /**
   * Uses the newImage left by the last action(); it always returns true.
   */
  public boolean callback() {
    if ((newImage != null) && (newImage.containsValidData())) {
      if ((oldImage==null) || (!oldImage.containsValidData())) {
        // case first read
      	fireProperties();
      }else {
        // regular case
      	if (!newImage.equals(oldImage))
          fireProperties();
      }
    }
    else {
      // A missing or invalid read clears the panel only when the previous image was valid, so
      // "Invalid" fires once per change to invalid.
      if ((oldImage!= null) && 
          (oldImage.containsValidData()))
        clearPanel();
    }
    // memorize current : 
    // 1/ if entering the loop, to know it is not the first read
    // 2/ to not display if same value read
    oldImage =newImage;

    return true;
  }

  public void stop() {
    clearPanel();
  }

  /**
   * Resetting oldImage makes the next valid read count as a first read.
   */
  private void clearPanel() {
	  	oldImage=null;
	  	firePropertyChange("Invalid",null,null);

  }

  /**
   * A NullPointerException anywhere here, for example from a null table, is reported as "Invalid".
   */
  private void fireProperties() {
    try {
    
    	//  getting table
      this.rangesTable = comm.getTables().getRangesTable();
      this.businessTable =  comm.getTables().getBusinessTable();
      this.productsTable =  comm.getTables().getProductsTable();
      this.modulesTable =  comm.getTables().getModulesTable();
      
      if (newImage.isConfigured()) {
        ModuleKey key = newImage.getConfiguredModuleIdent();
	      int range =  key.getProductRange();
	      int business=key.getBusinessType();
	      int product=key.getProductType();
	      RangeKey rk=new RangeKey(range);
	      BusinessKey bk= new BusinessKey(range,business);
	      ProductKey pck= new ProductKey(range,business,product);
	      // Set when any of the three name lookups succeeds. With no module entry, it chooses
	      // between the hex catalog reference (255 gives "ff") and the key's toString.
	      boolean found=false;
	      String theName;
	      if ((theName= (String) rangesTable.get(rk))==null)
	      	firePropertyChange("Product Range", null,""); 	
	      else {
		      firePropertyChange("Product Range", null,theName);
		      found=true;
	      }
	      if ((theName=(String) businessTable.get(bk))==null)
	      	firePropertyChange("Trade Type",null,""); 	
	      else{
	      	firePropertyChange("Trade Type",null,theName);
	      	found=true;
	      }      
	      if ((theName=(String) productsTable.get(pck))==null)
	      	firePropertyChange("Product Type",null,""); 	
	      else {
	      	firePropertyChange("Product Type",null,theName);
		    	found=true;
	      }    
	      ModuleData data= (ModuleData) modulesTable.get(key);
	      if (data==null)
	      	if (found)  
		      	firePropertyChange("Configured Ref",null,Integer.toHexString(key.getCatalogReference()));
		      else   	          
		      	firePropertyChange("Configured Ref", null,key.toString());
		  else
		  	firePropertyChange("Configured Ref", null,data.getProductName());      
      } else {
        // An unconfigured module gets blank configuration fields.
        firePropertyChange("Product Range",null,"");
        firePropertyChange("Trade Type",null,"");
        firePropertyChange("Product Type",null,"");
        firePropertyChange("Configured Ref", null,"");
      }
      if (newImage.isPresent()) {
      	ModuleData data= (ModuleData) modulesTable.get(newImage.getPresentModuleIdent());
	      if (data==null)
	      	firePropertyChange("Present Ref",null,newImage.getPresentModuleIdent().toString()); 	
	      else
	      	firePropertyChange("Present Ref",null,data.getProductName());
        byte state=newImage.getStatus();
        // Both 0 and 0x10 count as OK; bit 4 (0x10) is also the bit that the flag decoding below
        // skips.
        if ((state ==0) || (state==(byte) 0x10)){
        	firePropertyChange("Module Status", null,"OK");
        }else {
        	if (newImage.isConfigured()){
        		firePropertyChange("Module Status", null,"NOK");
        	}else
        		firePropertyChange("Module Status", null,"MOD_NOTCONF_STS");
       	}       	
	      // Bits 0 to 3 give Internal, Comm, Connector and Auto Test. The shift by 2 skips bit 4,
	      // then bits 5 and 6 give Conf Fault and Absent. For example, state 0x22 sets Comm Fault
	      // and Conf Fault.
	      short bit= (short)state;
	      firePropertyChange("Internal Fault", null,new Boolean((bit & 1)==1));
	      bit= (short)(bit>>1);
	      firePropertyChange("Comm Fault", null,new Boolean((bit & 1)==1));
	     	bit= (short)(bit>>1);
	      firePropertyChange("Connector Fault", null,new Boolean((bit & 1)==1));
	      bit= (short)(bit>>1);
	      firePropertyChange("Auto Test", null,new Boolean((bit & 1)==1));
	      bit= (short)(bit>>2);
	      firePropertyChange("Conf Fault", null,new Boolean((bit & 1)==1));
	      bit= (short)(bit>>1);
	      firePropertyChange("Absent", null,new Boolean((bit & 1)==1));
	      firePropertyChange("Version", null,newImage.getVersion());

	      // Each LED takes two bits: Run 0-1, Err 2-3, IO 4-5, Other 6-7. For example, 0x1B gives
	      // Run 3, Err 2, IO 1 and Other 0. The 0x03 masks drop the sign bits that come from
	      // shifting a byte.
	      byte leds = newImage.getLedsStates();
	      firePropertyChange("Run Led", null,new Integer(leds & 0x03));
  	    short value = (short) (leds >> 2);
	      firePropertyChange("Err Led", null,new Integer(value & 0x03));
	    	value = (short) (value >> 2);
	      firePropertyChange("IO Led", null,new Integer(value & 0x03));
        firePropertyChange("Other Led", null,new Integer((value >> 2) & 0x03));

      } else {
        // An absent module gets null fault flags, an empty version and the value 3 for every LED.
        firePropertyChange("Present Ref",null,""); 	
        firePropertyChange("Module Status", null,"MOD_NOTPRESENT_STS");
				firePropertyChange("Internal Fault", null,null);
				firePropertyChange("Comm Fault", null,null);
				firePropertyChange("Connector Fault", null,null);
				firePropertyChange("Auto Test", null,null);
				firePropertyChange("Conf Fault", null,null);
				firePropertyChange("Absent", null,null);
				firePropertyChange("Version", null,"");
				
        firePropertyChange("Run Led", null,new Integer(3));
        firePropertyChange("Err Led", null,new Integer(3));
        firePropertyChange("IO Led", null,new Integer(3));
        firePropertyChange("Other Led", null,new Integer(3));
      }
    } catch (NullPointerException ex) {
			firePropertyChange("Invalid",null,null);
    }
  }

}
