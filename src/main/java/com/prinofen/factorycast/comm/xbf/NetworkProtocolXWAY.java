package com.prinofen.factorycast.comm.xbf;

import com.prinofen.factorycast.comm.FCIOException;
import com.prinofen.factorycast.comm.XBFExceptionMessages;

/**
 * The XWAY network header that precedes each UNITE request and response in an MBAP frame.
 * Without gates it is 5 bytes: type 0xF0, source station, source network, destination station,
 * destination network. When a gate is used the type is 0xF1 and the source gate and the
 * destination gate follow (7 bytes). A response carries the addresses the other way round.
 */
public class NetworkProtocolXWAY {

	/** Largest UNITE request or response (bytes after the header). */
	public int APDUSize = 256;

	/** The header bytes, as sent. */
	public int[] headtmp;

	public NetworkProtocolXWAY(AddressXWAY source, AddressXWAY dest) {
		boolean gates = (source.gate != 0) || (dest.gate != 0);
		headtmp = new int[gates ? 7 : 5];
		headtmp[0] = gates ? 0xF1 : 0xF0;
		headtmp[1] = source.station & 0xFF;
		headtmp[2] = source.net & 0xFF;
		headtmp[3] = dest.station & 0xFF;
		headtmp[4] = dest.net & 0xFF;
		if (gates) {
			headtmp[5] = source.gate & 0xFF;
			headtmp[6] = dest.gate & 0xFF;
		}
	}

	public int getHeaderSize() {
		return headtmp.length;
	}

	/** Writes the header at offset; returns its length. */
	public int map(byte[] buf, int offset) {
		for (int i = 0; i < headtmp.length; i++)
			buf[offset + i] = (byte) headtmp[i];
		return headtmp.length;
	}

	/**
	 * Checks the header of a response at offset: it must come from the destination and be
	 * addressed to the source. Returns the offset where the UNITE response starts.
	 */
	public int unmap(byte[] buf, int offset) throws FCIOException {
		int type = buf[offset] & 0xFF;
		int len = (type == 0xF1) ? 7 : 5;
		if (((type != 0xF0) && (type != 0xF1))
			|| ((buf[offset + 1] & 0xFF) != headtmp[3]) || ((buf[offset + 2] & 0xFF) != headtmp[4])
			|| ((buf[offset + 3] & 0xFF) != headtmp[1]) || ((buf[offset + 4] & 0xFF) != headtmp[2]))
			throw new FCIOException(XBFExceptionMessages.get("XWAY"));
		return offset + len;
	}
}
