package com.prinofen.factorycast.comm.xbf;

import com.prinofen.factorycast.comm.XBFException;

/**
 * A failure while reading the next error of the diagnostic buffer or a FIPIO device; the message is named by its key in the XBFExceptionStrBundle
 * (an unexpected response without one).
 */
public class RNEException extends XBFException {

	public RNEException() {
		super("BadResponse");
	}

	public RNEException(String key) {
		super(key);
	}
}
