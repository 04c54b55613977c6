/*
 * Shows up to four LEDs under a title, set up from parallel arrays of names and colors. Events
 * named "Run Led", "Err Led", "IO Led" or "Other Led" carry a GraphicLed state code as text, which
 * is applied to the matching LedBean. An "Invalid" event resets every LED to non-significant. All
 * four beans are always created, but only the first max of them are added to the panel.
 */
package com.prinofen.sysdiag.pbf.zoom;

import com.prinofen.sysdiag.SysDiagStrings;
import com.prinofen.sysdiag.pbf.common.DefaultFont;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Label;
import java.awt.Panel;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

/**
 * PLC Status informations
 */
public class LedPanel extends Panel implements PropertyChangeListener
{
	protected Label title;
	
	protected LedBean runLed;
	protected LedBean errLed;
	protected LedBean ioLed;
	protected LedBean lastLed;

	public LedPanel(String[] ledNames, Color[] ledColors, SysDiagStrings strings)
	{
		super();

		// The resource labels are defaults; each added LED is relabelled from ledNames below.
		title = new Label(strings.getString("LED_LEDS_LBL"), Label.LEFT);

		runLed = new LedBean(strings.getString("LED_RUN"), Color.green);
		errLed = new LedBean(strings.getString("LED_ERR"), Color.red);
		ioLed = new LedBean(strings.getString("LED_I/O"), Color.red);
		lastLed = new LedBean(strings.getString("LED_OTHER"), Color.green);

		// max is the shorter array length, for example 4 names and 3 colors give 3.
		int max = ledNames.length == ledColors.length ? ledNames.length : (ledNames.length > ledColors.length ? ledColors.length : ledNames.length);

		int height = 22;
		setLayout(null);
		// One 22 px row for the title plus one per LED, so max 3 gives 88 px.
		setSize(100, height + height * ((max <= 4) ? max:0));

		// Add title
		title.setLocation(0, 0);
		title.setSize(getSize().width, height);
		title.setFont(DefaultFont.italic12);
		add(title);

		if(max >= 1)
		{
			runLed.setSpotColor(ledColors[0]);
			runLed.setLabel(ledNames[0]);
			runLed.setLocation(0, height);
			add(runLed);
		}
		if(max >= 2)
		{		
			errLed.setSpotColor(ledColors[1]);
			errLed.setLabel(ledNames[1]);
			errLed.setLocation(0, 2 * height);
			add(errLed);
		}
		if(max >= 3)		
		{
			ioLed.setSpotColor(ledColors[2]);
			ioLed.setLabel(ledNames[2]);
			ioLed.setLocation(0, 3 * height);
			add(ioLed);
		}
		// Only an exact count of four adds the fourth LED.
		if(max == 4)		
		{		
			lastLed.setSpotColor(ledColors[3]);
			lastLed.setLabel(ledNames[3]);
			lastLed.setLocation(0, 4 * height);
			add(lastLed);
		}

		// Every LED starts as a question mark until its first state event arrives.
		clearPanel();
	}

	/**
	 * Method : paint
	 *
	 * @param g Graphics
	 */
	public void paint(Graphics g)
	{
		super.paint(g);
		paintComponents(g);
	}

		/**
		 * Method : repaint
		 *
		 * @param g Graphics
		 */
		public void repaint(Graphics g)
		{
			paint(g);
			paintComponents(g);
		}

		/**
		 * Method : update
		 *
		 * @param g Graphics
		 */
		public void update(Graphics g)
		{
			// Unlike the default update, this skips clearing the background before painting.
			paint(g);
		}

	/**
	 * Listen to property change events
	 * @param event PropertyChangeEvent
	 */
	public void propertyChange(PropertyChangeEvent event)
	{
		// Get property name
		String propertyName = event.getPropertyName();

		// Is Data valid ?
		if (propertyName.equals("Invalid"))
			{
				clearPanel();
			}
		else
			{
			// A null or non-integer value throws inside the try, and the empty catch leaves the
			// LEDs unchanged.
			try
			{
				// Initializing the PLC Led Light
				int value = Integer.parseInt(event.getNewValue().toString());
				LedBean led = null;
				// Property names that match none of these leave led null, so the event is ignored.
				if (propertyName.equals("Run Led"))
				{
					led = runLed;
				}
				if (propertyName.equals("Err Led"))
				{
					led = errLed;
				}
			if (propertyName.equals("IO Led"))
				{
					led = ioLed;
				}
			if (propertyName.equals("Other Led"))
				{
					led = lastLed;
				}

			if (led != null)
				{
					// Codes outside 0 to 3 change nothing; for example "2" calls setOn.
					switch (value)
					{
					case GraphicLed.OFF:
						led.setOff();
						break;
					case GraphicLed.BLINK:
						led.setBlink();
						break;
					case GraphicLed.ON:
						led.setOn();
						break;
					case GraphicLed.NON_SIGNIFICATIVE:
						led.setNonSignificative();
						break;
					}
				}
			}
			catch(Exception e){}
		}
	}

	/*
	* clearPanel
	*/
	private void clearPanel()
	{
		// Also resets the beans that were never added to the panel.
		runLed.setNonSignificative();
		errLed.setNonSignificative();
		ioLed.setNonSignificative();
		lastLed.setNonSignificative();
	}
}
