package com.prinofen.widgets;

import com.prinofen.dt.DT;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.io.Serializable;

/**
 * The value box of a digital indicator: the value in its format (decimal with the precision's
 * decimals, hex, binary, ASCII characters or a time of milliseconds) followed by the units,
 * on the background of the limit the value is beyond.
 */
class DDisplay implements Serializable {

  static final long serialVersionUID = 1L;

  private Number value = Integer.valueOf(0);
  private String units = "";
  private int format = DIndicatorGui.DEC_FORMAT;
  private float minimum = 0;
  private float maximum = 100;
  private int precision;
  private Color foreground = Color.black;
  private Color background = Color.white;
  private Font font = new Font("SansSerif", Font.BOLD, 14);
  private Limits limits = new Limits();
  private short datatype;
  private Rectangle box = new Rectangle();

  DDisplay() {
  }

  /** The text shown for the value. */
  String getText() {
    long l = value.longValue();
    int bytes = Math.max(DT.getSize(datatype), 2);
    String s;
    switch (format) {
      case DIndicatorGui.HEX_FORMAT:
        s = pad(Long.toHexString(l & mask(bytes)).toUpperCase(), 2 * bytes);
        break;
      case DIndicatorGui.BIN_FORMAT:
        s = pad(Long.toBinaryString(l & mask(bytes)), 8 * bytes);
        break;
      case DIndicatorGui.ASCII_FORMAT:
        StringBuffer sb = new StringBuffer();
        for (int i = bytes - 1; i >= 0; i--) {
          char c = (char) ((l >> (8 * i)) & 0xFF);
          sb.append(c >= ' ' && c < 127 ? c : '.');
        }
        s = sb.toString();
        break;
      case DIndicatorGui.TIME_FORMAT:
        s = (l / 3600000) + ":" + pad(String.valueOf(l / 60000 % 60), 2) + ":" + pad(String.valueOf(l / 1000 % 60), 2)
          + "." + pad(String.valueOf(l % 1000), 3);
        break;
      default:
        if (value instanceof Float || value instanceof Double)
          s = new java.math.BigDecimal(value.doubleValue()).setScale(precision, java.math.BigDecimal.ROUND_HALF_UP).toString();
        else
          s = String.valueOf(l);
    }
    return units.length() > 0 ? s + " " + units : s;
  }

  private static long mask(int bytes) {
    return bytes >= 8 ? -1L : (1L << (8 * bytes)) - 1;
  }

  private static String pad(String s, int n) {
    while (s.length() < n)
      s = "0" + s;
    return s;
  }

  Dimension getMinimumSize() {
    FontMetrics fm = Toolkit.getDefaultToolkit().getFontMetrics(font);
    return new Dimension(Math.max(fm.stringWidth(getText()), fm.stringWidth("00000000")) + 8, fm.getHeight() + 6);
  }

  void setBounds(Rectangle box) {
    this.box = box;
  }

  void paint(Graphics g) {
    g.setColor(limits.colorOf(value.floatValue(), maximum - minimum, background));
    g.fillRect(box.x + 2, box.y + 2, box.width - 4, box.height - 4);
    g.setFont(font);
    g.setColor(foreground);
    FontMetrics fm = g.getFontMetrics();
    String s = getText();
    g.drawString(s, box.x + box.width - 5 - fm.stringWidth(s), box.y + (box.height - fm.getHeight()) / 2 + fm.getAscent());
  }

  void setValue(Number n) { value = (n == null) ? Integer.valueOf(0) : n; }
  Number getValue() { return value; }
  void setUnits(String s) { units = (s == null) ? "" : s; }
  String getUnits() { return units; }
  void setFormat(int i) { format = i; }
  int getFormat() { return format; }
  void setMinimum(float f) { minimum = Math.min(Bar.limitFloat(f), maximum); }
  float getMinimum() { return minimum; }
  void setMaximum(float f) { maximum = Math.max(Bar.limitFloat(f), minimum); }
  float getMaximum() { return maximum; }
  void setPrecision(int i) { precision = Math.max(i, 0); }
  int getPrecision() { return precision; }
  void setForeground(Color c) { foreground = c; }
  Color getForeground() { return foreground; }
  void setBackground(Color c) { background = c; }
  Color getBackground() { return background; }
  void setFont(Font f) { font = f; }
  Font getFont() { return font; }
  void setDeadband(int i) { limits.deadband = Math.min(Math.max(i, 0), 100); }
  int getDeadband() { return limits.deadband; }
  void setLimitValue(int i, float v) { limits.values[i] = v; }
  float getLimitValue(int i) { return limits.values[i]; }
  void setLimitColor(int i, Color c) { limits.colors[i] = c; }
  Color getLimitColor(int i) { return limits.colors[i]; }
  void setDatatype(short t) { datatype = t; }
}
