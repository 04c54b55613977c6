package com.prinofen.widgets;

import com.prinofen.factorycast.ServerChangeEvent;
import com.prinofen.gde.GraphicalObject;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Rectangle;

/**
 * What the bar indicator beans share: a bar showing a PLC variable scaled from the PLC range
 * [minValue, maxValue] to the bar's range [minimum, maximum], a value scale beside it, limits
 * coloring the bar, the value's text (when valueVisible), a label below and a border.
 */
public abstract class BarIndicator extends FramedPanel implements GraphicalObject, PlcValue.Display {

  static final long serialVersionUID = 1L;

  private PlcValue plc = new PlcValue(this, this);
  private boolean horizontal;
  private Bar bar;
  private VScale scale;
  private boolean valueVisible;
  private Font valueFont = new Font("SansSerif", Font.PLAIN, 12);

  BarIndicator(boolean horizontal) {
    this.horizontal = horizontal;
    bar = new Bar(horizontal);
    scale = new VScale(horizontal, 0);
  }

  public void serverChanged(ServerChangeEvent e) { plc.monitor.serverChanged(e); }
  public void enableUserInput() { }
  public void disableUserInput() { }
  public String getStatus() { return plc.support.getStatus(); }
  public boolean isErrorStatus() { return plc.support.isErrorStatus(); }

  public void show(Number v) {
    bar.setValue(plc.scale(v.floatValue(), bar.getMinimum(), bar.getMaximum()));
    repaint();
  }

  private int valueHeight() {
    return valueVisible ? getFontMetrics(valueFont).getHeight() : 0;
  }

  public void doLayout() {
    Rectangle r = inside(4);
    r.y += valueHeight();
    r.height -= valueHeight();
    Dimension s = scale.getMinimumSize();
    if (horizontal) {
      bar.setBounds(new Rectangle(r.x, r.y, r.width, r.height - s.height));
      scale.setBounds(new Rectangle(r.x, r.y + r.height - s.height, r.width, s.height));
    } else {
      scale.setBounds(new Rectangle(r.x, r.y, s.width, r.height));
      bar.setBounds(new Rectangle(r.x + s.width, r.y, r.width - s.width, r.height));
    }
  }

  public void paint(Graphics g) {
    doLayout();
    bar.paint(g);
    scale.paint(g);
    if (valueVisible) {
      g.setFont(valueFont);
      g.setColor(scale.getForeground());
      FontMetrics fm = g.getFontMetrics();
      String s = scale.format(bar.getValue());
      g.drawString(s, (getSize().width - fm.stringWidth(s)) / 2, border.getMinimumSize().height / 2 + 2 + fm.getAscent());
    }
    super.paint(g);
  }

  public Dimension getMinimumSize() {
    Dimension s = scale.getMinimumSize();
    Dimension m = bar.getMinimumSize();
    int w = horizontal ? Math.max(s.width, m.width) : s.width + m.width;
    int h = horizontal ? s.height + m.height : Math.max(s.height, m.height);
    return framed(w, h + valueHeight(), 4);
  }

  public Dimension getPreferredSize() {
    Dimension d = getMinimumSize();
    return horizontal ? new Dimension(d.width + 100, d.height + 10) : new Dimension(d.width + 20, d.height + 100);
  }

  public float getMinimum() { return bar.getMinimum(); }
  public void setMinimum(float f) { bar.setMinimum(f); scale.setMinimum(bar.getMinimum()); show(plc.getValue()); }
  public float getMaximum() { return bar.getMaximum(); }
  public void setMaximum(float f) { bar.setMaximum(f); scale.setMaximum(bar.getMaximum()); show(plc.getValue()); }
  public String getAddress() { return plc.monitor.getAddress(); }
  public void setAddress(String s) { plc.monitor.setAddress(s); }
  public short getDatatype() { return plc.monitor.getDatatype(); }
  public void setDatatype(short t) { plc.setDatatype(t); show(plc.getValue()); }
  public float getMinValue() { return plc.getMinValue(); }
  public void setMinValue(float v) { plc.setMinValue(v); show(plc.getValue()); }
  public float getMaxValue() { return plc.getMaxValue(); }
  public void setMaxValue(float v) { plc.setMaxValue(v); show(plc.getValue()); }
  public float getPlcValue() { return plc.getValue().floatValue(); }
  public void setPlcValue(float v) { plc.setValue(Float.valueOf(v)); }
  public Color getBarBackground() { return bar.getBackground(); }
  public void setBarBackground(Color c) { bar.setBackground(c); repaint(); }
  public Color getBarForeground() { return bar.getForeground(); }
  public void setBarForeground(Color c) { bar.setForeground(c); repaint(); }
  public boolean isValueVisible() { return valueVisible; }
  public void setValueVisible(boolean b) { valueVisible = b; repaint(); }
  public Font getValueFont() { return valueFont; }
  public void setValueFont(Font f) { valueFont = f; repaint(); }
  public float getLimitLoLo() { return bar.limits.values[0]; }
  public void setLimitLoLo(float f) { bar.limits.values[0] = f; repaint(); }
  public float getLimitLo() { return bar.limits.values[1]; }
  public void setLimitLo(float f) { bar.limits.values[1] = f; repaint(); }
  public float getLimitHi() { return bar.limits.values[2]; }
  public void setLimitHi(float f) { bar.limits.values[2] = f; repaint(); }
  public float getLimitHiHi() { return bar.limits.values[3]; }
  public void setLimitHiHi(float f) { bar.limits.values[3] = f; repaint(); }
  public Color getColorLoLo() { return bar.limits.colors[0]; }
  public void setColorLoLo(Color c) { bar.limits.colors[0] = c; repaint(); }
  public Color getColorLo() { return bar.limits.colors[1]; }
  public void setColorLo(Color c) { bar.limits.colors[1] = c; repaint(); }
  public Color getColorHi() { return bar.limits.colors[2]; }
  public void setColorHi(Color c) { bar.limits.colors[2] = c; repaint(); }
  public Color getColorHiHi() { return bar.limits.colors[3]; }
  public void setColorHiHi(Color c) { bar.limits.colors[3] = c; repaint(); }
  public int getDeadband() { return bar.limits.deadband; }
  public void setDeadband(int i) { bar.limits.deadband = Math.min(Math.max(i, 0), 100); repaint(); }
  public int getMajorTics() { return scale.getMajorTics(); }
  public void setMajorTics(int i) { scale.setMajorTics(i); repaint(); }
  public int getMinorTics() { return scale.getMinorTics(); }
  public void setMinorTics(int i) { scale.setMinorTics(i); repaint(); }
  public Color getScaleColor() { return scale.getForeground(); }
  public void setScaleColor(Color c) { scale.setForeground(c); repaint(); }
  public Font getScaleFont() { return scale.getFont(); }
  public void setScaleFont(Font f) { scale.setFont(f); repaint(); }
  public int getPrecision() { return scale.getPrecision(); }
  public void setPrecision(int i) { scale.setPrecision(i); repaint(); }
}
