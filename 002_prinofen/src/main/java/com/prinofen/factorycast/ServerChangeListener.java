package com.prinofen.factorycast;

import java.util.EventListener;

/**
 * A bean that reads or writes through a CommBean and follows it when it connects to a PLC.
 */
public interface ServerChangeListener extends EventListener {

	public void serverChanged(ServerChangeEvent event);
}
