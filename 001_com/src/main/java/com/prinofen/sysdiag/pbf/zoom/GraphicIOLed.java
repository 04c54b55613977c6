/*
 * Draws a small round indicator centered in its bounds: a filled circle in the current color in
 * the valid state, or a white circle with a red question mark in any other state. setInvalidState
 * switches the state and requests a repaint, while setColor and setSpotSize redraw at once.
 */
package com.prinofen.sysdiag.pbf.zoom;

import com.prinofen.sysdiag.pbf.common.DefaultFont;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;

/**
 * this class is the existanceLed for I/O.
 *  
 */
public class GraphicIOLed extends Component
{

	// STATIC Default Value

	static final int DEFAULT_LED_SIZE = 10;

	protected int spotSize;

	protected Color color;

	// VARIABLES

	protected int _state;

	// STATIC fields
	private static final int VALID = 0;

	private static final int INVALID = 1;

	// Constructors

	public GraphicIOLed(int size)
	{
		super();
		// The spot stays 10 pixels whatever size the component has, so a larger size only adds
		// margin around it.
		spotSize = DEFAULT_LED_SIZE;
		color = Color.black;
		setSize(size, size);
		_state = VALID;
	}

	/**
	 * _state is not set here, so it keeps the int default of 0, which is the valid state.
	 */
	public GraphicIOLed()
	{
		super();
		color = Color.black;
		spotSize = DEFAULT_LED_SIZE;
		setSize(DEFAULT_LED_SIZE, DEFAULT_LED_SIZE);
	}

	public void repaint(Graphics g)
	{
		paint(g);
	}

	public void paint(Graphics g)
	{
		// Compute wrapping
		int xwrap = (getSize().width - spotSize) / 2;
		// Example: a 20 by 20 component with a spot of 10 gives offsets of (20 - 10) / 2 = 5 on
		// each axis.
		int ywrap = (getSize().height - spotSize) / 2;

		if (_state == VALID)
		{
			// Set color
			g.setColor(color);
			// Print circle
			g.fillOval(xwrap, ywrap, spotSize, spotSize);
		} else
		{
			// Set color
			g.setColor(Color.black);
			// Print circle
			g.drawOval(xwrap, ywrap, spotSize + 2, spotSize + 2);
			g.setColor(Color.white);
			g.fillOval(xwrap + 1, ywrap + 1, spotSize, spotSize);
			g.setColor(Color.red);
			g.setFont(DefaultFont.bold12);
			// With a spot of 10 at offset 5, the outline is 12 wide starting at 5 and the fill
			// starts at 6. The "?" starts at x = 5 + 3 = 8, with its baseline at y = 16.
			g.drawString("?", xwrap + (spotSize - 4) / 2, ywrap + spotSize + 1);
		}
	}

	/**
	 * 0 shows the filled spot, and any other value shows the question mark.
	 */
	public void setInvalidState(int newState)
	{
		_state = newState;
		repaint();
	}

	public void setColor(Color color)
	{
		this.color = color;
		try
		{
			// Draws directly through getGraphics. Before the component is displayable that returns
			// null, the resulting exception is ignored, and the new color appears at the next
			// paint.
			paint(getGraphics());
		} catch (Exception e){}
	}

	public void setSpotSize(int size)
	{
		spotSize = size;
		try
		{
			paint(getGraphics());
		} catch (Exception e){}
	}

}
