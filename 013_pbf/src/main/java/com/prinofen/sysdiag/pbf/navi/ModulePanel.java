/*
 * A rack-slot tile showing a module number and a vertical model/version label. It starts empty.
 * setModule fills it, colours it yellow and may widen it to two slots, and setEmptyModule resets
 * it to white. A release on a filled tile fires "Selected Module" with the slot number. The wait
 * cursor shown after a click is cleared on the next paint.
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

public class ModulePanel extends BorderPanel {
	private NumberPanel _numberPanel;
	private static final Font FONT = new Font("SansSerif", Font.BOLD, 12);
	public static final Dimension DIM = new Dimension(46, 200);
	int _number;
	Cursor _oldCursor = new Cursor(Cursor.DEFAULT_CURSOR);
	private String _model, _version;

	/**
	 * Takes the values 1, 2 or -2. Only 2 and -2 make the tile double width.
	 */
	private int _doubleModule = 1;
	
	private boolean _emptyModule = true;

	/**
	 * Ignores releases on empty tiles, so an empty slot cannot be selected.
	 */
	private MouseListener _mouseListener = new MouseAdapter() {
		public void mouseReleased(MouseEvent e) {
			if (!isEmptyModule()) {

				switch (e.getID()) {

					case MouseEvent.MOUSE_RELEASED:

						// Checking first keeps a second click before the repaint from saving the
						// wait cursor as the cursor to restore.
						if (getCursor().getType() != Cursor.WAIT_CURSOR) {
							_oldCursor = getCursor();
							setCursor(new Cursor(Cursor.WAIT_CURSOR));
						}
						firePropertyChange("Selected Module", null, String.valueOf(_number));
			   
						break;

				}
			}
		}
	};

	/**
	 * Exposed so subclasses can attach the same selection behaviour to the inner panels that cover
	 * most of the tile.
	 */
	protected MouseListener getMouseListener() {
		return _mouseListener;
	}	
	
	/**
	 * ModulePanel constructor
	 */
	public ModulePanel(int numModule) {
		super(1,FONT);
		_number = numModule;
		_numberPanel = new NumberPanel(String.valueOf(numModule));
		add(_numberPanel);		
		
		addMouseListener(_mouseListener);
	}
	
	/**
	 * Any call marks the tile as filled, even without a model or version.
	 */
	public void setDoubleModule(int isDouble) {
		_emptyModule = false;
		_doubleModule = isDouble;
	}	
	
	public int getDoubleModule() {
		return _doubleModule;
	}
	
	
	public boolean isEmptyModule() {
		return _emptyModule;
	}

	public int getNumber() {
		return _number;
	}

	public void setEmptyModule() {
		_version = null;
		_model = null;
		
		_doubleModule = 1;
		_emptyModule = true;
		_oldCursor = getCursor();
		setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
		setBackgroundColor(Color.white);
		_numberPanel.setLocation(0,0);		
		_numberPanel.setBackgroundColor(Color.white);
		
		invalidate();
		repaint();		
	}

	public void setModule(String model, String version, boolean physicalTypeValid, int isDouble) {
		_model = model;
		_version = version;

		_emptyModule = false;
		_oldCursor = getCursor();
		setCursor(new Cursor(Cursor.HAND_CURSOR));
		setBackgroundColor(Color.yellow);
		
		// Other values leave _doubleModule and the size unchanged. For example, 2 gives 46*2+1 =
		// 93 by 200 pixels.
		if(isDouble==2 || isDouble==-2)
		{
			_doubleModule = isDouble;
			setSize(DIM.width*2+1, DIM.height);
		}
		
		// The number panel turns red when the physical type is not valid, and yellow otherwise.
		if(physicalTypeValid)
			_numberPanel.setBackgroundColor(Color.yellow);
		else
			_numberPanel.setBackgroundColor(Color.red);

		invalidate();
		repaint();
	}
	
	public Dimension getPreferredSize() {
		if(_doubleModule==2 || _doubleModule==-2)
		{
			Dimension dim2 = new Dimension();
			dim2.width = (DIM.width*2)+1;
			dim2.height = (DIM.height);
			return dim2;
		}
		else{
			return DIM;
		}	
	}
	
	public Dimension getMinimumSize()
	{
		return DIM;
	}
	
	protected void drawText(Graphics g)
	{
		// The label stays null when model and version are both null, so an empty tile draws no
		// model text.
		String label = null;
		if (_model != null)
			label = _model;
		if (_version != null)
			label = label + " " + _version;

		drawVerticalLabel(g, label, 12);
	}

	public void paint(Graphics g)
	{
		if (getCursor().getType() == Cursor.WAIT_CURSOR)
		{
			setCursor(_oldCursor);
		}
		super.paint(g);
	}
	
	public String getModel() {
		return _model;
	}
	
	public String getVersion() {
		return _version;
	}	
}
