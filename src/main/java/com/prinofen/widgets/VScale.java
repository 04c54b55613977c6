package com.prinofen.widgets;

import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;

/**
 * A value scale along a widget's side: vertical (minimum at the bottom, numbers on its left) or
 * horizontal (minimum at the left, numbers below).
 */
class VScale extends Scale {

  static final long serialVersionUID = 1L;

  private static final int TIC = 5;
  private boolean horizontal;

  VScale(boolean horizontal, int precision) {
    this.horizontal = horizontal;
    setPrecision(precision);
  }

  Dimension getMinimumSize() {
    FontMetrics fm = metrics();
    if (horizontal)
      return new Dimension(2 * labelWidth(), fm.getHeight() + TIC + 2);
    return new Dimension(labelWidth() + TIC + 4, 2 * fm.getHeight());
  }

  void paint(Graphics g) {
    g.setFont(font);
    g.setColor(foreground);
    FontMetrics fm = g.getFontMetrics();
    int n = majorTics * minorTics;
    int length = (horizontal ? box.width : box.height) - 1;
    for (int i = 0; i <= n; i++) {
      int p = length * i / n;
      int tic = (i % minorTics == 0) ? TIC : TIC / 2;
      if (horizontal)
        g.drawLine(box.x + p, box.y, box.x + p, box.y + tic);
      else
        g.drawLine(box.x + box.width - 1, box.y + length - p, box.x + box.width - 1 - tic, box.y + length - p);
      if (i % minorTics != 0)
        continue;
      String s = format(minimum + (maximum - minimum) * i / n);
      int w = fm.stringWidth(s);
      if (horizontal)
        g.drawString(s, Math.min(Math.max(box.x + p - w / 2, box.x), box.x + box.width - w),
          box.y + TIC + fm.getAscent());
      else
        g.drawString(s, box.x + box.width - TIC - 2 - w,
          Math.min(Math.max(box.y + length - p + fm.getAscent() / 2, box.y + fm.getAscent()), box.y + box.height));
    }
  }
}
