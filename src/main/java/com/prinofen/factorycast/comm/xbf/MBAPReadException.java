package com.prinofen.factorycast.comm.xbf;

import com.prinofen.factorycast.comm.XBFException;

/**
 * A failure while reading the MBAP frame of a response; the message is named by its key in the XBFExceptionStrBundle.
 */
public class MBAPReadException extends XBFException {

	public MBAPReadException(String key) {
		super(key);
	}
}
