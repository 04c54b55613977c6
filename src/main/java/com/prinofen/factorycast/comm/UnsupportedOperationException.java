package com.prinofen.factorycast.comm;

/**
 * Thrown for a request that this client cannot send.
 */
public class UnsupportedOperationException extends XBFException {

	public UnsupportedOperationException() {
		super("UnsupportedOperation");
	}
}
