/*
 * Builds a %KW address from rack, slot and offset, in a layout chosen by whether the server
 * reports UMAS support.
 */
package com.prinofen.sysdiag.pbf.zoom;

import com.prinofen.factorycast.CommBean;
import com.prinofen.factorycast.MonitorNumber;

import java.io.Serializable;

public class MonitorConstant extends MonitorNumber implements Serializable
{
	boolean isUmas;
	public MonitorConstant(CommBean communication)
	{
		super(communication.getAdaptor());
		this.setDatatype((short)4);
		
		// If the query throws, isUmas stays false and the non-UMAS layout is used.
		try
		{
			isUmas = communication.getServer().isUMASSupported();
		}
		catch(Exception ex)
		{
			ex.printStackTrace(System.err);
		}
	}
	public void setBaseIndex(int rack,int slot,String address)
	{
		// For rack 1, slot 3 and address "5", UMAS gives "%KW1.3.5" and otherwise "%KW103.5". Slot
		// 12 gives "%KW112.5".
		if(isUmas)
			setAddress("%KW"+rack+"."+slot+"."+address);
		else
			setAddress("%KW"+rack+((slot<10)?"0"+slot:(""+slot))+"."+address);
	}
}
