package standin;

import java.io.ByteArrayOutputStream;

/**
 * Stand-in part of the PLC stand-in (standin.Plc): what a Premium PLC answers to the views of its
 * communication modules (002's comm.xbf.ClientHandler behind the pbf Ethernet, FIPIO and AS-i zooms):
 * the Ethernet statistics object (UNI-TE 0x36, command 0) and its clearing (0xA4), the FIPIO
 * present-device mask and a device's identification (0x82), the FIPIO fault words %SW128-%SW143 and
 * the FIPIO I/O fault bit %S118, and the state key of a channel, bus module or AS-i slave that a UNI-TE
 * request names by rack, module and access path. All of it is computed from the state file
 * (standin.State), read at each request:
 * <pre>
 * stat.module = R S                   the Ethernet module the statistics come from (its counters: stat.*, as for Modbus)
 * stat.link = 2                       its link: 0 down, 1 10 Mb/s, 2 100 Mb/s, other no communication
 * fipio.D.M = range business product catalog   module M (0 base, 1 extension) of the FIPIO device at connection point D;
 *                                     .configured, .status, .version, .leds, .inputs, .outputs, .ch.C.iw as for a rack slot
 * fipio.D.refs = base ; communicator ; extension   the references a standard-profile device gives (identification)
 * rack.R.slot.S.ch.C.slave.N.i / .q / .iw / .qw    the inputs and outputs of AS-i slave N of channel C
 * </pre>
 * A FIPIO device is present when its base module is; it is in fault (its bit of %SW128-%SW143 cleared,
 * %S118 at 0) when a module of it is configured but absent or reports a status other than 0 or 0x10.
 */
class PremiumComm
{
	private final State state;

	PremiumComm(State state)
	{
		this.state = state;
	}

	/** The UNI-TE reply to a request of this part, or null when the request is none of its. */
	byte[] answer(byte[] req)
	{
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		switch (req[0] & 0xff)
		{
		case 0x36:
		{
			// 36 07 68 07 cmd(LE16) len(LE16) -> 66 00 and the object: rack, module, MAC, status (LE16), 16 counters (LE32), IP
			int cmd = (req[4] & 0xff) | (req[5] & 0xff) << 8, len = (req[6] & 0xff) | (req[7] & 0xff) << 8;
			String[] module = String.valueOf(state.get("stat.module")).split(" +");
			if (cmd != 0 || module.length != 2)
				return null;
			ByteArrayOutputStream object = new ByteArrayOutputStream();
			object.write(Integer.parseInt(module[0]));
			object.write(Integer.parseInt(module[1]));
			bytes(object, "stat.mac", 6, 16);
			long status = state.getLong("stat.link", 0);
			object.write((int) status);
			object.write((int) (status >> 8));
			for (int i = 0; i < Plc.COUNTERS.length; i++)
			{
				long c = state.getLong("stat." + Plc.COUNTERS[i], 0);
				for (int b = 0; b < 32; b += 8)
					object.write((int) (c >> b));
			}
			bytes(object, "stat.ip", 4, 10);
			byte[] data = object.toByteArray();
			out.write(0x66);
			out.write(0);
			for (int i = 0; i < len; i++)
				out.write(i < data.length ? data[i] : 0);
			break;
		}
		case 0xA4:
			// clear the Ethernet counters -> FE
			for (int i = 0; i < Plc.COUNTERS.length; i++)
				state.set("stat." + Plc.COUNTERS[i], "0");
			out.write(0xFE);
			break;
		case 0x82:
			// 82 07 96 0A 00 00 FF 02 90: present devices; 82 07 96 0A 00 00 FF cnx 10: identification of a device
			if ((req[8] & 0xff) == 0x90)
				presentDevices(out);
			else if ((req[8] & 0xff) == 0x10)
				identification(out, req[7] & 0xff);
			else
				return null;
			break;
		default:
			return null;
		}
		return out.toByteArray();
	}

	/** B2, 10 bytes, 0x80, the byte count, then the mask: bit 0 (the CPU) and bit D of each device whose base module is present. */
	private void presentDevices(ByteArrayOutputStream out)
	{
		byte[] mask = new byte[32];
		mask[0] = 1; // connection point 0: the CPU, the bus manager
		for (int d = 1; d < 256; d++)
			if (state.get("fipio." + d + ".0") != null)
				mask[d / 8] |= 1 << (d % 8);
		out.write(0xB2);
		out.write(new byte[10], 0, 10);
		out.write(0x80);
		out.write(mask.length);
		out.write(mask, 0, mask.length);
	}

	/**
	 * B2, then the identification of device d as 002's ClientHandler reads it: the connection point at
	 * +4, 0 at +6, at +9 the offset in the response (after its 5-byte XWAY header) where the blocks end;
	 * block 81 the model, block C1 the device's sections with the base and communicator references
	 * (83) and the extension reference (84).
	 */
	private void identification(ByteArrayOutputStream out, int d)
	{
		String refs = state.get("fipio." + d + ".refs");
		String[] r = (refs == null ? "" : refs).split(" *; *", -1);
		String base = r[0], comm = r.length > 1 ? r[1] : "", ext = r.length > 2 ? r[2] : "";
		ByteArrayOutputStream blocks = new ByteArrayOutputStream();
		byte[] model = text("FIPIO STD", 9);
		blocks.write(0x81);
		blocks.write(model.length);
		blocks.write(model, 0, model.length);
		// C1, the length of its sections, then: a header length (0), the slot section (its length, 11 bytes),
		// 83 (base at +2, communicator at +14: the device has 17 sections) and 84 (extension at +3)
		ByteArrayOutputStream c1 = new ByteArrayOutputStream();
		c1.write(0);
		c1.write(11);
		c1.write(new byte[11], 0, 11);
		c1.write(0x83);
		c1.write(23);
		c1.write(text(base, 11), 0, 11);
		c1.write(0);
		c1.write(text(comm, 11), 0, 11);
		c1.write(0x84);
		c1.write(12);
		c1.write(0);
		c1.write(text(ext, 11), 0, 11);
		byte[] section = c1.toByteArray();
		blocks.write(0xC1);
		blocks.write(section.length);
		blocks.write(section, 0, section.length);
		byte[] b = blocks.toByteArray();
		byte[] head = new byte[10];
		head[4] = (byte) d;
		head[9] = (byte) (5 + 1 + head.length + b.length);
		out.write(0xB2);
		out.write(head, 0, head.length);
		out.write(b, 0, b.length);
	}

	/** The text in n bytes, the rest zero. */
	private static byte[] text(String s, int n)
	{
		byte[] b = new byte[n];
		for (int i = 0; i < s.length() && i < n; i++)
			b[i] = (byte) s.charAt(i);
		return b;
	}

	/** The system word %SWi that the FIPIO devices give (%SW128-%SW143: a cleared bit marks a device in fault), else null. */
	String systemWord(int i)
	{
		if (i < 128 || i > 143)
			return null;
		int w = 0xFFFF;
		for (int b = 0; b < 16; b++)
			if (inFault(16 * (i - 128) + b))
				w &= ~(1 << b);
		return String.valueOf(w);
	}

	/** The system bit %Si the FIPIO devices give (%S118 = 0 when a device is in fault), else null. */
	String systemBit(int i)
	{
		if (i != 118)
			return null;
		for (int d = 0; d < 256; d++)
			if (inFault(d))
				return "0";
		return "1";
	}

	/** A configured module of the device that is absent, or reports a fault. */
	private boolean inFault(int d)
	{
		for (int m = 0; m < 2; m++)
		{
			String module = "fipio." + d + "." + m;
			boolean present = state.get(module) != null;
			if (!present && state.get(module + ".configured") != null)
				return true;
			long status = present ? state.getLong(module + ".status", 0) : 0;
			if (status != 0 && status != 0x10)
				return true;
		}
		return false;
	}

	/**
	 * The state key of what a UNI-TE request names by rack, module and access path: the path is the
	 * channel ("rack.R.slot.S.ch.C"), channel and AS-i slave ("rack.R.slot.S.ch.C.slave.N"), or the
	 * FIPIO channel, device and module, and the module's channel ("fipio.D.M", "fipio.D.M.ch.I").
	 */
	static String key(int rack, int slot, byte[] b)
	{
		int[] path = new int[b.length];
		for (int i = 0; i < b.length; i++)
			path[i] = b[i] & 0xff;
		switch (path.length)
		{
		case 1:
			return "rack." + rack + ".slot." + slot + ".ch." + path[0];
		case 2:
			return "rack." + rack + ".slot." + slot + ".ch." + path[0] + ".slave." + path[1];
		case 3:
			return "fipio." + path[1] + "." + path[2];
		case 4:
			return "fipio." + path[1] + "." + path[2] + ".ch." + path[3];
		default:
			return "rack." + rack + ".slot." + slot;
		}
	}

	/** n bytes written in the state as numbers of the given radix, e.g. a MAC or an IP address. */
	private void bytes(ByteArrayOutputStream out, String key, int n, int radix)
	{
		String[] parts = String.valueOf(state.get(key)).split("[ .:-]+");
		for (int i = 0; i < n; i++)
			out.write(i < parts.length ? Integer.parseInt(parts[i], radix) : 0);
	}
}
