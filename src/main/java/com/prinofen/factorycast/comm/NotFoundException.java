package com.prinofen.factorycast.comm;

/**
 * Thrown for a symbol that the symbol table does not hold.
 */
public class NotFoundException extends XBFException {

	public NotFoundException(String msg) {
		super("NotFound", msg);
	}
}
