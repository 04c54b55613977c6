package com.prinofen.factorycast.comm;

/**
 * A request to read or write a PLC variable: its network address, its address or symbol,
 * its data type and the number of values. Each request gets its own transaction id, which
 * its response carries back.
 */
public abstract class Request {

	private static int lastXactID = 0;

	private int xactID;
	private String address;
	private short datatype;
	private short quantity;

	protected Request(String netAddr, String address, short datatype, short quantity) {
		synchronized (Request.class) {
			xactID = ++lastXactID;
		}
		this.address = address;
		this.datatype = datatype;
		this.quantity = quantity;
	}

	public int getXactID() {
		return xactID;
	}

	public String getAddress() {
		return address;
	}

	public short getDatatype() {
		return datatype;
	}

	public short getQuantity() {
		return quantity;
	}
}
