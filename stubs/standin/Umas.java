package standin;

import java.io.ByteArrayOutputStream;

/**
 * Stand-in part: the UMAS side of the PLC stand-in (standin.Plc) in Unity mode (state key
 * plc.unity = 1), i.e. what a Unity Premium PLC answers to Modbus function 0x5A, the requests of
 * 002's comm.umas.ClientHandler and comm.umas.pbf.PremiumIO, from the same state as its Modbus and
 * XWAY sides: read PLC id 0x02 (umas.id, umas.reference, umas.ram, umas.sdcard), read project info
 * 0x03 (umas.signatures, plc.version, plc.app), read variables 0x22 (%MWi is "4:(i+1)", %Mi
 * "0:(i+1)", %SWi, %Si, %KWi the keys "%SWi", "%Si", "%KWi"; %IW, %QW, %MW, %KW r.m.c.rank the
 * words rack.r.slot.m.ch.c.iw, .qw, .mw, .kw of standin.PremiumRack; %I, %Q r.m.c bit 0 of a
 * channel's state in .inputs, .outputs), read module 0x73 and read I/O object 0x70 (a module's
 * status, its discrete inputs and outputs).
 * A reply is unit, 0x5A, the pairing key, then 0xFE and the data, or 0xFD and an error code:
 * 1 request not answered, 2 object out of range (not in the state), 3 incorrect request.
 */
class Umas
{
	private final State state;
	private final PremiumRack rack;

	Umas(State state)
	{
		this.state = state;
		this.rack = new PremiumRack(state);
	}

	/** The reply body (unit, 0x5A, key, FE data or FD code) to a request body (unit, 0x5A, key, code, fields). */
	byte[] answer(byte[] body)
	{
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		out.write(body[0]);
		out.write(0x5A);
		out.write(body[2]);
		byte[] data;
		int error;
		try
		{
			data = request(body);
			error = data == null ? 1 : 0;
		}
		catch (IllegalStateException e)
		{
			// an object the state does not hold
			data = null;
			error = 2;
		}
		catch (RuntimeException e)
		{
			data = null;
			error = 3;
		}
		out.write(error == 0 ? 0xFE : 0xFD);
		if (error != 0)
			out.write(error);
		else
			out.write(data, 0, data.length);
		return out.toByteArray();
	}

	private byte[] request(byte[] r)
	{
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		switch (r[3])
		{
		case 0x02:
		{
			// id, memory banks (kind 1 RAM, 2 SD card: kind, status, size), reference
			long sd = state.getLong("umas.sdcard", 0);
			le(out, state.getLong("umas.id", 0), 4);
			out.write(sd > 0 ? 2 : 1);
			out.write(1);
			out.write(0);
			le(out, state.getLong("umas.ram", 0), 4);
			if (sd > 0)
			{
				out.write(2);
				out.write(0);
				le(out, sd, 4);
			}
			text(out, "umas.reference");
			break;
		}
		case 0x03:
		{
			// signatures CID MID AID LID DID, version major minor, program name
			String[] ids = String.valueOf(state.get("umas.signatures")).trim().split("[ ,\t]+");
			for (int i = 0; i < 5; i++)
				le(out, i < ids.length ? Long.decode(ids[i]) : 0, 4);
			long version = state.getLong("plc.version", 0);
			out.write((int) version >> 8);
			out.write((int) version);
			text(out, "plc.app");
			break;
		}
		case 0x73:
			readModule(out, slot(r));
			break;
		case 0x70:
			readIoObject(out, slot(r), r[12]);
			break;
		case 0x22:
			readVariables(out, r);
			break;
		default:
			return null;
		}
		return out.toByteArray();
	}

	/** The state key of the module the request names: the form 4 (rack, slot); the form 8 is a module on a bus. */
	private static String slot(byte[] r)
	{
		if (r[4] != 4)
			throw new IllegalStateException("bus");
		return "rack." + (r[6] | r[7] << 8) + ".slot." + (r[8] | r[9] << 8);
	}

	/** byte present | configured << 1, [configured ident, 0, 0], [present ident, 0, 0, version, 0, leds, 0, 0, 0], error. */
	private void readModule(ByteArrayOutputStream out, String slot)
	{
		int[] present = rack.numbers(slot, 10);
		String conf = state.get(slot + ".configured");
		int[] configured = conf == null ? present : conf.equals("none") ? null : rack.numbers(slot + ".configured", 10);
		out.write((present != null ? 1 : 0) | (configured != null ? 2 : 0));
		for (int i = 0; configured != null && i < 8; i++)
			out.write(i < 4 ? configured[i] : 0);
		if (present != null)
		{
			for (int i = 0; i < 8; i++)
				out.write(i < 4 ? present[i] : 0);
			int[] version = rack.numbers(slot + ".version", 16);
			le(out, version == null ? 0 : version[0] << 8 | version[1], 2);
			le(out, 0, 2);
			le(out, PremiumRack.twoBits(rack.numbers(slot + ".leds", 10)), 2);
			le(out, 0, 3);
		}
		if (present != null || configured != null)
			out.write(0);
	}

	/** One field: ioType, property 0, then the status (ioType 6), or per channel of the module its state when it is of ioType (1 %I, 2 %Q). */
	private void readIoObject(ByteArrayOutputStream out, String slot, int io)
	{
		out.write(1);
		out.write(0);
		out.write(io);
		out.write(0);
		if (io == 6)
		{
			le(out, 1, 2);
			le(out, 0, 2);
			le(out, state.getLong(slot + ".status", 0), 2);
			return;
		}
		int[] in = rack.numbers(slot + ".inputs", 16), outs = rack.numbers(slot + ".outputs", 16);
		if ((io != 1 && io != 2) || (in == null && outs == null))
			throw new IllegalStateException(slot);
		int nIn = in == null ? 0 : in.length, n = nIn + (outs == null ? 0 : outs.length);
		le(out, n, 2);
		for (int i = 0; i < n; i++)
		{
			boolean mine = io == 1 ? i < nIn : i >= nIn;
			le(out, mine ? 1 : 0, 2);
			if (mine)
				out.write(i < nIn ? in[i] : outs[i - nIn]);
		}
	}

	/** count, then per variable: status word 0 and its objects, or status 2 when the state does not hold them. */
	private void readVariables(ByteArrayOutputStream out, byte[] r)
	{
		int n = r[4] & 0xff;
		out.write(n);
		for (int i = 0; i < n; i++)
		{
			int o = 5 + 8 * i;
			char area = (char) r[o], type = (char) (r[o + 1] & 0x7F);
			boolean module = (r[o + 1] & 0x80) != 0;
			int size = r[o + 2] & 0xff, q = r[o + 3] & 0xff;
			ByteArrayOutputStream data = new ByteArrayOutputStream();
			try
			{
				for (int j = 0; j < q; j++)
					if (type == 'X')
						data.write((int) bit(area, module, r, o + 4, j));
					else
						for (int w = 0; w < size / 2; w++)
							le(data, word(area, module, r, o + 4, j * (size / 2) + w), 2);
				if (type == 'X' && q % 2 != 0)
					data.write(0);
				le(out, 0, 2);
				out.write(data.toByteArray(), 0, data.size());
			}
			catch (IllegalStateException e)
			{
				le(out, 2, 2);
			}
		}
	}

	/** Word k of a memory object (index: 32 bits at o) or of a module object (rack, module, channel, rank at o). */
	private long word(char area, boolean module, byte[] r, int o, int k)
	{
		if (!module)
		{
			long i = le32(r, o) + k;
			return value(area == 'M' ? "4:" + (i + 1) : "%" + area + "W" + i);
		}
		String key = "rack." + r[o] + ".slot." + r[o + 1] + ".ch." + r[o + 2] + "." + Character.toLowerCase(area) + "w";
		int[] words = rack.numbers(key, 10);
		int rank = (r[o + 3] & 0xff) + k;
		if (words == null || rank >= words.length)
			throw new IllegalStateException(key);
		return words[rank];
	}

	/** Bit j from a memory bit (%Mi, %Si) or from a channel of a discrete module (%I, %Q r.m.c). */
	private long bit(char area, boolean module, byte[] r, int o, int j)
	{
		if (!module)
			return value(area == 'M' ? "0:" + (le32(r, o) + 1 + j) : "%" + area + (le32(r, o) + j)) & 1;
		int[] states = rack.numbers("rack." + r[o] + ".slot." + r[o + 1] + (area == 'I' ? ".inputs" : ".outputs"), 16);
		int c = (r[o + 2] & 0xff) + j;
		if (states == null || c >= states.length)
			throw new IllegalStateException(area + "" + c);
		return states[c] & 1;
	}

	/** The number under key; IllegalStateException when the state does not hold it. */
	private long value(String key)
	{
		String v = state.get(key);
		if (v == null)
			throw new IllegalStateException(key);
		return Long.decode(v);
	}

	private void text(ByteArrayOutputStream out, String key)
	{
		byte[] b = String.valueOf(state.get(key)).getBytes();
		out.write(b, 0, b.length);
		out.write(0);
	}

	private static long le32(byte[] r, int o)
	{
		return (r[o] & 0xffL) | (r[o + 1] & 0xffL) << 8 | (r[o + 2] & 0xffL) << 16 | (r[o + 3] & 0xffL) << 24;
	}

	private static void le(ByteArrayOutputStream out, long v, int n)
	{
		for (int i = 0; i < n; i++)
			out.write((int) (v >> (8 * i)));
	}
}
