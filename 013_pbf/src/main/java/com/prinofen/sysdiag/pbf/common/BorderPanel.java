package com.prinofen.sysdiag.pbf.common;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Panel;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Vector;

/**
  * Base class for all graphical components found in PBF free zoom... 
  * Draws a black border around the component and  manages text and
  * background colors.
  */
public class BorderPanel extends Panel {
   // "alignment" constants
   public static final int H_CENTER = 0;
   public static final int H_RIGHT = 1;
   public static final int H_LEFT = 2;
   public static final int V_TOP = 10;
   public static final int V_CENTER = 12;
   public static final int V_BOTTOM = 13;
   private Color _backgroundColor = Color.white;
   private final static Color _borderColor = Color.black;
   private Color _textColor = Color.black;
   private Font _font = DefaultFont.sansSerif12;
   private int _borderSize = 1;
   private Vector _changes;

   /*
    * Default constructor : creates a BorderPanel with a border of one pixel
    */
   public BorderPanel() {
      this(1);
   }
   
   /*
    * Creates a BorderPanel with an adjustable border...
    * @param borderSize : the size, in pixels of the border we want around
    * the control.
    */
   public BorderPanel(int borderSize) {
     super(null);
     _borderSize = borderSize;
  }
  
  public BorderPanel(int borderSize, Font font) {
    this(borderSize);
    _font=font;
  }
  
  public Color getBackgroundColor() {
      return (_backgroundColor);
  }
  
  public void setBackgroundColor(Color c) {
      _backgroundColor = c;
      invalidate();
      repaint();
   }
  
  public void setTextColor(Color c) {
    _textColor = c;
    invalidate();
    repaint();
  }
  
  public Color getBorderColor() {
     return(_borderColor);
  }
    
  public int getBorderSize() {
     return(_borderSize);
  }
  
  public void setBorderSize(int borderSize) {
     _borderSize = borderSize;
     invalidate();
     repaint();
  }
  
  public void paint(Graphics g) {
     super.paint(g);
     draw(g);
  }
  
  protected void draw(Graphics g) {
     Dimension d = getSize();
     
     // fill the background
     
     g.setColor(_backgroundColor);
     g.fillRect(0, 0, d.width, d.height);    
     drawBorder(g,0, 0, d.width - 1, d.height - 1);
     drawText(g);
  } 
  
  protected void drawText(Graphics g) {    
  }
  
  /**
    * Allows to Print any vertical text such as "STOP", one letter per line,
    * vertically centered in this panel.
    * @param g : the graphical context to draw text with
    * @param labelString : the label we want to print
    * @param horizontalAlignmentStyle : one of the H_LEFT, H_CENTER or H_RIGHT
    * style. Each letter is centered on half of a reference width: the panel
    * width for H_CENTER, half of it for H_RIGHT, and three times the width
    * of the first letter for H_LEFT.
    * PROBABLY NOT i18n SAFE !
    */
  protected void drawVerticalLabel(Graphics g, String labelString,
      int horizontalAlignmentStyle) {
    
    if (labelString == null) {
      return;
    }
    
    int width = getSize().width - 1;
    int height = getSize().height-1;
    FontMetrics f = getFontMetrics(_font);
    g.setColor(_textColor);
    labelString.toUpperCase();
    int length = labelString.length();
    char[] drawChars = new char[length];
    labelString.getChars(0,labelString.length(), drawChars, 0);
    
    // print out the label for this panel !
    
    g.setFont(_font);
    
    int lineHeight = f.getHeight() - 3;
    int lineTotalHeight = length * lineHeight;
    int yLabel = (height - lineTotalHeight) / 2 + f.getAscent();
    int labelCenter;
    
    if(horizontalAlignmentStyle == H_RIGHT) {
      labelCenter = width / 2;
    } else if(horizontalAlignmentStyle == H_LEFT) {
      // left align all letters
      labelCenter = f.charWidth(drawChars[0]) * 3;
    } else {
      // H_CENTER
      labelCenter = width;
    }
    
    for (int index = 0; index < length ; ++ index) {
      g.drawChars(drawChars, index, 1,
      	(labelCenter - f.charWidth(drawChars[index])) / 2,
      	yLabel + lineHeight * index);
    }
  }
  
  /**
    * Allows to Print any horizontal text such as "STOP" to align on the top,
    * bottom, or center of this panel.
    * @param g : the graphical context to draw text with
    * @param label : the label we want to print
    * @param verticalAlignmentStyle : one of the V_TOP, V_CENTER or V_BOTTOM
    * style. V_TOP starts printing from y=0, V_BOTTOM does the same
    * but in the last line of the window height, and V_CENTER
    * vertically centers all the printed letters.
    * @param lineNumber : 0 for first line, 1 for second, etc...
    * PROBABLY NOT i18n SAFE !
    */
  protected void drawHorizontalLabel(Graphics g, String label,
      int verticalAlignmentStyle, int lineNumber) {
    if(label==null) return;
    int width = getSize().width - 1;
    int height = getSize().height-1;
    int xLabel, yLabel;
    if(_font == null) {
      return;
    }
    FontMetrics f = getFontMetrics(_font);
     
    // print out the label for this buttton
    
    label.toUpperCase();
    
    _font.getSize();
    int labelLength = f.stringWidth(label);
    int ascent = f.getAscent();
    int descent = f.getDescent();
    
    // horizontal alignment is easy : center the label and draw it
    
    xLabel = (width - labelLength) / 2;
    
    int labelHeight = ascent + descent;
    
    switch(verticalAlignmentStyle) {
      case V_TOP:
        yLabel = ascent + lineNumber * f.getHeight();
        break;
      case V_BOTTOM:
        yLabel = height - f.getLeading() - descent
          - lineNumber * f.getHeight();
        break;
      case V_CENTER:
      default:
        yLabel = (height - labelHeight) / 2 + ascent
          + lineNumber * f.getHeight();
        break;
    }
    g.setFont(_font);
    g.setColor(_textColor);
    g.drawString(label, xLabel, yLabel);
  }
  
  protected void drawBorder(Graphics g, int x, int y, int width, int height) {
    if (_borderSize <= 0) {
      return;
    }
    // draw a nice line border around the button 
    
    g.setColor(_borderColor);
    for (int i = 0; i < _borderSize; ++ i) {
      g.drawRect(x, y, width, height);
      ++ x;
      ++ y;
      width = width - 2;
      height = height - 2;
    }
  }
    
  protected void drawHorizontalDottedLine(Graphics g,int x,int y, int width) {
    final int dottedLineColorLength = 3;
    final int dottedLineBgColorLength = 2;
    int currentXDraw;
    int startOfDottedLine = x;
    
    while(startOfDottedLine < x + width) {
      g.setColor(_borderColor);
      currentXDraw = startOfDottedLine;
      g.drawLine(currentXDraw, y, currentXDraw + dottedLineColorLength, y);

      startOfDottedLine += dottedLineColorLength + dottedLineBgColorLength;

      g.setColor(_backgroundColor);
      currentXDraw = startOfDottedLine - dottedLineBgColorLength;
      g.drawLine(currentXDraw, y, startOfDottedLine, y); 
    }
    g.setColor(_borderColor);
 }
    public void firePropertyChange(String propertyName, Object oldValue, Object newValue) {
      PropertyChangeEvent evt;
       
      if(_changes == null)
    return;
      Vector v;
      synchronized(this) {
        v = (Vector) _changes.clone();
      } 
        evt = new PropertyChangeEvent(this, propertyName, oldValue,
        newValue);
        for(int i=0; i< v.size(); i++) {
          PropertyChangeListener l = 
          (PropertyChangeListener)v.elementAt(i);
          l.propertyChange(evt);
        }
    } 

    public synchronized void addPropertyChangeListener(PropertyChangeListener l) {
      if(_changes == null) _changes = new Vector();
      _changes.addElement(l);
    }

    public synchronized void removePropertyChangeListener(PropertyChangeListener l) {
      if(_changes == null)
    return;
      _changes.removeElement(l);
    }   
}
