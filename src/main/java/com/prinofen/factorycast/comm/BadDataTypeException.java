package com.prinofen.factorycast.comm;

/**
 * Thrown for a data type that the variable or the address does not accept.
 */
public class BadDataTypeException extends XBFException {

	public BadDataTypeException() {
		super("BadDataType");
	}

	public BadDataTypeException(String msg) {
		super("BadDataType", msg);
	}
}
