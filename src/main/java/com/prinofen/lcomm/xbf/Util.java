package com.prinofen.lcomm.xbf;

import com.prinofen.dt.DT;
import com.prinofen.factorycast.comm.UtilInterface;

/**
 * Address helpers for the Modicon 984 references of the lcomm client (see Address984):
 * bits for 0x and 1x, words for 3x, 4x and state RAM.
 */
public class Util implements UtilInterface
{
	public boolean isDirectAddress(String address)
	{
		try
		{
			Address984.parse(address);
			return true;
		}
		catch (InvalidAddressException e)
		{
			return false;
		}
	}

	public short[] getDataTypesFromAddress(String address)
	{
		try
		{
			switch (Address984.parse(address).idRefType)
			{
			case Address984.ref0x:
			case Address984.ref1x:
				return new short[] { DT.BOOL };
			case Address984.ref3x:
			case Address984.ref4x:
			case Address984.refMem:
				return new short[] { DT.INT };
			}
		}
		catch (InvalidAddressException e)
		{
		}
		return new short[1];
	}

	/** The count references from the given one: 32-bit values take two registers each. */
	public String[] getAddressSeries(String address, short dataType, int count)
	{
		try
		{
			Address984 a = Address984.parse(address);
			String[] as = new String[count];
			for (int i = 0; i < count; i++)
				as[i] = new Address984(a.idRefType, a.idPage, a.offset + i * DT.getNumRefs(dataType)).toString();
			return as;
		}
		catch (InvalidAddressException e)
		{
			return new String[] { address };
		}
	}

	public String normalizeAddress(String address)
	{
		try
		{
			return Address984.parse(address).toString();
		}
		catch (InvalidAddressException e)
		{
			return address;
		}
	}
}
