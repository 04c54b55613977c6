package com.prinofen.factorycast.comm;

/**
 * The ancestor of the exceptions that the communication classes throw up to the beans.
 * It is not an IOException: callers handle a failed transfer and a refused request apart.
 */
public class FCIOException extends Exception {

	public FCIOException(String message) {
		super(message);
	}
}
