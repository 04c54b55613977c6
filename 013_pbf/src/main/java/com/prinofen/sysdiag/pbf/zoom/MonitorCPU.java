/*
 * Polls the CPU status from the server and turns it into named property change events for the
 * module display. action fetches a fresh StatusCPU into newImage, and callback compares it with
 * the previous image held in oldImage. callback fires the full set of properties when valid data
 * is new or has changed, and fires "Invalid" when valid data disappears. oldImage is the state
 * shared between the two steps, so action has to run before callback on each cycle. stop and
 * deregister both clear the display.
 */
package com.prinofen.sysdiag.pbf.zoom;

import com.prinofen.factorycast.comm.xbf.StatusCPU;

import java.io.Serializable;

/**
 * This class regularly updates status information and sends
 * modifications, only if some value has changed.
 */

public class MonitorCPU extends MonitorConf implements Serializable {

	
/**
 * These values are sent directly for yes/no, on/off and ok/not-ok properties, while the arrays
 * below hold string keys apart from their OK entries.
 */
static final String YES		= "YES";
static final String NO		= "NO";
static final String ON		= "ON";
static final String OFF		= "OFF";
static final String OK		= "OK";
static final String NOK		= "NOK";
static final String[] cartridgeTypeRAMString =
    {"CPU_CTGRAM_STS","CPU_CTGFLASH_STS"};
static final String[] cartridgeStatusString = 
    {OK, "CPU_CTGMISS_STS", "CPU_CTGICMP_STS"};
static final String[] cartridgeBatteryOKString = 
    {OK, "CPU_CTGOUT_STS"};
/**
 * Indexed by getApplicationStatus, so that value has to stay within 0 to 4.
 */
static final String[] appStatusString = 
    {"CPU_APPNONCONF_STS","CPU_APPINIT_STS", "CPU_APPSTOP_STS", "CPU_APPRUN_STS", "CPU_APPHALT_STS"}; 
    
	public MonitorCPU(PBFCommBean bean){
		super(bean);
		}

    /**
     * Starts as an empty status object rather than null; clearPanel later sets it to null.
     */
    private StatusCPU oldImage = new StatusCPU();
	private StatusCPU newImage;
	
	/**
	 * gets data from the server
	 */
	public boolean action() {
	    try {
	    	// Any failure to fetch is treated the same as having no data.
	    	newImage = server.getStatusCPU();
		}
		catch (Exception e) {
				newImage = null;	
				}
		
		//This is done so that old and new image remain different in the
		//case that the object "StatusCPU" is invalid.
		if (newImage==null) {
		    // Clears only once when data is lost: since clearPanel nulls oldImage, later failed
		    // polls do not fire Invalid again.
		    if (oldImage!=null) {
		       clearPanel();
			}
			// Returns false when nothing was fetched; true means newImage holds an object for
			// callback to check.
			return false;
		}
		
		return true;
	}
	
	/**
	 * displays data in the user interface
	 * more precisely it fires property change events to be caught
	 * by the module monitor
	 */
	public boolean callback() {
			
		// Properties are fired when the new data is valid and there is either no valid previous
		// image or the two differ; identical valid images fire nothing.
		if (newImage!=null && newImage.containsValidData()) {
		    if (oldImage!=null && oldImage.containsValidData()) {
		        if (!newImage.equals((Object)oldImage)) {
			   	    fireProperties();
			   	} 
			}
			else {
			    fireProperties();
			}
				  	    
		}
		else 
		    if (oldImage!=null && oldImage.containsValidData()) {
		        clearPanel();
		    }
		        
        // Kept for the next comparison even when it is null or invalid.
        oldImage = newImage;
		
		return true;
	}
	
	
	public void stop() {
	    clearPanel();
	}
	    
	/**
	 * clears all panel (issued when data are not available)
	 */
	private void clearPanel() {
	    //It is important that the oldImage be null otherwise we will
		//now have 2 same objects and the GUI will be possibly not updated.
		oldImage = null;
	    // Listeners receive only the name Invalid, with no values.
	    firePropertyChange("Invalid",null,null);
	}
	
	/**
	 * issues properties to be caught by the GUI
	 */
	
	private void fireProperties() {
	    
	    // LED states are read from indices 0 to 3 of the status, in run, error, IO and other
	    // order.
	    firePropertyChange("Run Led",null,
	    	new Integer(newImage.getLedState(0)));
	    firePropertyChange("Err Led",null,
	    	new Integer(newImage.getLedState(1)));
        firePropertyChange("IO Led",null,
	    	new Integer(newImage.getLedState(2)));
	    firePropertyChange("Other Led",null,
	    	new Integer(newImage.getLedState(3)));
	    firePropertyChange("Proc RAM Size",null,
	    	Integer.toString(newImage.getProcRAMSize()));
	    firePropertyChange("Proc Flash Size",null,
	    	Integer.toString(newImage.getProcFlashSize())); 
	    firePropertyChange("Proc Internal Version",null,
	            new StringBuffer().append("IE ").append(
	            			Integer.toString(newImage.getProcInternalVersion())).toString());
	    // Formats the address as {network.station}, so network 2 and station 5 give {2.5}.
	    firePropertyChange("Proc Main Address",null			
	            ,new StringBuffer().append("{").append(
	            Integer.toString(newImage.getProcNetwork())).append(".").append(
	            Integer.toString(newImage.getProcStation())).append("}").toString());
	    firePropertyChange("Proc Network Number",null ,	
	    	Integer.toString(newImage.getNetworkNumber()));
	    firePropertyChange("Proc Run Stop Input",null				
				,newImage.isRunStopInputEnabled() ? ON : OFF);
		firePropertyChange("Proc Safety Output",null				
				,newImage.isSafetyOutputConfigured() ? ON : OFF);
	    firePropertyChange("Proc Clock Calendar",null,
            new Boolean(newImage.isClockCalendarAvailable()));
        firePropertyChange("Cartridge Size",null,
            Integer.toString(newImage.getCartridgeSize()));
        firePropertyChange("Cartridge Type",null,
            newImage.isCartridgeRAM() ?	cartridgeTypeRAMString[0] :
                                        cartridgeTypeRAMString[1]);                                    
	    // getCartridgeStatus must be 0, 1 or 2, as it indexes a three-entry array.
	    firePropertyChange("Cartridge Status",null,
	    	cartridgeStatusString[newImage.getCartridgeStatus()]);
	    firePropertyChange("Cartridge Battery State",null,
	    	newImage.isCartridgeBatteryOK() ?
	    		cartridgeBatteryOKString[0] :
	    		cartridgeBatteryOKString[1]);
	    firePropertyChange("Cartridge Write Protected",null				
				,newImage.isCartridgeWriteProtected() ? YES : NO);
	    firePropertyChange("Application Name",null,
	    	newImage.getApplicationName());
	    
	    int val = newImage.getApplicationVersion();
	    
	    // The high byte is the major and the low byte the minor number: 0x0203 (515) gives 515/256
	    // = 2 and 515 & 255 = 3, shown as 2.3.
	    firePropertyChange("Application Version",null,
	    	new StringBuffer().append(Integer.toString(val / 0x100)).
	    			append(".").append(
	    			Integer.toString(val & 0xFF)).toString());
	    			
	    	    
	    firePropertyChange("Application Protected",null				
				,newImage.isApplicationProtected() ? YES : NO);
	    firePropertyChange("Application Status",null,
	    	appStatusString[newImage.getApplicationStatus()]);
	    firePropertyChange("Application Modifying",null				
				,newImage.isApplicationModifying() ? YES : NO);
	    firePropertyChange("Application Checksum",null				
				,newImage.isApplicationChecksumOK() ? OK : NOK);
	    firePropertyChange("Application Forced Bits Counter",null,
	    	Integer.toString(newImage.getForcedBitsCounter()));
	    
	    // The signature array needs at least eight entries, one for each event fired below.
	    short[] argS = newImage.getApplicationSignatures();
	    
	    firePropertyChange("Signature Application",null
	    	,Short.toString(argS[0]));
	    	
	    firePropertyChange("Signature Local IO",null
	    	,Short.toString(argS[1]));
	    	
	    firePropertyChange("Signature Remote IO",null
	    	,Short.toString(argS[2]));
	    	
	    firePropertyChange("Signature Binary Code",null
	    	,Short.toString(argS[3]));
	    	
	    firePropertyChange("Signature Graphic",null
	    	,Short.toString(argS[4]));
	    	
	    firePropertyChange("Signature Constant",null
	    	,Short.toString(argS[5]));
	    	
	    firePropertyChange("Signature Symbol",null
	    	,Short.toString(argS[6]));
	    	
	    firePropertyChange("Signature Reserved",null
	    	,Short.toString(argS[7]));
	    	
    }
    
    public void deregister() {
    	super.deregister();
        // Clears after the superclass deregisters, so deregistering also blanks the display, as
        // stop does.
        clearPanel();
    }
    	 
    
    
}
