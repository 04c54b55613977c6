package com.prinofen.widgets;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;

/**
 * The dial of a round widget: a band swept over degSweep degrees (the minimum at its left end),
 * colored where the limits are, with the divisions and their numbers around it. The pointer
 * moves inside the band's inner radius.
 */
class RScale extends Scale {

  static final long serialVersionUID = 1L;

  private static final int BAND = 8;
  private int degSweep = 270;
  private int bottomPad;
  private Color dialColor = Color.white;
  private Color pointerBackground = Color.lightGray;
  private Limits limits = new Limits();

  RScale() {
  }

  Dimension getMinimumSize() {
    int m = 2 * (labelWidth() + metrics().getHeight()) + 2 * BAND;
    return new Dimension(m, m + bottomPad);
  }

  private int margin() {
    return Math.max(labelWidth(), metrics().getHeight()) + 4;
  }

  int getCenterX() {
    return box.x + box.width / 2;
  }

  int getCenterY() {
    return box.y + (box.height - bottomPad) / 2;
  }

  int getOuterRadius() {
    return Math.max(Math.min(box.width, box.height - bottomPad) / 2 - margin(), BAND + 2);
  }

  int getInnerRadius() {
    return getOuterRadius() - BAND;
  }

  /** The angle (degrees, counterclockwise from 3 o'clock) of a value. */
  float angleOf(float v) {
    float f = (maximum > minimum) ? (v - minimum) / (maximum - minimum) : 0;
    f = Math.min(Math.max(f, 0), 1);
    return 90 + degSweep / 2f - f * degSweep;
  }

  private void band(Graphics g, float from, float to, Color c) {
    from = Math.max(from, minimum);
    to = Math.min(to, maximum);
    if (to <= from)
      return;
    int r = getOuterRadius();
    g.setColor(c);
    int a = Math.round(angleOf(from));
    g.fillArc(getCenterX() - r, getCenterY() - r, 2 * r, 2 * r, a, Math.round(angleOf(to)) - a);
  }

  void paint(Graphics g) {
    int cx = getCenterX(), cy = getCenterY(), r = getOuterRadius(), ri = getInnerRadius();
    g.setColor(pointerBackground);
    g.fillRect(box.x, box.y, box.width, box.height - bottomPad);
    band(g, minimum, maximum, dialColor);
    band(g, minimum, limits.values[1], limits.colors[1]);
    band(g, minimum, limits.values[0], limits.colors[0]);
    band(g, limits.values[2], maximum, limits.colors[2]);
    band(g, limits.values[3], maximum, limits.colors[3]);
    g.setColor(pointerBackground);
    g.fillOval(cx - ri, cy - ri, 2 * ri, 2 * ri);
    g.setFont(font);
    FontMetrics fm = g.getFontMetrics();
    int n = majorTics * minorTics;
    for (int i = 0; i <= n; i++) {
      float v = minimum + (maximum - minimum) * i / n;
      double a = Math.toRadians(angleOf(v));
      double cos = Math.cos(a), sin = -Math.sin(a);
      int tic = (i % minorTics == 0) ? 5 : 2;
      g.setColor(foreground);
      g.drawLine(cx + (int) (cos * r), cy + (int) (sin * r), cx + (int) (cos * (r + tic)), cy + (int) (sin * (r + tic)));
      if (i % minorTics != 0)
        continue;
      String s = format(v);
      int lr = r + 6 + Math.max(fm.stringWidth(s), fm.getAscent()) / 2;
      g.drawString(s, cx + (int) (cos * lr) - fm.stringWidth(s) / 2, cy + (int) (sin * lr) + fm.getAscent() / 2);
    }
  }

  void setDegSweep(int deg) { degSweep = Math.min(Math.max(deg, 30), 360); }
  int getDegSweep() { return degSweep; }
  int getDialBandWidth() { return BAND; }
  void setBottomPad(int pad) { bottomPad = pad; }
  void setDialColor(Color c) { dialColor = c; }
  Color getDialColor() { return dialColor; }
  void setPointerBackground(Color c) { pointerBackground = c; }
  void setLimitValue(int i, float v) { limits.values[i] = v; }
  float getLimitValue(int i) { return limits.values[i]; }
  void setLimitColor(int i, Color c) { limits.colors[i] = c; }
  Color getLimitColor(int i) { return limits.colors[i]; }
}
