package com.prinofen.lcomm;

import static org.junit.jupiter.api.Assertions.*;

import com.prinofen.lcomm.xbf.ENetStats;
import java.io.IOException;
import java.util.Locale;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import standin.TestPlc;

/** The lcomm Modbus client, as ConnectionFactory hands it out, against the PLC stand-in. */
class ConnectionTest
{
	private Connection conn;

	@BeforeEach
	void connect() throws IOException
	{
		TestPlc.start();
		conn = ConnectionFactory.getConnection(Locale.ENGLISH);
		conn.connect("127.0.0.1");
	}

	@AfterEach
	void disconnect()
	{
		conn.disconnect();
	}

	@Test
	void readsAndWritesHoldingRegisters() throws IOException
	{
		TestPlc.set("4:9", "-5");
		long[] regs = conn.getRegisters("400007", (short) 3, (short) 4);
		assertArrayEquals(new long[] { 700, 800, -5 }, regs);
		conn.setRegisters("400008", new long[] { 4242, -1 }, (short) 4);
		assertArrayEquals(new long[] { 4242, 65535 }, conn.getRegisters("400008", (short) 2, (short) 5));
		// a 32-bit value spans two registers, low word first
		conn.setRegisters("400101", new long[] { 0x12345678L }, (short) 7);
		assertEquals("22136", TestPlc.get("4:101"));
		assertArrayEquals(new long[] { 0x12345678L }, conn.getRegisters("400101", (short) 1, (short) 7));
	}

	@Test
	void readsAndWritesCoils() throws IOException
	{
		assertArrayEquals(new boolean[] { true, false, true, true, false }, conn.getDiscretes("000001", (short) 5));
		conn.setDiscretes("000002", new boolean[] { true, false, false });
		assertArrayEquals(new boolean[] { true, true, false, false }, conn.getDiscretes("000001", (short) 4));
		assertThrows(IOException.class, () -> conn.setDiscretes("100001", new boolean[] { true }));
	}

	@Test
	void readsStateRamPage() throws IOException
	{
		assertArrayEquals(new long[] { 43, 44 }, conn.getRegisters("800100001", (short) 2, (short) 4));
	}

	@Test
	void readsEthernetStatistics() throws IOException
	{
		ENetStats stats = (ENetStats) conn.getNetworkStatistics();
		assertArrayEquals(new short[] { 0x00, 0x80, 0xF4, 0x10, 0x20, 0x30 }, stats.macAddress);
		assertEquals(3, stats.moduleStatus);
		assertEquals(1200, stats.rcvInterrupts);
		assertEquals(1, stats.rcvCrcErr);
		assertArrayEquals(new short[] { 1, 0, 0, 127 }, stats.ipAddress);
	}

	@Test
	void addressOutsideStateGivesException() throws IOException
	{
		FCIOException e = assertThrows(FCIOException.class, () -> conn.getRegisters("400500", (short) 1, (short) 4));
		assertEquals(StatusMessages.get(2), e.getMessage());
		// the connection stays usable
		assertEquals(1, conn.getRegisters("400101", (short) 1, (short) 4).length);
	}
}
