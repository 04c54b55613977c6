package com.prinofen.factorycast.comm;

/**
 * A request to read quantity values of a data type from an address or symbol.
 */
public class GetRefRequest extends Request {

	private boolean multiRanks;

	public GetRefRequest(String netAddr, String address, short quantity, short datatype, boolean multiRanks) {
		super(netAddr, address, datatype, quantity);
		this.multiRanks = multiRanks;
	}

	/** True if the values span several ranks of the object. */
	public boolean isMultipleRanks() {
		return multiRanks;
	}
}
