package com.prinofen.sysdiag.qbf;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Label;
import java.net.URL;
import java.util.Vector;
import java.util.function.BooleanSupplier;
import org.junit.jupiter.api.Test;
import standin.Browser;
import standin.Plc;
import standin.TestPlc;

/** The Momentum ENT I/O values page, opened in the browser stand-in against the PLC stand-in. */
class IOValuesAppletTest
{
	private static final String PAGE = "http://127.0.0.1/iovalues.htm";

	@Test
	void pageShowsTheRegistersAndFollowsAChange() throws Exception
	{
		String old = TestPlc.get("4:3");
		Browser browser = Browser.open(PAGE);
		try
		{
			Container applet = (IOValuesApplet) browser.getApplet("iovalues");
			await(() -> !value(applet, 9).isEmpty());
			// module ID 736 (fourth identification register): 170-AMM-090-00, 4+1 inputs, 2+2+1 outputs
			assertEquals("Module: 170-AMM-090-00", message(applet, 0));
			assertEquals("1 400001 " + reg("4:1") + " Analog", row(applet, 0));
			assertEquals("5 400005 " + reg("4:5") + " Discrete", row(applet, 8));
			assertEquals("6   ", row(applet, 10));
			assertEquals("1 400101 " + reg("4:101") + " Parameter", row(applet, 1));
			assertEquals("3 400103 " + reg("4:103") + " Analog", row(applet, 5));
			assertEquals("5 400105 " + reg("4:105") + " Discrete", row(applet, 9));
			TestPlc.set("4:3", "4242");
			await(() -> "4242".equals(value(applet, 4)));
		}
		finally
		{
			TestPlc.set("4:3", old);
			browser.close();
		}
	}

	@Test
	void valuesFollowAgainWhenThePageIsShownAgain() throws Exception
	{
		String old = TestPlc.get("4:3");
		Browser browser = Browser.open(PAGE);
		try
		{
			IOValuesApplet applet = (IOValuesApplet) browser.getApplet("iovalues");
			await(() -> !value(applet, 4).isEmpty());
			// the browser leaves the page and comes back to it
			applet.stop();
			applet.start();
			TestPlc.set("4:3", "4343");
			await(() -> "4343".equals(value(applet, 4)));
		}
		finally
		{
			TestPlc.set("4:3", old);
			browser.close();
		}
	}

	@Test
	void unknownModuleIdShowsNoValues() throws Exception
	{
		TestPlc.set("4:63492", "7");
		Browser browser = Browser.open(PAGE);
		try
		{
			Container applet = (Container) browser.getApplet("iovalues");
			assertEquals("Module: Unknown Base #7", message(applet, 0));
			assertEquals("I/O: Unknown", message(applet, 1));
			assertEquals("1   ", row(applet, 0));
		}
		finally
		{
			TestPlc.set("4:63492", "736");
			browser.close();
		}
	}

	@Test
	void plcErrorsShowInTheValues() throws Exception
	{
		// 1217 = 170-AAI-140-00 reads 16 inputs from 400001; the PLC holds 10 and answers with an exception
		TestPlc.set("4:63492", "1217");
		Browser browser = Browser.open(PAGE);
		try
		{
			Container applet = (Container) browser.getApplet("iovalues");
			assertEquals("16 400016  Analog", row(applet, 30));
			await(() -> valueLabel(applet, 0).getForeground() == Color.magenta);
		}
		finally
		{
			TestPlc.set("4:63492", "736");
			browser.close();
		}
		// the PLC down when the page starts: no module, no values, no reads
		Plc plc = TestPlc.start();
		browser = new Browser(new URL(PAGE));
		plc.stop();
		try
		{
			browser.start();
			Container applet = (Container) browser.getApplet("iovalues");
			assertEquals("", message(applet, 0));
			assertEquals("   ", row(applet, 0));
		}
		finally
		{
			plc.start(80, 502);
			browser.close();
		}
	}

	/** The components of a type in the applet, in page order (row views: left and right column interleaved). */
	private static Vector parts(Container c, Class type, Vector found)
	{
		for (Component child : c.getComponents())
			if (type.isInstance(child))
				found.add(child);
			else if (child instanceof Container)
				parts((Container) child, type, found);
		return found;
	}

	private static Label valueLabel(Container applet, int view)
	{
		return (Label) ((IORegView) parts(applet, IORegView.class, new Vector()).get(view)).getComponent(2);
	}

	private static String value(Container applet, int view)
	{
		return valueLabel(applet, view).getText();
	}

	/** Line number, address, value and type of one row view. */
	private static String row(Container applet, int view)
	{
		IORegView v = (IORegView) parts(applet, IORegView.class, new Vector()).get(view);
		return ((Label) v.getComponent(0)).getText() + " " + ((Label) v.getComponent(1)).getText() + " "
			+ ((Label) v.getComponent(2)).getText() + " " + ((Label) v.getComponent(4)).getText();
	}

	private static String message(Container applet, int area)
	{
		return ((Label) parts(applet, MsgArea.class, new Vector()).get(area)).getText();
	}

	/** A holding register of the stand-in as the page shows it (unsigned, decimal). */
	private static String reg(String ref) throws Exception
	{
		return String.valueOf(Long.decode(TestPlc.get(ref)) & 0xffff);
	}

	private static void await(BooleanSupplier condition) throws InterruptedException
	{
		for (int i = 0; i < 50 && !condition.getAsBoolean(); i++)
			Thread.sleep(100);
		assertTrue(condition.getAsBoolean());
	}
}
