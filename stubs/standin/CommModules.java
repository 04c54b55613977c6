package standin;

import java.io.ByteArrayOutputStream;
import java.util.StringTokenizer;

/**
 * Stand-in part of the PLC stand-in (standin.Plc, through standin.PremiumRack): the communication modules
 * as the CANopen and Ethernet views of the sysdiag pages read them (002's comm.xbf.ClientHandler). Computed
 * from the state file at each request:
 * <pre>
 * canopen.master = R S                 the module whose channel 2 is the CANopen master; its words (0x43):
 *                                      %IW 0-2 canopen.status (com status, master state, event status),
 *                                      %IW 3-6 the configured nodes, %IW 35-38 the nodes not in fault (bit j of
 *                                      word k: node 16k+j+1), %IW 59-61 canopen.cycle (min, current, max),
 *                                      %MW 0-7 canopen.errors (status words)
 * canopen.node.N = vendor product revision [fault]   a slave (object 0x1018, hexadecimal), read with 0x3C
 * rack.R.slot.S.ch.C.ip = address mask gateway       an Ethernet channel: %MW 13-18 (high word first), after
 * rack.R.slot.S.ch.C.mac / .name                     its 13 words .mw; the MAC (%MW 19-21) and device name
 *                                                    (%MW 22-29, two characters a word, low byte first)
 * </pre>
 * Channel command words (0x48: %QW code 4, command words code 5) are written to the keys .qw and .cmd.
 */
public class CommModules
{
	private final State state;
	private final PremiumRack rack;

	public CommModules(State state)
	{
		this.state = state;
		this.rack = new PremiumRack(state);
	}

	/** The words of channel ch ("rack.R.slot.S.ch.C") ending in suffix (".iw", ".mw") when this class makes them, else null. */
	public int[] words(String ch, String suffix)
	{
		int[] master = rack.numbers("canopen.master", 10);
		if (master != null && ch.equals("rack." + master[0] + ".slot." + master[1] + ".ch.2"))
		{
			if (suffix.equals(".mw"))
				return rack.numbers("canopen.errors", 10);
			int[] iw = new int[72];
			copy(rack.numbers("canopen.status", 10), iw, 0, 3);
			copy(rack.numbers("canopen.cycle", 10), iw, 59, 3);
			for (int n = 1; n <= 64; n++)
			{
				String slave = state.get("canopen.node." + n);
				int bit = 1 << ((n - 1) % 16);
				if (slave != null)
					iw[3 + (n - 1) / 16] |= bit;
				if (slave != null && slave.indexOf("fault") < 0)
					iw[35 + (n - 1) / 16] |= bit;
			}
			return iw;
		}
		String ip = state.get(ch + ".ip");
		if (ip == null || !suffix.equals(".mw"))
			return null;
		int[] mw = new int[30];
		copy(rack.numbers(ch + ".mw", 10), mw, 0, 13);
		copy(rack.numbers(ch + ".ip", 10), mw, 13, 12);
		for (int i = 13; i < 19; i++)
			mw[i] = mw[13 + 2 * (i - 13)] << 8 | mw[14 + 2 * (i - 13)];
		copy(rack.numbers(ch + ".mac", 16), mw, 19, 6);
		for (int i = 19; i < 22; i++)
			mw[i] = mw[19 + 2 * (i - 19)] << 8 | mw[20 + 2 * (i - 19)];
		String name = String.valueOf(state.get(ch + ".name"));
		for (int i = 22; i < 30; i++)
			mw[i] = 0;
		for (int i = 0; i < name.length() && i < 16; i++)
			mw[22 + i / 2] |= (name.charAt(i) & 0xff) << (8 * (i % 2));
		return mw;
	}

	/**
	 * 3C 07 node index(LE) sub -> 6C 00 value(LE32), or 6C 01 for a node, object or sub-index it does not have;
	 * 48 07 03 rack module channel 01 code quantity 00 ref 00 words(LE) -> FE. Null for other requests.
	 */
	public byte[] answer(byte[] req)
	{
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		switch (req[0] & 0xff)
		{
		case 0x3C:
		{
			String slave = state.get("canopen.node." + (req[2] & 0xff));
			int index = (req[3] & 0xff) | (req[4] & 0xff) << 8, sub = req[5];
			out.write(0x6C);
			if (slave == null || index != 0x1018 || sub < 1 || sub > 3)
			{
				out.write(1);
				break;
			}
			StringTokenizer st = new StringTokenizer(slave);
			for (int i = 1; i < sub; i++)
				st.nextToken();
			long value = Long.parseLong(st.nextToken(), 16);
			out.write(0);
			for (int i = 0; i < 4; i++)
				out.write((int) (value >> (8 * i)));
			break;
		}
		case 0x48:
		{
			StringBuffer words = new StringBuffer();
			for (int i = 0; i < (req[8] & 0xff); i++)
				words.append(i > 0 ? " " : "").append((short) ((req[12 + 2 * i] & 0xff) | (req[13 + 2 * i] & 0xff) << 8));
			state.set("rack." + req[3] + ".slot." + req[4] + ".ch." + req[5] + (req[7] == 4 ? ".qw" : ".cmd"), words.toString());
			out.write(0xFE);
			break;
		}
		default:
			return null;
		}
		return out.toByteArray();
	}

	private static void copy(int[] from, int[] to, int at, int max)
	{
		for (int i = 0; from != null && i < from.length && i < max; i++)
			to[at + i] = from[i];
	}
}
