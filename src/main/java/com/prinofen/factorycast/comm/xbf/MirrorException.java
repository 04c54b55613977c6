package com.prinofen.factorycast.comm.xbf;

import com.prinofen.factorycast.comm.XBFException;

/**
 * A failure while the mirror test that checks an XWAY route; the message is named by its key in the XBFExceptionStrBundle
 * (an unexpected response without one).
 */
public class MirrorException extends XBFException {

	public MirrorException() {
		super("BadResponse");
	}

	public MirrorException(String key) {
		super(key);
	}
}
