package com.prinofen.sysdiag.qbf;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Panel;

/**
 * A frame around one component: a line of the given thickness, and the given gap between
 * the line and the component.
 */
public class Border extends Panel
{
	private int thickness;
	private int gap;

	public Border(Component inner, int thickness, int gap)
	{
		this.thickness = thickness;
		this.gap = gap;
		setLayout(new BorderLayout());
		add(inner, "Center");
	}

	public Insets getInsets()
	{
		int n = thickness + gap;
		return new Insets(n, n, n, n);
	}

	public void paint(Graphics g)
	{
		Dimension d = getSize();
		g.setColor(Color.gray);
		for (int i = 0; i < thickness; i++)
			g.drawRect(i, i, d.width - 1 - 2 * i, d.height - 1 - 2 * i);
	}
}
