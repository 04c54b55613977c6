/*
 * Draws a FIPIO link as a black horizontal line at the panel's mid-height. When comm is true, a
 * yellow bold LabelPanel at 10,20, sized 140 by 30, shows the localized communicator text, and the
 * line is split into two segments around it. Children use null layout, so every position is
 * absolute. Property setters store the value, then invalidate and repaint. paint delegates to
 * draw, which chooses the split or the direct link.
 */
package com.prinofen.sysdiag.pbf.fipio;

import com.prinofen.sysdiag.SysDiagStrings;
import com.prinofen.sysdiag.pbf.common.LabelPanel;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Panel;

public class FipioCommunicatorPanel extends Panel
{
  protected boolean comm=false;
  protected Color 	backgroundColor = Color.white;
  protected Color 	borderColor = Color.black;
  protected Color  labelColor = Color.black;
  protected Panel panel;
  protected int   	borderSize = 1;
  protected String label;
  
  protected LabelPanel Comm = new LabelPanel ();
  protected Font F = new Font("SansSerif",Font.BOLD, 12);
  
  public FipioCommunicatorPanel(boolean comm, SysDiagStrings strings)
  {
      this.comm = comm;
      super.setLayout(null);
      panel = new Panel();
      super.add(panel);
      if (panel != null) panel.setLayout(null);
      // The label panel is only added in communicator mode, and draw uses the same flag to choose
      // the link style.
      if (comm)
	  {
        label= strings.getString("FIO_COMMUNICA_LBL");
        Comm.setBounds(10,20,140,30);
        Comm.setBackgroundColor(Color.yellow);
        Comm.setFont(F);
        Comm.setLabel(label);
        super.add(Comm);
        
	  }
  }
    
  /**
   * 'BackgroundColor' property definition
   */
  public Color getBackgroundColor() 
  {
	return backgroundColor;
  }
  
  public void setBackgroundColor( Color bckClr )
  {
	backgroundColor = bckClr;
	
	invalidate();
	repaint();
  }
  
  /**
   * 'BorderColor' property definition
   */
  public Color getBorderColor() 
  {
	return borderColor;
  }
  
  public void setBorderColor( Color brClr )
  {
	borderColor = brClr;
	
	invalidate();
	repaint();
  }
  
 /**
   * 'BorderSize' property definition
   */
  public int getBorderSize() 
  {
	return borderSize;
  }
  
  public void setBorderSize( int s )
  {
	borderSize = s;
	invalidate();
	repaint();
  }
  

  
    public String getLabel() 
    {
	    return label;
    }
  
    public void setLabel(String label)
    {
	    this.label = label;
	    invalidate();
	    repaint();
    }
    
  public void paint( Graphics g )
  {
	  draw(g);
  }
  
   
    protected void draw( Graphics g )
    {
   	Color curColor;
		
    // Both link methods reset the colour to black before drawing, so the colour set here does not
    // affect the lines.
    curColor = backgroundColor;
    g.setColor( curColor );
	
    // With a communicator, the link is drawn on both sides of its label
    if (comm)
    drawLeftAndRightLink(g);
    else drawDirectLink(g);
  }
    
    protected void drawDirectLink(Graphics g)
    {
    	Dimension d = getSize();
    	g.setColor(Color.black);
    	// Integer half height is used, so a height of 51 puts the line at y=25.
    	g.drawLine(0,d.height/2,d.width,d.height/2);
    	
    }
    
    protected void drawLeftAndRightLink(Graphics g)
    {
     	Dimension d = getSize();
    	g.setColor(Color.black);
    	// The left segment ends at x=10, where Comm begins. The right segment starts at Comm's
    	// width plus 10, so 140+10=150, and runs to the panel's right edge.
    	g.drawLine(0,d.height/2,10,d.height/2);
        g.drawLine(Comm.getSize().width+10,d.height/2,d.width,d.height/2);
    	
    }

  /**
   * Draws red crosshair lines through the panel's centre.
   */
  protected void drawMire(Graphics g)
  {
  Color curColor;
	
	Dimension d = getSize();
	
    curColor = Color.red;
    g.setColor( curColor );
	
    g.drawLine( d.width/2, 0, d.width/2, d.height);
    g.drawLine( 0, d.height/2 , d.width, d.height/2 );
  }
    
}
