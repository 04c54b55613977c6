/*
 * Polls the status of every slot of one rack on a background thread and fires an "Update Module"
 * property change whenever a slot's status differs from the last one seen. startAnalyse must come
 * first: it fetches the I/O extension from the client handler and then starts or resumes the
 * thread. stopAnalyse pauses polling and destroy ends it. The slot field and the image array are
 * shared between the thread and callers under the object lock.
 */
package com.prinofen.sysdiag.pbf.navi;

import com.prinofen.factorycast.comm.ClientHandlerInterface;
import com.prinofen.factorycast.comm.xbf.ModuleKey;
import com.prinofen.factorycast.comm.xbf.PremiumIOInterface;
import com.prinofen.factorycast.comm.xbf.StatusModule;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

public
class RackAnalyser implements Runnable
{
	private PremiumIOInterface server;
	private ClientHandlerInterface clientHandler;
    private short rack;
    private short slot;
    private int slotMaxNb = 15;
    /**
     * Holds the last status read for each slot, null when none has been read yet or after setRack;
     * the constructor replaces it with one sized to iMaxNbSlot.
     */
    private StatusModule[] oldImages = new StatusModule[slotMaxNb];

    // Thread control
    private Thread engine = null;
    private boolean fSuspended = false;   // thread is suspended

    // support for event Listeners
    PropertyChangeSupport boundSupport = new PropertyChangeSupport(this);
     
    public RackAnalyser(ClientHandlerInterface serv, short rack, int iMaxNbSlot)
    {
        this.clientHandler = serv;
        this.rack = rack;
        slotMaxNb = iMaxNbSlot;
        oldImages = new StatusModule[slotMaxNb];
    }

    // event handling
    public synchronized void addPropertyChangeListener(PropertyChangeListener listener){
	    boundSupport.addPropertyChangeListener(listener);
    }

    public synchronized void removePropertyChangeListener(PropertyChangeListener listener){
	    boundSupport.removePropertyChangeListener(listener);
    }

    protected void firePropertyChange(String property, Object oldValue, Object newValue) {
        boundSupport.firePropertyChange(property, oldValue, newValue);
    }

    public synchronized void setRack(short rack)
    {
        this.rack = rack;
        // Clearing the images makes the next poll report every slot that now returns a module as
        // changed.
        for(slot=0;slot<slotMaxNb;slot++)
            oldImages[slot]=null;
    }

    public synchronized boolean isRunning()
    {
        // True only while a thread exists, is alive and is not interrupted.
        return engine==null ? false:engine.isAlive() ? !engine.isInterrupted():false;
    }

    /**
     * numSlot must lie in 0 to slotMaxNb-1 or the array access throws. The present module's
     * identity wins over the configured one, and null comes back when the image is missing or
     * invalid.
     */
    public synchronized ModuleKey getModuleIdent(int numSlot)
    {
        // first test if oldImages are valids
        if((oldImages[numSlot]==null)||(!oldImages[numSlot].containsValidData()))
            return null;
        else
           if(oldImages[numSlot].isPresent())
              return oldImages[numSlot].getPresentModuleIdent();
           else 
              if(oldImages[numSlot].isConfigured())
                 return oldImages[numSlot].getConfiguredModuleIdent();
              else
                 return null;
    }
    
    // thread configuration      
	public void run()
	{
		StatusModule module;
		while (engine!=null) {
			try {
				// The 10 ms sleep runs outside the lock, so other synchronized calls can get in
				// between scans.
				Thread.sleep(10);
				synchronized (this) {
					while(fSuspended) {
						wait();
					}
					
					for(slot=0;slot<slotMaxNb;slot++)
					{
						try {
							module = server.getStatusModule(rack, slot);
						}
						catch (Exception e) { module = null; }
						// Fires when exactly one of the new and old images is null, or when both
						// exist and differ; two nulls fire nothing.
						if(module==null?
						(oldImages[slot]!=null?true:false):
						(oldImages[slot]==null)?
						true:(!module.equals(oldImages[slot]))) {
							if (module == null) {
								// An absent module is reported as an empty StatusModule tagged
								// with its slot.
								module = new StatusModule();
								module.setSlot(slot);
							} else
								module.setSlot(slot);
							firePropertyChange("Update Module",null,module);
						}
						oldImages[slot]=module;
					}	  
				}
			} catch (Exception e) { e.printStackTrace(); }
		}
	}
      
    synchronized void startAnalyse()
    {
		try {
			// If the extension cannot be fetched, the method returns with the thread state
			// unchanged.
			this.server = (PremiumIOInterface)clientHandler.getExtension(PremiumIOInterface.class);
		}
		catch (Exception e) { e.printStackTrace(); return; }

        // start thread engine
        if(engine==null) {	  
            engine = new Thread(this,"RackAnalyzer");
            engine.start();
        }
        else fSuspended=false;
        // Wakes the thread if it is waiting in the suspended loop.
        notify();
    }
      
    synchronized void stopAnalyse()
    {
        // The thread finishes its current scan, then waits until startAnalyse clears the flag.
        fSuspended = true; // wait for a start call
    }

    // Destroyer
    synchronized void destroy()
    {
        if(engine!=null)
        {
			  // Nulling engine ends the run loop after its current pass; clearing the flag and
			  // calling notify release a suspended thread so it can reach that check.
			  try{engine = null; fSuspended = false; notify();}
			  catch (Exception e) {
				    System.out.println( "Exception when destroying RackAnalyser : " + e);
			  }
        }
    }
}
