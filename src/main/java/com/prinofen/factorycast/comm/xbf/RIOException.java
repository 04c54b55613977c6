package com.prinofen.factorycast.comm.xbf;

import com.prinofen.factorycast.comm.FCIOException;
import com.prinofen.factorycast.comm.StatusMessages;
import com.prinofen.factorycast.comm.XBFExceptionMessages;

/**
 * A failure while reading an I/O channel: either a message key of the XBFExceptionStrBundle, or the
 * report code the PLC answered (a StatusMessages code).
 */
public class RIOException extends FCIOException {

	public RIOException(String key) {
		super(XBFExceptionMessages.get(key));
	}

	public RIOException(byte code) {
		super(StatusMessages.get(code & 0xFF));
	}
}
