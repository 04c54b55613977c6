package com.prinofen.webdiag;

import java.awt.AWTEvent;
import java.awt.Canvas;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.event.MouseEvent;
import java.util.Vector;

/**
 * A vertical scroll control placed at the given bounds: a click on its upper half goes one
 * step back, on its lower half one step on, and the listeners are told the new value
 * (position * step, the index of the first element to show).
 */
public class ScrollLink extends Canvas {

	private int step;
	private int position;
	private Vector listeners = new Vector();

	public ScrollLink(int x, int y, int width, int height, int step) {
		this.step = step;
		setBounds(x, y, width, height);
		enableEvents(AWTEvent.MOUSE_EVENT_MASK);
	}

	public void addListener(ScrollListener listener) {
		listeners.addElement(listener);
	}

	/** Sets the position (in steps) without telling the listeners. */
	public void setPosition(int position) {
		this.position = position;
		repaint();
	}

	protected void processMouseEvent(MouseEvent e) {
		if (e.getID() == MouseEvent.MOUSE_PRESSED) {
			int next = e.getY() < getSize().height / 2 ? position - 1 : position + 1;
			if (next >= 0) {
				position = next;
				for (int i = 0; i < listeners.size(); i++)
					((ScrollListener) listeners.elementAt(i)).scrollValueChange(position * step);
				repaint();
			}
		}
		super.processMouseEvent(e);
	}

	public void paint(Graphics g) {
		int w = getSize().width, h = getSize().height;
		g.setColor(Color.lightGray);
		g.fillRect(0, 0, w, h);
		g.setColor(Color.white);
		g.drawLine(0, h / 2, w, h / 2);
		g.setColor(Color.black);
		g.fillPolygon(new int[] { w / 2, w - 6, 5 }, new int[] { 6, 20, 20 }, 3);
		g.fillPolygon(new int[] { w / 2, w - 6, 5 }, new int[] { h - 7, h - 21, h - 21 }, 3);
	}
}
