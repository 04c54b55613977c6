package com.prinofen.widgets;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.io.Serializable;

/**
 * The bar of a bar indicator: filled from the minimum to the value (upwards, or rightwards when
 * horizontal) in the bar color, or in the color of the limit the value is beyond.
 */
class Bar implements Serializable {

  static final long serialVersionUID = 1L;

  private boolean horizontal;
  private float minimum = 0;
  private float maximum = 100;
  private float value;
  private Color background = Color.white;
  private Color foreground = Color.blue;
  Limits limits = new Limits();
  private Rectangle box = new Rectangle();

  Bar(boolean horizontal) {
    this.horizontal = horizontal;
  }

  /** A range end a widget accepts: a number whose differences stay finite. */
  static float limitFloat(float f) {
    if (Float.isNaN(f))
      return 0;
    return Math.min(Math.max(f, -Float.MAX_VALUE / 2), Float.MAX_VALUE / 2);
  }

  Dimension getMinimumSize() {
    return horizontal ? new Dimension(40, 12) : new Dimension(12, 40);
  }

  void setBounds(Rectangle box) {
    this.box = box;
  }

  void paint(Graphics g) {
    g.setColor(background);
    g.fillRect(box.x, box.y, box.width, box.height);
    float f = (maximum > minimum) ? (value - minimum) / (maximum - minimum) : 0;
    f = Math.min(Math.max(f, 0), 1);
    g.setColor(limits.colorOf(value, maximum - minimum, foreground));
    if (horizontal) {
      g.fillRect(box.x, box.y, Math.round(box.width * f), box.height);
    } else {
      int h = Math.round(box.height * f);
      g.fillRect(box.x, box.y + box.height - h, box.width, h);
    }
    g.setColor(Color.black);
    g.drawRect(box.x, box.y, box.width - 1, box.height - 1);
  }

  void setValue(float v) { value = v; }
  float getValue() { return value; }
  void setMinimum(float f) { minimum = Math.min(limitFloat(f), maximum); }
  float getMinimum() { return minimum; }
  void setMaximum(float f) { maximum = Math.max(limitFloat(f), minimum); }
  float getMaximum() { return maximum; }
  void setBackground(Color c) { background = c; }
  Color getBackground() { return background; }
  void setForeground(Color c) { foreground = c; }
  Color getForeground() { return foreground; }
}
