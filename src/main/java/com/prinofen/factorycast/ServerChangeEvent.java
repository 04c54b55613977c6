package com.prinofen.factorycast;

import com.prinofen.factorycast.comm.ClientHandlerInterface;
import com.prinofen.factorycast.comm.ValueAdaptor;
import com.prinofen.namespace.VarLookupInterface;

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

	/** The PLC's symbol table, null without one. */
	public VarLookupInterface getVarLookup() {
		return getCommBean().getVarLookup();
	}
}
