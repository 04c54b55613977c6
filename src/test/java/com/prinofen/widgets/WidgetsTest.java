package com.prinofen.widgets;

import static org.junit.jupiter.api.Assertions.*;

import com.prinofen.factorycast.CommBean;
import com.prinofen.factorycast.ServerChangeEvent;
import examples.Widgets;
import java.awt.Color;
import java.awt.Component;
import java.awt.Frame;
import java.awt.Scrollbar;
import java.awt.event.ActionEvent;
import java.awt.event.AdjustmentEvent;
import java.awt.image.BufferedImage;
import java.beans.BeanInfo;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Locale;
import java.util.function.BooleanSupplier;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import standin.TestPlc;

/** The widget beans as examples.Widgets (the page runtime's part) shows them, against the PLC stand-in. */
class WidgetsTest
{
	private static CommBean comm;
	private static Frame frame;

	@BeforeAll
	static void open() throws Exception
	{
		TestPlc.start();
		comm = new CommBean(Locale.ENGLISH);
		comm.setPollingDelay(50);
		comm.connect("127.0.0.1", true);
		frame = Widgets.open(comm);
		frame.setVisible(true);
		comm.start();
	}

	@AfterAll
	static void close() throws Exception
	{
		frame.dispose();
		comm.disconnect();
	}

	private static Component bean(String name)
	{
		Component[] c = frame.getComponents();
		for (int i = 0; i < c.length; i++)
			if (name.equals(c[i].getName()))
				return c[i];
		throw new AssertionError(name);
	}

	/** The choice a selector shows. */
	private static int selected(Component selector)
	{
		try
		{
			java.lang.reflect.Field f = Selector.class.getDeclaredField("selected");
			f.setAccessible(true);
			return f.getInt(selector);
		}
		catch (ReflectiveOperationException e)
		{
			throw new AssertionError(e);
		}
	}

	private static void await(String what, BooleanSupplier done) throws InterruptedException
	{
		for (int i = 0; i < 100 && !done.getAsBoolean(); i++)
			Thread.sleep(50);
		assertTrue(done.getAsBoolean(), what);
	}

	private static void awaitPlc(String ref, String value) throws Exception
	{
		await(ref + " = " + value + ", not " + TestPlc.get(ref), () -> {
			try
			{
				return value.equals(TestPlc.get(ref));
			}
			catch (Exception e)
			{
				return false;
			}
		});
	}

	@Test
	void readingBeansFollowTheState() throws Exception
	{
		Meter meter = (Meter) bean("Meter");
		await("meter at 40", () -> meter.getValue() == 40);
		TestPlc.set("4:201", "85");
		TestPlc.set("4:202", "1700");
		TestPlc.set("4:203", "90");
		TestPlc.set("4:204", "2");
		TestPlc.set("4:205", "1");
		TestPlc.set("4:206", "70");
		TestPlc.set("4:213", "2");
		await("meter", () -> meter.getValue() == 85);
		await("digital", () -> ((DIndicator) bean("DIndicator")).getValue().intValue() == 1700);
		await("bar", () -> ((VIndicator) bean("VIndicator")).getPlcValue() == 90);
		await("message", () -> ((MIndicator) bean("MIndicator")).getMessage().equals("Fault"));
		await("light", () -> ((IndicatorLight) bean("IndicatorLight")).getValue() == 1);
		await("motor's light", () -> ((MotorControl) bean("MotorControl")).getIndicator().getValue() == 1);
		await("chart's pen", () -> ((Chart) bean("Chart")).getValue(0) == 70);
		await("selector", () -> selected(bean("VSelector")) == 2);
		TestPlc.set("4:210", "60");
		await("slider", () -> Math.abs(((VSlider) bean("VSlider")).getValue() - 60) < 0.2);
		assertEquals("", meter.getStatus());
	}

	@Test
	void writingBeansChangeTheState() throws Exception
	{
		MotorControl motor = (MotorControl) bean("MotorControl");
		motor.getBottomButton().actionPerformed(null);
		awaitPlc("4:205", "0");
		motor.getTopButton().actionPerformed(null);
		awaitPlc("4:205", "1");

		DirectOutput output = (DirectOutput) bean("DirectOutput");
		output.setText("42");
		await("input accepted", () -> output.isInputActionEnabled());
		output.actionPerformed(new ActionEvent(output, ActionEvent.ACTION_PERFORMED, "Set"));
		awaitPlc("4:207", "42");

		HSlider slider = (HSlider) bean("HSlider");
		Scrollbar bar = (Scrollbar) slider.getComponent(0);
		bar.setValue(300);
		bar.dispatchEvent(new AdjustmentEvent(bar, AdjustmentEvent.ADJUSTMENT_VALUE_CHANGED, AdjustmentEvent.TRACK, 300));
		awaitPlc("4:209", "30");

		RSelector selector = (RSelector) bean("RSelector");
		selector.choose(1);
		awaitPlc("4:214", "1");
		assertEquals(1, selected(selector));
	}

	@Test
	void everyChoiceOfAFullTurnSelectorCanBeClicked()
	{
		RSelector selector = (RSelector) bean("RSelector");
		int sweep = selector.getDegSweep();
		selector.setDegSweep(360);
		try
		{
			java.util.Set<Integer> hit = new java.util.HashSet<>();
			for (int y = 0; y < selector.getHeight(); y++)
				for (int x = 0; x < selector.getWidth(); x++)
					hit.add(selector.indexAt(x, y));
			assertEquals(selector.getChoices().values.length, hit.size());
		}
		finally
		{
			selector.setDegSweep(sweep);
		}
	}

	@Test
	void pushButtonWritesItsValuesThenItsResetValues() throws Exception
	{
		PushButton button = new PushButton();
		button.setAddress("%MW207");
		button.setValues(new Number[] { Integer.valueOf(5), Integer.valueOf(6) });
		button.setResetValues(new Number[] { Integer.valueOf(9) });
		assertEquals(2, button.getResetValues().length, "reset values padded to the values' count");
		button.setResetDelay(400);
		button.serverChanged(new ServerChangeEvent(comm));
		button.enableUserInput();
		Thread click = new Thread(() -> button.actionPerformed(null));
		click.start();
		awaitPlc("4:208", "5");
		awaitPlc("4:209", "6");
		click.join();
		assertEquals("9", TestPlc.get("4:208"));
		assertEquals("0", TestPlc.get("4:209"));
	}

	@Test
	void beansScaleBetweenTheirRangeAndThePlcRange() throws Exception
	{
		Meter meter = new Meter();
		meter.setMaxValue(1000);
		meter.setPlcValue(500);
		assertEquals(50, meter.getValue(), 0.01);

		DirectOutput output = new DirectOutput();
		output.setAddress("%MW206");
		output.setMaxValue(400);
		output.setMinimum(-100);
		output.serverChanged(new ServerChangeEvent(comm));
		output.enableUserInput();
		output.setText("25");
		output.inputActionPerformed(null);
		awaitPlc("4:207", "250");

		VSlider slider = new VSlider();
		slider.setMaxValue(1000);
		slider.slide(250);
		assertEquals(25, slider.getValue(), 0.2);
	}

	@Test
	void directOutputAcceptsOnlyInputWithinItsRange()
	{
		DirectOutput output = new DirectOutput();
		output.setMaximum(200);
		output.setMinimum(150);
		output.setText("150");
		output.textValueChanged(null); // the text field's event, which a shown bean gets
		assertTrue(output.isInputActionEnabled());
		output.setText("120");
		output.textValueChanged(null);
		assertFalse(output.isInputActionEnabled(), "input below the minimum");
	}

	@Test
	void aRefusedWriteShowsInTheBeansStatus() throws Exception
	{
		// a CommBean that does not poll: the status comes from the write alone
		CommBean writer = new CommBean(Locale.ENGLISH);
		writer.connect("127.0.0.1", true);
		DirectOutput output = new DirectOutput();
		output.setAddress("%MW9000");
		output.serverChanged(new ServerChangeEvent(writer));
		output.enableUserInput();
		output.setText("1");
		output.inputActionPerformed(null);
		assertTrue(output.isErrorStatus());
		assertTrue(output.getStatus().length() > 0, output.getStatus());

		output.setAddress("%MW206");
		output.inputActionPerformed(null);
		assertFalse(output.isErrorStatus());
		writer.disconnect();
	}

	@Test
	void limitsColorTheValueWithTheirDeadband()
	{
		DIndicatorGui gui = new DIndicatorGui();
		gui.setLimitHi(80);
		gui.setColorHi(Color.yellow);
		gui.setDeadband(5);
		gui.setSize(200, 60);
		gui.doLayout();
		float[] values = { 70, 90, 77, 74, -5 };
		Color[] shown = { Color.white, Color.yellow, Color.yellow, Color.white, Color.red };
		for (int i = 0; i < values.length; i++)
		{
			gui.setValue(Float.valueOf(values[i]));
			BufferedImage image = new BufferedImage(200, 60, BufferedImage.TYPE_INT_RGB);
			gui.paint(image.getGraphics());
			assertEquals(shown[i], new Color(image.getRGB(10, 20)), "value " + values[i]);
		}
	}

	@Test
	void editorsReadTheirTextBack()
	{
		SelectorChoicesEditor selector = new SelectorChoicesEditor();
		selector.setAsText("Off=0\nAuto=1\nOn=2");
		assertEquals("Off=0;Auto=1;On=2;", selector.getAsText());
		selector.setAsText(selector.getAsText());
		assertEquals(2, ((SelectorChoices) selector.getValue()).values[2]);

		MessageChoicesEditor messages = new MessageChoicesEditor();
		messages.setAsText("0=Stopped;7=Fault");
		messages.setAsText(messages.getAsText());
		assertEquals("Fault", ((MessageChoices) messages.getValue()).labels[1]);

		ValuesEditor values = new ValuesEditor();
		values.setAsText("1\n2.5");
		assertEquals("1;2.5;", values.getAsText());
		assertThrows(IllegalArgumentException.class, () -> values.setAsText(""));
		ResetValuesEditor reset = new ResetValuesEditor();
		reset.setAsText("");
		assertEquals(0, ((Number[]) reset.getValue()).length);
	}

	@Test
	void beanInfosIntrospectAndLoadTheirEditors() throws Exception
	{
		String[] beans = { "Chart", "IndicatorLight", "Meter", "DIndicator", "MIndicator", "HIndicator", "VIndicator",
			"DirectOutput", "PushButton", "HSlider", "VSlider", "RSlider", "HSelector", "VSelector", "RSelector",
			"MotorControl" };
		PrintStream err = System.err;
		ByteArrayOutputStream errors = new ByteArrayOutputStream();
		System.setErr(new PrintStream(errors));
		try
		{
			for (int b = 0; b < beans.length; b++)
			{
				Class c = Class.forName("com.prinofen.widgets." + beans[b]);
				BeanInfo info = Introspector.getBeanInfo(c);
				assertNotNull(info.getIcon(BeanInfo.ICON_COLOR_32x32), beans[b]);
				if (info.getBeanDescriptor().getCustomizerClass() != null)
					info.getBeanDescriptor().getCustomizerClass().getConstructor().newInstance();
				assertTrue(info.getMethodDescriptors().length > 0, beans[b]);
				PropertyDescriptor[] p = info.getPropertyDescriptors();
				for (int i = 0; i < p.length; i++)
					if (p[i].getPropertyEditorClass() != null)
						p[i].getPropertyEditorClass().getConstructor().newInstance();
			}
		}
		finally
		{
			System.setErr(err);
		}
		assertEquals("", errors.toString());
	}
}
