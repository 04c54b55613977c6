package com.prinofen.factorycast.comm.xbf;

import com.prinofen.factorycast.comm.UtilInterface;

/**
 * Address helpers for the PL7 addresses of UNITE (see AddressUnite).
 */
public class Util implements UtilInterface {

	public boolean isDirectAddress(String address) {
		return (address != null) && address.trim().startsWith("%");
	}

	public short[] getDataTypesFromAddress(String address) {
		try {
			return new short[] { AddressUnite.parse(address).getDatatype() };
		}
		catch (Exception e) {
			return new short[1];
		}
	}

	/** The count objects from the given one: %MD and %MF objects take two words each. */
	public String[] getAddressSeries(String address, short dataType, int count) {
		try {
			AddressUnite a = AddressUnite.parse(address);
			if (a.prefix == null)
				return new String[] { address };
			int step = ((a.type == 8) || (a.type == 10)) ? 2 : 1;
			String[] as = new String[count];
			for (int i = 0; i < count; i++)
				as[i] = a.prefix + (a.ref + i * step);
			return as;
		}
		catch (Exception e) {
			return new String[] { address };
		}
	}

	public String normalizeAddress(String address) {
		try {
			return AddressUnite.parse(address).toString();
		}
		catch (Exception e) {
			return address;
		}
	}
}
