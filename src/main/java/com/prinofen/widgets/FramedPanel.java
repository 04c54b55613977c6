package com.prinofen.widgets;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Panel;
import java.awt.Rectangle;
import java.io.Serializable;

/**
 * What the new widgets share: a label below their content, a border around, and the room
 * left inside them. A subclass draws its content, then calls paint here.
 */
public abstract class FramedPanel extends Panel implements Serializable {

  static final long serialVersionUID = 1L;

  HLabel label = new HLabel();
  Border border = new Border();

  FramedPanel() {
    setLayout(null);
    setBackground(Color.lightGray);
  }

  /** Lays the border and the label out; returns the room inside them, less margin on each side. */
  Rectangle inside(int margin) {
    Dimension d = getSize();
    int b = border.getMinimumSize().height;
    int lh = label.getMinimumSize().height;
    border.setBounds(new Rectangle(0, 0, d.width, d.height));
    label.setBounds(new Rectangle(b / 2, d.height - b / 2 - lh, d.width - b, lh));
    return new Rectangle(b / 2 + margin, b / 2 + margin, d.width - b - 2 * margin, d.height - b - lh - 2 * margin);
  }

  /** The size with content of the given size inside, with margin on each side. */
  Dimension framed(int width, int height, int margin) {
    int b = border.getMinimumSize().height + 2 * margin;
    Dimension l = label.getMinimumSize();
    return new Dimension(Math.max(width, l.width) + b, height + l.height + b);
  }

  public void paint(Graphics g) {
    label.paint(g);
    border.paint(g);
  }

  public void setBounds(int x, int y, int width, int height) {
    Dimension m = getMinimumSize();
    super.setBounds(x, y, Math.max(width, m.width), Math.max(height, m.height));
    doLayout();
  }

  public String getLabel() { return label.getText(); }
  public void setLabel(String s) { label.setText(s); doLayout(); repaint(); }
  public Color getLabelColor() { return label.getForeground(); }
  public void setLabelColor(Color c) { label.setForeground(c); repaint(); }
  public Font getLabelFont() { return label.getFont(); }
  public void setLabelFont(Font f) { label.setFont(f); doLayout(); repaint(); }
  public int getBorderWidth() { return border.getWidth(); }
  public void setBorderWidth(int i) { border.setWidth(i); doLayout(); repaint(); }
  public Color getBorderColor() { return border.getColor(); }
  public void setBorderColor(Color c) { border.setColor(c); repaint(); }
}
