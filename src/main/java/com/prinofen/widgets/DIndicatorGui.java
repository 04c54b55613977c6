/*
 * Draws a value display above a caption label inside a border, all painted by hand into one AWT
 * canvas. A Canvas is not a Container, so doLayout gives each part a rectangle and paint draws
 * each part into this canvas's Graphics. Setters forward a property to the display, label or
 * border. They then call doLayout and repaint, or only repaint for colour, deadband and limit
 * changes. setValue is the one path that draws the display at once rather than queueing a repaint.
 */
package com.prinofen.widgets;

public class DIndicatorGui
  extends   java.awt.Canvas
  implements java.io.Serializable
{
  static final long serialVersionUID = 6835994536223254709L;

  	public static final int DEC_FORMAT = 2;
  	public static final int HEX_FORMAT = 3;
  	public static final int BIN_FORMAT = 4;

	public static final int TIME_FORMAT = 7;
	public static final int ASCII_FORMAT = 6;


  private Border border = new Border();
  private DDisplay display = new DDisplay();
  private HLabel label = new HLabel();

  public DIndicatorGui()
  {
    setBackground(java.awt.Color.lightGray);
  }

  public void paint(java.awt.Graphics g)
  {
    display.paint(g);
    label.paint(g);
    border.paint(g);
  }

  public void setBounds(int x, int y, int width, int height)
  {
    // Clamps the size to getMinimumSize and reruns doLayout only when the size held before the
    // call differs; doLayout reads getSize, so it must follow super.setBounds.
    java.awt.Dimension d = getSize();
    java.awt.Dimension m = getMinimumSize();

    if (width < m.width)
      width = m.width;

    if (height < m.height)
      height = m.height;

    super.setBounds(x, y, width, height);

    if ((d.width != width) || (d.height != height))
      doLayout();
  }

  public void setValue(Number n)
  {
    display.setValue(n);
    // Draws only the value area at once through getGraphics. That returns null while the canvas is
    // not displayable, and then drawing is skipped. The context is disposed because getGraphics
    // hands out a new one on each call.
    java.awt.Graphics g = getGraphics();

    if(g != null)
    {
       display.paint(g);
       g.dispose();
    }
  }

  public Number getValue()
  {
    return (display.getValue());
  }

  public void setUnits(String s)
  {
    display.setUnits(s);

    doLayout();
    repaint();
  }

  public String getUnits()
  {
    return (display.getUnits());
  }

  public void setFormat(int i)
  {
    display.setFormat(i);

    doLayout();
    repaint();
  }

  public int getFormat()
  {
    return (display.getFormat());
  }

  public void setMinimum(float f)
  {
    display.setMinimum(f);

    doLayout();
    repaint();
  }

  public float getMinimum()
  {
    return (display.getMinimum());
  }

  public void setMaximum(float f)
  {
    display.setMaximum(f);

    doLayout();
    repaint();
  }

  public float getMaximum()
  {
    return (display.getMaximum());
  }

  public void setPrecision(int i)
  {
    display.setPrecision(i);

    doLayout();
    repaint();
  }

  public int getPrecision()
  {
    return (display.getPrecision());
  }

  public void setLabel(String s)
  {
    label.setText(s);

    doLayout();
    repaint();
  }
  
  public String getLabel()
  {
    return (label.getText());
  }

  public void setLabelColor(java.awt.Color c)
  {
    label.setForeground(c);
    repaint();
  }

  public java.awt.Color getLabelColor()
  {
    return (label.getForeground());
  }

  public void setLabelFont(java.awt.Font f)
  {
    label.setFont(f);

    doLayout();
    repaint();
  }

  public java.awt.Font getLabelFont()
  {
    return (label.getFont());
  }

  public void setValueForeground(java.awt.Color c)
  {
    display.setForeground(c);
    repaint();
  }

  public java.awt.Color getValueForeground()
  {
    return (display.getForeground());
  }

  public void setValueBackground(java.awt.Color c)
  {
    display.setBackground(c);
    repaint();
  }

  public java.awt.Color getValueBackground()
  {
    return (display.getBackground());
  }

  public void setValueFont(java.awt.Font f)
  {
    display.setFont(f);

    doLayout();
    repaint();
  }

  public java.awt.Font getValueFont()
  {
    return (display.getFont());
  }

  public void setDeadband(int i)
  {
    display.setDeadband(i);
    repaint();
  }

  public int getDeadband()
  {
    return (display.getDeadband());
  }

  public void setLimitLoLo(float f)
  {
    // Indexes 0 to 3 of the display's limit table are LoLo, Lo, Hi and HiHi, in that order; the
    // limit colour setters below use the same indexes.
    display.setLimitValue(0, f);
    repaint();
  }

  public float getLimitLoLo()
  {
    return (display.getLimitValue(0));
  }

  public void setLimitLo(float f)
  {
    display.setLimitValue(1, f);
    repaint();
  }

  public float getLimitLo()
  {
    return (display.getLimitValue(1));
  }

  public void setLimitHi(float f)
  {
    display.setLimitValue(2, f);
    repaint();
  }

  public float getLimitHi()
  {
    return (display.getLimitValue(2));
  }

  public void setLimitHiHi(float f)
  {
    display.setLimitValue(3, f);
    repaint();
  }

  public float getLimitHiHi()
  {
    return (display.getLimitValue(3));
  }

  public void setColorLoLo(java.awt.Color c)
  {
    display.setLimitColor(0, c);
    repaint();
  }

  public java.awt.Color getColorLoLo()
  {
    return (display.getLimitColor(0));
  }

  public void setColorLo(java.awt.Color c)
  {
    display.setLimitColor(1, c);
    repaint();
  }

  public java.awt.Color getColorLo()
  {
    return (display.getLimitColor(1));
  }

  public void setColorHi(java.awt.Color c)
  {
    display.setLimitColor(2, c);
    repaint();
  }

  public java.awt.Color getColorHi()
  {
    return (display.getLimitColor(2));
  }

  public void setColorHiHi(java.awt.Color c)
  {
    display.setLimitColor(3, c);
    repaint();
  }

  public java.awt.Color getColorHiHi()
  {
    return (display.getLimitColor(3));
  }

  public void setBorderColor(java.awt.Color c)
  {
    border.setColor(c);
    repaint();
  }

  public java.awt.Color getBorderColor()
  {
    return (border.getColor());
  }

  public void setBorderWidth(int i)
  {
    border.setWidth(i);

    doLayout();
    repaint();
  }

  public int getBorderWidth()
  {
    return (border.getWidth());
  }

  public void doLayout()
  {
    // Puts the display above the label, both inset by half the border's minimum height, which
    // counts as the border's total thickness on each axis. Example: size 200x80, border 4, label
    // 16 gives offs 2, display at (2,2) sized 196x60, and label at (2,62) sized 196x16, ending 2
    // pixels above the bottom.
    java.awt.Dimension d = getSize();

    border.setBounds(new java.awt.Rectangle(0, 0, d.width, d.height));

    // inset by the width of the border
    int w = border.getMinimumSize().height;

    d.width -= w;
    d.height -= w;

    java.awt.Dimension label_m = label.getMinimumSize();

    int labelHeight = label_m.height;
    int displayHeight = d.height - labelHeight;

    int offs = w / 2;

    display.setBounds(
      new java.awt.Rectangle(offs, offs, d.width, displayHeight));

    label.setBounds(new java.awt.Rectangle(
      offs, offs+displayHeight, d.width, labelHeight));
   }

  public java.awt.Dimension getPreferredSize()
  {
    // Adds fixed padding of 100 pixels in width and 10 in height to the minimum size.
    int i = 100;
    int j = 10;

    java.awt.Dimension csize = getMinimumSize();
    csize.width += i;
    csize.height += j;

    return csize;
  }

  public java.awt.Dimension getMinimumSize()
  {
    // Width is the wider of display and label, plus the border width; height stacks label and
    // display, plus the border height.
    java.awt.Dimension display_size = display.getMinimumSize();
    java.awt.Dimension label_size = label.getMinimumSize();
    java.awt.Dimension border_size = border.getMinimumSize();
    int w = 0, h = 0;

    w += display_size.width;
    
    if (label_size.width > w)
      w = label_size.width;

    w += border_size.width;

    h += label_size.height;
    h += display_size.height;
    h += border_size.height;

    return new java.awt.Dimension(w, h);
  }
  
  /**
   * Passes the type code straight to the display's setDatatype, with no relayout or repaint.
   */
  protected void setValueType(short type)
  {
    display.setDatatype(type);
  }
}
