package com.prinofen.factorycast.comm.xbf;

import com.prinofen.factorycast.comm.XBFException;

/**
 * A failure while reading a module status; the message is named by its key in the XBFExceptionStrBundle
 * (an unexpected response without one).
 */
public class RSTException extends XBFException {

	public RSTException() {
		super("BadResponse");
	}

	public RSTException(String key) {
		super(key);
	}
}
