/*
 * Polls a block of network statistics from the server and republishes them as named
 * property-change events. action reads quantity entries starting at offset start through the
 * ClientHandler, switching its gate to 4 for the read and putting it back afterwards. callback
 * then fires each value whose reading differs from the previous one, or fires all of them on the
 * first read or after a failure. A failed read, stop or deregister fires "Invalid". The values and
 * previous images are the state shared between calls, and callback relies on values set by a
 * successful action.
 */
package com.prinofen.sysdiag.pbf.zoom;

import com.prinofen.factorycast.CommBeanSupport;
import com.prinofen.factorycast.comm.xbf.ClientHandler;
import com.prinofen.factorycast.comm.xbf.ObjectValues;

import java.io.Serializable;

public class MonitorStats extends MonitorConf implements Serializable {

    protected ObjectValues values;
    protected ObjectValues previous;
    
    // WARNING, a casting is made because MonitorConf make the link
    // between CommBean and ClientHandler which could now be
    // in conflict
    public MonitorStats(PBFCommBean comm) {
        super(comm);
        // Replaces the server set by MonitorConf with the comm bean's own server, cast to
        // ClientHandler; a server of another type throws ClassCastException here.
        super.server=(ClientHandler)((CommBeanSupport)comm).getServer();  // getServer provided by CommBean

    }

    /** offset of information */
    protected int start=0;
    
    /** number of information requested */
    protected int quantity=140;

    /**
     * Counts read attempts; it is increased before each read, so failed reads are counted too.
     */
    protected int reqNb;

    protected int reqKO;

    /** used to get the informations */
    public boolean action() {
        // The current gate is saved so it can be put back after the read. Since the catch does not
        // rethrow, the restore runs whether the read succeeds or fails.
        int gate=((ClientHandler)super.server).getGate();
        try{
            // To take ON the informations 
            ((ClientHandler)super.server).setGate(4);
            reqNb++;
            values = super.server.readObject(start, quantity); // read info
        } catch (Exception e) { 
            // Clearing previous as well makes the next successful read publish every value again,
            // even ones that did not change.
            clearAll();
            values = null;
            previous = null;
        }
        ((ClientHandler)super.server).setGate(gate);
        // A null result from readObject also counts as failure, but unlike an exception it fires
        // no "Invalid" and keeps previous.
        if(values==null)
            return false;
        return true;
    }
    
    /** called back by the data collection server when the action completed successfully */
    public boolean callback() {
        // values here is the image from the preceding action; after a failed one it is null.
        fireProperties();
        return true;
    }

    /** Interrupt provider activities, will be called automatically on dissociation */
    public void stop() {
        clearAll();
    }


    /* ---------------- private methods */

    private void clearAll() {
        this.firePropertyChange("Invalid", null, null);
    }

    private void fireProperties() {

        

        // With no previous read, every property fires; otherwise each one fires only when it
        // changed. The MAC address is compared with equals, and the other fields with !=.
        if((previous==null) || (previous!=null && !previous.getMacAddress().equals(values.getMacAddress())))
            this.firePropertyChange("MAC Address", null, values.getMacAddress());
        if((previous==null) || (previous!=null && previous.getRack()!=values.getRack()))
            this.firePropertyChange("Rack", null, new Integer(values.getRack()));
        if((previous==null) || (previous!=null && previous.getModule()!=values.getModule()))
            this.firePropertyChange("Module", null, new Integer(values.getModule()));
        if((previous==null) || (previous!=null && previous.getStatus()!=values.getStatus()))
            this.firePropertyChange("Status", null, values.getStatus());
        if((previous==null) || (previous!=null && previous.getRCVInterrupts()!=values.getRCVInterrupts()))
            this.firePropertyChange("RCV interrupts", null, new Integer(values.getRCVInterrupts()));    
        if((previous==null) || (previous!=null && previous.getXMTInterrupts()!=values.getXMTInterrupts()))
            this.firePropertyChange("XMT interrupts", null, new Integer(values.getXMTInterrupts()));
        if((previous==null) || (previous!=null && previous.getXMTTimeoutErrors()!=values.getXMTTimeoutErrors()))
            this.firePropertyChange("XMT TO errors", null, new Integer(values.getXMTTimeoutErrors()));
        if((previous==null) || (previous!=null && previous.getCollisionErrors()!=values.getCollisionErrors()))
            this.firePropertyChange("Collision errors", null, new Integer(values.getCollisionErrors()));
        if((previous==null) || (previous!=null && previous.getMissingPacketErrors()!=values.getMissingPacketErrors()))
            this.firePropertyChange("Missing Packet errors", null, new Integer(values.getMissingPacketErrors()));
        if((previous==null) || (previous!=null && previous.getMemoryErrors()!=values.getMemoryErrors()))
            this.firePropertyChange("Memory errors", null, new Integer(values.getMemoryErrors()));
        if((previous==null) || (previous!=null && previous.getDriverRestartedNumber()!=values.getDriverRestartedNumber()))
            this.firePropertyChange("Driver Restarted number", null, new Integer(values.getDriverRestartedNumber()));
        if((previous==null) || (previous!=null && previous.getFrameErrors()!=values.getFrameErrors()))
            this.firePropertyChange("Frame errors", null, new Integer(values.getFrameErrors()));
        if((previous==null) || (previous!=null && previous.getOverflowErrors()!=values.getOverflowErrors()))
            this.firePropertyChange("Overflow errors", null, new Integer(values.getOverflowErrors()));
        if((previous==null) || (previous!=null && previous.getCRCErrors()!=values.getCRCErrors()))
            this.firePropertyChange("CRC errors", null, new Integer(values.getCRCErrors()));
        if((previous==null) || (previous!=null && previous.getRCVBufferErrors()!=values.getRCVBufferErrors()))
            this.firePropertyChange("RCV Buffer errors", null, new Integer(values.getRCVBufferErrors()));
        if((previous==null) || (previous!=null && previous.getSNDBufferErrors()!=values.getSNDBufferErrors()))
            this.firePropertyChange("SND Buffer errors", null, new Integer(values.getSNDBufferErrors()));
        if((previous==null) || (previous!=null && previous.getSiloUnderflow()!=values.getSiloUnderflow()))
            this.firePropertyChange("Silo Underflow", null, new Integer(values.getSiloUnderflow()));
        if((previous==null) || (previous!=null && previous.getLateCollision()!=values.getLateCollision()))
            this.firePropertyChange("Late Collision", null, new Integer(values.getLateCollision()));
        if((previous==null) || (previous!=null && previous.getLostCarrier()!=values.getLostCarrier()))
            this.firePropertyChange("Lost Carrier", null, new Integer(values.getLostCarrier()));
        if((previous==null) || (previous!=null && previous.getRetry()!=values.getRetry()))
            this.firePropertyChange("Retry", null, new Integer(values.getRetry()));
           

        // The reference kept here is the baseline for the next comparison, so a value fires again
        // only when a later read changes it.
        previous=values;

    }

    

    /**
     * After the inherited deregistration, also fires "Invalid" through clearAll; previous is kept,
     * so a later read publishes only the values that changed.
     */
    public void deregister() {
        super.deregister();
        clearAll();
    }
    
    
}
