package com.prinofen.sysdiag.pbf.zoom;

import com.prinofen.factorycast.comm.xbf.DigitalModuleImage;

import java.io.Serializable;

/**
 * This class regularly monitors the digital module data
 * and notifies listeners when it changes.
 */

public class MonitorChannel extends MonitorConf implements Serializable {
	DigitalModuleImage oldImage,newImage;
	
	short rack;
	short module;
	short voie;
	short device;
	short moduleInDevice;
	
	protected boolean bus=false;
	
	
	public MonitorChannel(PBFCommBean bean){
		super(bean);
		oldImage = new DigitalModuleImage();
		}
		

	public void setAddress(int r,int s) {
		bus=false;
		this.rack=(short)r;
		this.module=(short)s;
		}
	
    
    public void setAddress(int r,int s,int v,int d,int mid) {
    	bus=true;
		this.rack=(short)r;
		this.module=(short)s;
		this.voie=(short)v;
		this.device=(short)d;
		this.moduleInDevice=(short)mid;
		}
    
    
	/**
	 * gets data from the server
	 */
	public boolean action() {
	   try {
	   		if (bus) 
	    		newImage = super.server.getDigitalModuleImage(rack,module,voie,device,moduleInDevice);
			else
				newImage = super.server.getDigitalModuleImage(rack,module);
		}
		catch (Exception e) {
				newImage = null;	
				}
		
		//This is done so that old and new image remain different in the
		//case that the object "DigitalModuleImage" is invalid.
		if (newImage==null) {
		    if (oldImage!=null) {
		       clearPanel();
			}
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
	    firePropertyChange("Invalid",null,null);
	}
	
	/**
	 * issues properties to be caught by the GUI
	 */
	
	private void fireProperties() {
	    
	    firePropertyChange("Input Number",null,
	    	new Integer(newImage.getInputNumber()));
	    firePropertyChange("Output Number",null,
	    	new Integer(newImage.getOutputNumber()));
        firePropertyChange("Value of Default",null,
	    	new Integer(newImage.getDefault()));
	    firePropertyChange("Is Configured",null,
	    	new Boolean(newImage.isConfigurable()));
	    firePropertyChange("Channels",null,
	    	newImage.getStructure());	
	    firePropertyChange("States",null,
	    	newImage.getState());	    
    }
    
    
    public void deregister() {
    	super.deregister();
        clearPanel();
    }
    
}
