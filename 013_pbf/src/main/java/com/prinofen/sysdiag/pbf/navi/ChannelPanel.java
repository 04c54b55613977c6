/*
 * A clickable vertical-label tile for one channel of a rack slot. A release fires "Selected " plus
 * the property name, with the slot number as text. Deactivating it blocks all mouse handling.
 */
package com.prinofen.sysdiag.pbf.navi;

import com.prinofen.sysdiag.pbf.common.BorderPanel;

import java.awt.AWTEvent;
import java.awt.Cursor;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.event.MouseEvent;

public class ChannelPanel extends BorderPanel {	
	private static final Font FONT = new Font("SansSerif", Font.PLAIN, 9);
	private Cursor _oldCursor = new Cursor(Cursor.DEFAULT_CURSOR);	
	private String _label, _property;
	private int _slot;
	private boolean active = true;

	public ChannelPanel(String label, String property, int slot) {
		super(1,FONT);		
	
		_label = label;
		_property = property;
		_slot = slot;
			
		// No listener is added, so this mask is what makes AWT deliver mouse events to
		// processMouseEvent.
		enableEvents(AWTEvent.MOUSE_EVENT_MASK);
	}
	
	protected void drawText(Graphics g)
	{
		drawVerticalLabel(g, _label, 12);
	}	
	
	/**
	 * While inactive, the super call is skipped too, so registered MouseListeners also receive
	 * nothing.
	 */
	public void processMouseEvent(MouseEvent e) {
		if (active) {
				switch(e.getID()) {
					case MouseEvent.MOUSE_RELEASED:
						_oldCursor = getCursor();
						setCursor(new Cursor(Cursor.WAIT_CURSOR));
						// For example, property "Pcmcia" and slot 3 fire "Selected Pcmcia" with
						// the value "3".
						firePropertyChange("Selected " + _property, null, String.valueOf(_slot));
						break;
					case MouseEvent.MOUSE_ENTERED:
							setCursor(new Cursor(Cursor.HAND_CURSOR));
						break;
					case MouseEvent.MOUSE_EXITED:
							setCursor(Cursor.getDefaultCursor());
						break;
				}
			
			super.processMouseEvent(e);
		}
	}

	public void paint(Graphics g) {
		// The wait cursor set on release lasts only until the next repaint, which restores the
		// cursor saved at release.
		if (getCursor().getType() == Cursor.WAIT_CURSOR) {	
			setCursor(_oldCursor);	
		}
		draw(g);
		super.paint(g);
	}
		
	public void activate() {
		active = true;
	}
	
	public void deactivate() {
		active = false;
	}
}
