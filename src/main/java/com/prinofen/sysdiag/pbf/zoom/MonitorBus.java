package com.prinofen.sysdiag.pbf.zoom;

public abstract class MonitorBus extends MonitorConf {

	// If IDENT_FIRE_ALL is true, an event is fired for each identification information,
	// otherwise, events are fired only when identification changes.
	// NB_IDENT_ON_ACTION defines the number of identifications done when a timer elapses
	private static final boolean IDENT_FIRE_ALL = false;
	private static final boolean IDENT_FIRE_CHANGE = !IDENT_FIRE_ALL;
	private static final int NB_IDENT_ON_ACTION = 5;
	
	// Informations about slaves configured on bus   
	protected Boolean[] newSlavesConfigured;
	protected Boolean[] oldSlavesConfigured;
	
	// Information about slaves status on bus
	protected Boolean[] newSlavesStatus;
	protected Boolean[] oldSlavesStatus;
	
	// Slaves configured or discovered
	protected int[] slavesToIdentify = null;
	
	// Identification of modules present
	protected DeviceIdentification[] newDeviceIdent;
	protected DeviceIdentification[] oldDeviceIdent;
	
	// Information about bus status (OK, disabled ...)
	protected Boolean newBusInError;
	protected Boolean oldBusInError;

	// Get Present daughter modules at an index, i of table
	// "slavesConfigured" (index begin as i=1)
	abstract protected void getSlaveIdentification(int i);
    
    // Get if slaves are present at an index, i of table
	// "slavesConfigured" (index begin as i=1)
    abstract protected void getSlavesStatus();
    
    // Get if bus is connected / connect and has a status
    abstract protected void getBusStatus();
 

	
	// should be called by subclasses
	protected MonitorBus(PBFCommBean comm) {
		super(comm);
	}
    
	private int currentSlaveToIdent = 0;
	
	public int[] getSlavesToIdentify() {
		return slavesToIdentify;
	}
	public void setSlavesToIdentify(int[] slavesToIdentify) {
		this.slavesToIdentify = slavesToIdentify;
	}

	public boolean action() {
		
		// Get bus and slaves status
		try {
			getBusStatus();
			if (newBusInError == false)
				getSlavesStatus();
		} catch (Exception e) {
			newBusInError = null;
			newSlavesConfigured = null;
			newSlavesStatus = null;
		}
		
		// Get idents
		try {
			if ((newBusInError != null) && (newBusInError == false)) {
				if (slavesToIdentify != null) {
					int LastSlaveToIdent = currentSlaveToIdent;
					for (int i=LastSlaveToIdent;i<Math.min(LastSlaveToIdent+NB_IDENT_ON_ACTION,slavesToIdentify.length);i++) {
						currentSlaveToIdent = (currentSlaveToIdent + 1) % slavesToIdentify.length;
						if (newSlavesConfigured[slavesToIdentify[i]])
							getSlaveIdentification(slavesToIdentify[i]);
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			newDeviceIdent = null;
		}
		
		if (newBusInError == null) {
			if (oldBusInError != null)
				fireError();
			return false;
		}
		if (newSlavesConfigured == null) {
			if (oldSlavesConfigured != null)
				fireError();
			return false;
		}
		if (newSlavesStatus == null) {
			if (oldSlavesStatus != null)
				fireError();
			return false;
		}
			
		return true;
	}
	
	
	
	protected void fireError() {
		
		// Init all table to "disconnected" status
		for (int i = 0; oldSlavesStatus != null && i < oldSlavesStatus.length ; ++i) {
			oldSlavesStatus[i] = Boolean.FALSE;
			if (oldSlavesConfigured != null)
				oldSlavesConfigured[i] = Boolean.FALSE;
		}
		
		currentSlaveToIdent = 0;
		firePropertyChange("Invalid", null, null);
	}
	
	public boolean callback()	{
		if (newBusInError == null) {
			fireError();
			return true;
		}
		
		if (newBusInError == false) {
			if ((newSlavesConfigured != null) && (newSlavesStatus != null)) {
				fireProperties();
				if ((oldSlavesConfigured != null) && (oldSlavesStatus != null) && (oldDeviceIdent != null)) 
					fireIdentProperties(IDENT_FIRE_CHANGE);
				else
					fireIdentProperties(IDENT_FIRE_ALL);
			} else if ((oldSlavesConfigured != null) && (oldSlavesStatus != null)) {
				// Get slave status failed => reset slave status table
				fireError();
			}
		} else {
			fireProperties();
		}
		
		
		// Save parameters changed
		oldBusInError = newBusInError;
		if (newSlavesConfigured != null) {
			if (oldSlavesConfigured == null)
				oldSlavesConfigured = new Boolean[newSlavesConfigured.length];
			for (int i = 1; i < newSlavesConfigured.length ; ++i) 
				oldSlavesConfigured[i] = newSlavesConfigured[i];
		}
		if (newSlavesStatus != null) {
			if (oldSlavesStatus == null)
				oldSlavesStatus = new Boolean[newSlavesStatus.length];
			for (int i = 1; i < newSlavesStatus.length ; ++i) 
				oldSlavesStatus[i] = newSlavesStatus[i];
		}
		if (newDeviceIdent != null) {
			if (oldDeviceIdent == null)
				oldDeviceIdent = new DeviceIdentification[newDeviceIdent.length];
			for (int i = 0; i < newDeviceIdent.length ; ++i) 
				oldDeviceIdent[i] = newDeviceIdent[i];
		}
		
		return true;
	}
	
	public void stop() {
		fireError();
	}
	
	private void fireProperties() {
// Send events if any
		
		// Events on bus state
		boolean busStatusBecommesOK = false;
		if (newBusInError) {
			if ((oldBusInError == null) || (!oldBusInError)) {
				firePropertyChange("Bus disabled", null, newBusInError);
			}
			return;
		}
		
		if ((oldBusInError == null) || oldBusInError) {
			firePropertyChange("Bus disabled", null, newBusInError);
			busStatusBecommesOK = true;
		}
			
		boolean fireEvent;
		// Events on slaves configured
		fireEvent = false;
		if ((oldSlavesConfigured != null) && (!busStatusBecommesOK)) {
			for (int i = 1; i < newSlavesConfigured.length ; ++i) {
				if (!newSlavesConfigured[i].equals(oldSlavesConfigured[i]))
					fireEvent = true;
			}
		} else
			fireEvent = true;
		if (fireEvent)
			firePropertyChange("Slave present", null, newSlavesConfigured);

		// Events on slaves status
		fireEvent = false;
		if ((oldSlavesStatus != null) && (!busStatusBecommesOK)) {
			for (int i = 1; i < newSlavesStatus.length ; ++i) {
				if (!newSlavesStatus[i].equals(oldSlavesStatus[i]))
					fireEvent = true;
			}
		} else
			fireEvent = true;
		if (fireEvent)
			firePropertyChange("Slave status", null, newSlavesStatus);
	}

	
	private void fireIdentProperties(boolean onChange) {
		if (newDeviceIdent == null)
			return;
		if (!onChange) {
			// Identification should be fired for all channels
			for (int i = 0; i < newDeviceIdent.length ; ++i) {
				if (newDeviceIdent[i] != null)
					firePropertyChange("Present ref", null, newDeviceIdent[i]);
			}
		} else {
			// Identification should be fired only when it changes
			for (int i = 0; i < newDeviceIdent.length ; ++i) {
				if ((newDeviceIdent[i] != null) && ((oldDeviceIdent[i] == null) || (!newDeviceIdent[i].equals(oldDeviceIdent[i])))) 
					firePropertyChange("Present ref", null, newDeviceIdent[i]);
			}
		}
	}
	
	public void deregister() {
		super.deregister();
		fireError();
		
		// Force first event
		oldBusInError = null;
		oldDeviceIdent = null;
		oldSlavesConfigured = null;
		oldSlavesStatus = null;
	}

}
