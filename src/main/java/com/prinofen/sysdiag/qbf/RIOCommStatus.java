package com.prinofen.sysdiag.qbf;

import com.prinofen.factorycast.CommBean;
import com.prinofen.factorycast.GetNumber;

import java.applet.Applet;

/**
 * Reads the S908 remote I/O status of a Quantum PLC into a RIOCommInfo. The status words follow
 * the module health table in state RAM (its address is in 800070; 32 drops x 5 racks = 160 words):
 * the start-up code, three words of receive errors per cable, the global communication status
 * (bit 15 health, bit 14 cable A, bit 13 cable B, bits 11-8 lost communications, bits 7-0 retries)
 * and the cumulative errors of each cable (high byte frame errors, low byte no response).
 */
public class RIOCommStatus
{
	private static final int HEALTH_TABLE_SIZE = 160;

	public boolean rioInfoValid;
	private int dropStatusAddress;

	public RIOCommStatus(CommBean comm, Applet applet, RIOCommInfo info)
	{
		try
		{
			int status = read(comm, "800105", 1)[0].intValue();
			info.TCopValid = (status & 0x6000) == 0;
			if (TrafficCop.dDescArray == null) // the RIO status page alone: read the traffic cop
				new TrafficCop(comm);
			for (int i = 0; (TrafficCop.dDescArray != null) && (i < TrafficCop.dDescArray.length); i++)
				info.rioPresent |= (TrafficCop.dDescArray[i].dropType & 0x7f) == 1;
			dropStatusAddress = read(comm, "800070", 1)[0].intValue() + HEALTH_TABLE_SIZE;
			Number[] w = read(comm, getDropStatusAddress(), 10);
			info.startUpCode = w[0].intValue();
			fill(info.cableARcvErr, w, 1);
			fill(info.cableBRcvErr, w, 4);
			int global = w[7].intValue();
			info.globalCableAHealth = (global & 0x4000) != 0;
			info.globalCableBHealth = (global & 0x2000) != 0;
			info.globalLostCommCtr = (global >> 8) & 0x0f;
			info.globalTotalRetryCtr = global & 0xff;
			info.cableACumErr.frameErrorCount = w[8].intValue() >> 8;
			info.cableACumErr.noResponseCount = w[8].intValue() & 0xff;
			info.cableBCumErr.frameErrorCount = w[9].intValue() >> 8;
			info.cableBCumErr.noResponseCount = w[9].intValue() & 0xff;
			rioInfoValid = info.TCopValid && info.rioPresent;
		}
		catch (Exception e)
		{
			applet.showStatus(e.getMessage());
		}
	}

	/** The state-RAM address of the first RIO status word, e.g. "800232". */
	public String getDropStatusAddress()
	{
		return String.valueOf(800000 + dropStatusAddress);
	}

	private static void fill(RIOCommInfo.RcvErr err, Number[] w, int i)
	{
		err.frameSizeErrorCount = w[i].intValue() >> 8;
		err.dmaRcvCount = w[i].intValue() & 0xff;
		err.rcvErrorCount = w[i + 1].intValue() >> 8;
		err.badDropCount = w[i + 1].intValue() & 0xff;
		err.lastRcvLanError = w[i + 2].shortValue();
	}

	private static Number[] read(CommBean comm, String address, int n) throws Exception
	{
		GetNumber getter = new GetNumber(comm.getServer());
		getter.setAddress(address);
		getter.setQuantity((short) n);
		getter.setDatatype((short) 5);
		getter.readValues();
		return getter.getValues();
	}
}
