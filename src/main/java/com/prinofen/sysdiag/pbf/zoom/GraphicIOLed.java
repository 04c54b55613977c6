/*
 * Draws a round indicator centred in the component: a disc filled with the current color when the
 * state is valid, otherwise a white disc with a black rim and a red question mark. The color and
 * size setters redraw at once on the component's own Graphics.
 */
package com.prinofen.sysdiag.pbf.zoom;

import com.prinofen.sysdiag.pbf.common.DefaultFont;

import java.awt.Color;
import java.awt.Graphics;

public class GraphicIOLed extends java.awt.Component
{

	static final int DEFAULT_LED_SIZE = 10;

	protected int spotSize= DEFAULT_LED_SIZE;
	protected Color color = Color.black;

	protected int _state;
	private static final int VALID= 0;
	private static final int INVALID= 1;

	public GraphicIOLed(int ledsize) 
	{
		setSize(ledsize, ledsize);
		// Only this constructor sets the state; the no-argument one relies on the int default 0,
		// which is VALID.
		_state = VALID;
	}

	/**
	 * Constructor
	 */
	public GraphicIOLed() 
	{
		super();
		setSize(DEFAULT_LED_SIZE, DEFAULT_LED_SIZE);
	}

	public void repaint(Graphics g)
	{
			paint(g);
	}
/**
 * Method : paint
 *
 * @param g Graphics
 */
	public void paint(Graphics g)
	{
			// Centres the spot, for example a width of 20 and a spotSize of 10 give x = 5.
			int x = (getSize().width-spotSize)/2;
			int y = (getSize().height-spotSize)/2;
			if (_state==VALID)
				{
					g.setColor(color);
					g.fillOval(x, y,  spotSize, spotSize );
				}
			else
				{
					g.setColor(Color.black);
					g.drawOval(x, y,  spotSize+2, spotSize+2 );
					g.setColor(Color.white);
					g.fillOval(x+1, y+1,  spotSize, spotSize );

					g.setColor(Color.red);
					g.setFont(DefaultFont.bold12);
					g.drawString("?",x + ((spotSize - 4) / 2), y + spotSize + 1);
				}
	}


/**
 * Method : setInvalidState
 *
 * @param value int
 */
	public void setInvalidState(int value)
	{
		// Only 0 (VALID) gives the filled look; any other value draws the question-mark form.
		_state = value;
		repaint();
	}
/**
 * Method : setColor
 *
 * @param newColor Color
 */
	public void setColor(Color newColor)
	{
			color = newColor;
		try
		{
			// getGraphics returns null when the component is not displayable, so paint then throws
			// and the empty catch drops it.
			paint(getGraphics());
		}catch (Exception e)
		{}
	}

/**
 * Method : setSpotSize
 *
 * @param ss int 
 */
	public void setSpotSize(int ss)
	{
			spotSize = ss;
		try
		{
			paint(getGraphics());
		}catch (Exception e)
		{}
	}
}
