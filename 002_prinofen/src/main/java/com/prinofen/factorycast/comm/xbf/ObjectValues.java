package com.prinofen.factorycast.comm.xbf;

/**
 * The bytes of a generic object read from the PLC (e.g. the Ethernet module's statistics).
 */
public class ObjectValues {

	private byte[] values;
	private int count;

	public ObjectValues(int length) {
		values = new byte[length];
	}

	public int getSize() {
		return values.length;
	}

	public void add(byte b) {
		values[count++] = b;
	}
}
