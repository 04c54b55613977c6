package com.prinofen.sysdiag.pbf.zoom;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.prinofen.jar.JarLoader;
import com.prinofen.sysdiag.pbf.navi.BusPanel;
import com.prinofen.sysdiag.pbf.navi.ModulePanel;
import com.prinofen.sysdiag.pbf.navi.RackPanel;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.event.MouseEvent;
import java.lang.reflect.Field;
import java.util.Hashtable;

import static com.prinofen.sysdiag.pbf.zoom.RackDiagnosticsTest.all;
import static com.prinofen.sysdiag.pbf.zoom.RackDiagnosticsTest.find;
import static com.prinofen.sysdiag.pbf.zoom.RackDiagnosticsTest.readersEnded;
import static com.prinofen.sysdiag.pbf.zoom.RackDiagnosticsTest.slot;
import static com.prinofen.sysdiag.pbf.zoom.RackDiagnosticsTest.waitFor;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import standin.Browser;
import standin.TestPlc;
import thinlet.Thinlet;

/**
 * The CANopen master view and its bus explorer, the NOE and NOC views and the EIA AS-i view, opened from
 * rack 3 of the sysdiag page against the PLC stand-in (stubs/plc/state.txt, site/conf/canmodul.cbf).
 */
class NetworkZoomsTest
{
	@BeforeAll
	static void plc() throws Exception
	{
		TestPlc.start();
	}

	@Test
	void canopenViewAndBusExplorerShowTheMasterAndItsSlaves() throws Exception
	{
		Browser browser = Browser.open("http://127.0.0.1/html/sysdiag.htm");
		try
		{
			JarLoader loader = (JarLoader) browser.getApplet("sysdiag");
			CANApplet can = open(loader, 0, CANApplet.class);
			waitFor(() -> shows(can.canPanel, "Master state", "0x0005", "Max cycle", "12", "Slave error", "1",
				"Number Frames", "70536") ? can : null);
			TestPlc.set("canopen.status", "0 3 0");
			waitFor(() -> "0x0003".equals(text(can.canPanel, "Master state")) ? can : null);

			click(can.canPanel.find("busButton"));
			BusPanel bus = waitFor(() -> {
				BusPanel b = find(loader, BusPanel.class);
				return b != null && b.isShowing() && "IO block 16DI".equals(slave(b, 5)) ? b : null;
			});
			assertFalse(can.isShowing());
			assertEquals("4", text(bus, "slaveNumber"));
			// exact version, version 0000 for any other, and a device the catalog does not hold
			assertEquals("OsiCoder XCC 35", slave(bus, 2));
			assertEquals("TwinLine TLC", slave(bus, 3));
			waitFor(() -> "???".equals(slave(bus, 10)) ? bus : null);
			// node 5 is in fault; node 3 follows the state
			waitFor(() -> Color.red.equals(prop(bus.find(bus.find("5"), "nodeNumber"), "background"))
				&& Color.white.equals(prop(bus.find(bus.find("3"), "nodeNumber"), "background")) ? bus : null);
			TestPlc.set("canopen.node.3", "0200005A 00000302 00020001 fault");
			waitFor(() -> Color.red.equals(prop(bus.find(bus.find("3"), "nodeNumber"), "background")) ? bus : null);

			click(bus.find("returnToMaster"));
			waitFor(() -> can.isShowing() && "2".equals(text(can.canPanel, "Slave error")) ? can : null);
			click(backButton(can.canPanel));
			waitFor(() -> find(loader, RackPanel.class).isShowing() ? loader : null);
		}
		finally
		{
			TestPlc.set("canopen.status", "0 5 0");
			TestPlc.set("canopen.node.3", "0200005A 00000302 00020001");
			browser.close();
		}
	}

	@Test
	void noeAndNocFormsOfTheEthernetView() throws Exception
	{
		Browser browser = Browser.open("http://127.0.0.1/html/sysdiag.htm");
		try
		{
			JarLoader loader = (JarLoader) browser.getApplet("sysdiag");
			NOEApplet noe = open(loader, 1, NOEApplet.class);
			waitFor(() -> shows(noe.noePanel, "Param IP address", "192.168.1.10", "Mac address", "00:80:F4:01:02:03",
				"Device name", "NOE_01", "Email status", "No", "FDR server status", "Yes", "Nb received Eth msg", "1520") ? noe : null);
			assertTrue(((Component) noe.noePanel.find("NOE only")).isVisible());
			TestPlc.set("rack.3.slot.1.ch.0.mw", "0 0 0 0 4 1600 12 0 300 20 2 15 40");
			waitFor(() -> "1600".equals(text(noe.noePanel, "Nb received Eth msg")) ? noe : null);
			// the application fault is bit 0x40 of the status word, both ways
			TestPlc.set("rack.3.slot.1.ch.0.mw", "0x40 0 0 0 4 1600 12 0 300 20 2 15 40");
			waitFor(() -> "Yes".equals(text(noe.noePanel, "Application fault")) ? noe : null);
			TestPlc.set("rack.3.slot.1.ch.0.mw", "0 0 0 0 4 1600 12 0 300 20 2 15 40");
			waitFor(() -> "No".equals(text(noe.noePanel, "Application fault")) ? noe : null);
			click(backButton(noe.noePanel));

			RackPanel rack = waitFor(() -> find(loader, RackPanel.class).isShowing() ? find(loader, RackPanel.class) : null);
			// the rack view reads the modules again before a click opens a view
			NOEApplet noc = waitFor(() -> {
				for (Component c : all(loader))
					if (c instanceof NOEApplet && c != noe && c.isShowing())
						return (NOEApplet) c;
				select(slot(rack, 2));
				return null;
			});
			waitFor(() -> shows(noc.noePanel, "Param IP address", "192.168.1.11", "Eth link disconnected", "Yes") ? noc : null);
			assertFalse(((Component) noc.noePanel.find("NOE only")).isVisible());
			click(backButton(noc.noePanel));
		}
		finally
		{
			TestPlc.set("rack.3.slot.1.ch.0.mw", "0 0 0 0 4 1520 12 0 300 20 2 15 40");
			browser.close();
		}
	}

	@Test
	void asiViewShowsTheActiveDetectedAndAbsentSlaves() throws Exception
	{
		Browser browser = Browser.open("http://127.0.0.1/html/sysdiag.htm");
		try
		{
			JarLoader loader = (JarLoader) browser.getApplet("sysdiag");
			EIAApplet eia = open(loader, 3, EIAApplet.class);
			// slaves 1, 2, 3 and 5 active, 2 in fault (LFS), 4 detected but not active, the others absent
			Color[] expected = { Color.black, Color.green, Color.red, Color.green, Color.red, Color.green, Color.black };
			waitFor(() -> {
				for (int i = 0; i < expected.length; i++)
					if (!expected[i].equals(((GraphicIOLed) eia._asiPanel._inputLeds.elementAt(i)).color))
						return null;
				return eia;
			});
			TestPlc.set("rack.3.slot.3.ch.0.iw", "0 0 0 0 0 0 0 0 0x003E 0 0 0");
			waitFor(() -> Color.green.equals(((GraphicIOLed) eia._asiPanel._inputLeds.elementAt(4)).color)
				&& Color.green.equals(((GraphicIOLed) eia._asiPanel._inputLeds.elementAt(2)).color) ? eia : null);
		}
		finally
		{
			TestPlc.set("rack.3.slot.3.ch.0.iw", "0x0004 0 0 0 0 0 0 0 0x002E 0 0 0");
			browser.close();
		}
	}

	@Test
	void noeViewShowsItsLedsBesideTheView() throws Exception
	{
		Browser browser = Browser.open("http://127.0.0.1/html/sysdiag.htm");
		try
		{
			JarLoader loader = (JarLoader) browser.getApplet("sysdiag");
			NOEApplet noe = open(loader, 1, NOEApplet.class);
			waitFor(() -> noe.ledPanel.isShowing() && noe.ledPanel.getHeight() > 0
				&& !noe.ledPanel.getBounds().intersects(noe.noePanel.getBounds()) ? noe : null);
		}
		finally
		{
			browser.close();
		}
	}

	@Test
	void asiViewShowsTheFaultOfTheSelectedBSlaveAndSelectsAnotherLed() throws Exception
	{
		Browser browser = Browser.open("http://127.0.0.1/html/sysdiag.htm");
		try
		{
			JarLoader loader = (JarLoader) browser.getApplet("sysdiag");
			EIAApplet eia = open(loader, 3, EIAApplet.class);
			// slave 1B active with a peripheral fault (LPF word 2), slave 1A without one
			TestPlc.set("rack.3.slot.3.ch.0.iw", "0x0004 0 0 0 0 0 0x0002 0 0x002E 0 0x0002 0");
			GraphicIOLed led1B = (GraphicIOLed) eia._asiPanel._inputLeds.elementAt(33);
			waitFor(() -> Color.green.equals(led1B.color) ? eia : null);
			// slave 1A selected first: both selections wait for their configuration word
			java.util.Set<Thread> before = Thread.getAllStackTraces().keySet();
			release((GraphicIOLed) eia._asiPanel._inputLeds.elementAt(1));
			release(led1B);
			Object fault = field(field(eia._asiPanel._slaveInfoPanel, "_periphericalFault"), "led");
			waitFor(() -> ((GraphicLed) fault).state == GraphicLed.ON ? eia : null);
			readersEnded(before);
			// slave 1B leaves the bus: the LED of slave 1A can be selected
			TestPlc.set("rack.3.slot.3.ch.0.iw", "0x0004 0 0 0 0 0 0 0 0x002E 0 0 0");
			waitFor(() -> eia._asiPanel._selectedSlave == null ? eia : null);
			release((GraphicIOLed) eia._asiPanel._inputLeds.elementAt(1));
			assertEquals(eia._asiPanel._slaveNumbers.elementAt(1), eia._asiPanel._selectedSlave);
		}
		finally
		{
			TestPlc.set("rack.3.slot.3.ch.0.iw", "0x0004 0 0 0 0 0 0 0 0x002E 0 0 0");
			browser.close();
		}
	}

	/** Goes to rack 3 and opens the view of the module in the slot. */
	private static <T extends ModuleApplet> T open(JarLoader loader, int s, Class<T> type) throws Exception
	{
		RackPanel rack = waitFor(() -> find(loader, RackPanel.class));
		while (slot(rack, 0) == null || !"CPP".equals(slot(rack, 0).getModel()))
		{
			for (Component c : all(rack))
				if (c.getClass().getSimpleName().equals("BottomPanel"))
					c.dispatchEvent(new MouseEvent(c, MouseEvent.MOUSE_PRESSED, System.currentTimeMillis(), 0, 2, 2, 1, false));
			Thread.sleep(1500);
		}
		return waitFor(() -> {
			T z = find(loader, type);
			if (z != null && z.isShowing())
				return z;
			select(slot(rack, s));
			return null;
		});
	}

	private static void release(Component c)
	{
		c.dispatchEvent(new MouseEvent(c, MouseEvent.MOUSE_RELEASED, System.currentTimeMillis(), 0, 5, 5, 1, false));
	}

	private static void select(ModulePanel m)
	{
		m.dispatchEvent(new MouseEvent(m, MouseEvent.MOUSE_RELEASED, System.currentTimeMillis(), 0, 5, 5, 1, false));
	}

	/** The first button of a Thinlet view, "Back to rack". */
	private static Object backButton(Thinlet view)
	{
		Container c = (Container) view.getComponent(0);
		while (c.getComponentCount() > 0 && !"button".equals(field(c, "type")))
			c = (Container) c.getComponent(0);
		return c;
	}

	private static void click(Object widget)
	{
		Component c = (Component) widget;
		c.dispatchEvent(new MouseEvent(c, MouseEvent.MOUSE_CLICKED, System.currentTimeMillis(), 0, 5, 5, 1, false));
	}

	/** The name shown for a slave of the bus explorer. */
	private static String slave(Thinlet bus, int node)
	{
		Object panel = bus.find(String.valueOf(node));
		return panel == null ? null : text(bus, bus.find(panel, "deviceIndentification"));
	}

	/** Whether each named widget of the view shows its text: name, text, name, text... */
	private static boolean shows(Thinlet view, String... nameAndText)
	{
		for (int i = 0; i < nameAndText.length; i += 2)
			if (!nameAndText[i + 1].equals(text(view, nameAndText[i])))
				return false;
		return true;
	}

	private static String text(Thinlet view, String name)
	{
		return text(view, view.find(name));
	}

	private static String text(Thinlet view, Object widget)
	{
		return widget == null ? null : (String) prop(widget, "text");
	}

	/** A property of a Thinlet widget. */
	private static Object prop(Object widget, String key)
	{
		return ((Hashtable) field(widget, "props")).get(key);
	}

	private static Object field(Object o, String name)
	{
		try
		{
			Field f = o.getClass().getDeclaredField(name);
			f.setAccessible(true);
			return f.get(o);
		}
		catch (Exception e)
		{
			return null;
		}
	}
}
