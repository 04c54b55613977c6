package com.prinofen.dt;

import static org.junit.jupiter.api.Assertions.*;

import com.prinofen.factorycast.GetBits;
import com.prinofen.factorycast.comm.BadDataTypeException;
import com.prinofen.factorycast.comm.GetRefResponse;
import com.prinofen.factorycast.comm.SetRefRequest;
import java.util.BitSet;
import org.junit.jupiter.api.Test;

/** Data type codes, their value arrays, ranges, bits and display formats. */
class DTTest
{
	@Test
	void namesCodesAndNumericTypes()
	{
		assertEquals(32, DT.typeNames.length);
		assertEquals("UDINT", DT.toName((short) 7));
		assertEquals(DT.REAL, DT.toDT("real"));
		assertEquals(DT.UNDEFINED, DT.toDT("FOO"));
		assertEquals("", DT.toName((short) 99));
		// symbol table types are read as the numeric type of the same storage
		assertEquals(DT.BOOL, DT.getNumericDataType((short) 27));
		assertEquals(DT.INT, DT.getNumericDataType((short) 22));
		assertEquals(DT.UDINT, DT.getNumericDataType((short) 10));
		assertEquals(2, DT.getNumRefs(DT.DINT));
		assertEquals(1, DT.getNumRefs(DT.BOOL));
	}

	@Test
	void valueArraysPerType()
	{
		Number[] n = { 70000, -1 };
		assertArrayEquals(new short[] { 4464, -1 }, (short[]) SetRefRequest.createValueObject(n, DT.INT));
		assertArrayEquals(new int[] { 70000, -1 }, (int[]) SetRefRequest.createValueObject(n, DT.UINT));
		assertArrayEquals(new long[] { 70000, -1 }, (long[]) SetRefRequest.createValueObject(n, DT.UDINT));
		assertArrayEquals(new boolean[] { true, true }, (boolean[]) SetRefRequest.createValueObject(n, DT.BOOL));
		assertTrue(new GetRefResponse(1, (short) 2, (short) 9).getValues() instanceof byte[]);
		assertTrue(new GetRefResponse(1, (short) 2, (short) 16).getValues() instanceof long[]);
	}

	@Test
	void aByteSymbolHoldsItsWholeRange()
	{
		short byteType = DT.toDT("BYTE");
		assertArrayEquals(new short[] { 200 }, (short[]) SetRefRequest.createValueObject(new Number[] { 200 }, byteType));
		assertEquals(255, DT.maxValue(byteType));
	}

	@Test
	void bitsMostSignificantFirst() throws Exception
	{
		BitSet b = GetBits.createBitSet(new short[] { (short) 0x8001, 2 }, DT.INT);
		assertEquals("{0, 15, 30}", b.toString());
		assertEquals(32, GetBits.getBitsPerValue(DT.UDINT));
		assertThrows(BadDataTypeException.class, () -> GetBits.getBitsPerValue(DT.REAL));
	}

	@Test
	void formats()
	{
		assertEquals("FFFE", FT.formatValue(Short.valueOf((short) -2), 3, DT.UINT));
		assertEquals("101", FT.formatValue(5, 4, DT.INT));
		assertEquals("65535", FT.formatValue(Short.valueOf((short) -1), 2, DT.UINT));
		assertEquals("-1", FT.formatValue(Short.valueOf((short) -1), 2, DT.INT));
		assertEquals("AB", FT.formatValue(0x4142, 6, DT.INT));
		assertEquals("1.5", FT.formatValue(1.5f, 2, DT.REAL));
	}
}
