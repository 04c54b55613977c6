/*
 * Draws one cell of a bus diagram: a white panel with a 30 by 20 rounded box in the centre,
 * connector lines chosen by the position type, and a centred label. The box fill comes from
 * backgroundColor, which setDefaultOn sets to red and setDefaultOff sets to white. Each setter
 * stores its value and then invalidates and repaints, so the next paint shows the change. paint
 * hands all drawing to draw, which clears the panel and then draws the box, the links and the
 * label, in that order.
 */
package com.prinofen.sysdiag.pbf.fipio;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Panel;

public class FipioLogicAddressPanel extends Panel 
{

	protected Color backgroundColor = Color.white;
	protected Color borderColor = Color.black;
	protected Color labelColor = Color.black;
	
	public static final short FIRST = 1;
	public static final short MIDDLE = 2;
	public static final short LAST = 3;
	
	protected String label;
	protected Font F= new Font("SansSerif",Font.BOLD,12);
	/**
	 * FIRST draws only the line below the box. LAST draws the line above and the line to the
	 * right. Any other value, MIDDLE included, draws all three.
	 */
	private short type=MIDDLE;
	
	public FipioLogicAddressPanel()
	{
		// The no-argument form gives a FIRST cell with no label. The label-only form gives a
		// MIDDLE cell.
		this(FIRST,null);
	}

	public FipioLogicAddressPanel(String label)
	{
		this(MIDDLE,label);
	}

	public FipioLogicAddressPanel(short type,String label)
	{
		
		// An empty label becomes null here, so drawLabel skips it. setLabel does not do this, so
		// setLabel("") keeps the empty string.
		if(label != null)
			if (label.length()== 0 )
				label = null;
			
		this.label=label;
		this.type=type;
		
		super.setLayout(null);
		this.setFont(F);
	}

	public void setType(short type)
	{
		this.type = type;
		this.invalidate();
		this.repaint();
	}

	public void setDefaultOn()
	{
		setBackgroundColor(Color.red);
	}

	public void setDefaultOff()
	{
		setBackgroundColor(Color.white);
	}

	public Color getBackgroundColor()
	{
		
		return backgroundColor;
	}
	
	public void setBackgroundColor(Color c)
	{
		
		backgroundColor = c;
		invalidate();
		repaint();
	}
	
	public String getLabel()
	{
		return label;
	}
	
	public void setLabel(String s)
	{
		label = s;
		invalidate();
		repaint();
	}

	public void paint(Graphics g)
	{
		draw(g);
	}

	protected void draw(Graphics g)
	{
		Dimension d = getSize();
	
		g.setColor(Color.white);
		g.fillRect(0, 0, d.width, d.height);
		// Draw Border
	
		int H=30;
		int L=20;	
		// The first size is the box width and the second is its height. For a 100x60 panel the box
		// sits at (35,20).
		drawBorder(g, (d.width-H)/2, (d.height-L)/2, H, L);
	
		drawLink(g,H,L);
			
		// Draw label	
		drawLabel(g);
	}

	protected void drawLink(Graphics g,int H,int L)
	{
		Dimension d = getSize();

		g.setColor(borderColor);
		if (type==FIRST)
		{ 
			// With a 100x60 panel this runs from the box bottom at (50,40) down to the panel edge
			// at (50,60).
			g.drawLine(d.width/2,(d.height+L)/2,d.width/2,d.height);
		}
		else if (type==LAST)
		{
			g.drawLine(d.width/2,0,d.width/2,(d.height-L)/2);
			// This runs from the box's right edge at mid-height, (65,30) for a 100x60 panel, out
			// to the right border.
			g.drawLine((d.width+H)/2,d.height/2,d.width,d.height/2);
		}
		else
		{
			g.drawLine(d.width/2,0,d.width/2,(d.height-L)/2);
			g.drawLine((d.width+H)/2,d.height/2,d.width,d.height/2);
			g.drawLine(d.width/2,(d.height+L)/2,d.width/2,d.height);
		}
	}

	/**
	 * Draws a red cross through the panel centre, from edge to edge, in both directions.
	 */
	protected void drawMire(Graphics g)
	{
		Dimension d = getSize();
		g.setColor(Color.red);
		g.drawLine(d.width/2,0,d.width/2,d.height); // Vertical
		g.drawLine(0,d.height/2,d.width,d.height/2); // Horizontal
	}


	protected void drawBorder(Graphics g,int x,int y,int h,int l)
	{
    	g.setColor(borderColor);
    	// Draw Border
		g.drawRoundRect(x,y,h,l,(h+l)/6,(h+l)/6);
    	// The fill is drawn after the outline, inset by one pixel, with the same corner arc of
    	// (h+l)/6, which is 8 for 30x20.
    	g.setColor(backgroundColor);
    	// Fill background
		g.fillRoundRect(x+1,y+1,h-1,l-1,(h+l)/6,(h+l)/6);
	}
	

	protected void drawLabel(Graphics g)
	{
		if( (label != null)
		 	)
		{
			int dim_x = getSize().width - 1;
			int dim_y = getSize().height - 1;
	
			if (getFont() != null)
			{
				FontMetrics F = this.getFontMetrics(this.getFont());
				g.setColor(getForeground());

				label.toUpperCase();
				// For a positive font size, S is half the size, so 6 for the 12-point default.
				int S=0;
				if(this.getFont().getSize()>S)
					S+=(this.getFont().getSize()/2);
				int StrWidth = F.stringWidth(label);
				int StrAscent = F.getAscent();
				int StrDescent = F.getDescent();
				int left_margin=0;
				// If the label is wider than the panel, the margin stays 0 and the text starts at
				// the left edge.
				if(dim_x>=StrWidth)
					left_margin = (dim_x - StrWidth)/2;
				// Display the label using the baseline adjusted to be in the center
				// of the panel
				int baseLine = StrAscent + (dim_y/2) + ((S - (StrAscent + StrDescent))/2);
				
				// The text is drawn in labelColor, black by default, not in the foreground colour
				// set above.
				g.setColor(labelColor);
				g.drawString(label, left_margin, baseLine);
	
			}
		}
		
	}
	
}
