/*
 * Draws an LED that is off, on, blinking or marked with a question mark for a non-significant
 * state. setState stores the state and sets currentColor through getStateColor. Entering BLINK
 * starts a thread on run(), which toggles currentColor between the LED color and black. Leaving
 * BLINK clears the blinker field, which is also the loop's stop flag, so the thread ends.
 */
package com.prinofen.sysdiag.pbf.zoom;

import com.prinofen.sysdiag.pbf.common.DefaultFont;

import java.awt.Color;
import java.awt.Graphics;

public class GraphicLed extends java.awt.Component implements Runnable
{
	/**
	 * These int codes are the values LedPanel reads from its property events.
	 */
	protected static final int OFF = 0;
	protected static final int ON = 2;
	protected static final int BLINK = 1;
	protected static final int NON_SIGNIFICATIVE = 3;

	protected final static int DEFAULT_LED_SIZE = 15;
	protected final static int DEFAULT_BLINK_INTERVAL = 300;

	protected Color color;
	protected int state = NON_SIGNIFICATIVE;

	protected int blinkInterval = DEFAULT_BLINK_INTERVAL;//Interval of change color with blink

	protected  int spotSize= DEFAULT_LED_SIZE;
	protected Color currentColor;
	private Thread blinker;


/*****
 * GraphicLed constructor
 * @param	ledColor Color
 * @param	ledsize int
 */
	public GraphicLed(Color ledColor, int ledsize)
	{
		super();
		setSize(ledsize, ledsize);
		color = ledColor;
		// Going through setState sets currentColor to white before the first paint.
		setState( NON_SIGNIFICATIVE );
	}

/*****
 * GraphicLed constructor
 * @param	ledColor Color
 */
	public GraphicLed(Color ledColor)
	{
		super();
		setSize(DEFAULT_LED_SIZE, DEFAULT_LED_SIZE);
		color = ledColor;
		setState( NON_SIGNIFICATIVE );
	}

/*****
 * paint
 * @param	g Graphics
 */
	public void paint(Graphics g)
	{
		int x = (getSize().width - spotSize) / 2;
		int y = (getSize().height - spotSize) / 2;

		// Every state except NON_SIGNIFICATIVE gets a white rim; NON_SIGNIFICATIVE gets a black
		// rim with a red "?" on top.
		if (state != NON_SIGNIFICATIVE )
		{
			g.setColor(Color.white);
			g.drawOval(x, y, spotSize - 1, spotSize - 1);

			g.setColor(currentColor);
			g.fillOval(x + 1, y + 1, spotSize - 2, spotSize - 2);
		}
		else
		{
			g.setColor(Color.black);
			g.drawOval(x, y, spotSize - 1, spotSize - 1);

			g.setColor(currentColor);
			g.fillOval(x+1, y+1, spotSize - 2, spotSize - 2);

			g.setColor(Color.red);
			g.setFont(DefaultFont.bold14);
			// With the default spotSize of 15, the "?" starts 2 px right of x and its baseline is
			// at y + 13.
			g.drawString("?",x + ((spotSize - 10) / 2), y + spotSize - 2);
		}
	}


/*****
 * setState
 * @param	newState int
 */
	public void setState(int newState) 
	{
		int oldState;
		
			oldState = state;
			state = newState;

			// Entering BLINK does not set currentColor here; the blink thread sets it on its first
			// pass.
			if (state == BLINK)
			{
				// The null check means repeated BLINK calls never start a second thread.
				if ( (oldState != BLINK) && (blinker == null) )
				{
					blinker = new Thread(this);
					blinker.start();
				}
			}
			else
			{
				if ( (oldState == BLINK) && (blinker != null) )
				{
					// Setting the field to null ends the run loop once its current sleep is over.
					blinker = null;
				}
				currentColor = getStateColor(state);
				repaint();
			}
	}

	protected Color getStateColor(int state_)
	{

		 Color newColor;
			switch (state_)
			{
				case OFF:
					newColor = Color.black;
					break;
				case ON:
					{
						newColor = color;
						break;
					}
				case BLINK:
				{
					// Compares references: after ON, currentColor is color, so the first blink
					// step turns it black, the next step back to color.
					if (currentColor != color)
						{
							newColor = color;
						}
					else
						{
							newColor = Color.black;
						}
						break;
			    }

				case NON_SIGNIFICATIVE:
				{
						newColor = Color.white;
						break;
			    }
				// Unknown codes are drawn white, like NON_SIGNIFICATIVE.
				default:
						newColor = Color.white;
			}
			return newColor;
		}


/*****
 * setBlink
 * @param	time int
 */
	public void setBlink(int time)
	{
		blinkInterval = time;
	}

/*****
 * setSpotSize
 * @param	ss int
 */
	public void setSpotSize(int ss)
	{
		// A spotSize larger than the component gives negative offsets in paint, so the spot is
		// clipped.
		spotSize = ss;
		repaint();
	}

/*
 * Method : setSpotColor
 *
 * @param newColor Color
 */
	public void setSpotColor(Color newColor)
	{
		// currentColor is not updated, so a steady ON LED shows the new color only after the next
		// setState.
		color = newColor;
		repaint();
	}


/*****
 * run
 */
	public void run()
	{
		// Each pass toggles the color, repaints and sleeps 500 ms; an interrupt only cuts that
		// sleep short.
		while (blinker != null)
		{
			currentColor = getStateColor(BLINK);
			repaint();

			try
			{
				Thread.sleep(500);
			}
			catch (Exception e)
			{ }
		}
    }

}
