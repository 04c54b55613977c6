/*
 * Holds two StatusModule objects, one for the base and one for the extension, selected by a
 * position code. The getter and the setter both send EXTENSION to the extension slot and any other
 * value, BASE included, to the base slot.
 */
package com.prinofen.sysdiag.pbf.fipio;

import com.prinofen.factorycast.comm.xbf.StatusModule;

public class FipioStatusModule
{
    public static final short BASE = 0;
    public static short EXTENSION = 1;
    public StatusModule smb = new StatusModule();
    public StatusModule sme = new StatusModule();
    
    
    public FipioStatusModule() {

    }    

    /**
     * Replaces the stored reference in the chosen slot and does not copy it.
     */
    public void setFipioStatusModule(StatusModule sm,short position)
    {
        if (position==EXTENSION)
        {
            sme=sm;
        }
        else
        {
            smb = sm;
        } 
    }
    
   
    
    public StatusModule getFipioStatusModule(short position)
    {
        if (position==EXTENSION)
        {
            return sme;
        }
        else
        {
            return smb;
        } 

    }
        
}
