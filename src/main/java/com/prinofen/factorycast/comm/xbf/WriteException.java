package com.prinofen.factorycast.comm.xbf;

import com.prinofen.factorycast.comm.FCIOException;
import com.prinofen.factorycast.comm.StatusMessages;
import com.prinofen.factorycast.comm.XBFExceptionMessages;

/**
 * A failure while writing an object: either a message key of the XBFExceptionStrBundle, or the
 * report code the PLC answered (a StatusMessages code).
 */
public class WriteException extends FCIOException {

	public WriteException(String key) {
		super(XBFExceptionMessages.get(key));
	}

	public WriteException(byte code) {
		super(StatusMessages.get(code & 0xFF));
	}
}
