package com.prinofen.factorycast.comm;

import com.prinofen.dt.DT;

/**
 * The values read for a GetRefRequest, in the array form of their data type, or the
 * error code (a status message code) when the PLC could not read them.
 */
public class GetRefResponse {

	private int xactID;
	private short datatype;
	private Object values;
	private int errorCode;

	public GetRefResponse(int xactID, short quantity, short datatype) {
		this.xactID = xactID;
		this.datatype = datatype;
		this.values = createValues(quantity, datatype);
	}

	/**
	 * An array of n values in the Java form of the data type: boolean[] for bits, byte[]
	 * for 8-bit values and strings, short[] for 16-bit, int[] for UINT and 32-bit signed
	 * values, long[] for 32-bit unsigned values and times, float[] for reals.
	 */
	static Object createValues(int n, short dt) {
		switch (dt) {
		case 2:
		case 9:
			return new byte[n];
		case 3:
			return new short[n];
		case 5:
			return new int[n];
		case 8:
			return new float[n];
		}
		switch (DT.getNumericDataType(dt)) {
		case 1:
			return new boolean[n];
		case 2:
			return new byte[n];
		case 3:
		case 4:
			return new short[n];
		case 6:
			return new int[n];
		case 7:
			return new long[n];
		}
		return null;
	}

	public int getXactID() {
		return xactID;
	}

	public short getDatatype() {
		return datatype;
	}

	public Object getValues() {
		return values;
	}

	public int getErrorCode() {
		return errorCode;
	}

	public void setErrorCode(int code) {
		errorCode = code;
	}
}
