/*
 * Polls a PLC through UMAS extensions obtained from the shared server and turns changes in what it
 * reads into named property-change events. It keeps an old and a new image of three things:
 * application info, PLC status and PLC info. action() fills the new images and returns false if
 * any is missing; callback() compares new to old, fires each changed group, then makes the new
 * images the old ones. Application info and PLC info are fetched only when their image is null or
 * after a status change, while status is read on every action. fireError clears the images and
 * fires "Invalid", and stop and deregister both use it.
 */
package com.prinofen.sysdiag.pbf.zoom;

import com.prinofen.factorycast.comm.umas.PlcInfoInterface;
import com.prinofen.factorycast.comm.umas.PlcInfoUMAS;
import com.prinofen.factorycast.comm.xbf.UmasAppInfoAndFlags;
import com.prinofen.factorycast.comm.xbf.UmasPLCInterface;
import com.prinofen.factorycast.comm.xbf.UmasPLCStatus;

import java.io.Serializable;
import java.text.DateFormat;

public class MonitorCPU extends MonitorConf implements Serializable {

	private static final long serialVersionUID = 84201217789225226L;

	private UmasAppInfoAndFlags oldImageAppInfo;
	private UmasAppInfoAndFlags newImageAppInfo;
	private UmasPLCStatus oldImagePLCState;
	private UmasPLCStatus newImagePLCState;
	private PlcInfoUMAS oldImagePLCInfo;
	private PlcInfoUMAS newImagePLCInfo;
	
	/**
	 * Set by callback when the PLC status image changes, so the next action refetches application
	 * info and PLC info as well; action clears it once a fetch succeeds.
	 */
	boolean animateStaticData = false;
	
		
	public MonitorCPU(PBFCommBean comm) {
		super(comm);
		
        // Old images start as empty objects rather than null, so a failure on the very first
        // action still fires "Invalid".
        oldImageAppInfo = new UmasAppInfoAndFlags();
        oldImagePLCState = new UmasPLCStatus();
        oldImagePLCInfo = new PlcInfoUMAS();

	}
	
	

	
	public boolean action() {

        try {
            UmasPLCInterface umasPlcExt = (UmasPLCInterface) server.getExtension(UmasPLCInterface.class);
            PlcInfoInterface umasPlcInfoExt = (PlcInfoInterface) server.getExtension(PlcInfoInterface.class);
            
            // A null image here means first poll, a prior exception or a fireError, so the static
            // data is read only then or when animateStaticData asks for it.
            if (newImagePLCInfo == null || animateStaticData)
            	newImagePLCInfo = umasPlcInfoExt.getPlcInfo();
            if (newImageAppInfo == null || animateStaticData)       	
            	newImageAppInfo = umasPlcExt.getAppInfoAndFlags();
            newImagePLCState = umasPlcExt.getPLCStatus();
            animateStaticData = false;
            
        } catch (Exception e) {
        	// An exception from either extension drops all three new images, so the checks below
        	// return false and callback treats the cycle as incomplete.
        	newImageAppInfo = null;
        	newImagePLCState = null;
        	newImagePLCInfo = null;
        }
		if (newImageAppInfo == null) {
			// An error is fired only on the transition from valid to failed: fireError nulls the
			// old images, so repeated failures send "Invalid" once.
			if (oldImageAppInfo != null) {
				fireError();
			}	
			return false;
		}	
		if (newImagePLCState == null) {
			if (oldImagePLCState != null) {
				fireError();
			}
			return false;
		}
		if (newImagePLCInfo == null) {
			if (oldImagePLCInfo != null) {
				fireError();
			}
			return false;
		}
				
		return true;
	}
	

	public boolean callback()	{
		// Send events if any
		if ((newImageAppInfo != null) && (newImagePLCState != null) && (newImagePLCInfo != null)) {
			
			// Events on application informations
			if (oldImageAppInfo == null) {
				fireAppInfoProperties();
			} else {
				// Relies on the UMAS types' equals, so an unchanged snapshot fires no events.
				if (!newImageAppInfo.equals(oldImageAppInfo)) {
					fireAppInfoProperties();
				}
			}
				
			// Events on PLC Status informations
			if (oldImagePLCState == null) {
				firePlcStateProperties();
			} else {
				if (!newImagePLCState.equals(oldImagePLCState)) {
					animateStaticData = true; // Get all static data on following action calls
					firePlcStateProperties();
				}
			}
			
			// Events on PLC version, ram size informations
			if (oldImagePLCInfo == null) {
				firePlcInfoProperties();
			} else {
				if (!newImagePLCInfo.equals(oldImagePLCInfo)) {
					firePlcInfoProperties();
				}
			}
			
		}
		else {
			// An incomplete cycle fires an error only when the previous cycle had all three
			// images.
			if ((oldImageAppInfo != null) && (oldImagePLCState != null) && (oldImagePLCInfo != null)) {
				fireError();
			}
		}
		
		// Save parameters changed
		oldImageAppInfo = newImageAppInfo;
		// After this, a failed cycle leaves the old images null, so the next good cycle fires
		// every group again.
		oldImagePLCState = newImagePLCState;
		oldImagePLCInfo = newImagePLCInfo;
		
		return true;
	}
	
	
	
	private void firePlcInfoProperties() {
	    // One-element arrays act as output parameters of the memory-info calls and are reused for
	    // the card query; the RAM size is narrowed to int.
	    int[] status=new int[1];
	    long[] size=new long[1];
	    if( newImagePLCInfo.getRAMMemoryInfo(size, status) ) {
	        firePropertyChange("Proc RAM Size", null, new Integer((int)size[0]));
	    }
	    
	    
	    firePropertyChange("Proc Internal Fw Version", null, new Long(newImagePLCInfo.getFwVer()).toString());

        firePropertyChange("Proc Hard ID", null, newImagePLCInfo.getHwID());
        if (newImagePLCInfo.getSDCardMemoryInfo(size, status)) {
            firePropertyChange("Card Size", null, new Integer((int)size[0]));
            // Protection is bit 0 of the card status, e.g. status 3 gives true and 2 gives false.
            firePropertyChange("Card Protected", null, new Boolean((status[0] & 1) == 1));
        }
	}
	
	private void firePlcStateProperties() {
		firePropertyChange("Proc State", null, new Integer(newImagePLCState.getPlcState()));
        firePropertyChange("Proc Faults", null, new Integer(newImagePLCState.getUcStatus()));
	    // Card difference and backup flags are sent only while the card is enabled, but the
	    // disabled flag itself is always sent.
	    if (!newImagePLCState.isSdCardDisaled()) {
	    	firePropertyChange("Card App diff", null, new Boolean(newImagePLCState.isAppDiffRobSDCard()));
	    	firePropertyChange("Card backup", null, new Boolean(newImagePLCState.isSdCardAcceptsBackup()));
	    }
	    firePropertyChange("Card Disabled", null, new Boolean(newImagePLCState.isSdCardDisaled()));
	   	firePropertyChange("App Evt Disabled", null, new Boolean(newImagePLCState.isEventsDisabled()));
	    firePropertyChange("App Nb forced bit", null, new Integer(newImagePLCState.getNbForcedBits()));
	    firePropertyChange("App Ana Ch Forced", null, new Boolean(newImagePLCState.isAnaChForced()));

	    firePropertyChange("Signature CID", null, new Integer(newImagePLCState.getCid()).toString());
	    firePropertyChange("Signature MID", null, new Integer(newImagePLCState.getMid()).toString());
	    firePropertyChange("Signature AID", null, new Integer(newImagePLCState.getAid()).toString());
	    firePropertyChange("Signature LID", null, new Integer(newImagePLCState.getLid()).toString());
	    firePropertyChange("Signature DID", null, new Integer(newImagePLCState.getDid()).toString());
	    
	}
	
	
	private void fireAppInfoProperties() {
		
		DateFormat dateFormat;
		String creationDate;
		String modificationDate;
		// One formatter is reused; setting each date's own calendar before formatting makes it use
		// that calendar's time zone.
		dateFormat=DateFormat.getDateTimeInstance(DateFormat.LONG, DateFormat.MEDIUM);
		dateFormat.setCalendar(newImageAppInfo.getCreateDate());
		creationDate = dateFormat.format(newImageAppInfo.getCreateDate().getTime());
		
		dateFormat.setCalendar(newImageAppInfo.getModifDate());
    	modificationDate = dateFormat.format(newImageAppInfo.getModifDate().getTime());

    	firePropertyChange("App Name", null, newImageAppInfo.getAppName());
		firePropertyChange("App Version", null, new Long(newImageAppInfo.getUsrVersion()).toString());
		firePropertyChange("App Creation", null, new StringBuilder().append(newImageAppInfo.getVersionOfCreatingProduct()).append(" - ").append(creationDate).toString());
		firePropertyChange("App Modification", null, new StringBuilder().append(newImageAppInfo.getVersionOfModificatingProduct()).append(" - ").append(modificationDate).toString());
		firePropertyChange("App Autorun", null, new Boolean(newImageAppInfo.isAutorun()));
		firePropertyChange("App RAZ MW", null, new Boolean(newImageAppInfo.isRazMW()));
		// Inverted, so "App Upload" is true when the application is uploadable.
		firePropertyChange("App Upload", null, new Boolean(!newImageAppInfo.isAppliNotUpload()));
		firePropertyChange("App Section Protected", null, new Boolean(newImageAppInfo.isSectionProtected()));
		firePropertyChange("App Diagnostic", null, new Boolean(newImageAppInfo.isDiagnostic()));
	}
	
	public void stop() {
		// Sends "Invalid" and clears the images so the next successful cycle refires all groups.
		fireError();
	}	

	private void fireError() {
		oldImageAppInfo = null;
		oldImagePLCState = null;
		oldImagePLCInfo = null;
		
		newImageAppInfo = null;
		newImagePLCInfo = null;
				
		// Listeners receive "Invalid" with null old and new values as the sole sign that the data
		// is no longer valid.
		firePropertyChange("Invalid", null, null);
	}
	
	public void deregister() {
		super.deregister();
		fireError();
	}

}
