/*
 * Displays a short number string in a fixed 15 by 20 panel, with an optional underscore drawn at
 * the right edge. The label is stored as text, so the int constructor and setNumber convert it.
 * getNumberValue parses it back. drawText paints the label, then the underscore if it is enabled.
 */
package com.prinofen.sysdiag.pbf.common;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;

public class NumberPanel extends BorderPanel {

  private BorderPanel _moduleNbrPanel;
  private boolean _isUnderLined;
  private String _label;
  public static final Dimension DIM = new Dimension(15, 20);
  public static final Font FONT = new Font("SansSerif", Font.BOLD, 12);

  public NumberPanel(String numberString) {
    super(1,FONT);
    _label = numberString;
    setSize(DIM);
  }
  
  /**
   * Delegates to the String constructor, so an int such as 7 is stored as the label "7".
   */
  public NumberPanel(int moduleNbr) {
    this(String.valueOf(moduleNbr));
    _isUnderLined=false;
  }
  
  public void setNumber(int moduleNbr) {     
    _label = String.valueOf(moduleNbr);
    invalidate();
    repaint();
  }
  
  /* A changer, ne supporte qu'un caractère... */
  public void setUnderLine (boolean truncate) {
    _isUnderLined = truncate;
  }
  
  /** 
      * A changer, pour ne pas fixer la taille
      * @return Dimension of this UnderlinedPanel
      */
  public Dimension getPreferredSize() {
    return DIM;
  }
  
  public String getNumber() {
    return _label;
  }
  
  /**
   * Throws NumberFormatException when the label is not an integer, for example one built from the
   * string "A".
   */
  public int getNumberValue() {  
    return Integer.parseInt(_label);
  }
  
  /**
   * The label is centred horizontally, and the underscore is right-aligned in the same panel, both
   * with offset 0.
   */
  protected void drawText(Graphics g) {    
    drawHorizontalLabel(g, _label, BorderPanel.H_CENTER, 0);
    if(_isUnderLined)
      drawHorizontalLabel(g, "_",BorderPanel.H_RIGHT, 0); 
  }
}
