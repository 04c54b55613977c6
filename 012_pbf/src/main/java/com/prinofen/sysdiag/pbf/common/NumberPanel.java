package com.prinofen.sysdiag.pbf.common;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;

/**
 * This is a number display panel, which draws a number
 * as a label, optionally underlined.
 */

public class NumberPanel extends BorderPanel
{
  private BorderPanel   _moduleNbrPanel;
  

  private boolean 	_isUnderLined;
  private String	_label;
  public static final Dimension DIM = new Dimension(15, 20);
  public static final Font FONT = new Font("SansSerif", Font.BOLD, 12);
  
/**
 * @param <I>n</I> the number to drawn
 */
  public NumberPanel(String n)
  {
	  super(1,FONT);
	  _label = n;
	  setSize(DIM);
  }

/**
 * @param <I>n</I> the number to drawn
 */
  public NumberPanel(int n)
  {
	  this(""+n);	  
	  _isUnderLined=false;
  }
  
 /**
 * @param <I>number</I> the number to set
 */ 
 public void setNumber(int number)
  {
    _label = ""+number;
	invalidate();
    repaint();
  }

public void setUnderLine(boolean state)
{
	_isUnderLined = state;
}

public Dimension getPreferredSize()
{
	return DIM;
}

/**
 * @return the number to be drawn
 */ 
public String getNumber()
  {
    return _label;
  }

public int getNumberValue()
{
    return Integer.parseInt(_label);
}




  
 
/**
 *  This draws the number, and an underline if requested.
 */
 protected void drawText(Graphics g)		
  { 
     drawHorizontalLabel(g, _label, 0, 0);
	 if (_isUnderLined)  drawHorizontalLabel(g, "_", 1, 0);
  }

}
