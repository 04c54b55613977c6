/*
 * Reads a health-table base address once at construction, then registers a bit monitor on one
 * rack's health entry for each getHealth call, so the caller's listener receives the changes.
 * getHealth depends on the constructor having stored a positive base address.
 */
package com.prinofen.sysdiag.qbf;

import com.prinofen.factorycast.CommBean;
import com.prinofen.factorycast.GetUInt;
import com.prinofen.factorycast.MonitorBits;

import java.beans.PropertyChangeListener;

class ModuleHealth
{
	 
	private CommBean comm;
	private boolean validTCop;
	
	private int healthTableAddr;

	ModuleHealth(CommBean comm, boolean validTCop)
	{
		this.comm = comm;
		this.validTCop = validTCop;
		
		if (validTCop)
		{
			try{
			GetUInt getAddrHealth = new GetUInt(comm.getServer());	        	
			getAddrHealth.setAddress("800070");
			getAddrHealth.readValues();
			healthTableAddr = getAddrHealth.getValue(); 			
			}catch (Exception e)
			{e.printStackTrace();}
		}
		
	}
	
	void getHealth(short drop, short rack, PropertyChangeListener ioHealthListener)
	{
					
		// Rejects the call when the base-address read failed or was skipped (field left at 0), or
		// when drop is outside 1–32 or rack is outside 1–5.
		if (!validTCop || healthTableAddr <=0 || drop <=0 || drop > 32 || rack <=0 || rack > 5)		
		{
			System.err.println("ModuleHealth.getHealth(): Invalid Traffic Cop or bad Drop or Rack number");
			return;
		}
		
// Calculate address of health bits
		int rackOffset = ((drop-1) * 5) + (rack -1);
		
		// Each drop owns five consecutive entries, one per rack. For drop 2, rack 3 the offset is
		// 5+2=7, so a base of 100 yields the address "8107".
		String dropHealthAddr = "8" + (healthTableAddr + rackOffset);	        				
				
		MonitorBits monitorHealth = new MonitorBits(comm.getAdaptor());
		monitorHealth.setDatatype((short) 4);		
		monitorHealth.setAddress(dropHealthAddr);			     					
		monitorHealth.addPropertyChangeListener(ioHealthListener);
		monitorHealth.register();
			
	}
	
}
