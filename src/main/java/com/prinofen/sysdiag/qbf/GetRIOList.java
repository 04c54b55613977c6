/*
 * Reads one value of data type 5 at the controller address in MACH_STATUS, through a GetNumber
 * bound to the CommBean's server.
 */
package com.prinofen.sysdiag.qbf;

import com.prinofen.factorycast.CommBean;
import com.prinofen.factorycast.GetNumber;

public class GetRIOList
{
private CommBean comm;

private static final String MACH_STATUS = "800052";

private ModuleDescriptor moduleDesc;
private DropDescriptor dropDesc;

private int i;
private int j;
private	int	drop;
private	Number[] returnedArray = new Number[10];
private boolean validTCop;


GetRIOList(CommBean comm, RIOCommInfo rioCommInfo)
{
	GetNumber getUintVals = new GetNumber(comm.getServer());
 	getUintVals.setAddress(MACH_STATUS);
	getUintVals.setQuantity((short)1);
	getUintVals.setDatatype((short)5);
	try
	{
 	//Send and receive info from controller
	getUintVals.readValues();
	}
	catch (Exception e)
	{
	    // A failed read is only printed, and the constructor still goes on to call getValue.
	    e.printStackTrace();
	}
    getUintVals.getValue();

}

}
