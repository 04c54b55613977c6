package com.prinofen.factorycast;

import com.prinofen.dt.DT;
import com.prinofen.factorycast.comm.BadDataTypeException;

import java.util.BitSet;

/**
 * Turns the values of a variable into a row of bits and back: each value gives the bits of
 * its type's size, most significant first, value after value (SetBits reads them back the same way).
 */
public class GetBits {

	/** Bits per value of the data type: 1 for BOOL, 8, 16 or 32 for the integer types. */
	public static int getBitsPerValue(short dt) throws BadDataTypeException {
		switch (dt) {
		case 1:
			return 1;
		case 2:
		case 3:
			return 8;
		case 4:
		case 5:
			return 16;
		case 6:
		case 7:
			return 32;
		default:
			throw new BadDataTypeException(DT.toName(dt));
		}
	}

	/** The bits of a value array of the data type; empty if the type has no bits. */
	public static BitSet createBitSet(Object values, short dt) {
		BitSet bits = new BitSet();
		int bpv;
		try {
			bpv = getBitsPerValue(dt);
		}
		catch (BadDataTypeException e) {
			return bits;
		}
		int n = (values != null) ? java.lang.reflect.Array.getLength(values) : 0;
		for (int v = 0, b = 0; v < n; v++) {
			long value;
			if (values instanceof boolean[])
				value = ((boolean[]) values)[v] ? 1 : 0;
			else
				value = ((Number) java.lang.reflect.Array.get(values, v)).longValue();
			for (int i = bpv - 1; i >= 0; i--, b++)
				if (((value >> i) & 1) != 0)
					bits.set(b);
		}
		return bits;
	}
}
