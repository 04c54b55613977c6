package com.prinofen.factorycast.comm.xbf;

import com.prinofen.factorycast.comm.XBFException;

/**
 * A failure while acknowledging an error of the diagnostic buffer; the message is named by its key in the XBFExceptionStrBundle
 * (an unexpected response without one).
 */
public class ADBException extends XBFException {

	public ADBException() {
		super("BadResponse");
	}

	public ADBException(String key) {
		super(key);
	}
}
