package com.prinofen.factorycast.comm;

/**
 * The number the PLC gives a client logged on to its diagnostic buffer.
 */
public class N_mmi {

	private short n_mmi;

	public short getN_mmi() {
		return n_mmi;
	}

	public void setN_mmi(short n) {
		n_mmi = n;
	}
}
