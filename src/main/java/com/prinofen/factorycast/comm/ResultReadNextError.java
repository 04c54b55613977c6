package com.prinofen.factorycast.comm;

/**
 * The result of reading the next error of the diagnostic buffer: 0 when there is none.
 */
public class ResultReadNextError {

	private byte result;

	public void setResult(byte b) {
		result = b;
	}
}
