package com.prinofen.sysdiag;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;

/**
 * An etched horizontal line, two pixels high, that stretches to the width it is given.
 */
public class Separator extends Component
{
	private int height = 2;

	public Separator()
	{
	}

	/** A separator of the given height in pixels. */
	public Separator(int height)
	{
		this.height = height;
	}

	public Dimension getPreferredSize()
	{
		return new Dimension(2, height);
	}
	
	public Dimension getMinimumSize()
	{
		return getPreferredSize();
	}
	
	public void paint(Graphics g)
	{
		Dimension size = getSize();
		
		g.setColor(Color.gray);
		g.drawLine(0, 0, size.width - 1, 0);
		g.setColor(Color.white);
		g.drawLine(0, 1, size.width - 1, 1);
	}
}
