package com.prinofen.sysdiag.pbf.zoom;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.prinofen.factorycast.GetNumber;
import com.prinofen.factorycast.comm.xbf.FipioIdentVariable;
import com.prinofen.factorycast.comm.xbf.ObjectValues;
import com.prinofen.factorycast.comm.xbf.PremiumConfigurationHandlerInterface;
import com.prinofen.factorycast.comm.xbf.PremiumIOInterface;
import com.prinofen.jar.JarLoader;
import com.prinofen.sysdiag.SysDiagStrings;
import com.prinofen.sysdiag.pbf.common.LabelPanel;
import com.prinofen.sysdiag.pbf.common.NumberPanel;
import com.prinofen.sysdiag.pbf.fipio.FipioBusApplet;
import com.prinofen.sysdiag.pbf.fipio.FipioDevice;
import com.prinofen.sysdiag.pbf.fipio.FipioDeviceItemPanel;
import com.prinofen.sysdiag.pbf.navi.ChannelPanel;
import com.prinofen.sysdiag.pbf.navi.ModulePanel;
import com.prinofen.sysdiag.pbf.navi.RackPanel;

import java.awt.Button;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Label;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.net.URL;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Locale;
import java.util.function.Supplier;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import standin.Browser;
import standin.TestPlc;

/**
 * The Premium rack diagnostics (JarLoader, AppletManager, the rack view and the CPU, discrete,
 * analog and generic zooms) against the PLC stand-in's rack (stubs/plc/state.txt).
 */
class RackDiagnosticsTest
{
	@BeforeAll
	static void plc() throws Exception
	{
		TestPlc.start();
	}

	@Test
	void pageShowsTheRackAndEachZoomFollowsThePlc() throws Exception
	{
		Browser browser = Browser.open("http://127.0.0.1/html/sysdiag.htm");
		try
		{
			JarLoader loader = (JarLoader) browser.getApplet("sysdiag");
			RackPanel rack = waitFor(() -> find(loader, RackPanel.class));
			waitFor(() -> "CTY".equals(model(rack, 5)) ? rack : null);
			String[][] models = { { "PSY", "2600" }, { "P57", "4634M" }, { "DEY", "16D2" }, { "DSY", "16T2" },
				{ "AMM", "0600" }, { "CTY", "2A" } };
			for (int s = 0; s < models.length; s++)
			{
				assertEquals(models[s][0], slot(rack, s).getModel());
				assertEquals(models[s][1], slot(rack, s).getVersion());
			}
			assertTrue(slot(rack, 6).isEmptyModule());
			// the rack number's lower arrow goes to rack 1, its upper arrow back to rack 0
			arrow(rack, "BottomPanel");
			waitFor(() -> "DEY".equals(model(rack, 0)) && model(rack, 5) == null ? rack : null);
			arrow(rack, "UpPanel");
			waitFor(() -> "CTY".equals(model(rack, 5)) ? rack : null);

			CPUApplet cpu = zoom(loader, rack, 1, CPUApplet.class, "DEMO", "RUN", "96", "1.3", "4660");
			TestPlc.set("plc.app", "MIXER");
			waitForText(cpu, "MIXER");
			TestPlc.set("plc.app", "DEMO");
			back(rack, cpu);

			TORApplet inputs = zoom(loader, rack, 2, TORApplet.class, "No Fault");
			waitFor(() -> "E".equals(inputs.torPanel.states[14].getText()) ? inputs : null);
			assertEquals("F", inputs.torPanel.states[8].getText());
			assertEquals("-", inputs.torPanel.states[0].getText());
			TestPlc.set("rack.0.slot.2.inputs", "1 0 1 1 0 0 0 0 1 0 0 0 0 0 0 1");
			waitFor(() -> "-".equals(inputs.torPanel.states[8].getText()) ? inputs : null);
			TestPlc.set("rack.0.slot.2.inputs", "1 0 1 1 0 0 0 0 5 0 0 0 0 0 10 1");
			back(rack, inputs);

			ANAApplet analog = zoom(loader, rack, 4, ANAApplet.class, "1200", "-350", "4095", "500", "7500", "F", "E");
			TestPlc.set("rack.0.slot.4.ch.1.iw", "777");
			waitForText(analog, "777");
			TestPlc.set("rack.0.slot.4.ch.1.iw", "-350");
			back(rack, analog);

			STDApplet generic = zoom(loader, rack, 5, STDApplet.class, "TSX CTY 2A", "Not Ok", "1.2", "Counting");
			TestPlc.set("rack.0.slot.5.status", "0");
			waitForText(generic, "Ok");
			TestPlc.set("rack.0.slot.5.status", "0x02");
			back(rack, generic);
		}
		finally
		{
			browser.close();
		}
	}

	@Test
	void stoppedPageStopsTheViewShownAndRestartsIt() throws Exception
	{
		Browser browser = Browser.open("http://127.0.0.1/html/sysdiag.htm");
		try
		{
			JarLoader loader = (JarLoader) browser.getApplet("sysdiag");
			RackPanel rack = waitFor(() -> find(loader, RackPanel.class));
			waitFor(() -> "CTY".equals(model(rack, 5)) ? rack : null);
			// the CPU's terminal port view, stopped: it follows the PLC again only once started
			click(waitFor(() -> find(rack, ChannelPanel.class)));
			ChannelApplet ter = waitFor(() -> find(loader, ChannelApplet.class));
			waitForText(ter, "Unitelway Master");
			loader.stop();
			TestPlc.set("rack.0.slot.1.ch.0.kw", "0x0301 0x0011 0 0");
			Thread.sleep(1500);
			assertFalse(texts(ter).contains("Unitelway Slave"));
			loader.start();
			waitForText(ter, "Unitelway Slave");
			back(rack, ter);
			// the rack view after a zoom, likewise
			back(rack, zoom(loader, rack, 2, TORApplet.class, "No Fault"));
			loader.stop();
			TestPlc.set("rack.0.slot.6", "5 0 3 2");
			Thread.sleep(1500);
			assertTrue(slot(rack, 6).isEmptyModule());
			loader.start();
			waitFor(() -> "DEY".equals(model(rack, 6)) ? rack : null);
		}
		finally
		{
			TestPlc.set("rack.0.slot.1.ch.0.kw", "0x0600 0x0011 0 0");
			TestPlc.set("rack.0.slot.6", "");
			browser.close();
		}
	}

	@Test
	void closedPageEndsTheRackPolling() throws Exception
	{
		List<Thread> before = analysers();
		Browser browser = Browser.open("http://127.0.0.1/html/sysdiag.htm");
		Thread polling;
		try
		{
			RackPanel rack = waitFor(() -> find(browser.getApplet("sysdiag"), RackPanel.class));
			waitFor(() -> "CTY".equals(model(rack, 5)) ? rack : null);
			polling = waitFor(() -> {
				List<Thread> started = analysers();
				started.removeAll(before);
				return started.isEmpty() ? null : started.get(0);
			});
		}
		finally
		{
			browser.close(); // stops, then destroys the page's applet
		}
		waitFor(() -> polling.isAlive() ? null : polling);
	}

	/** The rack analysers' polling threads alive. */
	private static List<Thread> analysers()
	{
		List<Thread> list = new ArrayList<Thread>();
		for (Thread t : Thread.getAllStackTraces().keySet())
			if (t.getName().equals("RackAnalyzer") && t.isAlive())
				list.add(t);
		return list;
	}

	@Test
	void analogZoomLeftWhileLookingForChannelsShowsThemOnReturn() throws Exception
	{
		Browser browser = Browser.open("http://127.0.0.1/html/sysdiag.htm");
		try
		{
			JarLoader loader = (JarLoader) browser.getApplet("sysdiag");
			RackPanel rack = waitFor(() -> find(loader, RackPanel.class));
			waitFor(() -> "AMM".equals(model(rack, 4)) ? rack : null);
			click(slot(rack, 4));
			ANAApplet analog = find(loader, ANAApplet.class);
			loader.stop(); // the page is left while the zoom still looks for its channels
			lookedForChannels();
			loader.start();
			lookedForChannels();
			waitForText(analog, "1200", "-350", "7500");
			// one set of labels: the 8 channel numbers, 4 input and 2 output values
			assertEquals(14, labels(analog.anaPanel.subpanels[0]));
			back(rack, analog);
			zoom(loader, rack, 4, ANAApplet.class, "1200", "-350", "7500");
			assertEquals(14, labels(analog.anaPanel.subpanels[0]));
		}
		finally
		{
			browser.close();
		}
	}

	/** Waits for the analog zooms' threads looking for channels to end. */
	private static void lookedForChannels() throws Exception
	{
		for (Thread t : Thread.getAllStackTraces().keySet())
			if (t instanceof ANAApplet.Launch)
				t.join();
	}

	private static int labels(Container c)
	{
		int n = 0;
		for (Component x : c.getComponents())
			if (x instanceof Label)
				n++;
		return n;
	}

	@Test
	void pageLeftAndShownAgainWhileLoadingShowsTheRack() throws Exception
	{
		Browser browser = Browser.open("http://127.0.0.1/html/sysdiag.htm");
		try
		{
			JarLoader loader = (JarLoader) browser.getApplet("sysdiag");
			loader.stop();
			loader.start();
			RackPanel rack = waitFor(() -> find(loader, RackPanel.class));
			waitFor(() -> "CTY".equals(model(rack, 5)) ? rack : null);
		}
		finally
		{
			browser.close();
		}
	}

	@Test
	void unityPlcShowsTheRackAndZoomsThroughUmas() throws Exception
	{
		TestPlc.set("plc.unity", "1");
		Browser browser = Browser.open("http://127.0.0.1/html/sysdiag.htm");
		try
		{
			JarLoader loader = (JarLoader) browser.getApplet("sysdiag");
			RackPanel rack = waitFor(() -> find(loader, RackPanel.class));
			waitFor(() -> "CTY".equals(model(rack, 5)) && "P57".equals(model(rack, 1)) ? rack : null);
			assertEquals("4634M", slot(rack, 1).getVersion());
			TestPlc.set("rack.0.slot.6", "5 0 3 2");
			waitFor(() -> "DEY".equals(model(rack, 6)) ? rack : null);
			TestPlc.set("rack.0.slot.6", "");

			// the program information (name, version, the five signatures) comes from UMAS
			CPUApplet cpu = zoom(loader, rack, 1, CPUApplet.class, "DEMO", "1.3", "305419896", "2882400001", "51");
			TestPlc.set("plc.app", "MIXER");
			waitForText(cpu, "MIXER", "305419896");
			back(rack, cpu);

			// the discrete outputs: channel 15 falls back, then is in error
			TORApplet outputs = zoom(loader, rack, 3, TORApplet.class, "No Fault");
			waitFor(() -> "FB".equals(outputs.torPanel.states[15].getText()) ? outputs : null);
			TestPlc.set("rack.0.slot.3.outputs", "0 1 1 0 0 0 0 0 0 0 0 0 0 0 1 11");
			waitFor(() -> "E".equals(outputs.torPanel.states[15].getText()) ? outputs : null);
			back(rack, outputs);

			// the analog channels it finds and reads at their IEC addresses (%IW0.4.1.0)
			zoom(loader, rack, 4, ANAApplet.class, "1200", "-350", "7500");
		}
		finally
		{
			browser.close();
			TestPlc.set("rack.0.slot.3.outputs", "0 1 1 0 0 0 0 0 0 0 0 0 0 0 0 21");
			TestPlc.set("plc.app", "DEMO");
			TestPlc.set("plc.unity", "0");
		}
	}

	@Test
	void communicationZoomsFollowThePlc() throws Exception
	{
		Browser browser = Browser.open("http://127.0.0.1/html/sysdiag.htm");
		try
		{
			JarLoader loader = (JarLoader) browser.getApplet("sysdiag");
			RackPanel rack = rack2(loader);
			ETYApplet ety = zoom(loader, rack, 0, ETYApplet.class, "192.168.1.20", "255.255.255.0", "{1,20}", "1400", "1500");
			TestPlc.set("rack.2.slot.0.ch.0.mw", "0 0 0 0x0301 0 1 0x0114 0x0401 0 1500 0 1401 0");
			waitForText(ety, "1401");
			back(rack, ety);
			back(rack, zoom(loader, rack, 1, ETY410Applet.class, "192.168.1.21", "{1,21}", "900", "950"));
			arrow(rack, "UpPanel");
			arrow(rack, "UpPanel");
			waitFor(() -> "CTY".equals(model(rack, 5)) ? rack : null);

			List<Component> ports = new ArrayList<Component>();
			for (Component c : all(rack))
				if (c instanceof ChannelPanel)
					ports.add(c); // the CPU's Ter, Pcmcia, Fipio and Ethernet ports
			click(ports.get(3));
			EthernetCoproApplet eth = waitFor(() -> find(loader, EthernetCoproApplet.class));
			waitForText(eth, "192.168.1.2", "2.15", "300");
			back(rack, eth);
			click(ports.get(0));
			ChannelApplet ter = waitFor(() -> find(loader, ChannelApplet.class));
			waitForText(ter, "Unitelway Master", "76800");
			// the terminal port's protocol (low byte) and speed (high byte) follow the PLC's configuration
			TestPlc.set("rack.0.slot.1.ch.0.kw", "0x0301 0x0011 0 0");
			waitForText(ter, "Unitelway Slave", "9600");
			TestPlc.set("rack.0.slot.1.ch.0.kw", "0x0600 0x0011 0 0");
			back(rack, ter);

			click(ports.get(2));
			FIPIOApplet fipio = waitFor(() -> find(loader, FIPIOApplet.class));
			waitForText(fipio, "20", "1250");
			DevicesList faults = find(fipio, DevicesList.class);
			waitFor(() -> faults.getItemCount() == 1 && faults.getItem(0).endsWith(" 4") ? faults : null);
			TestPlc.set("fipio.2.0.status", "0x02");
			waitFor(() -> faults.getItemCount() == 2 ? faults : null);
			TestPlc.set("fipio.2.0.status", "0");
			press(find(fipio, Button.class));
			FipioBusApplet bus = waitFor(() -> {
				FipioBusApplet b = find(loader, FipioBusApplet.class);
				return b != null && b.isShowing() && texts(b).contains("4") ? b : null;
			});
			// the base module of the device at connection point 1 opens the discrete zoom on its bus path
			Component base = waitFor(() -> {
				for (Component c : all(bus))
					if (c.getClass().getSimpleName().equals("FipioModulePanel") && ((Container) c).getComponentCount() > 1)
						return ((Container) c).getComponent(1);
				return null;
			});
			click(base);
			TORApplet tor = waitFor(() -> {
				TORApplet t = find(loader, TORApplet.class);
				return t != null && t.isShowing() ? t : null;
			});
			waitFor(() -> "-".equals(tor.torPanel.states[0].getText()) ? tor : null);
			click(tor.backLink.getParent() == tor ? tor.backLink : tor.backLink2);
			waitFor(() -> bus.isShowing() ? bus : null);
			// the standard-profile device at connection point 3: its reference (identification) on the panel shown
			click(waitFor(() -> {
				for (Component c : all(bus))
					if (c instanceof LabelPanel && "FSD C8".equals(((LabelPanel) c).getLabel()))
						return c;
				return null;
			}));
			STDApplet std = waitFor(() -> {
				STDApplet z = find(loader, STDApplet.class);
				return z != null && z.isShowing() ? z : null;
			});
			waitForText(find(std, CommonPanel.class), "FSD C8");
		}
		finally
		{
			browser.close();
		}
	}

	@Test
	void asiZoomsShowTheSlaveListsAndASlavesValues() throws Exception
	{
		Browser browser = Browser.open("http://127.0.0.1/html/sysdiag.htm");
		try
		{
			JarLoader loader = (JarLoader) browser.getApplet("sysdiag");
			RackPanel rack = rack2(loader);
			SAYApplet say = zoom(loader, rack, 2, SAYApplet.class, "Yes");
			ASIPanel asi = find(say, ASIPanel.class);
			// active slaves 1, 2, 5 (LAS) green; 4 only detected (LDS) red; the others black
			waitFor(() -> leds(asi).equals("-gg-rg--") ? asi : null);
			click((Component) asi._slaveNumbers.elementAt(1));
			waitForText(say, "1010", "0100");
			TestPlc.set("rack.2.slot.2.ch.0.slave.1.i", "0 1 1 1");
			waitForText(say, "0111");
			TestPlc.set("rack.2.slot.2.ch.0.iw", "0 0 0x0006 0");
			waitFor(() -> leds(asi).equals("-gg-rr--") ? asi : null);
			back(rack, say);

			SAY1000Applet say1000 = zoom(loader, rack, 3, SAY1000Applet.class, "Yes");
			ASIPanel a2si = find(say1000, ASIPanel.class);
			waitFor(() -> leds(a2si).startsWith("-g-g-") ? a2si : null);
			// slave 3 is analog (its configuration word): its two input registers; slave 1 is
			// selected first, and both selections wait for their configuration word
			java.util.Set<Thread> before = Thread.getAllStackTraces().keySet();
			click((Component) a2si._slaveNumbers.elementAt(1));
			click((Component) a2si._slaveNumbers.elementAt(3));
			waitForText(say1000, "0000010011010010", "0000001000110111");
			readersEnded(before);
			back(rack, say1000);
		}
		finally
		{
			TestPlc.set("rack.2.slot.2.ch.0.slave.1.i", "1 0 1 0");
			TestPlc.set("rack.2.slot.2.ch.0.iw", "0 0 0x0026 0");
			browser.close();
		}
	}

	/** The page's rack view, gone down to rack 2 (the communication modules). */
	private static RackPanel rack2(JarLoader loader) throws Exception
	{
		RackPanel rack = waitFor(() -> find(loader, RackPanel.class));
		waitFor(() -> "CTY".equals(model(rack, 5)) ? rack : null);
		arrow(rack, "BottomPanel");
		waitFor(() -> "DEY".equals(model(rack, 0)) ? rack : null);
		arrow(rack, "BottomPanel");
		return waitFor(() -> "ETY".equals(model(rack, 0)) && "SAY".equals(model(rack, 3)) ? rack : null);
	}

	/** Waits for the AS-i zooms' reader threads started since {@code before} to end. */
	static void readersEnded(java.util.Set<Thread> before) throws Exception
	{
		waitFor(() -> Thread.getAllStackTraces().keySet().stream()
			.anyMatch(t -> t.getName().equals("Reader") && !before.contains(t)) ? null : before);
	}

	/** The first eight slaves of an AS-i panel: g green, r red, - black. */
	private static String leds(ASIPanel asi)
	{
		StringBuilder s = new StringBuilder();
		for (int i = 0; i < 8; i++)
		{
			java.awt.Color c = ((GraphicIOLed) asi._inputLeds.elementAt(i)).color;
			s.append(java.awt.Color.green.equals(c) ? 'g' : java.awt.Color.red.equals(c) ? 'r' : '-');
		}
		return s.toString();
	}

	@Test
	void statisticsPageZeroesTheCounters() throws Exception
	{
		Browser browser = Browser.open("http://127.0.0.1/html/etystats.htm");
		try
		{
			EthernetModuleApplet page = (EthernetModuleApplet) browser.getApplet("etystats");
			waitFor(() -> fields(page).containsAll(List.of("1200", "1100", "00:80:F4:10:20:30", "192.168.1.20")) ? page : null);
			press(find(page, Button.class));
			waitFor(() -> !fields(page).contains("1200") ? page : null);
			assertEquals("0", TestPlc.get("stat.rcvInterrupts"));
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
	void statisticsPageGreysOutEachOutage() throws Exception
	{
		Browser browser = Browser.open("http://127.0.0.1/html/etystats.htm");
		try
		{
			EthernetModuleApplet page = (EthernetModuleApplet) browser.getApplet("etystats");
			waitFor(() -> fields(page).containsAll(List.of("1200", "100 Mb/s")) ? page : null);
			for (int i = 0; i < 2; i++)
			{
				TestPlc.set("stat.module", "none");
				waitFor(() -> fields(page).contains("Link Down") && !field(page, "1200").isEnabled() ? page : null);
				TestPlc.set("stat.module", "2 0");
				waitFor(() -> fields(page).contains("100 Mb/s") && field(page, "1200").isEnabled() ? page : null);
			}
		}
		finally
		{
			TestPlc.set("stat.module", "2 0");
			browser.close();
		}
	}

	@Test
	void fipioDevicesAndEthernetObjectAreDecoded() throws Exception
	{
		PBFCommBean comm = connected();
		PremiumConfigurationHandlerInterface plc = (PremiumConfigurationHandlerInterface) comm.getServer()
			.getExtension(PremiumConfigurationHandlerInterface.class);
		byte[] mask = new byte[32];
		assertTrue(plc.getFipioPresentDevice(mask));
		assertEquals(0x0F, mask[0]); // the CPU and devices 1-3; device 4 is configured but absent
		GetNumber faults = new GetNumber(comm.getServer());
		faults.setDatatype((short) 4);
		faults.setQuantity((short) 16);
		faults.setAddress("%SW128");
		faults.readValues();
		assertEquals(~0x10 & 0xFFFF, faults.getValues()[0].intValue() & 0xFFFF);
		FipioIdentVariable ident = new FipioIdentVariable();
		assertTrue(plc.getFipioIdentificationVariable((short) 3, ident));
		assertEquals("FSD C8", ident.getRefBase());
		assertEquals("ATV58", ident.getRefComm());

		ObjectValues stats = plc.readEnetObject(0, 140);
		assertEquals(2, stats.getRack());
		assertEquals("00:80:F4:10:20:30", stats.getMacAddress());
		assertEquals(1200, stats.getRCVInterrupts());
		assertEquals(1, stats.getCRCErrors());
		comm.disconnect();
	}

	@Test
	void fipioDeviceLineShowsTheFaultOfEachModule() throws Exception
	{
		// the extension module of the device at connection point 1 is in fault, its base module is not
		TestPlc.set("fipio.1.1.status", "0x02");
		PBFCommBean comm = connected();
		try
		{
			PremiumIOInterface io = (PremiumIOInterface) comm.getServer().getExtension(PremiumIOInterface.class);
			FipioDevice device = new FipioDevice((short) 1, io.getStatusModule((short) 0, (short) 1, (short) 2, (short) 1, (short) 0),
				io.getStatusModule((short) 0, (short) 1, (short) 2, (short) 1, (short) 1));
			device.init(comm);
			device.setFipioDeviceInFault();
			FipioDeviceItemPanel line = new FipioDeviceItemPanel(device, FipioDeviceItemPanel.MIDDLE,
				new SysDiagStrings("SysDiagStrBundle", Locale.ENGLISH));
			line.setModule(device.getDeviceStatus(), device.getBaseStatus(), device.getExtensionStatus());
			List<Color> modules = new ArrayList<Color>();
			for (Component c : all(line))
				if (c.getClass().getSimpleName().equals("FipioModulePanel"))
					modules.add(((NumberPanel) ((Container) c).getComponent(0)).getBackgroundColor());
			assertEquals(List.of(Color.white, Color.red), modules);
		}
		finally
		{
			TestPlc.set("fipio.1.1.status", "0");
			comm.disconnect();
		}
	}

	@Test
	void moduleStatusAndLedsAreDecoded() throws Exception
	{
		PBFCommBean comm = connected();
		Hashtable events = poll(new MonitorModule(comm), 0, 5);
		assertEquals(Integer.valueOf(2), events.get("Run Led"));
		assertEquals(Integer.valueOf(1), events.get("Err Led"));
		assertEquals(Integer.valueOf(0), events.get("IO Led"));
		assertEquals(Integer.valueOf(3), events.get("Other Led"));
		assertEquals(Boolean.TRUE, events.get("Comm Fault"));
		assertEquals(Boolean.FALSE, events.get("Internal Fault"));
		assertEquals("NOK", events.get("Module Status"));
		assertEquals("Premium", events.get("Product Range"));
		assertEquals("TSX CTY 2A", events.get("Configured Ref"));

		TestPlc.set("rack.0.slot.5.configured", "none");
		events = poll(new MonitorModule(comm), 0, 5);
		assertEquals("MOD_NOTCONF_STS", events.get("Module Status"));
		assertEquals("", events.get("Configured Ref"));
		TestPlc.set("rack.0.slot.5.configured", "5 64 1 2");
		TestPlc.set("rack.0.slot.5.status", "0x10");
		assertEquals("OK", poll(new MonitorModule(comm), 0, 5).get("Module Status"));
		TestPlc.set("rack.0.slot.5.status", "0x02");
		comm.disconnect();
	}

	@Test
	void discreteZoomShowsOneLedPerChannelWhenTheChannelsChange() throws Exception
	{
		Browser browser = Browser.open("http://127.0.0.1/html/sysdiag.htm");
		try
		{
			JarLoader loader = (JarLoader) browser.getApplet("sysdiag");
			RackPanel rack = waitFor(() -> find(loader, RackPanel.class));
			waitFor(() -> "DEY".equals(model(rack, 2)) ? rack : null);
			TORApplet inputs = zoom(loader, rack, 2, TORApplet.class, "No Fault");
			waitFor(() -> leds(inputs.torPanel) == 16 ? inputs : null);
			TestPlc.set("rack.0.slot.2.inputs", "1 0 1 1 0 0 0 0");
			waitFor(() -> leds(inputs.torPanel) == 8 ? inputs : null);
		}
		finally
		{
			TestPlc.set("rack.0.slot.2.inputs", "1 0 1 1 0 0 0 0 5 0 0 0 0 0 10 1");
			browser.close();
		}
	}

	/** The number of LEDs shown in the first 32 channels of a discrete zoom. */
	private static long leds(TORPanel tor)
	{
		return all(tor.subpanels[0]).stream().filter(c -> c instanceof GraphicIOLed && c.isVisible()).count();
	}

	@Test
	void digitalChannelStatesAreDecoded() throws Exception
	{
		PBFCommBean comm = connected();
		Hashtable in = poll(new MonitorChannel(comm), 0, 2);
		assertArrayEquals(new int[] { 1, 0, 1, 1, 0, 0, 0, 0, 5, 0, 0, 0, 0, 0, 0x10, 1 }, (int[]) in.get("States"));
		assertArrayEquals(new boolean[16], (boolean[]) in.get("Channels"));
		assertEquals(Integer.valueOf(16), in.get("Input Number"));

		TestPlc.set("rack.0.slot.3.status", "0x14");
		Hashtable out = poll(new MonitorChannel(comm), 0, 3);
		assertEquals(Integer.valueOf(16), out.get("Output Number"));
		assertEquals(0x21, ((int[]) out.get("States"))[15]);
		assertEquals(Integer.valueOf(4), out.get("Value of Default"));
		TestPlc.set("rack.0.slot.3.status", "0");
		comm.disconnect();
	}

	@Test
	void emptySlotsAndMissingTablesFallBack() throws Exception
	{
		PBFCommBean comm = new PBFCommBean()
		{
			// the PLC's web module has no /conf tables here
			ConfTables missing = new ConfTables("127.0.0.1/none");

			public ConfTables getTables()
			{
				return missing;
			}
		};
		comm.connect("127.0.0.1", false);
		comm.start();
		Hashtable events = poll(new MonitorModule(comm), 0, 2);
		assertEquals("", events.get("Product Range"));
		assertEquals("", events.get("Trade Type"));
		assertEquals("5 0 3 2", events.get("Present Ref"));
		assertEquals("5 0 3 2", events.get("Configured Ref"));

		Frame frame = new Frame();
		RackPanel rack = new RackPanel((short) 0, (short) 0, (short) 7, comm);
		frame.add(rack);
		frame.pack();
		rack.startAnalyse();
		try
		{
			// a processor shows the first two words of its name, another module its whole name
			waitFor(() -> "5 0 3 2".equals(model(rack, 2)) ? rack : null);
			waitFor(() -> "5".equals(model(rack, 1)) ? rack : null);
			assertEquals("48", slot(rack, 1).getVersion());
			assertTrue(slot(rack, 6).isEmptyModule());
			TestPlc.set("rack.0.slot.2", "");
			waitFor(() -> model(rack, 2) == null && slot(rack, 2) != null && slot(rack, 2).isEmptyModule() ? rack : null);
		}
		finally
		{
			TestPlc.set("rack.0.slot.2", "5 0 3 2");
			rack.destroy();
			frame.dispose();
			comm.stop();
			comm.disconnect();
		}
	}

	@Test
	void controlPanelConnectsAndDisconnects() throws Exception
	{
		Hashtable params = new Hashtable();
		params.put("CPNL", "TRUE");
		Frame frame = load(params);
		ControlPanel panel = waitFor(() -> {
			for (Frame f : Frame.getFrames())
				if (f.isShowing() && f.getComponentCount() > 0 && f.getComponent(0) instanceof ControlPanel)
					return (ControlPanel) f.getComponent(0);
			return null;
		});
		try
		{
			assertEquals("127.0.0.1", panel.plcname.getText());
			assertFalse(panel.disconnButton.isEnabled());
			RackPanel rack = waitFor(() -> find(frame, RackPanel.class));
			press(panel.connButton);
			waitFor(() -> "CTY".equals(model(rack, 5)) ? rack : null);
			assertFalse(panel.connButton.isEnabled());
			press(panel.disconnButton);
			waitFor(() -> model(rack, 5) == null ? rack : null);
			press(panel.connButton);
			waitFor(() -> "CTY".equals(model(rack, 5)) ? rack : null);
			press(panel.disconnButton);
		}
		finally
		{
			((Frame) panel.getParent()).dispose();
			((JarLoader) frame.getComponent(0)).destroy();
			frame.dispose();
		}
	}

	@Test
	void plcNotAnsweringLeavesTheLoaderWaiting() throws Exception
	{
		Hashtable params = new Hashtable();
		params.put("CONN", "TRUE");
		params.put("HOST", "127.0.0.2");
		Frame frame = load(params);
		JarLoader loader = (JarLoader) frame.getComponent(0);
		try
		{
			waitFor(() -> {
				for (Component c : all(loader))
					if (c instanceof CommApplet.StatusLabel && ((Label) c).getText().equals("Can not connect PLC : 127.0.0.2"))
						return c;
				return null;
			});
			waitFor(() -> texts(loader).stream().anyMatch(t -> t.startsWith("Trying to connect to coupler")) ? loader : null);
			RackPanel rack = find(loader, RackPanel.class);
			assertTrue(slot(rack, 1).isEmptyModule());
		}
		finally
		{
			for (Frame f : Frame.getFrames())
				if (f instanceof ErrorDialog)
					f.dispose();
			frame.dispose();
		}
	}

	/** The sysdiag page's JarLoader with the given PARAMs, opened in the browser stand-in; its window. */
	private static Frame load(Hashtable params) throws Exception
	{
		StringBuilder html = new StringBuilder("<applet code=\"com.prinofen.jar.JarLoader\" width=800 height=540>");
		for (Object name : params.keySet())
			html.append("<param name=\"" + name + "\" value=\"" + params.get(name) + "\">");
		Browser browser = new Browser(new URL("http://127.0.0.1/html/sysdiag.htm"), html + "</applet>");
		browser.start();
		return browser.getFrame();
	}

	private static void press(Button button)
	{
		button.dispatchEvent(new ActionEvent(button, ActionEvent.ACTION_PERFORMED, button.getLabel()));
	}

	/** A PBFCommBean connected to the PLC stand-in, its tables loaded. */
	private static PBFCommBean connected() throws Exception
	{
		PBFCommBean comm = new PBFCommBean();
		comm.connect("127.0.0.1", false);
		return comm;
	}

	/** The properties a monitor fires on one poll of the module at rack, slot. */
	private static Hashtable poll(MonitorConf monitor, int rack, int slot)
	{
		Hashtable events = new Hashtable();
		monitor.addPropertyChangeListener(new PropertyChangeListener()
		{
			public void propertyChange(PropertyChangeEvent e)
			{
				if (e.getNewValue() != null)
					events.put(e.getPropertyName(), e.getNewValue());
			}
		});
		if (monitor instanceof MonitorModule)
			((MonitorModule) monitor).setAddress(rack, slot);
		else
			((MonitorChannel) monitor).setAddress(rack, slot);
		assertTrue(monitor.action());
		monitor.callback();
		return events;
	}

	/** Clicks a module of the rack and waits for its zoom to show the given texts. */
	private static <T extends ModuleApplet> T zoom(JarLoader loader, RackPanel rack, int s, Class<T> type, String... text)
		throws Exception
	{
		click(slot(rack, s));
		T zoom = waitFor(() -> {
			T z = find(loader, type);
			return z != null && z.isVisible() ? z : null;
		});
		waitForText(zoom, text);
		assertFalse(rack.isShowing());
		return zoom;
	}

	/** Clicks the zoom's back link and waits for the rack. */
	private static void back(RackPanel rack, ModuleApplet zoom) throws Exception
	{
		click(zoom.backLink.getParent() == zoom ? zoom.backLink : zoom.backLink2);
		waitFor(() -> rack.isShowing() ? rack : null);
		assertFalse(zoom.isVisible());
	}

	private static void arrow(RackPanel rack, String name)
	{
		for (Component c : all(rack))
			if (c.getClass().getSimpleName().equals(name))
				c.dispatchEvent(new MouseEvent(c, MouseEvent.MOUSE_PRESSED, System.currentTimeMillis(), 0, 2, 2, 1, false));
	}

	private static void click(Component c)
	{
		c.dispatchEvent(new MouseEvent(c, MouseEvent.MOUSE_RELEASED, System.currentTimeMillis(), 0, 5, 5, 1, false));
	}

	static ModulePanel slot(RackPanel rack, int s)
	{
		for (Component c : all(rack))
			if (c instanceof ModulePanel && ((ModulePanel) c).getNumber() == s && c.getParent() != null)
				return (ModulePanel) c;
		return null;
	}

	/** The model a slot of the rack shows, null while it shows none. */
	private static String model(RackPanel rack, int s)
	{
		ModulePanel m = slot(rack, s);
		return m == null ? null : m.getModel();
	}

	private static void waitForText(Container c, String... text) throws Exception
	{
		waitFor(() -> texts(c).containsAll(List.of(text)) ? c : null);
	}

	/** The texts of the labels shown in a container. */
	private static List<String> texts(Container c)
	{
		List<String> texts = new ArrayList<String>();
		for (Component x : all(c))
			if (x instanceof Label && x.isShowing())
				texts.add(((Label) x).getText().trim());
		return texts;
	}

	/** The texts of the text fields shown in a container. */
	private static List<String> fields(Container c)
	{
		List<String> texts = new ArrayList<String>();
		for (Component x : all(c))
			if (x instanceof TextField && x.isShowing())
				texts.add(((TextField) x).getText().trim());
		return texts;
	}

	/** The text field shown in a container with the given text. */
	private static TextField field(Container c, String text)
	{
		for (Component x : all(c))
			if (x instanceof TextField && x.isShowing() && ((TextField) x).getText().trim().equals(text))
				return (TextField) x;
		return null;
	}

	static <T> T find(Container c, Class<T> type)
	{
		for (Component x : all(c))
			if (type.isInstance(x))
				return type.cast(x);
		return null;
	}

	static List<Component> all(Container c)
	{
		List<Component> list = new ArrayList<Component>();
		for (Component x : c.getComponents())
		{
			list.add(x);
			if (x instanceof Container)
				list.addAll(all((Container) x));
		}
		return list;
	}

	static <T> T waitFor(Supplier<T> what) throws Exception
	{
		for (int i = 0; i < 150; i++)
		{
			T t = what.get();
			if (t != null)
				return t;
			Thread.sleep(100);
		}
		throw new AssertionError("timed out");
	}
}
