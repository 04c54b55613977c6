package com.prinofen.sysdiag.pbf.fipio;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager;

/**
 * Lays the visible components of a container out in one column, each at its preferred size,
 * one below the other with a gap between them. The column is aligned in the container
 * horizontally (LEFT, CENTER, RIGHT) and vertically (TOP, CENTER, BOTTOM).
 */
public class ColumnLayout implements LayoutManager
{
	private Orientation horizontal;
	private Orientation vertical;
	private int gap;

	/**
	 * @param horizontal where each component is placed in the width: Orientation.LEFT, CENTER or RIGHT
	 * @param vertical where the column is placed in the height: Orientation.TOP, CENTER or BOTTOM
	 * @param gap the space between two components
	 */
	public ColumnLayout(Orientation horizontal, Orientation vertical, int gap)
	{
		this.horizontal = horizontal;
		this.vertical = vertical;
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
		synchronized (parent.getTreeLock())
		{
			Dimension size = new Dimension(0, 0);
			Component[] comps = parent.getComponents();
			for (int i = 0; i < comps.length; i++)
			{
				if (!comps[i].isVisible())
					continue;
				Dimension d = comps[i].getPreferredSize();
				size.width = Math.max(size.width, d.width);
				size.height += (size.height > 0 ? gap : 0) + d.height;
			}
			Insets insets = parent.getInsets();
			size.width += insets.left + insets.right;
			size.height += insets.top + insets.bottom;
			return size;
		}
	}

	public Dimension minimumLayoutSize(Container parent)
	{
		return preferredLayoutSize(parent);
	}

	public void layoutContainer(Container parent)
	{
		synchronized (parent.getTreeLock())
		{
			Insets insets = parent.getInsets();
			Dimension size = parent.getSize();
			int width = size.width - insets.left - insets.right;
			int free = size.height - preferredLayoutSize(parent).height;
			int y = insets.top;
			if (vertical == Orientation.CENTER)
				y += Math.max(0, free / 2);
			else if (vertical == Orientation.BOTTOM)
				y += Math.max(0, free);
			Component[] comps = parent.getComponents();
			for (int i = 0; i < comps.length; i++)
			{
				if (!comps[i].isVisible())
					continue;
				Dimension d = comps[i].getPreferredSize();
				int x = insets.left;
				if (horizontal == Orientation.CENTER)
					x += (width - d.width) / 2;
				else if (horizontal == Orientation.RIGHT)
					x += width - d.width;
				comps[i].setBounds(x, y, d.width, d.height);
				y += d.height + gap;
			}
		}
	}
}
