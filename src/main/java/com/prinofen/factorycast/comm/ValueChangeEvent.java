package com.prinofen.factorycast.comm;

import java.util.EventObject;

/**
 * A new value, or a new status, of a monitored variable, sent to the listener that
 * registered its GetRefRequest. Status 0 carries values; a UNITE object status carries
 * none; the statuses from 65536 up carry subscription news (see SubscriptionList).
 */
public class ValueChangeEvent extends EventObject {

	private int xactID;
	private int status;
	private short datatype;
	private Object value;

	public ValueChangeEvent(Object source, int xactID, int status, short datatype, Object value) {
		super(source);
		this.xactID = xactID;
		this.status = status;
		this.datatype = datatype;
		this.value = value;
	}

	/** The transaction id of the request this event answers. */
	public int getXactID() {
		return xactID;
	}

	public int getStatus() {
		return status;
	}

	public short getDatatype() {
		return datatype;
	}

	/** The value array, or the message (char[]) of a status message event. */
	public Object getValue() {
		return value;
	}
}
