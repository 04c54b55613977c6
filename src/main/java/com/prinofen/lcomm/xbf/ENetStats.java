/*
 * Decodes an Ethernet statistics block from a byte array, starting at a given index. The block
 * holds six MAC bytes, a 16-bit status, sixteen 32-bit counters and four IP bytes, 76 bytes in
 * all. Multi-byte values are little-endian. A shared cursor advances with every read, so the order
 * of the constructor's assignments is the layout.
 */
package com.prinofen.lcomm.xbf;

/**
	Network statistics for ethernet ports.<br>
	Allows access to statistics maintained by the Ethernet port.
*/

public class ENetStats
{
	// Each MAC (Media-Access-Controller) on endstation has an
	// address that uniquelyId's the device on the network
	public short macAddress[];

	// status of ethernet module
	public short moduleStatus;

   public long rcvInterrupts;
	public long xmtInterrupts;
	public long xmtTimeoutErr;
	public long collisionErr;
	public long missedPacketErr;
	public long memoryErr;
	public long restartCount;
	public long rcvFrameErr;
	public long rcvOverflowErr;
	public long rcvCrcErr;
	public long rcvBufferErr;
	public long xmtBufferErr;
	public long xmtSiloUnderflow;
	public long xmtLateCollision;
	public long xmitLostCarrier;
	public long xmitRetries;

	// IP address of device
	public short ipAddress[];

	/**
	 * Source array and read cursor, used only by the constructor and the next methods it calls.
	 */
	private byte data[];
	private int idx;
	private static final long mask = 0xFF;
//-----------------------------------------------------------------------
// Constructor
//-----------------------------------------------------------------------

	ENetStats(byte[] st, int startIndex)
	{
		data = st;
		idx = startIndex;
		// Each byte becomes a short from 0 to 255.
		macAddress = new short[] {nextUSHORT(),nextUSHORT(),nextUSHORT(),
								  nextUSHORT(),nextUSHORT(),nextUSHORT()};
		moduleStatus = nextINT();
		rcvInterrupts = nextUDINT();
		xmtInterrupts = nextUDINT();
		xmtTimeoutErr = nextUDINT();
		collisionErr = nextUDINT();
		missedPacketErr = nextUDINT();
		memoryErr = nextUDINT();
		restartCount = nextUDINT();
		rcvFrameErr = nextUDINT();
		rcvOverflowErr = nextUDINT();
		rcvCrcErr = nextUDINT();
		rcvBufferErr = nextUDINT();
		xmtBufferErr = nextUDINT();
		xmtSiloUnderflow = nextUDINT();
		xmtLateCollision = nextUDINT();
		xmitLostCarrier = nextUDINT();
		xmitRetries = nextUDINT();
		ipAddress = new short[] {nextUSHORT(),nextUSHORT(),nextUSHORT(),
								 nextUSHORT()};
	}

	/**
	 * Leaves the arrays null and the counters zero.
	 */
	public ENetStats()
	{
	}


//----------------------------------------------------------------------------
// private methods
//----------------------------------------------------------------------------
	private final short nextUSHORT()
	{
		return (short)(data[idx++] & 0xff);
	}

	private final short nextINT()
	{
		// Reads the low byte first, signed, so FE FF gives -2.
		short temp=(short)((data[idx+1]<<8)|(data[idx] & 0xff));
		idx+=2;
		return temp;
	}

	private final long nextUDINT()
	{
		// Reads the low byte first, unsigned through the long mask, so 01 00 00 00 gives 1 and FF
		// FF FF FF gives 4294967295.
		long temp=((data[idx+3] & mask)<< 24)|((data[idx+2] & mask)<< 16)
					|((data[idx+1] & mask)<< 8)|(data[idx] & mask);
		idx+=4;
		return temp;
	}
}
