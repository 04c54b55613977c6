package standin;

import java.io.ByteArrayOutputStream;

/**
 * Stand-in part: the XWAY/UNI-TE side of the PLC stand-in (standin.Plc), i.e. what a Premium
 * PLC's Ethernet module answers to MBAP frames of protocol id 1 (the factorycast XWAY client,
 * com.prinofen.factorycast.comm.xbf.ClientHandler).
 * A frame body is: unit id, the XWAY header (type 0xF0: source station, source network,
 * destination station, destination network; type 0xF1: then source gate, destination gate),
 * then the UNI-TE request. The reply carries the same header with the addresses the other way
 * round, then the UNI-TE response; a request it does not answer gets the negative response 0xFD.
 * Answered: mirror 0xFA, CPU status 0x4F, read objects 0x38, write object 0x83, from the state
 * (standin.State): %MWi is holding register "4:(i+1)" and %Mi coil "0:(i+1)", so Modbus and
 * XWAY see one memory; %MDi and %MFi are the words %MWi (low) and %MWi+1 (high), a table of
 * them takes two words per object; the system words %SWi (and %SDi) and bits %Si are the state keys "%SWi", "%Si"
 * (the FIPIO ones standin.PremiumComm computes when the state has none).
 * The CPU status gives the application name and version of the state keys "plc.app" and
 * "plc.version", and the XWAY address the request was sent to; its other fields, and the
 * requests of the rack views (module status, digital image, channel words, generic object),
 * are standin.PremiumRack's.
 */
class Xway
{
	static final int BITS = 100, SYSTEM_BITS = 101, WORDS = 104, SYSTEM_WORDS = 106;
	/** Report codes of an object: out of range, object that does not exist. */
	static final int OUT_OF_RANGE = 2, NO_OBJECT = 4;

	private final State state;

	Xway(State state)
	{
		this.state = state;
	}

	/** The reply body (unit, XWAY header, UNI-TE response) to a request body. */
	byte[] answer(byte[] body)
	{
		int type = body[1] & 0xff;
		int hl = type == 0xF1 ? 7 : 5;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		out.write(body[0]);
		out.write(type);
		out.write(body[4]);
		out.write(body[5]);
		out.write(body[2]);
		out.write(body[3]);
		if (hl == 7)
		{
			out.write(body[7]);
			out.write(body[6]);
		}
		byte[] req = new byte[body.length - 1 - hl];
		System.arraycopy(body, 1 + hl, req, 0, req.length);
		byte[] rsp;
		try
		{
			rsp = (type == 0xF0 || type == 0xF1) ? unite(req, body[4] & 0xff, body[5] & 0xff) : null;
		}
		catch (RuntimeException e)
		{
			rsp = null;
		}
		if (rsp == null)
			rsp = new byte[] { (byte) 0xFD };
		out.write(rsp, 0, rsp.length);
		return out.toByteArray();
	}

	/** The UNI-TE response to a request sent to this station, or null for a negative response. */
	private byte[] unite(byte[] r, int station, int network)
	{
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		switch (r[0] & 0xff)
		{
		case 0xFA:
			// mirror: FA 07 len text -> FB len text
			out.write(0xFB);
			out.write(r, 2, 1 + (r[2] & 0xff));
			return out.toByteArray();
		case 0x4F:
			return cpuStatus(station, network);
		case 0x38:
			return readObjects(r);
		case 0x83:
			if ((r[2] & 0xff) == BITS || (r[2] & 0xff) == WORDS)
				return writeObject(r);
			// other segments (e.g. 0x84, the diagnostic buffer) are further requests: fall through
		default:
			// ----------------------------------------------------------------------------------
			// Further UNI-TE request codes (module status 0x44, digital module image 0x49,
			// generic object 0x36, ...) are handed to another class here; null = negative response.
			// ----------------------------------------------------------------------------------
			return new PremiumRack(state).answer(r);
		}
	}

	/** 4F 07 00 -> 7F ...: the application's name and version, the station's XWAY address. */
	private byte[] cpuStatus(int station, int network)
	{
		byte[] s = new byte[73];
		s[0] = 0x7F;
		s[1] = 0x07;
		String name = String.valueOf(state.get("plc.app"));
		s[33] = 9;
		for (int i = 0; i < name.length() && i < 8; i++)
			s[34 + i] = (byte) name.charAt(i);
		long version = state.getLong("plc.version", 0);
		s[43] = (byte) version;
		s[44] = (byte) ((version >> 8) & 0x7F);
		s[67] = (byte) network;
		s[68] = (byte) network;
		s[69] = (byte) station;
		s[71] = 1;
		new PremiumRack(state).cpuStatus(s);
		return s;
	}

	/** 38 07 00 n (seg type refLE FF numLE)* -> 68 07 00 n (status data)*. */
	private byte[] readObjects(byte[] r)
	{
		int n = r[3] & 0xff;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		out.write(0x68);
		out.write(0x07);
		out.write(0);
		out.write(n);
		for (int k = 0; k < n; k++)
		{
			int o = 4 + 7 * k;
			int seg = r[o] & 0xff, type = r[o + 1] & 0xff, ref = word(r, o + 2), num = word(r, o + 5);
			byte[] data = read(seg, type, ref, num);
			out.write(data, 0, data.length);
		}
		return out.toByteArray();
	}

	/** A status byte alone (the object's report code), or 0 followed by the object's data. */
	private byte[] read(int seg, int type, int ref, int num)
	{
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		out.write(0);
		if ((seg == BITS || seg == SYSTEM_BITS) && (type == 5 || type == 6))
		{
			// bits the state does not hold read as 0; a block without any of them is out of range
			byte[] bits = new byte[(num + 7) / 8];
			boolean any = false;
			for (int i = 0; i < num; i++)
			{
				String v = seg == BITS ? state.get("0:" + (ref + 1 + i)) : state.get("%S" + (ref + i));
				if (v == null && seg == SYSTEM_BITS)
					v = new PremiumComm(state).systemBit(ref + i);
				any |= v != null;
				if (v != null && Long.decode(v) != 0)
					bits[i / 8] |= 1 << (i % 8);
			}
			if (!any)
				return new byte[] { OUT_OF_RANGE };
			out.write(bits, 0, bits.length);
			if (type == 5)
				out.write(new byte[bits.length], 0, bits.length); // no bit is forced
		}
		else if ((seg == WORDS || seg == SYSTEM_WORDS) && (type == 7 || type == 8))
		{
			int words = type == 7 ? num : 2 * num;
			for (int i = 0; i < words; i++)
			{
				String v = state.get(seg == WORDS ? "4:" + (ref + 1 + i) : "%SW" + (ref + i));
				if (v == null && seg == SYSTEM_WORDS)
					v = new PremiumComm(state).systemWord(ref + i);
				if (v == null)
					return new byte[] { OUT_OF_RANGE };
				long w = Long.decode(v);
				out.write((int) w);
				out.write((int) (w >> 8));
			}
		}
		else
			return new byte[] { NO_OBJECT };
		return out.toByteArray();
	}

	/** 83 07 seg type refLE FF qtyLE data -> B3 07 seg type refLE FF status. */
	private byte[] writeObject(byte[] r)
	{
		int seg = r[2] & 0xff, type = r[3] & 0xff, ref = word(r, 4), qty = word(r, 7);
		int status = 0;
		String[] keys;
		String[] values;
		if (seg == BITS && (type == 5 || type == 6))
		{
			keys = new String[qty];
			values = new String[qty];
			for (int i = 0; i < qty; i++)
			{
				keys[i] = "0:" + (ref + 1 + i);
				values[i] = String.valueOf((r[9 + i / 8] >> (i % 8)) & 1);
			}
		}
		else if (seg == WORDS && (type == 7 || type == 8))
		{
			int words = type == 7 ? qty : 2 * qty;
			keys = new String[words];
			values = new String[words];
			for (int i = 0; i < words; i++)
			{
				keys[i] = "4:" + (ref + 1 + i);
				values[i] = String.valueOf((short) word(r, 9 + 2 * i));
			}
		}
		else
			keys = values = new String[0];
		if (keys.length == 0)
			status = NO_OBJECT;
		for (int i = 0; i < keys.length && status == 0; i++)
			if (state.get(keys[i]) == null)
				status = OUT_OF_RANGE;
		for (int i = 0; i < keys.length && status == 0; i++)
			state.set(keys[i], values[i]);
		byte[] rsp = new byte[8];
		System.arraycopy(r, 0, rsp, 0, 7);
		rsp[0] = (byte) 0xB3;
		rsp[7] = (byte) status;
		return rsp;
	}

	/** A little-endian 16-bit number. */
	private static int word(byte[] b, int i)
	{
		return (b[i] & 0xff) | ((b[i + 1] & 0xff) << 8);
	}
}
