/*
 * Shows a Label styled as a hyperlink: blue on white, underlined in paint, with a hand cursor
 * while the mouse is over it. On mouse release it sends registered listeners an ActionEvent whose
 * command is the label text. Mouse events are enabled only once a listener is added.
 */
package com.prinofen.sysdiag.pbf.zoom;

import java.awt.AWTEvent;
import java.awt.AWTEventMulticaster;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Label;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;

/**
 * Represents linked events
 */
public class Link extends Label
{
	ActionListener actionListener = null;

	/**
	 * Constructor
	 */
	public Link()
	{
		this("",LEFT);
	}

	/**
	 * Constructor
	 * @param name String
	 */
	public Link(String name)
	{
		this(name,LEFT);
	}

	/**
	 * Constructor
	 * @param name String
	 * @param align int
	 */
	public Link(String name, int align)
	{
		super(name, align);

		setBackground(Color.white);
		setForeground(Color.blue);
	}


	/**
	 * Listen to action events
	 * @param listener ActionListener
	 */
	public void addActionListener(ActionListener listener)
	{
		// The multicaster chains listeners; when the first one is added to null it returns that
		// listener itself.
		actionListener = AWTEventMulticaster.add(actionListener, listener);
		// Without this, processMouseEvent is not called unless some MouseListener is registered.
		enableEvents(AWTEvent.MOUSE_EVENT_MASK);
	}

	/**
	 * Listen to action events
	 * @param listener ActionListener
	 */
	public void removeActionListener(ActionListener listener)
	{
		// Mouse events stay enabled after the last removal; a release then fires nothing because
		// of the null check.
		actionListener = AWTEventMulticaster.remove(actionListener, listener);
	}


	/**
	 * Method : processMouseEvent
	 *
	 * @param event MouseEvent
	 */
	public void processMouseEvent(MouseEvent event)
	{
		switch (event.getID())
		{
				// Mouse release
			case MouseEvent.MOUSE_RELEASED:
			{
				if (actionListener != null)
				{
					actionListener.actionPerformed(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, getText()));
				}
				break;
			}
			case MouseEvent.MOUSE_ENTERED:
			{
				setCursor(new Cursor(Cursor.HAND_CURSOR));
				break;
			}
			case MouseEvent.MOUSE_EXITED:
			{
				setCursor(Cursor.getDefaultCursor());
				break;
			}
		}
		// Passes the event on so that any MouseListeners still receive it.
		super.processMouseEvent(event);
	}


	/**
	 * Method : paint
	 *
	 * @param g Graphics
	 */
	public void paint(Graphics g)
		{
			super.paint(g);

			FontMetrics fontMetr = this.getFontMetrics(getFont());

			int stringWidth = fontMetr.stringWidth(getText());
			int lg = getSize().width;
			int position;
			// The underline sits one pixel below the font height, measured from the top of the
			// component.
			int y = fontMetr.getHeight() + 1;

			switch (getAlignment())
			{
			case LEFT:
			{
				position = 0;
				break;
			}
			case CENTER:
			{
				// For example a width of 100 and a text width of 60 give position 20.
				position = (lg - stringWidth) / 2;
				break;
			}
			case RIGHT:
			{
				// With the same numbers, right alignment starts the underline at 40.
				position = lg - stringWidth;
				break;
			}
			default:
				position = 0;
			}
				g.drawLine(position, y, position + stringWidth, y);
			return;
		}
}
