package com.prinofen.widgets;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.io.Serializable;

/**
 * What the scales of the widgets share: the range, the major and minor divisions, the precision
 * of the numbers, their color and font, and the bounds.
 */
abstract class Scale implements Serializable {

  static final long serialVersionUID = 1L;

  float minimum = 0;
  float maximum = 100;
  int precision;
  int majorTics = 5;
  int minorTics = 1;
  Color foreground = Color.black;
  Font font = new Font("SansSerif", Font.PLAIN, 10);
  Rectangle box = new Rectangle();

  abstract void paint(Graphics g);

  abstract Dimension getMinimumSize();

  void setBounds(Rectangle r) {
    box = r;
  }

  Rectangle getBounds() {
    return box;
  }

  /** A number of the scale, with the precision's decimals. */
  String format(float v) {
    if (precision <= 0)
      return String.valueOf(Math.round(v));
    return new java.math.BigDecimal(v).setScale(precision, java.math.BigDecimal.ROUND_HALF_UP).toString();
  }

  FontMetrics metrics() {
    return Toolkit.getDefaultToolkit().getFontMetrics(font);
  }

  /** The widest number of the scale. */
  int labelWidth() {
    FontMetrics fm = metrics();
    return Math.max(fm.stringWidth(format(minimum)), fm.stringWidth(format(maximum)));
  }

  void setMinimum(float f) { minimum = f; }
  void setMaximum(float f) { maximum = f; }
  void setPrecision(int i) { precision = Math.max(i, 0); }
  int getPrecision() { return precision; }
  void setMajorTics(int i) { majorTics = Math.max(i, 1); }
  int getMajorTics() { return majorTics; }
  void setMinorTics(int i) { minorTics = Math.max(i, 1); }
  int getMinorTics() { return minorTics; }
  void setForeground(Color c) { foreground = c; }
  Color getForeground() { return foreground; }
  void setFont(Font f) { font = f; }
  Font getFont() { return font; }
}
