package com.prinofen.widgets;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * The time scale under a trend chart: at each major division, the time of day the chart shows
 * there (the chart moves one pixel each update interval, the newest at the right).
 */
class TScale extends Scale {

  static final long serialVersionUID = 1L;

  private int updateInterval = 1000;
  private Color background = Color.lightGray;

  TScale(int majorTics) {
    setMajorTics(majorTics);
  }

  void setUpdateInterval(int ms) {
    updateInterval = ms;
  }

  void setBackground(Color c) {
    background = c;
  }

  Dimension getMinimumSize() {
    FontMetrics fm = metrics();
    return new Dimension((majorTics + 1) * fm.stringWidth("00:00:00"), fm.getHeight() + 4);
  }

  void paint(Graphics g) {
    g.setColor(background);
    g.fillRect(box.x, box.y, box.width, box.height);
    g.setFont(font);
    g.setColor(foreground);
    FontMetrics fm = g.getFontMetrics();
    SimpleDateFormat f = new SimpleDateFormat("HH:mm:ss");
    long now = System.currentTimeMillis();
    for (int i = 0; i <= majorTics; i++) {
      int x = (box.width - 1) * i / majorTics;
      g.drawLine(box.x + x, box.y, box.x + x, box.y + 3);
      String s = f.format(new Date(now - (long) (box.width - 1 - x) * updateInterval));
      int w = fm.stringWidth(s);
      g.drawString(s, box.x + Math.min(Math.max(x - w / 2, 0), box.width - w), box.y + 3 + fm.getAscent());
    }
  }

  /** Draws the times again, the chart having moved. */
  void updateTime(Graphics g) {
    paint(g);
  }
}
