package com.prinofen.factorycast.comm;

/**
 * The outcome of a SetRefRequest: 0, or the error code the PLC gave.
 */
public class SetRefResponse {

	private int errorCode;

	public SetRefResponse(int xactID) {
	}

	public int getErrorCode() {
		return errorCode;
	}

	public void setErrorCode(int code) {
		errorCode = code;
	}
}
