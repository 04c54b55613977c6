package com.prinofen.sysdiag;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager;

/**
 * Lays the components of a rack out in one row, left to right, each at its preferred size and
 * aligned at the top, with the given gap in pixels between two of them.
 */
public class RowLayout implements LayoutManager
{
	private int gap;

	public RowLayout(int gap)
	{
		this.gap = gap;
	}

	public void addLayoutComponent(String name, Component comp)
	{
	}

	public void removeLayoutComponent(Component comp)
	{
	}

	public Dimension preferredLayoutSize(Container parent)
	{
		Insets in = parent.getInsets();
		Dimension size = new Dimension(in.left + in.right, 0);
		for (int i = 0; i < parent.getComponentCount(); i++)
		{
			Dimension d = parent.getComponent(i).getPreferredSize();
			size.width += d.width + (i > 0 ? gap : 0);
			size.height = Math.max(size.height, d.height);
		}
		size.height += in.top + in.bottom;
		return size;
	}

	public Dimension minimumLayoutSize(Container parent)
	{
		return preferredLayoutSize(parent);
	}

	public void layoutContainer(Container parent)
	{
		Insets in = parent.getInsets();
		int x = in.left;
		for (int i = 0; i < parent.getComponentCount(); i++)
		{
			Component c = parent.getComponent(i);
			Dimension d = c.getPreferredSize();
			c.setBounds(x, in.top, d.width, d.height);
			x += d.width + gap;
		}
	}
}
