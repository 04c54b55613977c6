package com.prinofen.sysdiag.qbf;

import static org.junit.jupiter.api.Assertions.*;

import com.prinofen.factorycast.CommBean;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Window;
import java.net.URL;
import java.util.Vector;
import java.util.function.BooleanSupplier;
import javax.swing.JButton;
import javax.swing.JTextField;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import standin.Browser;
import standin.Plc;
import standin.TestPlc;

/** The Quantum status pages (RIO status, Ethernet statistics, CPU) in the browser stand-in against the PLC stand-in. */
class QuantumStatusPagesTest
{
	private static final String RIO = "http://127.0.0.1/riostat.htm", ENET = "http://127.0.0.1/ethernet.htm",
		CPU = "http://127.0.0.1/ctrlstat.htm";
	// the RIO page's fields: header 0-3, statistics 4-23 (cable A, B by row), global communications 24-32
	private static final int STATUS = 0, CABLE_A = 1, HEALTH = 2, CABLE_B = 3, START_A = 4, SHORT_A = 6, FRAME_A = 8,
		DMA_A = 12, CRC_A = 14, GLOBAL_A = 24, GLOBAL_B = 25, GLOBAL_HEALTH = 26, DETECTED_A = 27, LOST = 29, NO_RESPONSE_A = 30, RETRIES = 32;

	@BeforeAll
	static void quantum() throws Exception
	{
		TestPlc.set("plc.quantum", "1");
	}

	@AfterAll
	static void premium() throws Exception
	{
		TestPlc.set("plc.quantum", "0");
	}

	@Test
	void rioStatusPageShowsTheHeadStatusAndFollowsAChange() throws Exception
	{
		Browser browser = Browser.open(RIO);
		try
		{
			Container applet = browser.getApplet("riostat");
			await(() -> "257".equals(text(applet, START_A))); // start-up code 0x0101
			await(() -> "OK OK OK OK".equals(texts(applet, STATUS, CABLE_A, HEALTH, CABLE_B)));
			await(() -> "0 0 0 0".equals(texts(applet, FRAME_A, DMA_A, SHORT_A, CRC_A)));
			// cable A: 3 frame-size errors, 5 DMA overruns, a short frame with a CRC error; global: 1 detected
			// error and 4 no responses on cable A, 2 lost communications, 3 retries
			TestPlc.set("8:0:1661", "0x0305");
			TestPlc.set("8:0:1663", "0x8008");
			TestPlc.set("8:0:1667", "0xE203");
			TestPlc.set("8:0:1668", "0x0104");
			await(() -> "3 5 1 1".equals(texts(applet, FRAME_A, DMA_A, SHORT_A, CRC_A)));
			await(() -> "1 4 2 3".equals(texts(applet, DETECTED_A, NO_RESPONSE_A, LOST, RETRIES)));
		}
		finally
		{
			TestPlc.set("8:0:1661", "0");
			TestPlc.set("8:0:1663", "0");
			TestPlc.set("8:0:1667", "0xE000");
			TestPlc.set("8:0:1668", "0");
			browser.close();
		}
	}

	@Test
	void rioStatusWordWithAndWithoutCableB() throws Exception
	{
		Browser browser = Browser.open(RIO);
		try
		{
			Container applet = browser.getApplet("riostat");
			await(() -> "OK OK".equals(texts(applet, GLOBAL_A, GLOBAL_B)));
			// cable A alone healthy, communication health bit clear: the head is still up
			TestPlc.set("8:0:1667", "0x4000");
			await(() -> "OK OK Not OK Not OK".equals(texts(applet, STATUS, CABLE_A, HEALTH, CABLE_B)));
			assertEquals("OK Not OK", texts(applet, GLOBAL_A, GLOBAL_B));
			assertEquals(Color.red.darker(), field(applet, CABLE_B).getForeground());
			// cable B alone
			TestPlc.set("8:0:1667", "0xA000");
			await(() -> "OK Not OK OK OK".equals(texts(applet, STATUS, CABLE_A, HEALTH, CABLE_B)));
			// neither cable
			TestPlc.set("8:0:1667", "0");
			await(() -> "Not OK Not OK Not OK Not OK".equals(texts(applet, STATUS, CABLE_A, HEALTH, CABLE_B)));
		}
		finally
		{
			TestPlc.set("8:0:1667", "0xE000");
			browser.close();
		}
	}

	@Test
	void globalCommHealthFollowsItsOwnBit() throws Exception
	{
		Browser browser = Browser.open(RIO);
		try
		{
			Container applet = browser.getApplet("riostat");
			await(() -> "OK".equals(text(applet, GLOBAL_HEALTH)));
			// cable A healthy, communication health bit clear
			TestPlc.set("8:0:1667", "0x4000");
			await(() -> "Not OK".equals(text(applet, GLOBAL_HEALTH)));
			// communication healthy, cable A down
			TestPlc.set("8:0:1667", "0xA000");
			await(() -> "OK".equals(text(applet, GLOBAL_HEALTH)));
		}
		finally
		{
			TestPlc.set("8:0:1667", "0xE000");
			browser.close();
		}
	}

	@Test
	void ethernetPageShowsTheCountersAndFollowsAChange() throws Exception
	{
		Browser browser = Browser.open(ENET);
		try
		{
			Container applet = browser.getApplet("ethernet");
			// transmits, retries, receives, CRC errors, collisions
			await(() -> "1100 0 1200 1 2".equals(texts(applet, 0, 1, 6, 9, 12)));
			TestPlc.set("stat.xmitRetries", "7");
			await(() -> "7".equals(text(applet, 1)));
			assertEquals(Color.black, field(applet, 1).getForeground());
		}
		finally
		{
			TestPlc.set("stat.xmitRetries", "0");
			browser.close();
		}
	}

	@Test
	void zeroCountersClearsTheModuleCounters() throws Exception
	{
		Browser browser = Browser.open(ENET);
		try
		{
			Container applet = browser.getApplet("ethernet");
			await(() -> "1200".equals(text(applet, 6)));
			((JButton) parts(applet, JButton.class, new Vector()).get(0)).doClick();
			await(() -> "0 0 0 0 0".equals(texts(applet, 0, 1, 6, 9, 12)));
			assertEquals("0", TestPlc.get("stat.rcvInterrupts"));
			assertEquals("127.0.0.1", TestPlc.get("stat.ip"));
			// counting goes on from zero
			TestPlc.set("stat.rcvInterrupts", "3");
			await(() -> "3".equals(text(applet, 6)));
		}
		finally
		{
			TestPlc.set("stat.rcvInterrupts", "1200");
			TestPlc.set("stat.xmtInterrupts", "1100");
			TestPlc.set("stat.collisionErr", "2");
			TestPlc.set("stat.rcvCrcErr", "1");
			browser.close();
		}
	}

	@Test
	void cpuPageShowsTheCpuWordsAndFollowsAChange() throws Exception
	{
		Browser browser = Browser.open(CPU);
		try
		{
			Container applet = browser.getApplet("ctrlstat");
			await(() -> "Running".equals(text(applet, 0)));
			// reference, battery, exec id, slot, logged in
			await(() -> "CPU 434 12 OK 710 1 No".equals(texts(applet, 1, 2, 5, 6, 7)));
			// system memory, 4x registers, ASCII messages used, timer register, constant sweep, optimize
			assertEquals("64 Kb 400001-410000 2 400050 Off Yes", texts(applet, 8, 18, 19, 27, 29, 32));
			TestPlc.set("8:0:101", "0x0410");
			await(() -> "Low On".equals(texts(applet, 2, 29)));
			TestPlc.set("8:0:105", "1");
			await(() -> "Stopped".equals(text(applet, 0)));
		}
		finally
		{
			TestPlc.set("8:0:101", "0");
			TestPlc.set("8:0:105", "0");
			browser.close();
		}
	}

	@Test
	void cpuPageOfAUnityQuantumShowsItsIdentification() throws Exception
	{
		TestPlc.set("plc.unity", "1");
		TestPlc.set("umas.id", "335"); // a high-end CPU: its RAM size from the PLC id, no system memory
		TestPlc.set("umas.reference", "140 CPU 652 60");
		Browser browser = Browser.open(CPU);
		try
		{
			Container applet = browser.getApplet("ctrlstat");
			await(() -> "Running".equals(text(applet, 0)));
			// reference, RAM size, extended memory
			await(() -> "CPU 652 60 768 Kb NA".equals(texts(applet, 1, 8, 11)));
		}
		finally
		{
			TestPlc.set("plc.unity", "0");
			TestPlc.set("umas.id", "0x0503");
			TestPlc.set("umas.reference", "TSX P57 2634M");
			browser.close();
		}
	}

	@Test
	void cpuNameFromTheCpuWords() throws Exception
	{
		TestPlc.start();
		CommBean comm = new CommBean();
		comm.connect("127.0.0.1", false);
		try
		{
			String[][] cases = { { "0x2", "1", "CPU 113 02" }, { "0xC", "1", "CPU 213 04" }, { "0x10", "2", "CPU 534 14" },
				{ "0x10", "9", "CPU 424 0x" }, { "0x1", "1", "CPU xxx xx" } };
			for (int i = 0; i < cases.length; i++)
			{
				TestPlc.set("8:0:99", cases[i][0]);
				TestPlc.set("8:15:65361", cases[i][1]);
				assertEquals(cases[i][2], QuantumCPUInfo.getCpuName(comm));
			}
		}
		finally
		{
			TestPlc.set("8:0:99", "0x10");
			TestPlc.set("8:15:65361", "1");
			comm.disconnect();
		}
	}

	@Test
	void aPlcThatDoesNotAnswer() throws Exception
	{
		Plc plc = TestPlc.start();
		Browser enet = new Browser(new URL(ENET)), cpu = new Browser(new URL(CPU)), rio = new Browser(new URL(RIO));
		plc.stop();
		try
		{
			startDismissingTheError(enet);
			Container applet = enet.getApplet("ethernet");
			await(() -> field(applet, 6).getForeground() == Color.magenta);
			assertEquals("0", text(applet, 6));
			startDismissingTheError(cpu);
			assertEquals("Unknown CPU xxx xx Unknown", texts(cpu.getApplet("ctrlstat"), 0, 1, 2));
			startDismissingTheError(rio); // the RIO page shows no fields, only a status
			assertEquals(0, parts(rio.getApplet("riostat"), JTextField.class, new Vector()).size());
		}
		finally
		{
			plc.start(80, 502);
			enet.close();
			cpu.close();
			rio.close();
		}
	}

	/** Starts a page whose connection fails: its error dialog ("Communications Error") holds init until dismissed. */
	private static void startDismissingTheError(Browser browser) throws Exception
	{
		Thread start = new Thread(browser::start);
		start.start();
		Dialog[] dialog = new Dialog[1];
		await(() -> (dialog[0] = errorDialog()) != null);
		assertEquals("Communications Error", dialog[0].getTitle());
		dialog[0].dispose();
		start.join(10000);
		assertFalse(start.isAlive());
	}

	private static Dialog errorDialog()
	{
		for (Window w : Window.getWindows())
			if ((w instanceof Dialog) && w.isShowing())
				return (Dialog) w;
		return null;
	}

	/** The components of a type in a container, in the order they were added. */
	private static Vector parts(Container c, Class type, Vector found)
	{
		for (Component child : c.getComponents())
			if (type.isInstance(child))
				found.add(child);
			else if (child instanceof Container)
				parts((Container) child, type, found);
		return found;
	}

	private static JTextField field(Container applet, int i)
	{
		return (JTextField) parts(applet, JTextField.class, new Vector()).get(i);
	}

	private static String text(Container applet, int i)
	{
		String text = field(applet, i).getText(); // null while the page's monitor thread sets it
		return text == null ? "" : text.trim();
	}

	private static String texts(Container applet, int... fields)
	{
		StringBuffer s = new StringBuffer();
		for (int i = 0; i < fields.length; i++)
			s.append(i > 0 ? " " : "").append(text(applet, fields[i]));
		return s.toString();
	}

	private static void await(BooleanSupplier condition) throws InterruptedException
	{
		for (int i = 0; i < 50 && !condition.getAsBoolean(); i++)
			Thread.sleep(100);
		assertTrue(condition.getAsBoolean());
	}
}
