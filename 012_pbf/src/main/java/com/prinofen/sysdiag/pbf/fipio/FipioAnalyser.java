/*
 * Polls a PLC over the client server interface to find which Fipio connection points are
 * configured and which are in fault, and publishes FipioDevice objects to listeners as property
 * change events. getConfiguredDevices does a full scan and announces each configured point. run
 * performs that scan once, then loops on its own thread, rereading the fault bits every 150 ms and
 * re-announcing affected points whenever the fault set changes. startAnalyse, stopAnalyse and
 * destroy start, pause, resume and end that loop through the engine and fSuspended fields, all
 * guarded by this object's monitor.
 */
package com.prinofen.sysdiag.pbf.fipio;

import com.prinofen.factorycast.GetNumber;
import com.prinofen.factorycast.comm.ClientHandlerInterface;
import com.prinofen.factorycast.comm.xbf.PremiumConfigurationHandlerInterface;
import com.prinofen.factorycast.comm.xbf.PremiumIOInterface;
import com.prinofen.factorycast.comm.xbf.StatusModule;
import com.prinofen.sysdiag.pbf.zoom.PBFCommBean;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.BitSet;
import java.util.Vector;

/**
**  Analysis engine for the Fipio Devices. This is the instance which
**  handles the reading of the Fipio diagnosis bits
*/
public class FipioAnalyser implements Runnable, PropertyChangeListener
{
    /**
     * Module numbers passed to moduleStatus: 0 reads a device's base module, 1 its extension
     * module.
     */
    public static final short BASE	= 0;
    public static final short EXTENSION	= 1;

    // Communication attributes
    private ClientHandlerInterface server;
    /**
     * Handed to every FipioDevice through init.
     */
    private PBFCommBean comm;
	
    // Attributes for each instance
    private short rack, slot, cnx;
	
    // Non data types attributes
    private static short VOIE_FIPIO	= 2;
    /**
     * Bitsets are sized 2*CNX_MAX_NB = 256 bits, which matches 16 status words of 16 bits and 32
     * present-device bytes of 8 bits.
     */
    private static short CNX_MAX_NB	= 128; 
    private Vector oldDevices 		= new Vector();    
    /**
     * Cached list of configured point numbers; it is refilled only while empty, so later scans
     * reuse the first non-empty list.
     */
    private Vector cnxCfg 		= new Vector();    
    /**
     * Last fault bitset that was read successfully; run compares each new read against it.
     */
    private BitSet oldDevicesInFault  	= new BitSet();	
    
    /**
     * Null until startAnalyse creates the thread; destroy sets it back to null, and that is the
     * loop's stop signal.
     */
    private Thread engine = null;
    private boolean fSuspended = false;
  
    /**
     * Listeners run on the firing thread; for events from run, that is the analysis thread, which
     * also holds this object's lock.
     */
    PropertyChangeSupport boundSupport = new java.beans.PropertyChangeSupport (this);   
    
    
    public FipioAnalyser(PBFCommBean comm, ClientHandlerInterface server, short rack, short slot)
    {
        this.comm = comm;
        this.server = server;
	this.rack = rack;
	this.slot = slot;
    }
  
    public synchronized void addPropertyChangeListener(PropertyChangeListener listener) 
    {
        boundSupport.addPropertyChangeListener(listener);
    }
  
    public synchronized void removePropertyChangeListener(PropertyChangeListener listener) 
    {
   	 boundSupport.removePropertyChangeListener(listener);
    }
  
    protected void firePropertyChange(String property, Object oldValue, Object newValue) 
    {
        boundSupport.firePropertyChange(property, oldValue, newValue);
    }
    public synchronized void setRack(short rack) 
    {
        this.rack = rack;
    }
    
    /**
     * Returns false once destroy has cleared engine, even if the thread is still finishing its
     * current pass.
     */
    public synchronized boolean isRunning()
    {
    	return engine == null ? false : engine.isAlive() &&
                                        !engine.isInterrupted();
    }

public void propertyChange(PropertyChangeEvent evt)
{
     // The cast assumes any "value" event carries a BitSet.
     if (evt.getPropertyName().equals("value"))
     {
        BitSet newValue = (BitSet) evt.getNewValue();
	    if (newValue != null) 
        	System.out.println("Device in fault = "+newValue);
     }
     else
         System.out.println("RackPanel.propertyChange() : unexpected property name");
}
    
	/**
	** Retrieve Configured connection points from the PBF
	** @return Vector of configured connection point numbers
	*/
	   
     public Vector getConfiguredConnexionPointAsVector()
     {
        Vector result = new Vector();

        BitSet configuredDevices = getConfiguredConnexionPoint();

        // size() is the BitSet capacity, at least 256 here, and unset indices read false; bits 3
        // and 17 give the vector [3, 17].
        for (int i = 0; i < configuredDevices.size(); i++)
        {
            if (configuredDevices.get(i))
                result.addElement(new Integer(i));
        }

        return result;
     }

    /**
    * Retrieve Configured connection points from the PBF
    * @return bitset of points in faults/configured
    */
   public BitSet getConfiguredConnexionPoint()
   {
    	BitSet inFaultDevices = getInFaultDevices();
    	BitSet presentDevices = getPresentDevices();

    	// A point counts as configured if it is present or in fault; when the fault read fails,
    	// only presence counts. The result is never null.
    	if (inFaultDevices != null)
    	    presentDevices.or(inFaultDevices);

    	return presentDevices;
     }

    /**
    ** Retrieve Fipio diagnosis word array from the PBF
    ** @return BitSet of points in fault, or null if it could not be read
    */
    private BitSet getInFaultDevices()
    {
        // On success this is replaced by the decoded words, and on failure by null, so every
        // caller must check for null.
        BitSet result = new BitSet(2*CNX_MAX_NB);
	
        GetNumber InFaultDevices = new GetNumber(server);
        InFaultDevices.setDatatype((short) 4);
        InFaultDevices.setQuantity((short) 16);
        // Sixteen values starting at %SW128 are read, each covering 16 connection points.
        InFaultDevices.setAddress("%SW128");
    
    	try
    	{
            InFaultDevices.readValues();
        
            result = numberToNotBitSet(InFaultDevices.getValues());
      	}
        
    	catch (Exception e)
        {
              System.out.println("getInFaultDevices :" + e);
              result = null;
        }
    
    	return result;
   }
    
/**
 ** Retrieve the present Fipio devices from the PBF
 ** @return BitSet of present connection points
  */
   private BitSet getPresentDevices()
   {
     // On failure this empty bitset is returned, not null, so a failed read looks like no device
     // present.
     BitSet result = new BitSet(2*CNX_MAX_NB); 
    
     byte present []= new byte[32];
     
     try
     {
        PremiumConfigurationHandlerInterface pch = (PremiumConfigurationHandlerInterface)server.getExtension( PremiumConfigurationHandlerInterface.class );    
        pch.getFipioPresentDevice(present);
        result = byteToBitSet(present);
     }
     catch (Exception e)
     {
       System.out.println("getPresentDevices :" + e);
     }
    
    return result;
   }
    
    
/**
 ** Transform an array of 16-bit numbers into a bitset of their cleared bits
 ** @param array of Number
 ** @return inverted bitset image
  */
    private BitSet numberToNotBitSet(Number [] values)
    {
        BitSet result = new BitSet(2*CNX_MAX_NB);
	
	for (int i = 0; i < 16; i++) 
        {
            // Maps negative values back to 0..65535. For example, -2 becomes 65534 (0xFFFE); only
            // bit 0 is clear, so for word 1 only index 16 is set, meaning point 16 is in fault.
            int val = values[i].intValue() < 0 ? 65536 + values[i].intValue() : values[i].intValue();
            
            for (int j = 0; j < 16; j++)
            {   
	      if (!isBitSet((short) val,(short)  j))
	    	result.set(i*16 + j);
            }
        }  
    	return result;
    }
    
/**
 ** Transform an array of bytes into a bitset
 ** @param array of bytes
 ** @return bitset image
  */
    private BitSet byteToBitSet(byte []values)
    {	
        BitSet result = new BitSet(2*CNX_MAX_NB);
	
        for (int i = 0; i < 32; i++) 
        {
	    // The cast to byte undoes the +256, but isBitSet tests only bits 0 to 7, which sign
	    // extension leaves as they are; byte 5 at index 2 sets bits 16 and 18.
	    byte val = (byte) (values[i] < 0 ? values[i] + 256 : values[i]);
	    for (int j = 0; j < 8; j++)
            {   
	      if (isBitSet((short) val, (short) j))
	    	result.set(i*8 + j);
            }
        }
   	return result;
      }
    
    
     private boolean isBitSet(short val, short nbBit)
     {
       // Shift binds tighter than &, so this tests the single bit nbBit.
       if ((val & 1 <<  nbBit) != 0)
         return true;
        
       else
         return false;
     }

    
    /**
     * Read the FipioDevice information from the PBF and send an event
     * to the Container.
     */
      public synchronized Vector getConfiguredDevices()
     {
        Vector result = new Vector();
	    
	StatusModule base = new StatusModule();
    	StatusModule extension = new StatusModule();
    	
        if (cnxCfg.size() == 0)
            cnxCfg = getConfiguredConnexionPointAsVector();

        BitSet DevicesInFault  = getInFaultDevices();
        // A failed read keeps the previous fault set, and those devices are then marked neither in
        // fault nor not in fault.
        if (DevicesInFault != null)
            oldDevicesInFault = DevicesInFault;
        
       	// Each event's old value is the last index and its new value is a FipioDevice, so the two
       	// always differ and PropertyChangeSupport delivers every event.
       	Integer size = new Integer(cnxCfg.size()-1);
	for (int i = 0; i < cnxCfg.size(); i++)
        {
            	
	    Integer cnx = (Integer) cnxCfg.elementAt(i);

	    // The first listed point keeps blank StatusModule objects instead of read ones; for later
	    // points, a failed read yields null.
	    if (i > 0)
	    {		
                base = moduleStatus(cnx.shortValue(), BASE);
                extension = moduleStatus(cnx.shortValue(), EXTENSION);                
            }
	    
            FipioDevice fd = new FipioDevice(cnx.shortValue(), base, extension);
            
            fd.init(comm);
      if (DevicesInFault != null && DevicesInFault.get(cnx.intValue()))
         fd.setFipioDeviceInFault();
       else if (DevicesInFault != null)
         fd.setFipioDeviceNotInFault();
  
      result.addElement(fd);
	
	    firePropertyChange("Fipio Configured Device", size, fd);
        }

        return result;
     }
    
    /**
    ** Retrieve the status of a module connected to the PBF
    ** @param The connection point of the device on the FIPIO bus
    ** @param The module number (0 = base, 1 = extension)
    */
  private StatusModule moduleStatus(short ptCnx, short nbModule)
  {
        StatusModule module = new StatusModule();
    	PremiumIOInterface pio;
        
    	try
        {	
            pio = (PremiumIOInterface)server.getExtension( PremiumIOInterface.class );
            module = pio.getStatusModule(rack, slot, VOIE_FIPIO, ptCnx, nbModule);
    	}
    
    	catch (Exception e)
        {
            System.out.println("Can't get information on status module : " + e);
        
            // Callers pass this null straight into FipioDevice.
            module = null;
        }
    
    	return module;
  }
    
    
   public void run()
   {
      StatusModule base = new StatusModule();
      StatusModule extension = new StatusModule();
      BitSet DevicesInFault  = new BitSet(2*CNX_MAX_NB);

      // If nothing is configured, run returns here, the thread ends and isRunning becomes false.
      oldDevices = getConfiguredDevices();

      if (oldDevices.size() > 0)
      {
    	try
        {
           Thread.currentThread().sleep(50);
    	}
        catch (Exception ee) { }

    	while ( engine != null )
        {
           try
           {	    	
              Thread.currentThread().sleep(150);
    	    
              synchronized (this)
              {
                 // The flag is rechecked after every wake-up, so a notify from startAnalyse
                 // resumes the loop only after fSuspended is cleared.
                 while (fSuspended)
       	                     wait();

                DevicesInFault  = getInFaultDevices();

               // Nothing is fired when the read fails or the fault set is unchanged.
               if (DevicesInFault != null && ( !DevicesInFault.equals(oldDevicesInFault) )  )
               {	    	
        	  BitSet x = new BitSet(2*CNX_MAX_NB);
        	  x = (BitSet)DevicesInFault.clone();
        	  // The union with the old set also re-announces points that recovered. With old {5}
        	  // and new {7}, x is {5, 7}: point 5 is sent as not in fault and point 7 as in fault.
        	  // The set is limited to configured points.
        	  x.or(oldDevicesInFault);

                  x.and(getConfiguredConnexionPoint());
        	      
        	  for (short i=0; i<x.size(); i++)
        	  {
                     if (x.get(i))
        	     {
        	     base = moduleStatus(i, BASE);
                     extension = moduleStatus(i, EXTENSION);            	     
        	     FipioDevice fd = new FipioDevice(i, base, extension);	
     fd.init(comm);
                     if (DevicesInFault.get(i))
                        fd.setFipioDeviceInFault();
                     else
                        fd.setFipioDeviceNotInFault();
                     firePropertyChange("Update Fipio Device", null, fd);
                    }
                  }
               // The baseline advances only after a successful read that differed.
               oldDevicesInFault= DevicesInFault;
              }
            }   	    	
          }
          catch (Exception e)
          {
              // Errors are only logged, and polling continues on the next pass.
              System.out.println("Probl\u00e8me dans l'analyse :" + e);
        
          }
        }
      }
   }

    synchronized void startAnalyse()
   {
        if (engine == null)
        {
            engine = new Thread(this);
            engine.start();
        }
        else
        {
            fSuspended = false;  
        }

   	// Wakes a loop waiting while suspended; on the first call no thread is waiting yet.
   	notify();  
   }
    
   synchronized void stopAnalyse()
   {
   	// Takes effect at the loop's next flag check, after its current sleep; a pass already under
   	// way completes.
   	fSuspended = true;
   }

   synchronized void destroy()
   {
    	if (engine != null)
        {
            try
            {
                engine = null;
                fSuspended = false;
                // Clearing the flag and notifying lets a suspended loop wake up, finish its pass
                // and exit at the next engine check.
                notify();
            }
            catch (Exception e)
            {
                System.out.println("Exception when destroying FipioAnalyser : " + e);
    	    }
    	}
   }
     
   public void setUCAddress(int rack, int slot)
   {
      // The int-to-short casts wrap values outside -32768..32767. The new address applies to later
      // moduleStatus calls, including those made by the running loop.
      this.rack = (short)rack;
      this.slot = (short)slot;	
   }    
}
