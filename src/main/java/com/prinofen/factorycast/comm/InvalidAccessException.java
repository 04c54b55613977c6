package com.prinofen.factorycast.comm;

/**
 * Thrown for a write to a read-only variable.
 */
public class InvalidAccessException extends XBFException {

	public InvalidAccessException(String msg) {
		super("InvalidAccess", msg);
	}
}
