package com.prinofen.sysdiag.qbf;

import com.prinofen.factorycast.CommBean;
import com.prinofen.factorycast.MonitorBits;

import java.beans.PropertyChangeListener;

/**
 * This class monitors the health status bits of the DIO modules.
 */
 
public class DIOModuleHealth
{
   
    private static CommBean 	comm;
    private static MonitorBits 	monitorHealthBean = null;
    
    DIOModuleHealth(CommBean c)
    {
        comm = c;
    }

    
    /**
     * Method for monitoring the status bits of the DIO modules.
     */
    
    public void setupMonitoring(PropertyChangeListener dioHealthBitListener, short slotQuantity)
    {
        if (monitorHealthBean != null)
        {
            monitorHealthBean.deregister(); 
        } 
        
        monitorHealthBean = new MonitorBits(comm.getAdaptor());
        monitorHealthBean.addPropertyChangeListener(dioHealthBitListener);
        monitorHealthBean.setDatatype((short)5);
        monitorHealthBean.setAddress("816000000");
        monitorHealthBean.setQuantity(slotQuantity);
        monitorHealthBean.register();
    }
}
