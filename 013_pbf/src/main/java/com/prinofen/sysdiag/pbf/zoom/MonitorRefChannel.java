package com.prinofen.sysdiag.pbf.zoom;

import com.prinofen.factorycast.ReadRef;
import com.prinofen.factorycast.Ref;
import com.prinofen.factorycast.ServerChangeEvent;
import com.prinofen.factorycast.ServerChangeListener;
import com.prinofen.factorycast.comm.GetRefRequest;
import com.prinofen.factorycast.comm.ValueAdaptor;
import com.prinofen.factorycast.comm.ValueChangeEvent;

import java.io.Serializable;
import java.util.EventObject;

/**
  * Special ReadRef used to distinguish the "monitoring" ref in a server's
  * VariablesList, from the "checker"/"programmer" in editors, by separating 
  * the events for source object.
  * @see ValueChangeEvent
  */
public class MonitorRefChannel extends ReadRef 
implements ServerChangeListener, 
Serializable {

    /**
     * Name of the method handed to the adaptor for events; it matches updateValue below.
     */
    private static final String callbackName= "updateValue";

    private MonitorRefChannel[] monitors= new MonitorRefChannel[16];
    /**
     * Stays -1 until setIndex is called.
     */
    private int index= -1;
    private boolean isAnInput;

    private transient ValueAdaptor adaptor;
    private transient int xactID;
    private transient boolean fRegistered;
    private transient boolean fSubscribed;
    private transient String subscribeMsg;
    protected transient boolean fInitialUpdate;


    protected MonitorRefChannel(short datatype){
       super(datatype);
    }

    protected MonitorRefChannel(ValueAdaptor a,short datatype){
       super(datatype);
       adaptor= a;
    }
    
    public boolean isRegistered(){
       return fRegistered;
    }

    public boolean isSubscribed(){
       return fSubscribed;
    }
    public int getXactID(){
       return xactID;
    }
    

    public String getSubscribeStatus(){
       if (subscribeMsg != null)
         return subscribeMsg;
       else
         return "";
    }

    
    /**
     * SetAddress - re-registers with the new address when already registered
     */
    public synchronized void setAddress( String address){
      
      // Setting the same address does not re-register.
      if (address.equals( getAddress()))
          return;

      super.setAddress(address);

      // Re-registering sends a new request that carries the changed address.
      if (fRegistered){
	  deregister();
	  register();
       }
   }


    public synchronized void setQuantity(short quantity){
    
    // Zero, negative and unchanged quantities are ignored.
    if ((quantity == getQuantity()) || (quantity <= 0))
    	return;
    	
    super.setQuantity(quantity);

    if (fRegistered){
    	deregister();     
	register();
       }
    
    }


    /**
     * register with server if not already registered
     */
    public synchronized void register(){
      if (adaptor == null)
	  return;

      if (fRegistered)
    	  return;
      
      String address = getAddress();
     
	GetRefRequest req= new GetRefRequest(
        address, getQuantity(),
        getDatatype());        // should equal datatype when issue request

      // Marked registered before the request is issued. The returned transaction ID is what
      // deregister passes back.
      setRegistered(true);
      setXactID(adaptor.registerEventHandler
                (this, callbackName, req));
    }
    
    /**
     * deregister from Adaptor if registered
     * resets values
     */
    public synchronized void deregister(){
      if (adaptor == null)
      	return;
      if (!fRegistered)
      	return;
	adaptor.deregisterEventHandler(this, callbackName, xactID);     
      // initialize other mebers
      setSubscribed(false);
      setRegistered(false);
      setSubscribeStatus("");
    }
    
    /**
     * Capture new adaptor when it becomes available
     * if we were already registered, reregister for the new object
     */
    public void serverChanged(ServerChangeEvent ev){
      synchronized(this){
          // Deregistration must run while adaptor still refers to the old server, because
          // deregister uses that field.
          if (fRegistered){
              deregister();           // removes registration on old server
              adaptor = ev.getAdaptor();
              register();             // registers for the new server's object
          }
          else
              adaptor = ev.getAdaptor();
      }
    }
    
    
    /**
     * Handles events by status. 0 stores datatype and value, 65536 only updates the message, 65537
     * drops the subscription, 65538 stores status and message, and any other status is stored with
     * an empty message. Exceptions are printed, not thrown back to the adaptor.
     */
    public void updateValue(ValueChangeEvent ev){
      try {
    	  // We can now directly compare sources -- source is from registerEventHandler
          fInitialUpdate = (ev.getSource() == adaptor);
      
          int s = ev.getStatus();
          if (s == 0){
              // We can set this if the adaptor is the source --registered for it
              if (fInitialUpdate)
                  setSubscribed(true);
              setValueType(ev.getDatatype());
              if (ev.isString())
                  setString(ev.getString());
              else
              {
				java.lang.Object values=ev.getValues();
				  setValues(values);
				 }
              setSubscribeStatus("");
              // set the status
              setStatus(s);
          }
          else if ( s== 65536)        
              setSubscribeStatus(ev.getString());
          else if ( s== 65537){
              setSubscribed(false);  
              setSubscribeStatus("");
          }
          else if ( s == 65538){
              setStatus(s);
              setSubscribeStatus(ev.getString());
          }
          else{
              setSubscribeStatus("");
              setStatus(s);
          }
      }
      catch (Exception e){
          e.printStackTrace();
      }
      finally{
          // Reset in finally so that later setters fire normally, even after an exception.
          fInitialUpdate = false;
      }
    }

    protected void fireValuePropertyChange(Object newValue) {
     // Redirect events to suppress the initial update
      if (fInitialUpdate) newValue= null;
      super.fireValuePropertyChange(newValue);
    }

    protected void fireStatusPropertyChange(Integer newStatus) {
     // Redirect events to suppress the initial update
      if (fInitialUpdate) newStatus= null;
      super.fireStatusPropertyChange(newStatus);
    }

    /**
     * Keeps the datatype of the request already issued.
     */
    protected synchronized void setDatatype(short datatype)
    {
    	// the datatype is only changed while the monitor is not registered
        if (!fRegistered)
        	super.setDatatype(datatype);
    }

    private void setRegistered(boolean newValue) {
      Boolean oldValue= new Boolean(fRegistered);
      fRegistered= newValue;
      firePropertyChange("registered",  oldValue, new Boolean(fRegistered));
    }
    private void setXactID(int newValue) {
      Integer oldValue= new Integer(xactID);
      xactID= newValue;
      firePropertyChange("xactID",  oldValue, new Integer(xactID));
    }
    
    private void setSubscribed(boolean newValue) {
      Boolean oldValue= new Boolean(fSubscribed);
      fSubscribed= newValue;
      firePropertyChange("subscribed",  oldValue, new Boolean(fSubscribed));
    }
    private void setSubscribeStatus(String newValue) {
      String oldValue= subscribeMsg;
      subscribeMsg= newValue;
      firePropertyChange("subscribeStatus",  oldValue, subscribeMsg);
    }
    


	/**
	 * Returns whether this channel is an input.
	 * @return boolean
	 */
public boolean isInput() {
		return isAnInput;
	}

	/**
	 * Sets whether this channel is an input.
	 * @param inOut true for an input
	 */
public void setInput(boolean inOut) {
		isAnInput= inOut;
	}

	/**
	 * Returns the index.
	 * @return int
	 */
public int getIndex() {
		return index;
	}

	/**
	 * Sets the index.
	 * @param index The index to set
	 */
public void setIndex(int index) {
		this.index= index;
	}

}
