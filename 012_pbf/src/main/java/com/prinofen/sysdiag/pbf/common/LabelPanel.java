/*
 * Holds a text label that drawText paints through the inherited drawHorizontalLabel at offset 0,0;
 * setting the label invalidates and repaints the panel.
 */
package com.prinofen.sysdiag.pbf.common;

import java.awt.Graphics;

public class LabelPanel extends BorderPanel{
	


	private String _label;
     
    public LabelPanel()
	{
		this("");
	}
	
    public LabelPanel(String  l)
	{
		super();
		_label = l;
	}
 
	public String getLabel()
	{
		return _label;
	}
	
	public void setLabel(String l)
	{
		_label = l;

		invalidate();
		repaint();
	}   
	
	protected void drawText(Graphics g)
	{
	   drawHorizontalLabel(g, _label, 0 ,0);		
	}	
}
