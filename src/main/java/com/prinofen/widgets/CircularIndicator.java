package com.prinofen.widgets;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.io.Serializable;

/**
 * The pointer of a round widget: turns about the dial's center to the angle of its value
 * (the dial's minimum at the left end of the sweep) and erases the previous one when drawn.
 */
class CircularIndicator implements Serializable {

  static final long serialVersionUID = 1L;

  private float euMinimum = 0;
  private float euMaximum = 100;
  private float euValue;
  private int degSweep = 270;
  private int dialBandWidth;
  private int pointerType = MeterGui.NEEDLE_POINTER;
  private Color pointerColor = Color.black;
  private Color pointerBackground = Color.lightGray;
  private int cx, cy, radius;

  CircularIndicator() {
  }

  void setBounds(Rectangle box, int centerX, int centerY, int radius) {
    cx = centerX;
    cy = centerY;
    this.radius = radius;
  }

  void paint(Graphics g) {
    g.setColor(pointerBackground);
    g.fillOval(cx - radius, cy - radius, 2 * radius, 2 * radius);
    float f = (euMaximum > euMinimum) ? (euValue - euMinimum) / (euMaximum - euMinimum) : 0;
    f = Math.min(Math.max(f, 0), 1);
    double a = Math.toRadians(90 + degSweep / 2f - f * degSweep);
    double cos = Math.cos(a), sin = -Math.sin(a);
    int r = radius - 2;
    int x = cx + (int) (cos * r), y = cy + (int) (sin * r);
    g.setColor(pointerColor);
    if (pointerType == MeterGui.NEEDLE_POINTER) {
      g.drawLine(cx, cy, x, y);
    } else {
      // arrow: a thin shaft and a head; hand: a wide blade
      int w = (pointerType == MeterGui.HAND_POINTER) ? 4 : 1;
      int hx = cx + (int) (cos * r * 0.75), hy = cy + (int) (sin * r * 0.75);
      int head = (pointerType == MeterGui.HAND_POINTER) ? w : 5;
      g.fillPolygon(new int[] { cx - (int) (sin * w), hx - (int) (sin * head), x, hx + (int) (sin * head), cx + (int) (sin * w) },
        new int[] { cy + (int) (cos * w), hy + (int) (cos * head), y, hy - (int) (cos * head), cy - (int) (cos * w) }, 5);
    }
    g.fillOval(cx - 3, cy - 3, 6, 6);
  }

  void setDegSweep(int deg) { degSweep = deg; }
  void setDialBandWidth(int w) { dialBandWidth = w; }
  float getEUMinimum() { return euMinimum; }
  void setEUMinimum(float f) { euMinimum = Math.min(Bar.limitFloat(f), euMaximum); }
  float getEUMaximum() { return euMaximum; }
  void setEUMaximum(float f) { euMaximum = Math.max(Bar.limitFloat(f), euMinimum); }
  float getEUValue() { return euValue; }
  void setEUValue(float f) { euValue = f; }
  void setPointerBackground(Color c) { pointerBackground = c; }
  void setPointerColor(Color c) { pointerColor = c; }
  Color getPointerColor() { return pointerColor; }
  void setPointerType(int type) { pointerType = Math.min(Math.max(type, 0), 2); }
  int getPointerType() { return pointerType; }
}
