package examples;

import com.prinofen.factorycast.CommBean;
import com.prinofen.factorycast.ServerChangeEvent;
import com.prinofen.gde.GraphicalObject;
import com.prinofen.widgets.Chart;
import com.prinofen.widgets.DIndicator;
import com.prinofen.widgets.DirectOutput;
import com.prinofen.widgets.HIndicator;
import com.prinofen.widgets.HSelector;
import com.prinofen.widgets.HSlider;
import com.prinofen.widgets.IndicatorLight;
import com.prinofen.widgets.MIndicator;
import com.prinofen.widgets.MessageChoices;
import com.prinofen.widgets.Meter;
import com.prinofen.widgets.MotorControl;
import com.prinofen.widgets.PushButton;
import com.prinofen.widgets.RSelector;
import com.prinofen.widgets.RSlider;
import com.prinofen.widgets.SelectorChoices;
import com.prinofen.widgets.VIndicator;
import com.prinofen.widgets.VSelector;
import com.prinofen.widgets.VSlider;

import java.awt.Component;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Locale;

/**
 * Example of the graphic widgets, doing what a graphic page's runtime does: connects a CommBean
 * to the PLC at the host given on the command line, creates one of each widget bean on a word of
 * the PLC (%MW200-%MW213, see stubs/plc/state.txt), hands them the CommBean by a
 * ServerChangeEvent, lets the user write, starts the polling and shows the beans in a window.
 * Usage: java -cp target/classes examples.Widgets [host] (default 127.0.0.1).
 */
public class Widgets
{
	public static void main(String[] args) throws Exception
	{
		final CommBean comm = new CommBean(Locale.ENGLISH);
		comm.connect(args.length > 0 ? args[0] : "127.0.0.1", true);
		Frame frame = open(comm);
		frame.addWindowListener(new WindowAdapter()
		{
			public void windowClosing(WindowEvent e)
			{
				try
				{
					comm.disconnect();
				}
				catch (Exception ex)
				{
				}
				System.exit(0);
			}
		});
		frame.setVisible(true);
		comm.start();
	}

	/** The window of the beans, each named by its class and handed the (connected) CommBean. */
	public static Frame open(CommBean comm)
	{
		Meter meter = new Meter();
		meter.setAddress("%MW200");
		meter.setLabel("Meter %MW200");
		DIndicator digital = new DIndicator();
		digital.setAddress("%MW201");
		digital.setLabel("DIndicator %MW201");
		digital.setUnits("rpm");
		digital.setLimitHi(1500);
		digital.setLimitHiHi(1800);
		HIndicator hBar = new HIndicator();
		hBar.setAddress("%MW202");
		hBar.setLabel("HIndicator %MW202");
		hBar.setValueVisible(true);
		VIndicator vBar = new VIndicator();
		vBar.setAddress("%MW202");
		vBar.setLabel("VIndicator %MW202");
		vBar.setLimitHi(80);
		MIndicator message = new MIndicator();
		message.setAddress("%MW203");
		message.setLabel("MIndicator %MW203");
		message.setChoices(new MessageChoices("0=Stopped;1=Running;2=Fault"));
		IndicatorLight light = new IndicatorLight();
		light.setAddress("%MW204");
		light.setLabel("IndicatorLight %MW204");
		light.setOnWord("ON");
		light.setOffWord("OFF");
		MotorControl motor = new MotorControl();
		motor.setLabel("MotorControl %MW204");
		motor.getIndicator().setAddress("%MW204");
		motor.getTopButton().setAddress("%MW204");
		motor.getTopButton().setButtonLabel("Start");
		motor.getTopButton().setValues(new Number[] { Integer.valueOf(1) });
		motor.getBottomButton().setAddress("%MW204");
		motor.getBottomButton().setButtonLabel("Stop");
		motor.getBottomButton().setValues(new Number[] { Integer.valueOf(0) });
		Chart chart = new Chart();
		chart.setLabel("Chart %MW205, %MW200");
		chart.setAddress(0, "%MW205");
		chart.setPenLabel(0, "%MW205");
		chart.setAddress(1, "%MW200");
		chart.setPenLabel(1, "%MW200");
		chart.setUpdateInterval(0.2f);
		DirectOutput output = new DirectOutput();
		output.setAddress("%MW206");
		output.setLabel("DirectOutput %MW206");
		PushButton button = new PushButton();
		button.setAddress("%MW207");
		button.setLabel("PushButton %MW207");
		button.setButtonLabel("Push");
		button.setValues(new Number[] { Integer.valueOf(1) });
		button.setResetValues(new Number[] { Integer.valueOf(0) });
		button.setResetDelay(500);
		HSlider hSlider = new HSlider();
		hSlider.setAddress("%MW208");
		hSlider.setLabel("HSlider %MW208");
		VSlider vSlider = new VSlider();
		vSlider.setAddress("%MW209");
		vSlider.setLabel("VSlider %MW209");
		RSlider rSlider = new RSlider();
		rSlider.setAddress("%MW210");
		rSlider.setLabel("RSlider %MW210");
		SelectorChoices choices = new SelectorChoices("Off=0;Auto=1;On=2");
		HSelector hSelector = new HSelector();
		hSelector.setAddress("%MW211");
		hSelector.setLabel("HSelector %MW211");
		hSelector.setChoices(choices);
		VSelector vSelector = new VSelector();
		vSelector.setAddress("%MW212");
		vSelector.setLabel("VSelector %MW212");
		vSelector.setChoices(choices);
		RSelector rSelector = new RSelector();
		rSelector.setAddress("%MW213");
		rSelector.setLabel("RSelector %MW213");
		rSelector.setChoices(choices);

		GraphicalObject[] beans = { meter, digital, hBar, vBar, message, light, motor, chart, output, button,
			hSlider, vSlider, rSlider, hSelector, vSelector, rSelector };
		Frame frame = new Frame("Graphic widgets");
		frame.setLayout(new GridLayout(4, 4, 6, 6));
		ServerChangeEvent event = new ServerChangeEvent(comm);
		for (int i = 0; i < beans.length; i++)
		{
			Component c = (Component) beans[i];
			String name = c.getClass().getName();
			c.setName(name.substring(name.lastIndexOf('.') + 1));
			frame.add(c);
			beans[i].serverChanged(event);
			beans[i].enableUserInput();
		}
		frame.setSize(1000, 760);
		return frame;
	}
}
