package com.prinofen.sysdiag.pbf.fipio;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Panel;

/**
 * The class FipioLogicAddress panel is used to display logic address.
 * FipioLogicAddressPanel = This panel is used to display a logic address ( I can handle 3 types : the first, a middle or the last one).
 *
 */
public class FipioLogicAddressPanel extends Panel {

  // if on display :  the logic address panel is the first in the list, so design must change.
  public static final short FIRST = 1;
  public static final short MIDDLE = 2;
  public static final short LAST = 3;
  protected Color backgroundColor = Color.white;
  protected Color borderColor = Color.black;
  protected Color labelColor = Color.black;
  // logic address
  protected String label;
  protected Font F = new Font("SansSerif", Font.BOLD, 12);
  private short type = MIDDLE;

  /**
   * construct a new Logic object with first type and white background.
   * @pre TRUE
   * @post TRUE.
   */
  public FipioLogicAddressPanel() {
    this(FIRST, null);
  }

  /**
   * construct a new Logic object with middle type and white background.
   * @pre TRUE
   * @post TRUE.
   */
  public FipioLogicAddressPanel(final String s) {
    this(MIDDLE, s);
  }

  public FipioLogicAddressPanel(final short type, final String s) {
    label = (s == null) || (s.length() != 0) ? s : null;
    this.type = type;
    super.setLayout(null);
    this.setFont(F);

  }

  /**
   * set the type I must display (FIRST, MIDDLE or LAST).
   * @param type short
   * @pre TRUE
   * @post this.type = type
   * && refresh display
   */
  public void setType(final short type) {
    this.type = type;
    invalidate();
    repaint();
  }

  public void setDefaultOn() {
    this.setBackgroundColor(Color.red);
  }

  public void setDefaultOff() {
    this.setBackgroundColor(Color.white);
  }

  /**
   * get the background color.
   * A pre-defined color may be specified using
   * names like black, green, red, etc.
   * @return java.awt.Color
   * @pre TRUE
   * @post @result = this.backgroundColor
   */
  public Color getBackgroundColor() {
    return backgroundColor;
  }

  /**
   * set the background color.
   * A pre-defined color may be specified using
   * names like black, green, red, etc.
   * @param bckClr Color
   * @pre TRUE
   * @post this.backgroundColor = bckClr
   * && refresh display
   */
  public void setBackgroundColor(final Color bckClr) {
    backgroundColor = bckClr;
    invalidate();
    repaint();
  }

  /**
   * get the logic address.
   * @return String
   * @pre TRUE
   * @post @result = this.label
   */
  public String getLabel() {
    return label;
  }

  /**
   * set the logic address.
   * @param label String
   * @pre TRUE
   * @post this.label = label
   * && refresh the display.
   */
  public void setLabel(final String label) {
    this.label = label;
    invalidate();
    repaint();
  }

  /**
   * paint the logic element.
   * @param g java.awt.Graphics
   * @pre TRUE
   * @post Panel is display.
   */
  @Override
  public void paint(final Graphics g) {
    draw(g);
  }

  /**
   * draw the logic element.
   * @param g java.awt.Graphics
   * @pre TRUE
   * @post Panel using form (rectangle or rounded rect...) is display.
   */
  protected void draw(final Graphics g) {
    final Dimension s = this.getSize();
    g.setColor(Color.white);
    g.fillRect(0, 0, s.width, s.height);
    final int w = 30;
    final int h = 20;
    final int x = (s.width - w) / 2;
    final int y = (s.height - h) / 2;
    drawBorder(g, x, y, w, h);
    drawLink(g, w, h);
    drawLabel(g);
  }

  /*
   * draw the link for logic address.
   * @param g Graphics, width and height indicate the size of the box.
   */
  protected void drawLink(final Graphics g, final int width, final int height) {
    final Dimension d = this.getSize();
    g.setColor(borderColor);
    if (type == FIRST) {
      g.drawLine(d.width / 2, (d.height + height) / 2, d.width / 2, d.height);
    } else if (type == LAST) {
      g.drawLine(d.width / 2, 0, d.width / 2, (d.height - height) / 2);
      g.drawLine((d.width + width) / 2, d.height / 2, d.width, d.height / 2);
    } else {
      g.drawLine(d.width / 2, 0, d.width / 2, (d.height - height) / 2);
      g.drawLine((d.width + width) / 2, d.height / 2, d.width, d.height / 2);
      g.drawLine(d.width / 2, (d.height + height) / 2, d.width / 2, d.height);
    }
  }

  protected void drawMire(final Graphics g) {
    final Dimension d = this.getSize();
    g.setColor(Color.red);
    g.drawLine(d.width / 2, 0, d.width / 2, d.height);
    g.drawLine(0, d.height / 2, d.width, d.height / 2);
  }

  /**
   * draw the border of the logic element.
   * @param g java.awt.Graphics, x = left corner, y = upper corner, width and height the size of the rectangle.
   * @pre TRUE
   * @post Panel using form (rectangle or rounded rect...) is display.
   */
  protected void drawBorder(final Graphics g, final int x, final int y, final int w, final int h) {
    g.setColor(borderColor);
    g.drawRoundRect(x, y, w, h, (w + h) / 6, (w + h) / 6);
    g.setColor(backgroundColor);
    g.fillRoundRect(x + 1, y + 1, w - 1, h - 1, (w + h) / 6, (w + h) / 6);
  }

  /**
   * draw the label of the logic element.
   * @param g java.awt.Graphics
   * @pre TRUE
   * @post label is display.
   */
  protected void drawLabel(final Graphics g) {
    if (label == null) {
      return;
    }

    final int width = this.getSize().width - 1;
    final int height = this.getSize().height - 1;
    final Font f = this.getFont();

    if (f != null) {
      final FontMetrics fm = this.getFontMetrics(this.getFont());
      g.setColor(this.getForeground());
      label.toUpperCase();
      int fWidth = 0;

      if (this.getFont().getSize() > fWidth) {
        fWidth += this.getFont().getSize() / 2;
      }

      final int stringWidth = fm.stringWidth(label);
      final int ascent = fm.getAscent();
      final int descent = fm.getDescent();
      int x = 0;
      if (width >= stringWidth) {
        x = (width - stringWidth) / 2;
      }
      final int h = ascent + descent;
      final int y = (fWidth - h) / 2 + ascent + (height / 2);
      g.setColor(labelColor);

      g.drawString(label, x, y);
    }
  }
}
