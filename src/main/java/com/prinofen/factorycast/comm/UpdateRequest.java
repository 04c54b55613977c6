package com.prinofen.factorycast.comm;

/**
 * One request on the wire that reads the values of several GetRefRequests at once, as a
 * client handler groups them (see ClientHandlerAdaptor.createRequests).
 */
public abstract class UpdateRequest {

	/** The read requests this update answers, in the order of its responses. */
	public abstract GetRefRequest[] getRequests();
}
