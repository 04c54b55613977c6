package com.prinofen.factorycast.comm.umas;

/**
 * What a Unity PLC tells of itself over UMAS: its id, its commercial reference, and the size and
 * status of its RAM and memory card (false when it has none).
 */
public interface PlcInfoUMAS {

	public int getPlcID();

	public String getReference();

	public boolean getRAMMemoryInfo(long[] size, int[] status);

	public boolean getSDCardMemoryInfo(long[] size, int[] status);
}
