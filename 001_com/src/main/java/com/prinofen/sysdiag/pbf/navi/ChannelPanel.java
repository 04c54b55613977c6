/*
 * Shows a vertically written label inside a border and turns a mouse release into a "Selected
 * <property>" property change whose new value is the slot number as a string. While it waits, the
 * panel shows a wait cursor, and the next paint puts back the cursor saved at the click. Calling
 * deactivate makes the panel ignore mouse events until activate is called again.
 */
package com.prinofen.sysdiag.pbf.navi;

import com.prinofen.sysdiag.pbf.common.BorderPanel;

import java.awt.AWTEvent;
import java.awt.Cursor;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.event.MouseEvent;

public class ChannelPanel extends BorderPanel
{
	private static final Font FONT = new Font("Arial Unicode MS", Font.PLAIN, 9);
	private Cursor oldCursor=new Cursor(Cursor.DEFAULT_CURSOR);
	private boolean active=true;
	private int _slot;
	private String _label;
	private String _property;
	
	
	
	//---------	
	// ctor.
	//---------
	public ChannelPanel(String label,String property,int slot)
	{
		super(1,FONT);
		_label=label;
		_property=property;
		_slot=slot;
		enableEvents(AWTEvent.MOUSE_EVENT_MASK);
	}
	
	//---------
	// draw.
	//---------	
	protected void drawText(Graphics g)
	{
		drawVerticalLabel(g,_label,V_CENTER);
	}

	public void processMouseEvent(MouseEvent e)
	{
		if ( active==false )
			return;
			
		switch ( e.getID() )
		{
		case MouseEvent.MOUSE_RELEASED:
			// The cursor saved here is the one that paint restores once the wait cursor is seen.
			oldCursor=getCursor();
			setCursor(new Cursor(Cursor.WAIT_CURSOR));
			firePropertyChange("Selected "+_property,null,_slot+"");
			break;

		case MouseEvent.MOUSE_ENTERED:
			setCursor(new Cursor(Cursor.HAND_CURSOR));
			break;

		case MouseEvent.MOUSE_EXITED:
			setCursor(Cursor.getDefaultCursor());
			break;
		}
		
		// Traiter l'évènement par défaut
		super.processMouseEvent(e);
	}

	public void paint(Graphics g)
	{
		// Treats a repaint after the click as the sign that the selection has been handled.
		if ( getCursor()!=null && getCursor().getType()==Cursor.WAIT_CURSOR )
			setCursor(oldCursor);
			
		draw(g);
		super.paint(g);
	}
	
	public void activate()
	{
		active=true;
	}
	
	public void deactivate()
	{
		active=false;
	}
	
}
