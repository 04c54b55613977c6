/*
 * Reads a block of values from a fixed start address and keeps every 65th value as the CPU and NOM
 * slot numbers. A probe read 195 entries past the start sets the block size: 455 entries when the
 * probe succeeds, 195 when it throws.
 */
package com.prinofen.sysdiag.qbf;

import com.prinofen.factorycast.CommBean;
import com.prinofen.factorycast.GetInt;
import com.prinofen.factorycast.GetNumber;

class PageA0 
{
	private static final String PAGEA0_START =  "816000000";
	private static final String TABLE4_START = "816000195";
	
	short CPUSlot = 00;
	short NOM1Slot = 00;
	short NOM2Slot = 00;
	short NOM3Slot = 00;
	short NOM4Slot = 00;
	short NOM5Slot = 00;
	short NOM6Slot = 00;
	short quantity;

	PageA0(CommBean comm)
	{
	    
		GetInt probe = new GetInt(comm.getServer());
		probe.setAddress(TABLE4_START);
	    try
		{
	        probe.readValues();	
		    quantity = 455 ; // 65 * 7
		}
		catch (Exception e){quantity = 195;} // 65 * 3

		GetNumber getAddrVals = new GetNumber(comm.getServer());
		getAddrVals.setAddress(PAGEA0_START);
		getAddrVals.setQuantity(quantity);
		getAddrVals.setDatatype((short)5);

		// If this read fails, every slot field keeps its default of 0.
		try
		{ 
	    getAddrVals.readValues();	
	    Number[] valuesOfA0 = getAddrVals.getValues();
	    CPUSlot  = valuesOfA0[0].shortValue();
	    NOM1Slot = valuesOfA0[65].shortValue();   // (13*5)
	    NOM2Slot = valuesOfA0[130].shortValue(); // (13*5)*2
	    
	    // NOM3 to NOM6 are read only with 455 entries, because index 195 does not exist in a
	    // 195-entry read.
	    if (quantity > 195)
	    {
		    NOM3Slot = valuesOfA0[195].shortValue(); // (13*5)*3
		    NOM4Slot = valuesOfA0[260].shortValue();
		    NOM5Slot = valuesOfA0[325].shortValue();
		    NOM6Slot = valuesOfA0[390].shortValue();
	    }
	    
	    }
	    catch(Exception e)
		{ e.printStackTrace();	}
	}
}
