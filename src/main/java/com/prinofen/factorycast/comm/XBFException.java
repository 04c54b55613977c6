package com.prinofen.factorycast.comm;

/**
 * The ancestor of the exceptions carrying a localized XBF message, named by its key
 * in the XBFExceptionStrBundle.
 */
public class XBFException extends FCIOException {

	protected XBFException(String key) {
		super(XBFExceptionMessages.get(key));
	}

	protected XBFException(String key, String clarification) {
		super(XBFExceptionMessages.get(key) + ": " + clarification);
	}
}
