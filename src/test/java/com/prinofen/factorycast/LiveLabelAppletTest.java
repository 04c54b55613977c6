package com.prinofen.factorycast;

import static org.junit.jupiter.api.Assertions.*;

import com.prinofen.misc.GlobalConfig;
import java.awt.Color;
import java.awt.Container;
import java.awt.Label;
import java.net.URL;
import java.text.DateFormat;
import java.util.Date;
import java.util.TimeZone;
import java.util.function.BooleanSupplier;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.Test;
import standin.Browser;
import standin.TestPlc;

/**
 * The live value pages (LiveLabelMgrApplet with LiveLabelApplets or a LiveTableApplet) in the browser
 * stand-in against the PLC stand-in, whose FTP server gives the symbols (stubs/plc/ftp/namespace.dat).
 */
class LiveLabelAppletTest
{
	private static final String MANAGER = "<applet code=\"com.prinofen.factorycast.LiveLabelMgrApplet\" name=\"manager\">"
		+ "<param name=\"POLLING_DELAY\" value=\"100\">";

	@AfterAll
	static void noNamespace()
	{
		// the FTP root is the JVM's, as on a browser's page: the other tests' pages name none
		GlobalConfig.setFtpRoot(null);
	}

	@Test
	void labelPageShowsValuesByAddressAndBySymbolAndFollowsThePlc() throws Exception
	{
		TestPlc.start();
		String level = TestPlc.get("4:1");
		Browser browser = Browser.open("http://127.0.0.1/livelabel.htm");
		try
		{
			Container byAddress = (Container) browser.getApplet("level");
			Container bySymbol = (Container) browser.getApplet("levelm");
			Container pump = (Container) browser.getApplet("pump");
			Container flow = (Container) browser.getApplet("flow");
			long total = (Long.decode(TestPlc.get("4:102")) << 16) | (Long.decode(TestPlc.get("4:101")) & 0xffff);
			await(() -> shows(flow, "Flow total|" + Long.toHexString(total).toUpperCase() + " |l"));
			await(() -> ("Tank level|" + level + "|cm").equals(text(byAddress)));
			await(() -> ("Tank level|" + Float.parseFloat(level) / 100 + "|m").equals(text(bySymbol)));
			String running = TestPlc.get("0:1").equals("1") ? "Pump|running|" : "Pump|stopped|";
			await(() -> running.equals(text(pump)));
			assertEquals(Color.blue, bySymbol.getForeground());
			TestPlc.set("4:1", "250");
			TestPlc.set("0:1", "0");
			await(() -> shows(byAddress, "Tank level|250|cm") && shows(bySymbol, "Tank level|2.5|m")
				&& shows(pump, "Pump|stopped|"));
		}
		finally
		{
			TestPlc.set("4:1", level);
			TestPlc.set("0:1", "1");
			browser.close();
		}
	}

	@Test
	void tablePageShowsOneLabelARow() throws Exception
	{
		TestPlc.start();
		String pressure = TestPlc.get("4:2");
		Browser browser = Browser.open("http://127.0.0.1/livetable.htm");
		try
		{
			Container table = (Container) browser.getApplet("table");
			assertEquals(4, table.getComponentCount());
			String batch = Long.toBinaryString(Long.decode(TestPlc.get("4:102")) & 0xffff);
			await(() -> shows(row(table, 4), "Batch|" + batch + "|"));
			String tank = "Tank level|" + TestPlc.get("4:1") + "|cm";
			await(() -> tank.equals(text(row(table, 1))));
			await(() -> ("Pressure|" + Float.parseFloat(pressure) / 10 + "|bar").equals(text(row(table, 2))));
			await(() -> "Pump|running|".equals(text(row(table, 3))));
			TestPlc.set("4:2", "35");
			await(() -> shows(row(table, 2), "Pressure|3.5|bar"));
		}
		finally
		{
			TestPlc.set("4:2", pressure);
			browser.close();
		}
	}

	@Test
	void eachFormatGainAndBiasAndTheWordsOfABool() throws Exception
	{
		TestPlc.set("4:301", "-5");
		TestPlc.set("4:302", "0x4142");
		TestPlc.set("4:303", "3723");
		TestPlc.set("4:304", String.valueOf(86400 & 0xffff));
		TestPlc.set("4:305", String.valueOf(86400 >> 16));
		String[][] rows = {
			{ "%MW300", "DEC", "", "-5" },
			{ "%MW300", "HEX", "", "FFFB" },
			{ "%MW300", "BIN", "", "1111111111111011" },
			{ "%MW301", "ASCII", "", "AB" },
			{ "%MW302", "TIME", "", "0h0m3s723ms" },
			{ "%MW300", "", "<param name=R6_GAIN value=2><param name=R6_BIAS value=0.5>", "-9.5" },
			{ "%M0", "BOOL", "<param name=R7_ON_WORD value=open><param name=R7_OFF_WORD value=shut>", "open" },
			{ "%M1", "BOOL", "", "OFF" },
			{ "%MD303", "DATE", "", null },
		};
		StringBuffer html = new StringBuffer(MANAGER + "</applet><applet code=\"com.prinofen.factorycast.LiveTableApplet\" "
			+ "name=\"table\" width=\"400\" height=\"300\"><param name=\"N_ROWS\" value=\"" + rows.length + "\">");
		for (int i = 0; i < rows.length; i++)
			html.append("<param name=R" + (i + 1) + "_ADDRESS value=" + rows[i][0] + ">" + rows[i][2]
				+ (rows[i][1].isEmpty() ? "" : "<param name=R" + (i + 1) + "_FORMAT value=" + rows[i][1] + ">"));
		Browser browser = open(html + "</applet>");
		try
		{
			Container table = (Container) browser.getApplet("table");
			await(() -> {
				for (int i = 1; i <= rows.length; i++)
					if (value(row(table, i)).equals("???"))
						return false;
				return true;
			});
			DateFormat df = DateFormat.getDateTimeInstance();
			df.setTimeZone(TimeZone.getTimeZone("GMT"));
			rows[rows.length - 1][3] = df.format(new Date(86400000L));
			for (int i = 0; i < rows.length; i++)
				assertEquals(rows[i][3], value(row(table, i + 1)), rows[i][0] + " " + rows[i][1]);
		}
		finally
		{
			browser.close();
		}
	}

	@Test
	void aSymbolThatCannotBeLookedUpIsAnErrorWhileDirectAddressesAreRead() throws Exception
	{
		// a symbol the namespace does not hold; a namespace file that cannot be read
		assertSymbolIsAnError("/", "NoSuchSymbol");
		assertSymbolIsAnError("/nowhere", "Pressure");
	}

	private static void assertSymbolIsAnError(String ftpRoot, String symbol) throws Exception
	{
		Browser browser = open(MANAGER + "<param name=FTP_ROOT value=" + ftpRoot + "></applet>" + label(symbol, "")
			+ label("%MW1", ""));
		try
		{
			String pressure = TestPlc.get("4:2");
			await(() -> value(label(browser, 1)).equals(pressure));
			assertEquals("???", value(label(browser, 0)));
			assertEquals(Color.red, label(browser, 0).getComponent(1).getForeground());
		}
		finally
		{
			browser.close();
		}
	}

	@Test
	void aLabelFindsTheManagerOfAnotherPageThroughGlobalCommMgr() throws Exception
	{
		Browser managerPage = open(MANAGER + "</applet>");
		Browser labelPage = open(label("%MW1", "<param name=GLOBAL_COMM_MGR value=TRUE>"));
		try
		{
			String pressure = TestPlc.get("4:2");
			await(() -> value(label(labelPage, 0)).equals(pressure));
		}
		finally
		{
			labelPage.close();
			managerPage.close();
		}
	}

	private static String label(String address, String params)
	{
		return "<applet code=\"com.prinofen.factorycast.LiveLabelApplet\" width=\"200\" height=\"20\"><param name=ADDRESS value=\""
			+ address + "\"><param name=ERROR_COLOR value=red>" + params + "</applet>";
	}

	private static Browser open(String html) throws Exception
	{
		TestPlc.start();
		Browser browser = new Browser(new URL("http://127.0.0.1/test.htm"), "<html><body>" + html + "</body></html>");
		browser.start();
		return browser;
	}

	/** The i-th LiveLabelApplet of a page. */
	private static Container label(Browser browser, int i)
	{
		int n = 0;
		for (java.util.Enumeration e = browser.getApplets(); e.hasMoreElements();)
		{
			Object a = e.nextElement();
			if (a instanceof LiveLabelApplet && n++ == i)
				return (Container) a;
		}
		return null;
	}

	private static Container row(Container table, int i)
	{
		return (Container) table.getComponent(i - 1);
	}

	private static String value(Container label)
	{
		return ((Label) label.getComponent(1)).getText();
	}

	/** Label, value and units of a LiveLabelApplet, "|"-separated. */
	private static String text(Container label)
	{
		return ((Label) label.getComponent(0)).getText() + "|" + value(label) + "|" + ((Label) label.getComponent(2)).getText();
	}

	private static boolean shows(Container label, String text)
	{
		return text.equals(text(label));
	}

	private static void await(BooleanSupplier condition) throws InterruptedException
	{
		for (int i = 0; i < 100 && !condition.getAsBoolean(); i++)
			Thread.sleep(100);
		assertTrue(condition.getAsBoolean());
	}
}
