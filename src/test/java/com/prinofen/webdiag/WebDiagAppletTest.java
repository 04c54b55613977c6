package com.prinofen.webdiag;

import static org.junit.jupiter.api.Assertions.*;

import java.applet.Applet;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.net.URL;
import java.util.Hashtable;
import java.util.function.BooleanSupplier;
import javax.swing.DebugGraphics;
import org.junit.jupiter.api.Test;
import standin.Browser;
import standin.TestPlc;

/** The Ethernet services pages, opened in the browser stand-in against the PLC stand-in's documents. */
class WebDiagAppletTest
{
	@Test
	void ioScanningPageShowsTheDevicesAndFollowsAChange() throws Exception
	{
		String old = TestPlc.get("ioscanning.devices");
		Browser browser = Browser.open("http://127.0.0.1/ioscanning.htm");
		try
		{
			Applet applet = browser.getApplet("ioscanning");
			String transactions = TestPlc.get("ioscanning.transactions");
			await(() -> shown(applet).containsKey(transactions));
			assertTrue(shown(applet).containsKey("OK"));
			// devices 1 2 3 4 5 6: scanned, scanned, scanned, fault, not scanned, not configured
			assertEquals(Color.green, cell(applet, 0));
			assertEquals(Color.red, cell(applet, 3));
			assertEquals(Color.white, cell(applet, 4));
			assertEquals(Color.white, cell(applet, 5));
			TestPlc.set("ioscanning.devices", "3 2 1");
			await(() -> Color.red.equals(cell(applet, 0)) && Color.white.equals(cell(applet, 3)));
		}
		finally
		{
			TestPlc.set("ioscanning.devices", old);
			browser.close();
		}
	}

	@Test
	void globalDataPageShowsTheVariablesAndFollowsAChange() throws Exception
	{
		TestPlc.start();
		Browser browser = Browser.open("http://127.0.0.1/globaldata.htm");
		try
		{
			Applet applet = browser.getApplet("globaldata");
			await(() -> shown(applet).containsKey("OK"));
			// variables 1 2 5 7: published, subscribed, not configured, fault
			assertEquals(Color.black, cell(applet, 0));
			assertEquals(Color.green, cell(applet, 1));
			assertEquals(Color.white, cell(applet, 4));
			assertEquals(Color.red, cell(applet, 6));
			TestPlc.set("globaldata.status", "0");
			await(() -> shown(applet).containsKey("NOK"));
		}
		finally
		{
			TestPlc.set("globaldata.status", "1");
			browser.close();
		}
	}

	@Test
	void messagingPageShowsTheConnectionsAndFollowsAChange() throws Exception
	{
		String[] first = TestPlc.get("messaging.connection.1").split(" ");
		Browser browser = Browser.open("http://127.0.0.1/messaging.htm");
		try
		{
			Applet applet = browser.getApplet("messaging");
			await(() -> shown(applet).containsKey(first[0]));
			for (int i = 1; i < first.length; i++)
				assertTrue(shown(applet).containsKey(first[i]), first[i]);
			TestPlc.set("messaging.connection.1", "10.0.0.9 502 1040 5 4 3");
			await(() -> shown(applet).containsKey("10.0.0.9"));
		}
		finally
		{
			TestPlc.set("messaging.connection.1", String.join(" ", first));
			browser.close();
		}
	}

	@Test
	void scrollingShowsTheNextRowsAndStopsAtTheLast() throws Exception
	{
		TestPlc.start();
		Browser browser = Browser.open("http://127.0.0.1/globaldata.htm");
		try
		{
			GlobalDataApplet applet = (GlobalDataApplet) browser.getApplet("globaldata");
			await(() -> shown(applet).containsKey("OK"));
			down(applet.scroll);
			// variables 17 to 80 (of the 80), the 17th subscribed
			assertTrue(((Integer) shown(applet).get("17")).intValue() > 600);
			assertTrue(shown(applet).containsKey("80"));
			assertEquals(Color.green, cell(applet, 0));
			for (int i = 0; i < 4; i++)
				down(applet.scroll);
			// the fifth step (from 81) is past the last: it stays at 65 to 128
			assertTrue(shown(applet).containsKey("65") && shown(applet).containsKey("128"));
			assertFalse(shown(applet).containsKey("144"));
		}
		finally
		{
			browser.close();
		}
		browser = Browser.open("http://127.0.0.1/messaging.htm");
		try
		{
			MessagingApplet applet = (MessagingApplet) browser.getApplet("messaging");
			String tenth = TestPlc.get("messaging.connection.10").split(" ")[0];
			String eleventh = TestPlc.get("messaging.connection.11").split(" ")[0];
			await(() -> shown(applet).containsKey(tenth));
			assertFalse(shown(applet).containsKey(eleventh));
			down(applet.scroll);
			down(applet.scroll);
			// rows 11 and 12 of the 12 only
			assertTrue(shown(applet).containsKey(eleventh));
			assertTrue(shown(applet).containsKey("12"));
			assertFalse(shown(applet).containsKey(tenth));
			assertFalse(shown(applet).containsKey("13"));
		}
		finally
		{
			browser.close();
		}
	}

	@Test
	void aDocumentNotAsExpectedOrNoServerShowsTheErrorText() throws Exception
	{
		// an HTML page (not well-formed XML), another service's document, a port where no server listens
		assertEquals("The data received are not in the expected format", errorShown("/iovalues.htm"));
		assertEquals("The data received are not in the expected format", errorShown("/webdiag/messaging.xml"));
		assertEquals("The server does not respond", errorShown(":1/webdiag/globaldata.xml"));
	}

	@Test
	void anArrowClickedBeforeAnyDocumentIsIgnored() throws Exception
	{
		TestPlc.start();
		Browser browser = new Browser(new URL("http://127.0.0.1/test.htm"), "<applet code=\""
			+ MessagingApplet.class.getName() + "\" name=test width=690 height=340><param name=Service value=\""
			+ ":1/webdiag/messaging.xml\"><param name=Refresh value=200><param name=Language value=en></applet>");
		browser.start();
		try
		{
			MessagingApplet applet = (MessagingApplet) browser.getApplet("test");
			await(() -> shown(applet).containsKey("The server does not respond"));
			down(applet.scroll);
			assertTrue(shown(applet).containsKey("The server does not respond"));
		}
		finally
		{
			browser.close();
		}
	}

	@Test
	void reverseLabelsPutsTheFirstIdOnTheLeft() throws Exception
	{
		for (String reverse : new String[] { "FALSE", "TRUE" })
		{
			Browser browser = page("globaldata.xml", "<param name=REVERSE_LABELS value=" + reverse + ">");
			try
			{
				Applet applet = browser.getApplet("test");
				await(() -> shown(applet).containsKey("OK"));
				int x = ((Integer) shown(applet).get("1")).intValue();
				assertTrue(reverse.equals("TRUE") ? x < 50 : x > 600, reverse + ": " + x);
			}
			finally
			{
				browser.close();
			}
		}
	}

	/** The text a GlobalDataApplet shows in red when its Service is the given one. */
	private static String errorShown(String service) throws Exception
	{
		Browser browser = page(service, "");
		try
		{
			Applet applet = browser.getApplet("test");
			String[] error = new String[1];
			await(() -> {
				shown(applet).forEach((text, x) -> {
					if (text.toString().startsWith("The "))
						error[0] = text.toString();
				});
				return error[0] != null;
			});
			return error[0];
		}
		finally
		{
			browser.close();
		}
	}

	/** A page with a GlobalDataApplet named "test" reading the given Service, with more PARAMs. */
	private static Browser page(String service, String params) throws Exception
	{
		TestPlc.start();
		if (!service.startsWith("/") && !service.startsWith(":"))
			service = "/webdiag/" + service;
		Browser browser = new Browser(new URL("http://127.0.0.1/test.htm"), "<applet code=\""
			+ GlobalDataApplet.class.getName() + "\" name=test width=690 height=340><param name=Service value=\""
			+ service + "\"><param name=Refresh value=200><param name=Language value=en>" + params + "</applet>");
		browser.start();
		return browser;
	}

	/** A click on the lower half of a ScrollLink. */
	private static void down(ScrollLink scroll)
	{
		scroll.dispatchEvent(new MouseEvent(scroll, MouseEvent.MOUSE_PRESSED, 0, 0, 15, scroll.getHeight() - 10, 1, false));
	}

	/** The texts the applet paints now, each with its x. */
	private static Hashtable shown(Applet applet)
	{
		Hashtable texts = new Hashtable();
		paint(applet, new DebugGraphics(new BufferedImage(700, 340, BufferedImage.TYPE_INT_RGB).getGraphics())
		{
			public void drawString(String s, int x, int y)
			{
				texts.put(s, Integer.valueOf(x));
			}
		});
		return texts;
	}

	/** The colour of the grid's cell k (0 = the first shown id, at the right of the first row). */
	private static Color cell(Applet applet, int k)
	{
		BufferedImage image = new BufferedImage(700, 340, BufferedImage.TYPE_INT_RGB);
		paint(applet, image.getGraphics());
		return new Color(image.getRGB(655 - 80 - (k % 16) * 35 + 15, 101 + (k / 16) * 45 + 20));
	}

	private static void paint(Applet applet, Graphics g)
	{
		g.setFont(applet.getFont());
		applet.paint(g);
	}

	private static void await(BooleanSupplier condition) throws InterruptedException
	{
		for (int i = 0; i < 100 && !condition.getAsBoolean(); i++)
			Thread.sleep(100);
		assertTrue(condition.getAsBoolean());
	}
}
