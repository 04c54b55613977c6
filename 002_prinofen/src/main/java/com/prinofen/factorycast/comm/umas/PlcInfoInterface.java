package com.prinofen.factorycast.comm.umas;

/**
 * The identification of a Unity PLC, as an extension of a client handler that speaks UMAS
 * (getExtension(PlcInfoInterface.class)).
 */
public interface PlcInfoInterface {

	public PlcInfoUMAS getPlcInfo() throws Exception;
}
