package com.prinofen.factorycast.comm.xbf;

/**
 * The identification of a FIPIO device: its model and its base, communication and
 * extension references.
 */
public class FipioIdentVariable {

	private String model;
	private String refBase;
	private String refComm;
	private String refExt;

	public void setModel(String s) {
		model = s;
	}

	public String getRefBase() {
		return refBase;
	}

	public void setRefBase(String s) {
		refBase = s;
	}

	public String getRefComm() {
		return refComm;
	}

	public void setRefComm(String s) {
		refComm = s;
	}

	public String getRefExt() {
		return refExt;
	}

	public void setRefExt(String s) {
		refExt = s;
	}
}
