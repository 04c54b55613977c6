/*
 * Rack selector made of a number box on the right and two arrow halves on the left. Pressing the
 * upper half lowers the rack number by one and fires "UP". Pressing the lower half raises it by
 * one and fires "DOWN". Both events carry the new number. setStyle picks which arrows are visible,
 * and hovering over an arrow turns it red and draws its arrowhead.
 */
package com.prinofen.sysdiag.pbf.navi;

import com.prinofen.sysdiag.pbf.common.NumberPanel;

import java.awt.AWTEvent;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Panel;
import java.awt.Polygon;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

public
class RackNumberPanel extends Panel
{
    /**
     * This support, not Component's own, receives listeners through the overrides below, and it is
     * where UP and DOWN are fired.
     */
    private PropertyChangeSupport Support = new PropertyChangeSupport(this);
    public static final short TOP = 0;
    public static final short MIDDLE = 1;
    public static final short BOTTOM = 2;

    protected Font insideFont = new Font("SansSerif", Font.BOLD, 12);
    protected Dimension rnDim = new Dimension(25,25);
    protected Dimension d; // pb dim de la fenetre
    protected NumberPanel numberPanel;
    protected int width;
    protected int height;
    protected short style = 0;
    protected boolean pressed;
    private UpPanel upP = new UpPanel();
    private BottomPanel bottomP = new BottomPanel();
    private int _rack;

    public RackNumberPanel (int label)
	{
		_rack = label;
		setLayout(null);
    	numberPanel = new NumberPanel(label);
	    numberPanel.setFont(insideFont);
    	upP = new UpPanel();
	    bottomP = new BottomPanel();
		add (numberPanel);
		add (upP);
		add (bottomP);
		validate();
		repaint();
	}

    /**
     * TOP shows only the up arrow, BOTTOM only the down arrow and MIDDLE both; any other value is
     * stored but leaves the visibility unchanged.
     */
    public void setStyle(short s)
	{
        style=s;
		switch (style)
		{
		case TOP:
			upP.setVisible(true);
			bottomP.setVisible(false);
			break;
		case MIDDLE:
			bottomP.setVisible(true);
			upP.setVisible(true);
			break;
		case BOTTOM:
			bottomP.setVisible(true);
			upP.setVisible(false);
			break;
		}
	}

	public void setBounds(int x, int y, int w, int h)
	{
		super.setBounds(x, y, w, h);
        width = w;
        height = h;
        // The number box keeps a fixed 25x25 size at the right edge, centred vertically. For 60x40
        // it is placed at (35, 7), and each arrow half gets 35x20.
        numberPanel.setBounds (width-rnDim.width, (height-rnDim.height)/2, rnDim.width, rnDim.height);
        upP.setBounds (0,0,width-rnDim.width, height/2);
        bottomP.setBounds (0,height/2,width-rnDim.width, height/2);
	}

	// inspecteur de propriétés
	public void addPropertyChangeListener(PropertyChangeListener l)
	{
	 	Support.addPropertyChangeListener(l);
	}

    public void removePropertyChangeListener(PropertyChangeListener l)
	{
        Support.removePropertyChangeListener(l);
    }

	private class UpPanel extends Panel
	{
		private boolean pressed;
		private boolean inside;
		private ActionListener actionListener;
        
        public UpPanel()
		{
            // Enabling mouse events makes AWT call processMouseEvent even when no MouseListener is
            // registered.
            enableEvents(AWTEvent.MOUSE_EVENT_MASK);
        }
		public void paint (Graphics g)
		{
        	int x,x1,y1,y2;
			x1 = getSize().width;
			y1 = getSize().height;
			x = x1/2;
			y2 = y1;
	        g.setColor(Color.black);
    	    // The horizontal stub along the bottom always stays black; only the vertical shaft
    	    // turns red while the pointer is inside.
    	    g.drawLine(x1,y1-1,x,y2-1);
            if (inside==true)
            	g.setColor(Color.red);
    	    g.drawLine(x,y2,x,0);
            if (inside == true)
            {
	            Polygon pol;
				pol = new Polygon();
				pol.addPoint(x,0);
				pol.addPoint(x+4,5);
				pol.addPoint(x-3,5);
				g.fillPolygon(pol);
            }
        }
        
        public void processMouseEvent(MouseEvent e)
        {
	        switch(e.getID())
			{
        	case MouseEvent.MOUSE_PRESSED:
           		pressed = true;
           		// The old value passed is null, so PropertyChangeSupport always fires, even when
           		// the number repeats.
           		_rack--;
           		numberPanel.setNumber(_rack);
	        	Integer i = new Integer(_rack);
   	     		Support.firePropertyChange("UP", null, i);
           		repaint();
				break;
			case MouseEvent.MOUSE_RELEASED:
		   		if (pressed)
		   	   	{
     		   		pressed = false;
           			repaint();
                }
			    break;
			case MouseEvent.MOUSE_ENTERED:
		   		inside = true;
			    repaint();
				break;
			case MouseEvent.MOUSE_EXITED:
				if (inside)
		   		{
     		   		inside = false;
		   			repaint();
				}
			    break;
			}
	    	// Passing the event on keeps any registered MouseListeners informed.
	    	super.processMouseEvent(e);
		}
	}

	private class BottomPanel extends Panel
	{
		private boolean pressed;
		private boolean inside;
		private ActionListener actionListener;

        public BottomPanel()
		{
            enableEvents(AWTEvent.MOUSE_EVENT_MASK);
        }
		
		public void paint(Graphics g)
		{
        	int x,x1,y1,y2;
			x1 = getSize().width;
			y1 = 0;
			x = x1/2;
			y2 = y1;
	        g.setColor (Color.black);
    	    // Mirrors the up arrow: the stub runs along the top edge and the shaft runs down to
    	    // the bottom.
    	    g.drawLine (x1,y1,x,y2);
            if (inside==true) g.setColor (Color.red);
    	    g.drawLine (x,y2,x,getSize().height);
            if (inside) 
            {
	            Polygon pol = new Polygon();
				// This assignment moves y2 to the bottom edge, so the arrowhead points downward
				// from there.
				pol.addPoint(x,y2 = getSize().height);
				pol.addPoint(x+4,y2-5);
				pol.addPoint(x-3,y2-5);
				g.fillPolygon(pol);
            }
        }

        public void processMouseEvent(MouseEvent e)
        {
	        switch(e.getID())
			{
        	case MouseEvent.MOUSE_PRESSED:
           		pressed = true;
				_rack++;
				numberPanel.setNumber(_rack);
	        	Integer i = new Integer(_rack);
   	     		Support.firePropertyChange ("DOWN", null, i);
				// Unlike the up arrow, this invalidates and repaints the whole selector, not just
				// this half.
				RackNumberPanel.this.invalidate();
           		RackNumberPanel.this.repaint();
				break;
			case MouseEvent.MOUSE_RELEASED:
		   		if (pressed)
		   	   	{
     		   		pressed=false;
           			repaint();
                }
			    break;
			case MouseEvent.MOUSE_ENTERED:
		   		inside=true;
			    repaint();
				break;

			case MouseEvent.MOUSE_EXITED:
				if (inside)
		   		{
     		   		inside=false;
		   			repaint();
				}
			    break;
			}
	    	super.processMouseEvent(e);
		}
	}
}
