package com.prinofen.factorycast.comm.xbf;

import com.prinofen.factorycast.comm.FCIOException;

/**
 * The PLC refused a UNITE request (negative response); the message is already localized.
 */
public class UniteException extends FCIOException {

	public UniteException(String message) {
		super(message);
	}
}
