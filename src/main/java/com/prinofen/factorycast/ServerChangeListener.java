package com.prinofen.factorycast;

import java.util.EventListener;

/**
 * A bean that reads or writes through a CommBean.
 */
public interface ServerChangeListener extends EventListener {

	public void serverChanged(ServerChangeEvent e);
}
