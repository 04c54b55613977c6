package com.prinofen.factorycast.comm;

/**
 * Receives what a client handler reports about the requests it reads for it.
 */
public interface ServerHandlerInterface {

	public void valueChanged(ValueChangeEvent event);
}
