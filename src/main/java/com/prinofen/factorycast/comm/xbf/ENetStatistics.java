package com.prinofen.factorycast.comm.xbf;

import com.prinofen.lcomm.xbf.ENetStats;

/**
 * The Ethernet statistics of the module a client handler is connected to, as an extension
 * (getExtension(ENetStatistics.class)): read them, or clear the counters.
 */
public interface ENetStatistics {

	public ENetStats getNetworkStatistics() throws Exception;

	public void clearNetworkStatistics() throws Exception;
}
