package com.prinofen.factorycast.comm;

import static org.junit.jupiter.api.Assertions.*;

import com.prinofen.factorycast.CommBean;
import com.prinofen.factorycast.GetBool;
import com.prinofen.factorycast.GetInt;
import com.prinofen.factorycast.GetReal;
import com.prinofen.factorycast.MonitorInt;
import com.prinofen.factorycast.SetBool;
import com.prinofen.factorycast.SetDInt;
import com.prinofen.factorycast.SetInt;
import com.prinofen.factorycast.SetReal;
import java.util.Locale;
import java.util.Vector;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import standin.TestPlc;

/** The factorycast beans on a CommBean (XWAY client) against the PLC stand-in. */
class CommBeanTest
{
	private CommBean comm;
	private final Vector<String> commEvents = new Vector<>();
	private final LinkedBlockingQueue<String> monitorEvents = new LinkedBlockingQueue<>();

	@BeforeEach
	void connect() throws Exception
	{
		TestPlc.start();
		comm = new CommBean(Locale.ENGLISH);
		comm.addPropertyChangeListener(e -> commEvents.add(e.getPropertyName() + "=" + e.getNewValue()));
		comm.setPollingDelay(50);
		comm.connect("127.0.0.1", true);
		comm.start();
	}

	@AfterEach
	void disconnect() throws Exception
	{
		comm.disconnect();
	}

	private MonitorInt monitor(String address)
	{
		MonitorInt m = new MonitorInt(comm.getAdaptor());
		m.setAddress(address);
		m.addPropertyChangeListener(e -> {
			if (!e.getPropertyName().equals("values"))
				monitorEvents.add(e.getPropertyName() + "=" + e.getNewValue());
		});
		m.register();
		return m;
	}

	/** The next monitor event of the given property, as "name=value"; null after 5 s. */
	private String next(String name) throws InterruptedException
	{
		String e;
		while ((e = monitorEvents.poll(5, TimeUnit.SECONDS)) != null && !e.startsWith(name + "="))
			;
		return e;
	}

	@Test
	void readsWritesAndMonitorsAWord() throws Exception
	{
		assertTrue(commEvents.contains("connected=true") && commEvents.contains("started=true"));
		TestPlc.set("4:4", "-12");
		MonitorInt m = monitor("%MW3");
		assertEquals("value=-12", next("value"));

		GetInt get = new GetInt(comm.getServer());
		get.setAddress("%MW3");
		get.readValues();
		assertEquals(-12, get.getValue());
		SetInt set = new SetInt(comm.getServer());
		set.setAddress("%MW3");
		set.setValue((short) 4321);
		set.sendValues();
		get.readValues();
		assertEquals(4321, get.getValue());
		assertEquals("4321", TestPlc.get("4:4"));
		assertEquals("value=4321", next("value"));

		// a change in the PLC is reported; after deregister() nothing more is
		TestPlc.set("4:4", "7");
		assertEquals("value=7", next("value"));
		m.deregister();
		Thread.sleep(200);
		monitorEvents.clear();
		TestPlc.set("4:4", "8");
		assertNull(monitorEvents.poll(500, TimeUnit.MILLISECONDS));
	}

	@Test
	void writesEachObjectTypeInTheSharedMemory() throws Exception
	{
		// %M bits are coils, %MD and %MF two words low first
		SetBool bit = new SetBool(comm.getServer());
		bit.setAddress("%M6");
		bit.setValue(true);
		bit.sendValues();
		assertEquals("1", TestPlc.get("0:7"));
		GetBool getBit = new GetBool(comm.getServer());
		getBit.setAddress("%M5");
		getBit.setQuantity((short) 3);
		getBit.readValues();
		assertArrayEquals(new boolean[] { false, true, TestPlc.get("0:8").equals("1") }, getBit.getValues());

		SetDInt dint = new SetDInt(comm.getServer());
		dint.setAddress("%MD100");
		dint.setValue(0x12345678);
		dint.sendValues();
		assertEquals("22136", TestPlc.get("4:101"));
		assertEquals("4660", TestPlc.get("4:102"));

		SetReal real = new SetReal(comm.getServer());
		real.setAddress("%MF104");
		real.setValues(new float[] { 1.5f, -2.25f });
		real.sendValues();
		GetReal getReal = new GetReal(comm.getServer());
		getReal.setAddress("%MF104");
		getReal.setQuantity((short) 2);
		getReal.readValues();
		assertArrayEquals(new float[] { 1.5f, -2.25f }, getReal.getValues());
	}

	@Test
	void refusesWhatThePlcRefuses() throws Exception
	{
		// a word the PLC does not have: the write is refused with the PLC's report
		SetInt set = new SetInt(comm.getServer());
		set.setAddress("%MW5000");
		set.setValue((short) 1);
		Exception e = assertThrows(FCIOException.class, set::sendValues);
		assertEquals("Object out of range", e.getMessage());
		assertNull(TestPlc.get("4:5001"));
		// a request the stand-in does not speak: UMAS is asked of the PLC and refused
		assertFalse(comm.getServer().isUMASSupported());
		// a monitor on an address that does not parse is told so
		monitor("%XW1");
		assertEquals("subscribeStatus=Invalid address: %XW1 for %XW1", next("subscribeStatus"));
	}

	@Test
	void findsAFreeSourceStationBelowThePlcsStation() throws Exception
	{
		// the free source station is looked for from 63 down: the PLC's own station 63 is passed over
		CommBean other = new CommBean(Locale.ENGLISH);
		try
		{
			other.connect("127.0.0.1:0.63", false);
			TestPlc.set("4:4", "-12");
			GetInt get = new GetInt(other.getServer());
			get.setAddress("%MW3");
			get.readValues();
			assertEquals(-12, get.getValue());
		}
		finally
		{
			other.disconnect();
		}
	}

	@Test
	void comesBackAfterALostConnection() throws Exception
	{
		TestPlc.set("4:5", "55");
		monitor("%MW4");
		assertEquals("value=55", next("value"));
		commEvents.clear();
		// the connection breaks: the monitor loses its subscription, the CommBean its connection,
		// and both come back when the handler has connected again
		((ClientHandlerAdaptor) comm.getServer()).socket.close();
		assertEquals("subscribed=false", next("subscribed"));
		assertEquals("subscribed=true", next("subscribed"));
		assertEquals("value=55", next("value"));
		assertEquals("connected=false", commEvents.get(0));
		assertTrue(commEvents.contains("connected=true"));
		TestPlc.set("4:5", "56");
		assertEquals("value=56", next("value"));
	}
}
