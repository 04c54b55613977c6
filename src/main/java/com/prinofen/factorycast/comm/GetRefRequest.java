package com.prinofen.factorycast.comm;

/**
 * A request to read quantity values of a data type from an address or symbol.
 */
public class GetRefRequest extends Request {

	public GetRefRequest(String netAddr, String address, short quantity, short datatype, boolean multiRanks) {
		super(netAddr, address, datatype, quantity);
	}
}
