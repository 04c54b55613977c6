package com.prinofen.sysdiag.qbf;

/**
 * A snapshot of the S908 remote I/O communication status (RIOCommStatus fills it): whether
 * the traffic cop is valid and holds a RIO drop, the start-up code, the receive errors of each
 * cable and the global communication health and counters.
 */
public class RIOCommInfo
{
	public boolean rioPresent;
	public boolean TCopValid;
	public int startUpCode;
	public boolean globalCableAHealth;
	public boolean globalCableBHealth;
	public int globalLostCommCtr;
	public int globalTotalRetryCtr;
	public RcvErr cableARcvErr = new RcvErr();
	public RcvErr cableBRcvErr = new RcvErr();
	public CumErr cableACumErr = new CumErr();
	public CumErr cableBCumErr = new CumErr();

	/** The receive error counters of one cable, and its last LAN error bits. */
	public static class RcvErr
	{
		public int frameSizeErrorCount;
		public int dmaRcvCount;
		public int rcvErrorCount;
		public int badDropCount;
		public short lastRcvLanError;
	}

	/** The cumulative errors of one cable. */
	public static class CumErr
	{
		public int frameErrorCount;
		public int noResponseCount;
	}
}
