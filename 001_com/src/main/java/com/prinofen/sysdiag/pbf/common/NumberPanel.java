package com.prinofen.sysdiag.pbf.common;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;

/**
* NumberPanel is a BorderPanel that displays a number inside a border.
*/

public class NumberPanel extends BorderPanel
{
	private BorderPanel _moduleNbrPanel;
	private boolean _isUnderLined;
	private String _label;
	public final static Dimension DIM=new Dimension(15,20);
	public final static Font FONT=new Font("Arial Unicode MS",Font.BOLD,12);

	public NumberPanel(String n)
	{
		super(1,FONT);
		_label=n;
		setSize(DIM);
	}
	
	public NumberPanel(int n)
	{
		this(""+n);
		_isUnderLined=false;
	}

	/** 
	Sets the number of the moduleNumber.
	*/
	public void setNumber(int number)
	{
		_label=""+number;
		invalidate();
		repaint();
	}

	/**
	Sets the underlined state.
	*/
	public void setUnderLine(boolean state)
	{
		_isUnderLined=state;
	}

	public Dimension getPreferredSize()
	{
		return DIM;
	}


	/** 
	Gets the number string.
	@return a string
	*/
	public String getNumber()
	{
		return _label;
	}

	/** 
	Gets the number int value.
	@return a int
	*/
	public int getNumberValue()
	{
		return Integer.parseInt(_label);
	}

	/**
	Override the drawText method to draw the slot number.
	@param g the current graphic.
	*/				
	protected void drawText(Graphics g)
	{
		drawHorizontalLabel(g,_label,0,0);
		if ( _isUnderLined ) drawHorizontalLabel(g,"_",1,0);
	}

}
