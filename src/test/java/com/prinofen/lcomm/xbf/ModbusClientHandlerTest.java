package com.prinofen.lcomm.xbf;

import static org.junit.jupiter.api.Assertions.*;

import com.prinofen.factorycast.CommBean;
import com.prinofen.factorycast.GetInt;
import com.prinofen.factorycast.GetNumber;
import com.prinofen.factorycast.GetUShort;
import com.prinofen.factorycast.MonitorInt;
import com.prinofen.factorycast.SetInt;
import com.prinofen.factorycast.comm.FCIOException;
import com.prinofen.factorycast.comm.xbf.ClientHandler;
import com.prinofen.misc.GlobalConfig;
import java.util.Locale;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import standin.TestPlc;

/** CommBean on a PLC that does not answer XWAY: the lcomm Modbus client with 984 references. */
class ModbusClientHandlerTest
{
	private CommBean quantum;

	@AfterEach
	void disconnect() throws Exception
	{
		TestPlc.set("plc.quantum", "0");
		if (quantum != null)
			quantum.disconnect();
	}

	private SetInt setInt(String address, short value) throws Exception
	{
		TestPlc.set("plc.quantum", "1");
		quantum = new CommBean(Locale.ENGLISH);
		quantum.connect("127.0.0.1", false);
		SetInt set = new SetInt(quantum.getServer());
		set.setAddress(address);
		set.setValue(value);
		return set;
	}

	@Test
	void setBeanWritesAQuantumWord() throws Exception
	{
		setInt("400006", (short) -4321).sendValues();
		GetInt get = new GetInt(quantum.getServer());
		get.setAddress("400006");
		get.readValues();
		assertEquals(-4321, get.getValue());
		assertEquals("-4321", TestPlc.get("4:6"));
	}

	@Test
	void writeOutsideTheQuantumsStateIsRefused() throws Exception
	{
		Exception e = assertThrows(FCIOException.class, setInt("409000", (short) 1)::sendValues);
		assertEquals("Object out of range", e.getMessage());
		assertNull(TestPlc.get("4:9000"));
	}

	@Test
	void commBeanChoosesTheClientByWhatThePlcAnswers() throws Exception
	{
		CommBean comm = new CommBean(Locale.ENGLISH);
		TestPlc.set("plc.quantum", "1");
		try
		{
			comm.connect("127.0.0.1", false);
			assertTrue(comm.getServer() instanceof ModbusClientHandler);
			GetNumber words = new GetNumber(comm.getServer());
			words.setAddress("801000");
			words.setQuantity((short) 3);
			words.setDatatype((short) 5);
			words.readValues();
			assertEquals("60 0 3", words.getValues()[0] + " " + words.getValues()[1] + " " + words.getValues()[2]);
			// 8-bit values are the bytes of the words, low byte first (the NOE block's slot and IP 127.0.0.1)
			GetUShort bytes = new GetUShort(comm.getServer());
			bytes.setAddress("802003");
			bytes.setQuantity((short) 5);
			bytes.readValues();
			assertArrayEquals(new short[] { 2, 0, 0, 127, 1 }, bytes.getValues());
			// a monitored address that is no 984 reference is told to its monitor alone
			comm.setPollingDelay(50);
			comm.start();
			LinkedBlockingQueue<String> events = new LinkedBlockingQueue<>();
			monitor(comm, "%SW100", events);
			monitor(comm, "400002", events);
			String seen = "";
			for (String e; (e = events.poll(2, TimeUnit.SECONDS)) != null; )
				seen += e + "\n";
			assertTrue(seen.contains("400002 value=200\n"), seen);
			assertTrue(seen.contains("%SW100 subscribeStatus=Invalid address"), seen);
			assertFalse(seen.contains("%SW100 value"), seen);
			comm.disconnect();
			TestPlc.set("plc.quantum", "0");
			CommBean premium = new CommBean(Locale.ENGLISH);
			premium.connect("127.0.0.1", false);
			assertTrue(premium.getServer() instanceof ClientHandler);
			premium.disconnect();
		}
		finally
		{
			TestPlc.set("plc.quantum", "0");
			comm.disconnect();
		}
	}

	@Test
	void quantumIsReadOnAPageWithANamespaceFile() throws Exception
	{
		// a live value page connects with keepAlive after its FTP_ROOT: the fallback keeps the Modbus client
		TestPlc.set("plc.quantum", "1");
		GlobalConfig.setFtpRoot("/");
		quantum = new CommBean(Locale.ENGLISH);
		try
		{
			quantum.connect("127.0.0.1", true);
		}
		finally
		{
			GlobalConfig.setFtpRoot(null);
		}
		assertTrue(quantum.getServer() instanceof ModbusClientHandler);
		GetInt get = new GetInt(quantum.getServer());
		get.setAddress("400002");
		get.readValues();
		assertEquals(200, get.getValue());
	}

	private static void monitor(CommBean comm, String address, LinkedBlockingQueue<String> events)
	{
		MonitorInt m = new MonitorInt(comm.getAdaptor());
		m.setAddress(address);
		m.addPropertyChangeListener(e -> {
			if (e.getPropertyName().equals("value") || e.getPropertyName().equals("subscribeStatus"))
				events.add(address + " " + e.getPropertyName() + "=" + e.getNewValue());
		});
		m.register();
	}
}
