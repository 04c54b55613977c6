package com.prinofen.factorycast.comm.xbf;

import com.prinofen.factorycast.comm.XBFException;

/**
 * A failure while reading the CPU status; the message is named by its key in the XBFExceptionStrBundle
 * (an unexpected response without one).
 */
public class CPUException extends XBFException {

	public CPUException() {
		super("BadResponse");
	}

	public CPUException(String key) {
		super(key);
	}
}
