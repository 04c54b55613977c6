/*
 * Draws one slot of a module rack as a bordered tile that shows the slot number and, once filled,
 * the model and version. setModule switches the tile to a yellow filled state with a hand cursor,
 * and setEmptyModule switches it back to an empty white one. A release on a filled tile fires
 * "Selected Module" with the slot number and shows a wait cursor, which paint later swaps back.
 * Double-width modules report 93 by 200 instead of 46 by 200.
 */
package com.prinofen.sysdiag.pbf.navi;

import com.prinofen.sysdiag.pbf.common.BorderPanel;
import com.prinofen.sysdiag.pbf.common.NumberPanel;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

public class ModulePanel extends BorderPanel
{
    private int _number;
    private NumberPanel _numberPanel;

    private static final Font FONT = new Font("SansSerif", Font.BOLD, 12);
    public static final Dimension DIM = new Dimension(46, 200);
    private Cursor _oldCursor = new Cursor(Cursor.DEFAULT_CURSOR);
    /**
     * 1 for a single-width slot; 2 or -2 mark a double-width module.
     */
    private int _doubleModule = 1;

    protected MouseListener getMouseListener()
    {
	return _mouseListener;
    }

    private MouseListener _mouseListener = new MouseAdapter()
    {
	public void mouseReleased(MouseEvent e)
	{
	    if ((!isEmptyModule()) && e.getID() == MouseEvent.MOUSE_RELEASED)
	    {
		// Saves the cursor only when it is not already the wait cursor, so a second click before a
		// repaint does not store the wait cursor as the one to restore.
		if (getCursor() != null && getCursor().getType() != Cursor.WAIT_CURSOR)
		{
		    _oldCursor = getCursor();
		    setCursor(new Cursor(Cursor.WAIT_CURSOR));
		}
		// Sends the number as a string, e.g. "4" for slot 4. The null old value means the event is
		// delivered even when the same slot is selected again.
		firePropertyChange("Selected Module", null, "" + _number);
	    }
	}
    };

    private boolean _emptyModule = true;
    private String _model;
    private String _version;

    public ModulePanel(int number)
    {
	super(1, FONT);
	_number = number;
	_numberPanel = new NumberPanel(number + "");
	add(_numberPanel);
	addMouseListener(_mouseListener);
    }

    public void setDoubleModule(int doubleModule)
    {
	_emptyModule = false;
	_doubleModule = doubleModule;
    }

    public int getDoubleModule()
    {
	return _doubleModule;
    }

    public boolean isEmptyModule()
    {
	return _emptyModule;
    }

    public int getNumber()
    {
	return _number;
    }

    public void setEmptyModule()
    {
	_version = null;
	_model = null;
	_doubleModule = 1;
	_emptyModule = true;
	_oldCursor = getCursor();
	setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
	setBackgroundColor(Color.white);
	_numberPanel.setLocation(0, 0);
	_numberPanel.setBackgroundColor(Color.white);
	invalidate();
	repaint();
    }

    public void setModule(String model, String version, boolean ok_state, int double_slot)
    {
	_model = model;
	_version = version;
	_emptyModule = false;
	_oldCursor = getCursor();
	setCursor(new Cursor(Cursor.HAND_CURSOR));
	setBackgroundColor(Color.yellow);
	// Only 2 or -2 widen the tile, to 46*2+1 = 93 pixels. Any other value keeps the current width
	// and the previous _doubleModule.
	if (double_slot == 2 || double_slot == -2)
	{
	    _doubleModule = double_slot;
	    int width = DIM.width * 2 + 1;
	    setSize(width, DIM.height);
	}
	if (ok_state)
	    _numberPanel.setBackgroundColor(Color.yellow);
	else
	    _numberPanel.setBackgroundColor(Color.red);
	invalidate();
	repaint();
    }

    public Dimension getPreferredSize()
    {
	if (_doubleModule == 2 || _doubleModule == -2)
	{
	    Dimension doubleDim = new Dimension();
	    doubleDim.width = DIM.width * 2 + 1;
	    doubleDim.height = DIM.height;
	    return doubleDim;
	}
	return DIM;
    }

    public Dimension getMinimumSize()
    {
	return DIM;
    }

    protected void drawText(Graphics g)
    {
	String ref = null;
	if (_model != null)
	    ref = _model;
	if (_version != null)
	    ref += " " + _version;
	drawVerticalLabel(g, ref, 12);
    }

    public void paint(Graphics g)
    {
	// Restores the cursor saved on click, so the wait cursor ends at the first repaint after a
	// selection.
	if (getCursor() != null && getCursor().getType() == Cursor.WAIT_CURSOR)
	{
	    setCursor(_oldCursor);
	}
	super.paint(g);
    }

    public String getModel()
    {
	return _model;
    }

    public String getVersion()
    {
	return _version;
    }
}
