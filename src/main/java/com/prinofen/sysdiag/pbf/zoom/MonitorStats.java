/*
 * Polls a module's Ethernet statistics through the server's configuration extension and turns them
 * into property-change events. action performs one read into values, and callback then compares it
 * against the previous snapshot and fires only the fields that changed. On the first poll, or
 * after a failed read, every field is fired. Failure, stop and deregister all fire an "Invalid"
 * event so listeners can reset.
 */
package com.prinofen.sysdiag.pbf.zoom;

import com.prinofen.factorycast.comm.xbf.ObjectValues;
import com.prinofen.factorycast.comm.xbf.PremiumConfigurationHandlerInterface;

import java.io.Serializable;

public class MonitorStats extends MonitorConf implements Serializable {
 	/**
 	 * values holds the latest read; previous holds the read last published by fireProperties, and
 	 * null means nothing has been published yet.
 	 */
 	protected ObjectValues values,previous;

 	/**
 	 * Start position and count passed to readEnetObject on every read: from 0, 140 entries.
 	 */
 	protected int start =0;
 	protected int quantity=140;

  /**
   * reqNb counts read attempts.
   */
  protected int reqNb, reqKO;

	public MonitorStats(PBFCommBean comm) {
    super(comm);
	}

	/** 
	* Lecture des statistiques Ethernet du module.
	*/
	public boolean action() {
		try {

      // Any failure here, including a failed cast or a null extension, lands in the catch below.
      PremiumConfigurationHandlerInterface tmp=(PremiumConfigurationHandlerInterface)server.getExtension( PremiumConfigurationHandlerInterface.class);
			// Incremented before the read, so attempts that throw are counted too.
			reqNb++;
      values =tmp.readEnetObject(start,quantity);
    } catch (Exception ex) {
			// Dropping both snapshots means the next successful read republishes every field.
			clearAll();
			values=null;
			previous=null;
    }
		// False when the read threw or returned null; callers use this to decide whether callback
		// may run.
		if (values == null) {
			return false;
		} else {
			return true;
		}
	}

	 public boolean callback() {
		  // fireProperties dereferences values, so this relies on a preceding action that returned
		  // true.
		  fireProperties();
    	return true;
	}

	public void stop() {
		clearAll();
	}

	/**
	 * Reinitialisation de l'ecran
	 */
	private void clearAll() {
		  	
	  	// Old and new values are null; the property name alone signals the reset.
	  	firePropertyChange("Invalid",null,null);
	  
	} 

	/**
	 * methode privee, qui met a jour les informations d'etat dans l'afficheur du container.
	 */
	 private void fireProperties(){
		// Each of the twenty checks fires when there is no previous snapshot or the field differs,
		// and old value is always null. For example, on the first poll all twenty fire; if only
		// Retry then changes from 3 to 4, the next poll fires just "Retry" with 4. MAC address is
		// compared with equals; the other fields use !=.
		if (previous==null || previous!=null && !previous.getMacAddress().equals(values.getMacAddress()))
			firePropertyChange("MAC Address",null,values.getMacAddress());
		if (previous==null || previous!=null && previous.getRack()!=values.getRack())
			firePropertyChange("Rack",null,new Integer(values.getRack()));
		if (previous==null || previous!=null && previous.getModule()!=values.getModule())
			firePropertyChange("Module",null,new Integer(values.getModule()));
		if (previous==null || previous!=null && previous.getStatus()!=values.getStatus())
			firePropertyChange("Status",null,values.getStatus());
		if (previous==null || previous!=null && previous.getRCVInterrupts()!=values.getRCVInterrupts())
			firePropertyChange("RCV interrupts",null,new Integer(values.getRCVInterrupts()));	
		if (previous==null || previous!=null && previous.getXMTInterrupts()!=values.getXMTInterrupts())
			firePropertyChange("XMT interrupts",null,new Integer(values.getXMTInterrupts()));
		if (previous==null || previous!=null && previous.getXMTTimeoutErrors()!=values.getXMTTimeoutErrors())
			firePropertyChange("XMT TO errors",null,new Integer(values.getXMTTimeoutErrors()));
		if (previous==null || previous!=null && previous.getCollisionErrors()!=values.getCollisionErrors())
			firePropertyChange("Collision errors",null,new Integer(values.getCollisionErrors()));
		if (previous==null || previous!=null && previous.getMissingPacketErrors()!=values.getMissingPacketErrors())
			firePropertyChange("Missing Packet errors",null,new Integer(values.getMissingPacketErrors()));	
		if (previous==null || previous!=null && previous.getMemoryErrors()!=values.getMemoryErrors())
			firePropertyChange("Memory errors",null,new Integer(values.getMemoryErrors()));
		if (previous==null || previous!=null && previous.getDriverRestartedNumber()!=values.getDriverRestartedNumber())
			firePropertyChange("Driver Restarted number",null,new Integer(values.getDriverRestartedNumber()));
		if (previous==null || previous!=null && previous.getFrameErrors()!=values.getFrameErrors())
			firePropertyChange("Frame errors",null,new Integer(values.getFrameErrors()));
		if (previous==null || previous!=null && previous.getOverflowErrors()!=values.getOverflowErrors())
			firePropertyChange("Overflow errors",null,new Integer(values.getOverflowErrors()));	
		if (previous==null || previous!=null && previous.getCRCErrors()!=values.getCRCErrors())
			firePropertyChange("CRC errors",null,new Integer(values.getCRCErrors()));
		if (previous==null || previous!=null && previous.getRCVBufferErrors()!=values.getRCVBufferErrors())
			firePropertyChange("RCV Buffer errors",null,new Integer(values.getRCVBufferErrors()));
		if (previous==null || previous!=null && previous.getSNDBufferErrors()!=values.getSNDBufferErrors())
			firePropertyChange("SND Buffer errors",null,new Integer(values.getSNDBufferErrors()));
		if (previous==null || previous!=null && previous.getSiloUnderflow()!=values.getSiloUnderflow())
			firePropertyChange("Silo Underflow",null,new Integer(values.getSiloUnderflow()));
		if (previous==null || previous!=null && previous.getLateCollision()!=values.getLateCollision())
			firePropertyChange("Late Collision",null,new Integer(values.getLateCollision()));	
		if (previous==null || previous!=null && previous.getLostCarrier()!=values.getLostCarrier())
			firePropertyChange("Lost Carrier",null,new Integer(values.getLostCarrier()));
		if (previous==null || previous!=null && previous.getRetry()!=values.getRetry())
			firePropertyChange("Retry",null,new Integer(values.getRetry()));
      // Stored after all comparisons, so the next poll is compared against this read.
      previous=values;
	}

  public void deregister() {
  super.deregister();
    // Clears after the superclass deregisters.
    clearAll();
  }
}
