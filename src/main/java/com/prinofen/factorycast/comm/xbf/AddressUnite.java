package com.prinofen.factorycast.comm.xbf;

import com.prinofen.factorycast.comm.InvalidAddressException;
import com.prinofen.factorycast.comm.Request;
import com.prinofen.namespace.VarLookupInterface;
import com.prinofen.vars.VarInfo;

import java.util.StringTokenizer;

/**
 * A PL7 object as UNITE requests name it.
 * Memory objects (access 256) are read with "read objects" and written with "write object":
 * %Mi internal bits (segment 100, type 5: bit with its forcing), %Si system bits (101, type 6),
 * %MWi, %MDi, %MFi internal words, double words and floats (segment 104; types 7, 8, 10),
 * %KW/%KD/%KF constants (105) and %SW/%SD system words (106). %MDi and %MFi take the words
 * %MWi and %MWi+1.
 * I/O objects (access 512) are read by channel: %Ir.m.c and %Qr.m.c, the discrete channel c of
 * module m in rack r (code 0, segment 19 inputs, 20 outputs), and %IWr.m.c.d / %QWr.m.c.d,
 * word d of channel c (codes 3 and 4); in the PL7 form of the sysdiag views, %IWxy.i.r, %QWxy.i.r
 * and %MWxy.i.r, word r of channel i of module xy (rack * 100 + module; codes 3, 4 and 5), and
 * %KWxy.i.r, its constant words (code 9); xy may be shorter for %MW and %KW (%MW1.0.2).
 * A module on a bus is reached through an access path (access 1024): %IW\xy.c.d\m.i.r is word r of
 * channel i of module m of the device at connection point d of channel c of module xy (path c d m i),
 * %I\xy.c\n.r bit r of the slave n of channel c (path c n).
 */
public class AddressUnite {

	private static final String[] PREFIX = { "%MW", "%MD", "%MF", "%KW", "%KD", "%KF", "%SW", "%SD", "%M", "%S" };
	private static final int[] SEGMENT = { 104, 104, 104, 105, 105, 105, 106, 106, 100, 101 };
	private static final short[] TYPE = { 7, 8, 10, 7, 8, 10, 7, 8, 5, 6 };

	public int access;
	public short type;
	public short code;
	public int quantity = 1;
	public int ref;
	public int segment;
	public short rack;
	public short module;
	public short channel;
	public byte[] accessPath;

	/** The memory object prefix ("%MW"...), null for I/O objects. */
	String prefix;

	private AddressUnite() {
	}

	/** A module in the rack (module status, digital image). */
	public AddressUnite(short rack, short module) {
		this.access = 512;
		this.rack = rack;
		this.module = module;
	}

	/** A module reached through an access path (slot, rack and module on a bus). */
	public AddressUnite(short rack, short module, byte[] accessPath) {
		this(rack, module);
		this.access = 1024;
		this.accessPath = accessPath;
	}

	public boolean hasAccessPath() {
		return accessPath != null;
	}

	public int getSegment() {
		return segment;
	}

	/** The DT code of the values: BOOL for bits, INT for words, DINT for double words, REAL for floats. */
	public short getDatatype() {
		if (access == 256) {
			switch (type) {
			case 5:
			case 6:
				return 1;
			case 8:
				return 6;
			case 10:
				return 8;
			default:
				return 4;
			}
		}
		return (short) (code == 0 ? 1 : 4);
	}

	/**
	 * The object of a request: a direct address, or a symbol looked up in the symbol table;
	 * its quantity is the request's.
	 */
	public static AddressUnite parse(Request req, VarLookupInterface lookup) throws InvalidAddressException {
		String address = req.getAddress();
		if ((address != null) && !address.trim().startsWith("%")) {
			VarInfo vi = (lookup != null) ? lookup.get(address) : null;
			if (vi == null)
				throw new InvalidAddressException(address);
			address = vi.getAddress();
		}
		AddressUnite a = parse(address);
		a.quantity = req.getQuantity();
		if (a.quantity < 1)
			throw new InvalidAddressException(req.getAddress());
		return a;
	}

	/** A direct address, quantity 1. */
	static AddressUnite parse(String address) throws InvalidAddressException {
		if (address == null)
			throw new InvalidAddressException("");
		String s = address.trim().toUpperCase();
		AddressUnite a = new AddressUnite();
		for (int i = 0; i < PREFIX.length; i++) {
			if (s.startsWith(PREFIX[i]) && isNumber(s.substring(PREFIX[i].length()))) {
				a.access = 256;
				a.prefix = PREFIX[i];
				a.segment = SEGMENT[i];
				a.type = TYPE[i];
				a.ref = Integer.parseInt(s.substring(PREFIX[i].length()));
				if (a.ref <= 0xFFFF)
					return a;
			}
		}
		if (s.matches("%[IQMK]W\\\\\\d{1,5}(\\.\\d+)+\\\\\\d+(\\.\\d+)+") || s.matches("%[IQ]\\\\\\d{1,5}(\\.\\d+)+\\\\\\d+(\\.\\d+)+"))
			return parseBus(a, s);
		if (s.matches("%[IQMK]W\\d{3,5}\\.\\d+(\\.\\d+)?") || s.matches("%[MK]W\\d{1,2}\\.\\d+\\.\\d+")) {
			// PL7 channel words: %IWxy.i[.r], %QWxy.i[.r], %MWxy.i.r, xy = rack * 100 + module
			// (e.g. %IW004.0.0): read as I/O objects, codes 3 (%IW), 4 (%QW), 5 (%MW)
			StringTokenizer st = new StringTokenizer(s.substring(3), ".");
			int xy = Integer.parseInt(st.nextToken());
			a.access = 512;
			a.rack = (short) (xy / 100);
			a.module = (short) (xy % 100);
			a.channel = number(st.nextToken());
			a.ref = st.hasMoreTokens() ? number(st.nextToken()) : 0;
			a.code = (short) (s.charAt(1) == 'I' ? 3 : s.charAt(1) == 'Q' ? 4 : s.charAt(1) == 'K' ? 9 : 5);
			a.type = a.code;
			a.segment = (s.charAt(1) == 'Q') ? 20 : 19;
			return a;
		}
		boolean words = s.startsWith("%IW") || s.startsWith("%QW");
		if (s.startsWith("%I") || s.startsWith("%Q")) {
			StringTokenizer st = new StringTokenizer(s.substring(words ? 3 : 2), ".");
			int n = st.countTokens();
			if ((n == 3) || (words && (n == 4))) {
				a.access = 512;
				a.segment = (s.charAt(1) == 'I') ? 19 : 20;
				a.code = (short) (words ? a.segment - 16 : 0);
				a.type = a.code;
				try {
					a.rack = number(st.nextToken());
					a.module = number(st.nextToken());
					short c = number(st.nextToken());
					if (words) {
						a.channel = c;
						a.ref = (n == 4) ? number(st.nextToken()) : 0;
					}
					else
						a.ref = c;
					return a;
				}
				catch (NumberFormatException e) {
				}
			}
		}
		throw new InvalidAddressException(address);
	}

	/** %IW\\xy.c.d\\m.i.r or %I\\xy.c\\n.r: module xy, the numbers between them the path, the last the rank or bit. */
	private static AddressUnite parseBus(AddressUnite a, String s) throws InvalidAddressException {
		boolean words = s.charAt(2) == 'W';
		StringTokenizer st = new StringTokenizer(s.substring(words ? 4 : 3), ".\\");
		int xy = Integer.parseInt(st.nextToken());
		byte[] path = new byte[st.countTokens() - 1];
		try {
			for (int i = 0; i < path.length; i++)
				path[i] = (byte) number(st.nextToken());
			a.ref = number(st.nextToken());
		}
		catch (NumberFormatException e) {
			throw new InvalidAddressException(s);
		}
		a.access = 1024;
		a.rack = (short) (xy / 100);
		a.module = (short) (xy % 100);
		a.accessPath = path;
		a.segment = (s.charAt(1) == 'Q') ? 20 : 19;
		a.code = (short) (!words ? 0 : s.charAt(1) == 'I' ? 3 : s.charAt(1) == 'Q' ? 4 : s.charAt(1) == 'K' ? 9 : 5);
		a.type = a.code;
		return a;
	}

	private static boolean isNumber(String s) {
		if ((s.length() == 0) || (s.length() > 5))
			return false;
		for (int i = 0; i < s.length(); i++)
			if (!Character.isDigit(s.charAt(i)))
				return false;
		return true;
	}

	private static short number(String s) {
		if (!isNumber(s) || (Integer.parseInt(s) > 255))
			throw new NumberFormatException(s);
		return Short.parseShort(s);
	}

	/** The address in its normal form, e.g. "%MW10". */
	public String toString() {
		if (prefix != null)
			return prefix + ref;
		String p = (segment == 19 ? "%I" : "%Q") + (code != 0 ? "W" : "");
		return p + rack + "." + module + "." + (code != 0 ? channel + "." + ref : String.valueOf(ref));
	}
}
