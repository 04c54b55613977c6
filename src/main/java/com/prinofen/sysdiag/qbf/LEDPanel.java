package com.prinofen.sysdiag.qbf;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Panel;

/**
 * The health LED of a module: a small lit rectangle in its foreground colour, which the health
 * listeners set (green healthy, red in fault, black unknown).
 */
public class LEDPanel extends Panel
{
	public LEDPanel(Color color)
	{
		setForeground(color);
	}

	public void setColor(Color color)
	{
		setForeground(color);
	}

	public Dimension getPreferredSize()
	{
		return new Dimension(10, 6);
	}

	public void paint(Graphics g)
	{
		Dimension d = getSize();
		g.setColor(getForeground());
		g.fillRect(1, 1, d.width - 2, d.height - 2);
	}
}
