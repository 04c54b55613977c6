/*
 * Draws the link from a communicator to the first device inside a panel with a null layout. When
 * comm is true, the constructor adds a yellow label with localized text at x=10, 140 pixels wide.
 * The line is then painted in two segments on either side of that label. Otherwise paint draws one
 * horizontal line across the middle. comm is fixed at construction, so the painting mode never
 * changes afterwards.
 */
package com.prinofen.sysdiag.pbf.fipio;

import com.prinofen.sysdiag.SysDiagStrings;
import com.prinofen.sysdiag.pbf.common.LabelPanel;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Panel;

/** 
  * Class to define a communicator panel when it is present and to draw the
  * bridge (which gets the communicator panel) to the first device.
  * This class can be probably used for other communication links...
  */

public class FipioCommunicatorPanel extends Panel{
  
  protected boolean comm = false;
  protected Color backgroundColor = Color.white;
  protected Color borderColor = Color.black;
  protected Color labelColor = Color.black;
  protected Panel panel;
  protected int borderSize = 1;
  protected String label;
  protected LabelPanel Comm = new LabelPanel();
  protected Font F = new Font("SansSerif", Font.BOLD, 12);
  
  public FipioCommunicatorPanel(boolean comm, SysDiagStrings localStrings) {
    
    this.comm = comm;
    
    // A null layout keeps children at the bounds given by setBounds, such as Comm at (10, 20, 140,
    // 30).
    super.setLayout(null);
    
    panel = new Panel();
    super.add(panel);
    if(panel != null)
      panel.setLayout(null);
    
    // Only the communicator case adds Comm and sets label. Otherwise label stays null until
    // setLabel is called.
    if(comm == true) {
      
      label = localStrings.getString("FIO_COMMUNICA_LBL");
      Comm.setBounds(10, 20, 140, 30);
      Comm.setBackgroundColor(Color.yellow);
      Comm.setFont(F);
      Comm.setLabel(label);
      super.add(Comm);
    }
    
  }
  
  
  public Color getBackgroundColor() {
    return (backgroundColor);
  }

  public void setBackgroundColor(Color c) {
    backgroundColor = c;
    invalidate();
    repaint();
  }

  public Color getBorderColor() {
    return(borderColor);
  }
    
  public void setBorderColor(Color c) {
    borderColor = c;
    invalidate();
    repaint();
  }

  public int getBorderSize() {
    return(borderSize);
  }

  public void setBorderSize(int borderSize) {
    this.borderSize = borderSize;
    invalidate();
    repaint();
  }
  
  public String getLabel() {
    return label;
  }
  
  public void setLabel(String label) {
    this.label = label;
    invalidate();
    repaint();
  }
  
  public void paint(Graphics g) {
    draw(g);
  }

  /**
   * The branch depends only on the comm flag chosen in the constructor.
   */
  protected void draw(Graphics g) {
    g.setColor(backgroundColor);
    if(comm == true) {
      drawLeftAndRightLink(g); 
    } else {
      drawDirectLink(g);
    }
  } 

  /**
   * Draws at half the height, so a panel 60 pixels high gets its line at y=30.
   */
  protected void drawDirectLink(Graphics g) {
    //  draw a simple black line waiting for the first device...
    Dimension d = getSize();
   
    g.setColor(Color.black);
    g.drawLine(0, d.height / 2, d.width, d.height/2);
   }

  /**
   * The first segment stops at x=10, where Comm starts. The second begins at Comm's right edge,
   * 10+140=150 with the bounds set in the constructor, and runs to the panel width.
   */
  protected void drawLeftAndRightLink(Graphics g) {

    Dimension d = getSize();
    
    g.setColor(Color.black);
    g.drawLine(0, d.height / 2, 10, d.height/2);
    g.drawLine(Comm.getSize().width + 10, d.height / 2, d.width, d.height / 2); 
  }

  /**
   * Draws a red cross through the panel centre; a 200 by 60 panel gets lines at x=100 and y=30.
   */
  protected void drawMire(Graphics g) {
    
    Dimension d = getSize();

    g.setColor(Color.red);
    g.drawLine(d.width / 2, 0, d.width / 2, d.height);
    g.drawLine(0, d.height / 2, d.width, d.height / 2);

  }
}
