package com.prinofen.factorycast.comm.xbf;

/**
 * The bytes of a generic object read from the PLC (e.g. the Ethernet module's statistics).
 */
public class ObjectValues {

	private byte[] values;
	private int count;

	public ObjectValues(int length) {
		values = new byte[length];
	}

	public int getSize() {
		return values.length;
	}

	public void add(byte b) {
		values[count++] = b;
	}

	// The Ethernet statistics object (readEnetObject): rack, module, MAC address (6 bytes),
	// link status (LE16: 0 down, 1 10 Mb/s, 2 100 Mb/s, other: no communication), then
	// 16 counters (LE32) in the order of the getters below, then the IP address.

	public int getRack() {
		return values[0] & 0xFF;
	}

	public int getModule() {
		return values[1] & 0xFF;
	}

	public String getMacAddress() {
		StringBuffer mac = new StringBuffer();
		for (int i = 2; i < 8; i++)
			mac.append(i > 2 ? ":" : "").append(Integer.toHexString(0x100 | (values[i] & 0xFF)).substring(1).toUpperCase());
		return mac.toString();
	}

	public String getStatus() {
		switch ((values[8] & 0xFF) | (values[9] & 0xFF) << 8) {
		case 0:
			return "ETH_STATUS_DOWN";
		case 1:
			return "ETH_STATUS_10MB";
		case 2:
			return "ETH_STATUS_100MB";
		default:
			return "ETH_STATUS_NOCOMM";
		}
	}

	/** The n-th counter (LE32). */
	private int counter(int n) {
		int i = 10 + 4 * n;
		return (values[i] & 0xFF) | (values[i + 1] & 0xFF) << 8 | (values[i + 2] & 0xFF) << 16 | (values[i + 3] & 0xFF) << 24;
	}

	public int getRCVInterrupts() {
		return counter(0);
	}

	public int getXMTInterrupts() {
		return counter(1);
	}

	public int getXMTTimeoutErrors() {
		return counter(2);
	}

	public int getCollisionErrors() {
		return counter(3);
	}

	public int getMissingPacketErrors() {
		return counter(4);
	}

	public int getMemoryErrors() {
		return counter(5);
	}

	public int getDriverRestartedNumber() {
		return counter(6);
	}

	public int getFrameErrors() {
		return counter(7);
	}

	public int getOverflowErrors() {
		return counter(8);
	}

	public int getCRCErrors() {
		return counter(9);
	}

	public int getRCVBufferErrors() {
		return counter(10);
	}

	public int getSNDBufferErrors() {
		return counter(11);
	}

	public int getSiloUnderflow() {
		return counter(12);
	}

	public int getLateCollision() {
		return counter(13);
	}

	public int getLostCarrier() {
		return counter(14);
	}

	public int getRetry() {
		return counter(15);
	}
}
