package com.prinofen.factorycast;

import com.prinofen.factorycast.comm.ClientHandlerInterface;
import com.prinofen.factorycast.comm.ValueAdaptor;

import java.util.EventObject;

/**
 * Sent by a CommBean to its ServerChangeListeners when it has connected to a PLC: the new
 * connection and its polling adaptor.
 */
public class ServerChangeEvent extends EventObject {

	public ServerChangeEvent(CommBean source) {
		super(source);
	}

	public CommBean getCommBean() {
		return (CommBean) getSource();
	}

	public ClientHandlerInterface getServer() {
		return getCommBean().getServer();
	}

	public ValueAdaptor getAdaptor() {
		return getCommBean().getAdaptor();
	}
}
