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
 * A line of text centered in its bounds (a widget's label); no text takes no room.
 */
class HLabel implements Serializable {

  static final long serialVersionUID = 1L;

  private String text = "";
  private Color foreground = Color.black;
  private Font font = new Font("SansSerif", Font.PLAIN, 12);
  private Rectangle box = new Rectangle();

  HLabel() {
  }

  void setBounds(Rectangle box) {
    this.box = box;
  }

  Dimension getMinimumSize() {
    if (text.length() == 0)
      return new Dimension(0, 0);
    FontMetrics fm = Toolkit.getDefaultToolkit().getFontMetrics(font);
    return new Dimension(fm.stringWidth(text) + 4, fm.getHeight() + 2);
  }

  void paint(Graphics g) {
    if (text.length() == 0)
      return;
    g.setFont(font);
    g.setColor(foreground);
    FontMetrics fm = g.getFontMetrics();
    g.drawString(text, box.x + (box.width - fm.stringWidth(text)) / 2,
      box.y + (box.height - fm.getHeight()) / 2 + fm.getAscent());
  }

  void setText(String text) {
    this.text = (text == null) ? "" : text;
  }

  String getText() {
    return text;
  }

  void setForeground(Color c) {
    foreground = c;
  }

  Color getForeground() {
    return foreground;
  }

  void setFont(Font f) {
    font = f;
  }

  Font getFont() {
    return font;
  }
}
