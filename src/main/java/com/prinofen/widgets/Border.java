package com.prinofen.widgets;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.io.Serializable;

/**
 * The frame drawn around a widget: width lines of one color inside its bounds.
 */
class Border implements Serializable {

  static final long serialVersionUID = 1L;

  private Color color = Color.darkGray;
  private int width = 2;
  private Rectangle box = new Rectangle();

  Border() {
  }

  void setBounds(Rectangle box) {
    this.box = box;
  }

  /** Both sides of the frame: the room it takes in each direction. */
  Dimension getMinimumSize() {
    return new Dimension(2 * width, 2 * width);
  }

  void paint(Graphics g) {
    g.setColor(color);
    for (int i = 0; i < width; i++)
      g.drawRect(box.x + i, box.y + i, box.width - 2 * i - 1, box.height - 2 * i - 1);
  }

  void setColor(Color color) {
    this.color = color;
  }

  Color getColor() {
    return color;
  }

  void setWidth(int width) {
    this.width = Math.max(width, 0);
  }

  int getWidth() {
    return width;
  }
}
