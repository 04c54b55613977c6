package com.prinofen.sysdiag.qbf;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;

/**
 * Paints the 3-D edge of a component (ImageButtonX): a raised border of the given thickness,
 * light at the top left and dark at the bottom right.
 */
public class ThreeDRectangle
{
	private Component component;
	private int thickness = 1;
	private boolean raised;

	public ThreeDRectangle(Component component)
	{
		this.component = component;
	}

	public void setThickness(int thickness)
	{
		this.thickness = thickness;
	}

	public boolean isRaised()
	{
		return raised;
	}

	public void raise()
	{
		raised = true;
	}

	/** Fills the inside of the border with the component's background. */
	public void clearInterior()
	{
		Graphics g = component.getGraphics();
		if (g == null)
			return;
		Dimension d = component.getSize();
		g.setColor(component.getBackground());
		g.fillRect(thickness, thickness, d.width - 2 * thickness, d.height - 2 * thickness);
		g.dispose();
	}

	public void paintRaised()
	{
		raised = true;
		Graphics g = component.getGraphics();
		if (g == null)
			return;
		Dimension d = component.getSize();
		for (int i = 0; i < thickness; i++)
		{
			g.setColor(component.getBackground().brighter());
			g.drawLine(i, i, d.width - 1 - i, i);
			g.drawLine(i, i, i, d.height - 1 - i);
			g.setColor(component.getBackground().darker());
			g.drawLine(d.width - 1 - i, i, d.width - 1 - i, d.height - 1 - i);
			g.drawLine(i, d.height - 1 - i, d.width - 1 - i, d.height - 1 - i);
		}
		g.dispose();
	}
}
