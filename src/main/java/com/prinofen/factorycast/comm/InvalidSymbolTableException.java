package com.prinofen.factorycast.comm;

/**
 * Thrown for a symbol used without a valid symbol table.
 */
public class InvalidSymbolTableException extends XBFException {

	public InvalidSymbolTableException() {
		super("InvalidSymbolTable");
	}
}
