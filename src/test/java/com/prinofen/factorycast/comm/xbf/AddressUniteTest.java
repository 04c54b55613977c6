package com.prinofen.factorycast.comm.xbf;

import static org.junit.jupiter.api.Assertions.*;

import com.prinofen.factorycast.comm.GetRefRequest;
import com.prinofen.factorycast.comm.InvalidAddressException;
import org.junit.jupiter.api.Test;

/** PL7 addresses as the XWAY client reads them into UNI-TE objects. */
class AddressUniteTest
{
	private static AddressUnite parse(String address, int qty) throws InvalidAddressException
	{
		return AddressUnite.parse(new GetRefRequest("", address, (short) qty, (short) 0, false), null);
	}

	/** access, segment, type or code, ref, quantity, DT, and the normal form. */
	private static String describe(AddressUnite a)
	{
		return a.access + " " + a.getSegment() + " " + (a.access == 256 ? a.type : a.code) + " " + a.ref + " "
			+ a.quantity + " " + a.getDatatype() + " " + a;
	}

	@Test
	void memoryObjects() throws Exception
	{
		assertEquals("256 104 7 10 3 4 %MW10", describe(parse("%mw10", 3)));
		assertEquals("256 104 8 20 1 6 %MD20", describe(parse(" %MD20", 1)));
		assertEquals("256 104 10 30 2 8 %MF30", describe(parse("%MF30", 2)));
		assertEquals("256 100 5 7 8 1 %M7", describe(parse("%M7", 8)));
		assertEquals("256 106 7 0 1 4 %SW0", describe(parse("%SW0", 1)));
		assertEquals("256 105 7 65535 1 4 %KW65535", describe(parse("%KW65535", 1)));
	}

	@Test
	void ioObjects() throws Exception
	{
		AddressUnite in = parse("%I1.2.3", 2);
		assertEquals("512 19 0 3 2 1 %I1.2.3", describe(in));
		assertEquals(1, in.rack);
		assertEquals(2, in.module);
		AddressUnite out = parse("%QW0.4.1.2", 1);
		assertEquals("512 20 4 2 1 4 %QW0.4.1.2", describe(out));
		assertEquals(1, out.channel);
	}

	@Test
	void channelConstantsAndBusObjects() throws Exception
	{
		// %KWxy.i.r: constant words of a channel (code 9); %MW and %KW take a short module number
		AddressUnite kw = parse("%KW203.0.69", 1);
		assertEquals("512 9 69 2 3 0", kw.access + " " + kw.code + " " + kw.ref + " " + kw.rack + " " + kw.module + " " + kw.channel);
		AddressUnite mw = parse("%MW1.1.6", 1);
		assertEquals("5 0 1 1", mw.code + " " + mw.rack + " " + mw.module + " " + mw.channel);
		// a FIPIO device's module channel word, an AS-i slave's bit: module xy, then the path, then the rank or bit
		AddressUnite ana = parse("%IW\\001.2.5\\0.1.0", 1);
		assertEquals("1024 3 0 0 1 4", ana.access + " " + ana.code + " " + ana.ref + " " + ana.rack + " " + ana.module + " " + ana.getDatatype());
		assertArrayEquals(new byte[] { 2, 5, 0, 1 }, ana.accessPath);
		AddressUnite slave = parse("%Q\\202.0\\7.2", 4);
		assertEquals("1024 0 20 2 2 2 1", slave.access + " " + slave.code + " " + slave.getSegment() + " " + slave.ref + " " + slave.rack + " " + slave.module + " " + slave.getDatatype());
		assertArrayEquals(new byte[] { 0, 7 }, slave.accessPath);
		assertThrows(InvalidAddressException.class, () -> parse("%IW\\001.2\\300.0", 1));
	}

	@Test
	void refusesWhatIsNoAddress()
	{
		for (String s : new String[] { "%XW1", "%MW", "%MW70000", "%MW1.5", "%I1.2", "%I1.2.300", "Tank1", "%MWx" })
			assertThrows(InvalidAddressException.class, () -> parse(s, 1), s);
		assertThrows(InvalidAddressException.class, () -> parse("%MW1", 0));
	}

	@Test
	void addressSeriesFollowTheObjectSize()
	{
		Util u = new Util();
		assertArrayEquals(new String[] { "%MD10", "%MD12", "%MD14" }, u.getAddressSeries("%md10", (short) 6, 3));
		assertArrayEquals(new short[] { 8 }, u.getDataTypesFromAddress("%MF2"));
		assertEquals("%MW7", u.normalizeAddress("%mw7"));
		assertFalse(u.isDirectAddress("Tank1"));
	}
}
