package com.prinofen.sysdiag.qbf;

import static org.junit.jupiter.api.Assertions.*;

import com.prinofen.factorycast.CommBean;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.EventQueue;
import java.awt.Label;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.beans.PropertyChangeEvent;
import java.util.BitSet;
import java.util.Locale;
import java.util.Vector;
import java.util.function.BooleanSupplier;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import standin.Browser;
import standin.TestPlc;

/** The Quantum local rack page, opened in the browser stand-in against the PLC stand-in as a Quantum PLC. */
class LocalRackTest
{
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
	void rackShowsTheModulesWithTheirHealthAndTheDigitalView() throws Exception
	{
		Browser browser = Browser.open("http://127.0.0.1/localrack.htm");
		try
		{
			Container applet = browser.getApplet("localrack");
			Vector names = parts(applet, ModuleLabel.class, new Vector());
			assertEquals("[CPU 434, NOE 211, DDI 353, DDO 353, ACI 030, CRP 93x, NOM 2xx]", texts(names));
			// slots 8-10 are empty: no name, no LED, the empty slot's text
			Vector buttons = parts(applet, ImageButtonX.class, new Vector());
			assertEquals(10, buttons.size());
			assertEquals("Unknown module or empty slot", ((ImageButtonX) buttons.get(8)).getStatusText());
			Vector leds = parts(applet, LEDPanel.class, new Vector());
			assertFalse(((Component) leds.get(8)).isVisible());
			// health table word 0x EE00: slot 4 in fault; the CPU runs; the NOE is the one the page talks to
			await(() -> color(leds, 3) == Color.red);
			await(() -> Color.green.equals(color(leds, 0)));
			await(() -> Color.green.equals(color(leds, 1)));
			assertEquals(Color.green, color(leds, 4));
			TestPlc.set("8:0:1500", String.valueOf(0xF600));
			await(() -> color(leds, 3) == Color.green && color(leds, 4) == Color.red);

			// the digital input module: 32 points from 100101, lit as the inputs are set
			click((ImageButtonX) buttons.get(2));
			Vector labels = parts(applet, DigitalDataPanel.class, new Vector());
			Label point1 = (Label) ((Container) labels.get(0)).getComponent(0);
			Label point2 = (Label) ((Container) labels.get(0)).getComponent(1);
			await(() -> point1.getForeground().equals(Color.green.brighter())
				&& point2.getForeground().equals(Color.green.darker().darker()));
			assertTrue(texts(parts(applet, Label.class, new Vector())).contains("Input Range 100101 - 100132"));
			TestPlc.set("1:101", "0");
			await(() -> point1.getForeground().equals(Color.green.darker().darker()));
		}
		finally
		{
			TestPlc.set("8:0:1500", String.valueOf(0xEE00));
			TestPlc.set("1:101", "1");
			browser.close();
		}
	}

	@Test
	void inputsOfAModuleWithOutputsAreShownAfterTheOutputs() throws Exception
	{
		// the module in slot 3 with 48 inputs from 100101 and 48 outputs from 000101: the inputs are points 49-96
		TestPlc.set("8:0:1011", "0x0680");
		TestPlc.set("8:0:1013", "0x0680");
		TestPlc.set("8:0:1014", "101");
		Browser browser = Browser.open("http://127.0.0.1/localrack.htm");
		try
		{
			Container applet = browser.getApplet("localrack");
			click((ImageButtonX) parts(applet, ImageButtonX.class, new Vector()).get(2));
			Vector panels = parts(applet, DigitalDataPanel.class, new Vector());
			Label input1 = (Label) ((Container) panels.get(1)).getComponent(16);
			await(() -> input1.getForeground().equals(Color.green.brighter()));
			assertTrue(((Container) panels.get(1)).getParent().isVisible() && ((Container) panels.get(2)).getParent().isVisible());
			TestPlc.set("1:101", "0");
			await(() -> input1.getForeground().equals(Color.green.darker().darker()));
		}
		finally
		{
			TestPlc.set("8:0:1011", "0x0480");
			TestPlc.set("8:0:1013", "0");
			TestPlc.set("8:0:1014", "0");
			TestPlc.set("1:101", "1");
			browser.close();
		}
	}

	@Test
	void rackIsReadAgainWhenThePlcIsReconfigured() throws Exception
	{
		Browser browser = Browser.open("http://127.0.0.1/localrack.htm");
		try
		{
			Container applet = browser.getApplet("localrack");
			Vector leds = parts(applet, LEDPanel.class, new Vector());
			assertEquals("[CPU 434, NOE 211, DDI 353, DDO 353, ACI 030, CRP 93x, NOM 2xx]", texts(parts(applet, ModuleLabel.class, new Vector())));
			// a new traffic cop at 3000: the one at 1000 with a DDI 353 added in slot 8 of the local drop
			String[] cop = ("67 0 3  34 0x0101 0 0x0100 4 0  0x0103 0x0A 0x0480 101 0 0 0  0x0104 0x0B 0 0 0x0480 101 0  0x0105 0x0C 0x1000 101 0 0 0"
				+ "  0x0108 0x0A 0x0480 197 0 0 0  20 0x0102 0 0x0600 2 0  0x0101 0x0A 0x0480 133 0 0 0  0x0102 0x0B 0 0 0x0480 133 0"
				+ "  13 0x0201 0 0x0700 1 0  0x0101 0x0A 0x0480 165 0 0 0").split(" +");
			for (int i = 0; i < cop.length; i++)
				TestPlc.set("8:0:" + (3000 + i), cop[i]);
			TestPlc.set("8:0:89", "3000");
			// 800105 non-zero while the PLC is configured; the CPU's LED turning red, then green again, shows it was polled
			TestPlc.set("8:0:105", String.valueOf(0x2000));
			TestPlc.set("8:0:101", String.valueOf(0x40));
			await(() -> color(leds, 0) == Color.red);
			TestPlc.set("8:0:101", "0");
			await(() -> Color.green.equals(color(leds, 0)));
			TestPlc.set("8:0:105", "0");
			await(() -> texts(parts(applet, ModuleLabel.class, new Vector())).equals("[CPU 434, NOE 211, DDI 353, DDO 353, ACI 030, CRP 93x, NOM 2xx, DDI 353]"));
		}
		finally
		{
			TestPlc.set("8:0:89", "1000");
			TestPlc.set("8:0:105", "0");
			TestPlc.set("8:0:101", "0");
			browser.close();
		}
	}

	@Test
	void trafficCopDecodesLocalAndRemoteDrops() throws Exception
	{
		CommBean comm = new CommBean(Locale.ENGLISH);
		comm.connect("127.0.0.1", false);
		try
		{
			TrafficCop cop = new TrafficCop(comm);
			assertTrue(cop.isTCopValid());
			assertEquals(3, cop.getTCopDrops());
			DropDescriptor local = TrafficCop.dDescArray[0], rio = TrafficCop.dDescArray[1], dio = TrafficCop.dDescArray[2];
			assertEquals("1 1 1 3", local.dropType + " " + local.dropNumber + " " + local.headSlotNum + " " + local.numModulesCfgd);
			assertEquals("1 2 6 2", rio.dropType + " " + rio.dropNumber + " " + rio.headSlotNum + " " + rio.numModulesCfgd);
			assertEquals("2 1 7 1", dio.dropType + " " + dio.dropNumber + " " + dio.headSlotNum + " " + dio.numModulesCfgd);
			// the analog input module: 16 input bytes of 3x words from 300101
			ModuleDescriptor aci = cop.getModuleIO((short) 1, (short) 1, (short) 1, (short) 5, (short) 1);
			assertEquals("12 16 2 101 0", aci.modulePerson + " " + aci.numInputBytes + " " + aci.inputsReference + " " + aci.inStartReference + " " + aci.numOutputBytes);
			// the output module of the RIO drop: 4 bytes of 0x bits from 000133
			ModuleDescriptor ddo = cop.getModuleIO((short) 6, (short) 2, (short) 1, (short) 2, (short) 1);
			assertEquals("4 1 133", ddo.numOutputBytes + " " + ddo.outputsReference + " " + ddo.outStartReference);
			assertEquals(0x0B, cop.getModuleList((short) 2, (short) 1).moduleList[1].personality);
			assertEquals(0x7FFF, cop.getModuleList((short) 1, (short) 1).moduleList[0].personality);
			// a traffic cop the PLC marks bad is not read
			TestPlc.set("8:0:105", String.valueOf(0x4000));
			assertFalse(new TrafficCop(comm).isTCopValid());
		}
		finally
		{
			TestPlc.set("8:0:105", "0");
			comm.disconnect();
		}
	}

	@Test
	void moduleCatalogIsReadFromGcnftcop()
	{
		ModuleIDs ids = new ModuleIDs(Locale.ENGLISH, "127.0.0.1");
		assertEquals(3, ids.counter);
		assertEquals("ACI 030 00 C 16 0 true false 8 CHANNEL ANALOG INPUT", ids.name[2] + " " + ids.id[2] + " " + ids.inBytes[2]
			+ " " + ids.outBytes[2] + " " + ids.analog[2] + " " + ids.is800IO[2] + " " + ids.desc[2]);
		assertEquals(3, ids.findStringIndex("b", (short) 0));
		assertEquals(1, ids.findStringIndex("B", (short) 1));
	}

	@Test
	void healthBitOfEachSlotColoursItsLed()
	{
		LEDPanel[] leds = { new LEDPanel(Color.black), new LEDPanel(Color.black), new LEDPanel(Color.black), new LEDPanel(Color.black) };
		IOHealthListener l = new IOHealthListener(new String[] { "CPU 434 12", "DDI 353 00", "DDO 353 00", "???" }, leds);
		BitSet bits = new BitSet();
		bits.set(1);
		l.propertyChange(new PropertyChangeEvent(this, "value", null, bits));
		assertArrayEquals(new Color[] { Color.black, Color.green, Color.red, Color.black }, colors(leds));
		l.propertyChange(new PropertyChangeEvent(this, "subscribeStatus", null, "lost"));
		assertArrayEquals(new Color[] { Color.black, Color.magenta, Color.magenta, Color.black }, colors(leds));
	}

	private static Color[] colors(LEDPanel[] leds)
	{
		Color[] c = new Color[leds.length];
		for (int i = 0; i < c.length; i++)
			c[i] = leds[i].getForeground();
		return c;
	}

	private static Color color(Vector leds, int i)
	{
		return ((Component) leds.get(i)).getForeground();
	}

	/** A click on a module, as the page's mouse listener gets it. */
	private static void click(ImageButtonX module) throws Exception
	{
		EventQueue.invokeAndWait(() -> {
			for (MouseListener m : module.getMouseListeners())
				m.mouseReleased(new MouseEvent(module, MouseEvent.MOUSE_RELEASED, 0, 0, 5, 5, 1, false));
		});
	}

	private static Vector parts(Container c, Class type, Vector found)
	{
		for (Component child : c.getComponents())
		{
			if (type.isInstance(child))
				found.add(child);
			if (child instanceof Container)
				parts((Container) child, type, found);
		}
		return found;
	}

	private static String texts(Vector labels)
	{
		Vector t = new Vector();
		for (Object l : labels)
			t.add(((Label) l).getText());
		return t.toString();
	}

	private static void await(BooleanSupplier condition) throws InterruptedException
	{
		for (int i = 0; i < 50 && !condition.getAsBoolean(); i++)
			Thread.sleep(100);
		assertTrue(condition.getAsBoolean());
	}
}
