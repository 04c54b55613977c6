package com.prinofen.factorycast.comm.xbf;

import com.prinofen.factorycast.comm.XBFException;

/**
 * A failure while reading a digital module image or a generic object; the message is named by its key in the XBFExceptionStrBundle
 * (an unexpected response without one).
 */
public class RDMException extends XBFException {

	public RDMException() {
		super("BadResponse");
	}

	public RDMException(String key) {
		super(key);
	}
}
