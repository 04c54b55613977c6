package com.prinofen.factorycast.comm.xbf;

import com.prinofen.factorycast.comm.XBFException;

/**
 * A failure while logging on to or out of the diagnostic buffer; the message is named by its key in the XBFExceptionStrBundle
 * (an unexpected response without one).
 */
public class LonDBException extends XBFException {

	public LonDBException() {
		super("BadResponse");
	}

	public LonDBException(String key) {
		super(key);
	}
}
