package com.prinofen.factorycast.comm;

/**
 * Address helpers of a client handler's protocol.
 */
public interface UtilInterface {

	/** True if the address is a direct PLC address rather than a symbol. */
	public boolean isDirectAddress(String address);

	/** The data types that the address can be read as, the natural one first. */
	public short[] getDataTypesFromAddress(String address);

	/** The count addresses that follow each other from the given one. */
	public String[] getAddressSeries(String address, short dataType, int count);

	/** The address written in the form the symbol table uses. */
	public String normalizeAddress(String address);
}
