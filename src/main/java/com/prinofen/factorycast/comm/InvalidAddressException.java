package com.prinofen.factorycast.comm;

/**
 * Thrown for an address or symbol that cannot be resolved.
 */
public class InvalidAddressException extends XBFException {

	public InvalidAddressException(String msg) {
		super("AddressError", msg);
	}
}
