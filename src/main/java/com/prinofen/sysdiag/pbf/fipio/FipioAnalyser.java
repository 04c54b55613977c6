/*
 * Polls a Premium PLC's Fipio bus for connexion points in fault and publishes FipioDevice objects
 * to property-change listeners. getConfiguredDevices builds the first device list from the points
 * marked present or in fault, and records the fault set as a baseline. run then works on its own
 * thread, started by startAnalyse: every 150 ms it rereads the fault status words and republishes
 * each configured point that is in the old or the new fault set. The baseline, the cached
 * configuration and the suspension flag are shared with callers under this object's lock.
 * stopAnalyse pauses the loop, startAnalyse resumes it and destroy ends it.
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

public class FipioAnalyser implements Runnable, PropertyChangeListener {


    /**
     * Values passed as the module argument of getStatusModule through moduleStatus; both are
     * queried for each device.
     */
    public final static short BASE = 0;

    public final static short EXTENSION = 1;

    private ClientHandlerInterface server;

    private PBFCommBean comm;

    /**
     * Rack and slot used in every status-module request; set by the constructor, setRack or
     * setUCAddress.
     */
    private short rack;

    private short slot;
        
    private short cnx;
    
    /**
     * Channel number passed in every status-module request.
     */
    private static short VOIE_FIPIO = 2;
    /**
     * Bit sets are sized 2 * CNX_MAX_NB = 256 bits, matching 16 status words of 16 bits and a
     * 32-byte mask of 8 bits.
     */
    private static short CNX_MAX_NB = 128;

    private Vector oldDevices =  new java.util.Vector();
    
    /**
     * Cache of configured connexion point numbers, filled only while empty, so the configuration
     * is read once per analyser.
     */
    private Vector cnxCfg = new java.util.Vector();
    
    
    /**
     * Last published fault set; run compares each new reading with it to decide whether to
     * republish.
     */
    private BitSet oldDevicesInFault = new BitSet();

    /**
     * Worker thread; destroy sets it to null, which is the exit condition of run's loop.
     */
    private  Thread engine = null;
    
    private boolean fSuspended = false;

    PropertyChangeSupport boundSupport = new PropertyChangeSupport(this);

    public FipioAnalyser( PBFCommBean comm, ClientHandlerInterface server ,short rack, short slot ) {
        this.comm = comm;
        this.server = server;
        this.rack = rack;
        this.slot = slot;
    }

    public synchronized void addPropertyChangeListener(PropertyChangeListener listener) {
        boundSupport.addPropertyChangeListener(listener);
    }

    public synchronized void removePropertyChangeListener(PropertyChangeListener listener) {
        boundSupport.removePropertyChangeListener(listener);
    }
  
    protected void firePropertyChange(java.lang.String propertyName, java.lang.Object oldValue, java.lang.Object newValue) {
        boundSupport.firePropertyChange(propertyName, oldValue, newValue);
    }


    public synchronized void setRack( short rack ) {
        this.rack = rack;
    }
    
    /**
     * Returns false as soon as destroy clears engine, even if the thread is still finishing a
     * cycle.
     */
    public synchronized boolean isRunning() {
        return engine == null ? false : (engine.isAlive() && !engine.isInterrupted());
    }
    public  void propertyChange( java.beans.PropertyChangeEvent evt) {

        // Only events named "value" are handled; their new value must be a BitSet or the cast
        // throws.
        if ( evt.getPropertyName().equals( "value" ) ) {
            BitSet value = (BitSet)evt.getNewValue();
            if( value != null )
                System.out.println("Device in fault = " + value);
            System.out.println("RackPanel.propertyChange() : unexpected property name");
    
        }
    }

    /**
     * BitSet.size() is the capacity in bits (at least 256 here), so the loop covers every bit;
     * bits 3 and 17 set give [3, 17].
     */
    public Vector getConfiguredConnexionPointAsVector() {
        Vector cnx = new java.util.Vector();
        BitSet tCnx = getConfiguredConnexionPoint();

        for(int i =0; i < tCnx.size(); i++)  {
            if( tCnx.get(i) ) 
                cnx.addElement(new Integer(i));
        }
        return( cnx );
    }
       
    /**
     * A point counts as configured if the present mask or the fault words mark it; if the mask
     * read fails, only the fault set remains.
     */
    public BitSet getConfiguredConnexionPoint() {
        BitSet failDevices = getInFaultDevices();
        BitSet presentDevices = getPresentDevices();
        presentDevices.or(failDevices);
        return( presentDevices );
    }
    
    
    /**
     * Reads 16 values of datatype 4 starting at %SW128. Any failure is rethrown as a
     * RuntimeException, which getConfiguredDevices passes on and run's catch absorbs for that
     * cycle.
     */
    private BitSet getInFaultDevices() {
        BitSet devices = new BitSet(2 * CNX_MAX_NB);
        GetNumber totalDefauts = new GetNumber(server);
    
        totalDefauts.setDatatype((short)4); 
        totalDefauts.setQuantity((short)16);
        totalDefauts.setAddress("%SW128");
        
        try {
            totalDefauts.readValues();
            devices = numberToNotBitSet(totalDefauts.getValues());            
        } catch (Exception e) {
            System.out.println("getInFaultDevices :" + e);
            throw new RuntimeException("getInFaultDevices : status words unreadable", e);
        }
        return devices;
    }
    
    /**
     * On any failure this logs and returns an empty set rather than throwing.
     */
    private BitSet getPresentDevices() {       
        BitSet devicesBitset = new BitSet(2 * CNX_MAX_NB);

        byte[] devicesMask = new byte[32];

        try {
            PremiumConfigurationHandlerInterface cfg = (PremiumConfigurationHandlerInterface)server.getExtension(PremiumConfigurationHandlerInterface.class);
            cfg.getFipioPresentDevice(devicesMask);
            devicesBitset = byteToBitSet(devicesMask);           
        } catch (Exception e) {
            System.out.println("getPresentDevices :" + e);
        }
        return devicesBitset;
    } 

    // A cleared bit in the status words marks the connexion point as in fault
    private BitSet numberToNotBitSet(Number tValues[]) {
        BitSet cnxVector = new BitSet(2 * CNX_MAX_NB);
        int value, i, j ;
        // Word i covers points 16*i to 16*i+15, with bit j giving point 16*i+j; word 1 reading
        // 0xFFFE has only bit 0 clear, so point 16 is marked in fault.
        for (i = 0; i < 16; i++) {
            value = tValues[i].intValue(); 
            if( value < 0 )
                value = 0x10000 + tValues[i].intValue();
            for(j =0; j < 16; j++) {
                if (!isBitSet( (short)value, (short)j)){
                     cnxVector.set(16 * i + j);
                }
            }       
        }       
        return cnxVector;
    }
    
    private BitSet byteToBitSet(byte tValues[]) {
        BitSet cnxVector = new BitSet(2 * CNX_MAX_NB);
        byte value; int i; int j;
        
        // Byte i covers points 8*i to 8*i+7; byte 2 holding 0x05 sets points 16 and 18.
        for (i = 0; i < 32; i++) {
            value = tValues[i];
            if( value < 0 )
                value = (byte)( 0x100 + tValues[i]);
            for(j =0; j < 8; j++) {
                if (isBitSet( (short)value, (short)j)){
                     cnxVector.set(8 * i + j);
                }
            }       
        
        }
        
        return cnxVector;
    }           

    private boolean isBitSet( short value, short bit ) { 
        if (( value & (1 << bit)) != 0)
            return true;
        return false;
    }   
       
    public synchronized Vector getConfiguredDevices( ) {

        Vector cnxVector = new java.util.Vector();
        StatusModule base = new StatusModule();
        StatusModule ext = new StatusModule();
        

        // The configuration is read only on the first call, or again if it came back empty.
        if( cnxCfg.size() == 0 )
            cnxCfg = getConfiguredConnexionPointAsVector(); 
                
        BitSet faultList = getInFaultDevices();
        // Becomes the baseline that run compares against, so faults already published here are not
        // republished until they change.
        oldDevicesInFault = faultList;
           
        // The same old value, the index of the last device, is sent with every event of this call.
        Integer lo = new Integer(cnxCfg.size() - 1);
        for (int i = 0; i < cnxCfg.size(); i++) {
            Integer val = ((Integer)cnxCfg.elementAt(i));
            // The first listed point keeps default StatusModule objects and is never queried.
            if (i > 0) {
                base = moduleStatus( val.shortValue(), BASE);
                ext = moduleStatus( val.shortValue(), EXTENSION); 
            }
            // base or ext may be null here when moduleStatus failed.
            FipioDevice device = new FipioDevice( val.shortValue(), base, ext );
            device.init( comm );
            if ( faultList.get( val.intValue()) ) {
                device.setFipioDeviceInFault();
            } else {
                device.setFipioDeviceNotInFault();
            }
            cnxVector.addElement( device);
            firePropertyChange( "Fipio Configured Device", lo, device );
            
        }
        return cnxVector;
    } 
    
    /**
     * Returns null instead of throwing when the IO extension or the request fails.
     */
    private StatusModule moduleStatus( short connexion, short module) {
        StatusModule sm = new StatusModule();
      
        try {
            PremiumIOInterface io = (PremiumIOInterface)server.getExtension(PremiumIOInterface.class);
            sm = io.getStatusModule( rack, slot, VOIE_FIPIO, connexion, module );
        } catch (Exception e) {
            System.out.println ("Can't get information on status module : " + e );
            sm = null;
        }
    return sm;
    }  

    public void run() {
    
        StatusModule  base = new StatusModule();
        StatusModule  ext = new StatusModule();
       
        BitSet newDevicesInFault = new BitSet(2 * CNX_MAX_NB);
       
        oldDevices = getConfiguredDevices();
        
        // With no configured device, run returns at once and the thread ends.
        if ( oldDevices.size() > 0 ) {
                try {
                    Thread.sleep(50);
                } catch( Exception e ) {}
            
                while( engine != null )  {
                    try {
                        Thread.sleep(150);

                        synchronized ( this ) {
                            // wait releases the lock; startAnalyse or destroy clears the flag and
                            // calls notify to resume the loop.
                            while( fSuspended == true )
                                wait();
                            newDevicesInFault = getInFaultDevices();      
                            if ( !newDevicesInFault.equals(oldDevicesInFault) ) {
                                // Devices whose fault state may have changed
                                BitSet devicesToUpdate = new BitSet(2 * CNX_MAX_NB);
                                devicesToUpdate = (BitSet)newDevicesInFault.clone();
                                devicesToUpdate.or(oldDevicesInFault);
                                // Old {4} and new {5} give {4, 5}: point 4 is republished as not
                                // in fault and point 5 as in fault. A point in fault in both sets
                                // is republished too.
                                devicesToUpdate.and(getConfiguredConnexionPoint());
                                for( short i=0; i < devicesToUpdate.size(); i++ ) {
                                    if ( devicesToUpdate.get(i) ) {
                                        base = moduleStatus( i, BASE);
                                        ext = moduleStatus( i, EXTENSION);                   
                                        FipioDevice device = new FipioDevice( i, base, ext );
                                        device.init( comm );
                                        if ( newDevicesInFault.get( i ) ) {
                                            device.setFipioDeviceInFault();
                                        } else {
                                            device.setFipioDeviceNotInFault();
                                        }
                                        firePropertyChange( "Update Fipio Device", null , device);
                                    }
                                }
                                // The new reading becomes the baseline only after every update
                                // event has fired.
                                oldDevicesInFault = newDevicesInFault;
                            }
                        }
                    } catch( Exception e ) {
                        // Errors, including unreadable status words, are only logged; polling
                        // continues on the next cycle.
                        System.out.println("Probl\u00e8me dans l'analyse :" + e);
                    }
                }
        }
    }
  
    /**
     * Creates the thread only once; later calls just lift a suspension set by stopAnalyse.
     */
    synchronized void startAnalyse( ) {
        if( engine == null ) {
            engine = new Thread( this ); 
            engine.start();
        } else {
            fSuspended = false;
        }
        // Wakes the run thread if it is waiting in the suspended state.
        notify();
    }



    /**
     * Takes effect at the start of the next cycle; a cycle already running finishes first.
     */
    synchronized void stopAnalyse( ) {
        fSuspended = true;
    }



    /**
     * Clearing engine ends the loop after the current cycle. Clearing the flag and notifying also
     * wake a suspended thread so it can exit.
     */
    synchronized void destroy( ) {
        if( engine != null )
        {
            try {
                engine = null;
                fSuspended = false;
                notify();
            } catch ( Exception e ) {
                System.out.println("Exception when destroying FipioAnalyser : " + e );
            }
        }
    }


    /**
     * Narrows both values to short, and unlike setRack is not synchronized.
     */
    public void setUCAddress( int rack, int slot ) {
        this.rack = (short)rack;
        this.slot = (short)slot;
    }


}
