package standin;

import java.io.ByteArrayOutputStream;
import java.util.StringTokenizer;

/**
 * Stand-in part of the PLC stand-in (standin.Plc): the racks of a Premium PLC as its UNI-TE server
 * shows them to the sysdiag views (002's comm.xbf.ClientHandler): module status (0x44), digital
 * module image (0x49), the CPU status fields standin.Xway leaves (0x4F) and the words of an I/O channel (0x43: %IWxy.i.r,
 * %QWxy.i.r, %MWxy.i.r, %KWxy.i.r, or its bits), also of a module or channel reached through an access path (a FIPIO
 * device's module, an AS-i slave: standin.PremiumComm names their keys); other requests go to standin.PremiumComm;
 * standin.CommModules makes the CANopen master's and Ethernet channels' words and answers the CANopen and
 * channel write requests. Every answer is computed
 * from the state file (standin.State), read at each request:
 * <pre>
 * rack.R.slot.S = range business product catalog   the module present in the slot (a slot not listed is empty)
 * rack.R.slot.S.configured = ... | none            the configured module (default: the present one)
 * rack.R.slot.S.status = 0                          module status: 0 or 0x10 OK, bit0 internal, bit1 communication,
 *                                                   bit2 connector, bit3 auto-test, bit5 configuration fault, bit6 absent
 * rack.R.slot.S.version = 1.3                       rack.R.slot.S.leds = RUN ERR I/O other (0 off, 1 blink, 2 on, 3 none)
 * rack.R.slot.S.inputs / .outputs = s s s ...       one state per discrete channel: 0x01 value, 0x04 forced,
 *                                                   0x10 error, 0x20 fallback
 * rack.R.slot.S.ch.C.iw / .qw / .mw / .kw = w w ...  the words of channel C by rank (%IW, %QW, %MW, %KW R0S.C.rank)
 * cpu.*                                             the CPU status (see stubs/plc/state.txt)
 * </pre>
 */
public class PremiumRack
{
	private final State state;

	public PremiumRack(State state)
	{
		this.state = state;
	}

	/**
	 * The UNI-TE reply to a UNI-TE request (the bytes after the XWAY header), or null when the
	 * request is not one of this part's.
	 */
	public byte[] answer(byte[] req)
	{
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		switch (req[0] & 0xff)
		{
		case 0x44:
			// 44 07 len rack module [path]
			moduleStatus(out, slot(req, 2));
			break;
		case 0x49:
			// 49 07 00 len rack module [path] 35
			if (!digitalImage(out, slot(req, 3)))
				return negative();
			break;
		case 0x43:
		{
			// 43 07 len rack module channel|path 01 code quantity 00 ref 00: words of one channel (code 0: its bits)
			String ch = slot(req, 2);
			int o = 3 + req[2], code = req[o + 1], q = req[o + 2] & 0xff, ref = req[o + 4] & 0xff;
			if (code == 0)
				return bits(ch);
			String suffix = code == 3 ? ".iw" : code == 4 ? ".qw" : code == 9 ? ".kw" : ".mw";
			int[] words = new CommModules(state).words(ch, suffix);
			if (words == null)
				words = numbers(ch + suffix, 10);
			if (code == 6)
				ref += 2;
			out.write(0x73);
			out.write(0);
			out.write(0);
			out.write(1);
			out.write(0);
			out.write(0);
			boolean known = (code >= 3 && code <= 6 || code == 9) && words != null && ref + q <= words.length;
			out.write(known ? 0 : 2);
			out.write(0);
			for (int i = 0; known && i < q; i++)
			{
				out.write(words[ref + i]);
				out.write(words[ref + i] >> 8);
			}
			break;
		}
		default:
			byte[] comm = new CommModules(state).answer(req);
			return comm != null ? comm : new PremiumComm(state).answer(req);
		}
		return out.toByteArray();
	}

	/** The state key of the rack slot, channel or bus module a request names by its length byte at i, rack, module and path. */
	private static String slot(byte[] req, int i)
	{
		byte[] path = new byte[req[i] - 2];
		System.arraycopy(req, i + 3, path, 0, path.length);
		return PremiumComm.key(req[i + 1], req[i + 2], path);
	}

	/** 73 00 00 01 00, then 00 00 08 and the inputs and outputs of a channel, one byte (bit 0) each, with their counts. */
	private byte[] bits(String ch)
	{
		int[] in = numbers(ch + ".i", 10), outs = numbers(ch + ".q", 10);
		if (in == null && outs == null)
			return negative();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		out.write(new byte[] { 0x73, 0, 0, 1, 0, 0, 0, 8 }, 0, 8);
		for (int[] b : new int[][] { in == null ? new int[0] : in, outs == null ? new int[0] : outs })
		{
			out.write(b.length);
			for (int i = 0; i < b.length; i++)
				out.write(b[i]);
		}
		return out.toByteArray();
	}

	private static byte[] negative()
	{
		return new byte[] { (byte) 0xFD };
	}

	/** 74, flags, item (bit0 present, bit1 configured), [configured key], [present key, status, 0, version, leds], 0 sub-modules */
	private void moduleStatus(ByteArrayOutputStream out, String slot)
	{
		int[] present = numbers(slot, 10);
		String conf = state.get(slot + ".configured");
		int[] configured = conf == null ? present : conf.equals("none") ? null : numbers(slot + ".configured", 10);
		out.write(0x74);
		out.write(0);
		out.write((present != null ? 1 : 0) | (configured != null ? 2 : 0));
		if (configured != null)
			for (int i = 0; i < 4; i++)
				out.write(configured[i]);
		if (present != null)
		{
			for (int i = 0; i < 4; i++)
				out.write(present[i]);
			out.write((int) state.getLong(slot + ".status", 0));
			out.write(0);
			String version = String.valueOf(state.get(slot + ".version"));
			int dot = version.indexOf('.');
			out.write(dot < 0 ? 0 : Integer.parseInt(version.substring(0, dot)) << 4 | Integer.parseInt(version.substring(dot + 1)));
			out.write(twoBits(numbers(slot + ".leds", 10)));
		}
		if (present != null || configured != null)
			out.write(0);
	}

	/**
	 * 79 00 00 default configurable typesNb id bitSize, the structure (a set bit is an output),
	 * then one bit plane per state bit (bitSize, then the bits), inputs first then outputs.
	 */
	private boolean digitalImage(ByteArrayOutputStream out, String slot)
	{
		int[] in = numbers(slot + ".inputs", 16), outs = numbers(slot + ".outputs", 16);
		if (numbers(slot, 10) == null || (in == null && outs == null))
			return false;
		int nIn = in == null ? 0 : in.length, n = nIn + (outs == null ? 0 : outs.length);
		int[] states = new int[n];
		byte[] structure = new byte[(n + 7) / 8];
		for (int i = 0; i < n; i++)
		{
			states[i] = i < nIn ? in[i] : outs[i - nIn];
			if (i >= nIn)
				structure[i / 8] |= 1 << (i % 8);
		}
		int planes = 6;
		out.write(0x79);
		out.write(0);
		out.write(0);
		out.write((int) state.getLong(slot + ".status", 0) & ~0x10);
		out.write(state.get(slot + ".configured") == null || !state.get(slot + ".configured").equals("none") ? 1 : 0);
		out.write((1 << planes) - 1);
		out.write(0);
		out.write(n);
		out.write(structure, 0, structure.length);
		for (int k = 0; k < planes; k++)
		{
			byte[] bits = new byte[(n + 7) / 8];
			for (int i = 0; i < n; i++)
				if ((states[i] >> k & 1) != 0)
					bits[i / 8] |= 1 << (i % 8);
			out.write(n);
			out.write(bits, 0, bits.length);
		}
		return true;
	}

	/**
	 * Fills in a CPU status response (7F ..., 73 bytes, whose application name and version and XWAY
	 * address standin.Xway gives): the LEDs, memory, clock, cartridge, application state, signatures,
	 * forced bits, RUN/STOP input, safety output, and the CPU's place in the racks.
	 */
	public void cpuStatus(byte[] r)
	{
		r[2] = (byte) twoBits(numbers("cpu.leds", 10));
		le16(r, 25, state.getLong("cpu.ram", 0));
		le16(r, 27, state.getLong("cpu.flash", 0));
		r[29] = (byte) state.getLong("cpu.ie", 0);
		r[30] = (byte) (state.getLong("cpu.clock", 0) != 0 ? 0x80 : 0);
		r[31] = (byte) (state.getLong("cpu.cartridge.size", 0) / 8);
		r[32] = (byte) state.getLong("cpu.cartridge.flags", 0);
		int[] signatures = numbers("cpu.app.signatures", 10);
		for (int i = 0; signatures != null && i < 8 && i < signatures.length; i++)
			le16(r, 45 + 2 * i, signatures[i]);
		r[61] = (byte) state.getLong("cpu.app.status", 0);
		r[62] = (byte) state.getLong("cpu.app.flags", 0);
		le16(r, 64, state.getLong("cpu.forced", 0));
		r[70] = (byte) ((state.getLong("cpu.runstop", 0) != 0 ? 0x10 : 0) | (state.getLong("cpu.safety", 0) != 0 ? 0x40 : 0));
		r[72] = (byte) cpuPlace();
	}

	/** rack << 4 | slot of the first processor module (business type 48) of the racks. */
	private int cpuPlace()
	{
		for (int rack = 0; rack < 8; rack++)
			for (int slot = 0; slot < 15; slot++)
			{
				int[] key = numbers("rack." + rack + ".slot." + slot, 10);
				if (key != null && key.length > 1 && key[1] == 48)
					return rack << 4 | slot;
			}
		return 0;
	}

	/** The numbers of a state value (decimal, or "0x" hexadecimal; radix 16 reads plain hexadecimal), or null when it has none. */
	int[] numbers(String key, int radix)
	{
		String v = state.get(key);
		if (v == null || v.length() == 0)
			return null;
		StringTokenizer st = new StringTokenizer(v, " .,:\t");
		int[] n = new int[st.countTokens()];
		for (int i = 0; i < n.length; i++)
		{
			String t = st.nextToken();
			n[i] = t.startsWith("0x") ? Integer.parseInt(t.substring(2), 16) : Integer.parseInt(t, radix);
		}
		return n;
	}

	/** Four 2-bit LED states, the first in the low bits. */
	static int twoBits(int[] leds)
	{
		int b = 0;
		for (int i = 0; leds != null && i < 4 && i < leds.length; i++)
			b |= (leds[i] & 3) << (2 * i);
		return b;
	}

	private static void le16(byte[] r, int i, long v)
	{
		r[i] = (byte) v;
		r[i + 1] = (byte) (v >> 8);
	}
}
