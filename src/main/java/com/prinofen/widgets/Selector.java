package com.prinofen.widgets;

import com.prinofen.factorycast.MonitorNumber;
import com.prinofen.factorycast.ServerChangeEvent;
import com.prinofen.factorycast.SetNumber;
import com.prinofen.gde.GraphicalObject;
import com.prinofen.gde.WriteSupport;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.Serializable;

/**
 * What the selector beans share: the choices set along a line (horizontal, vertical) or around a
 * knob (rotary); a click on a choice writes its value to the PLC variable, and the variable's
 * value selects its choice. A label below and a border.
 */
public abstract class Selector extends FramedPanel implements GraphicalObject, SelectorSupportInterface, Serializable {

  static final long serialVersionUID = 1L;

  static final int HORIZONTAL = 0;
  static final int VERTICAL = 1;
  static final int ROTARY = 2;

  private int kind;
  private SetNumber setter = new SetNumber();
  private MonitorNumber monitor = new MonitorNumber();
  private WriteSupport writeSupport = new WriteSupport(setter, this);
  private SelectorSupport readSupport = new SelectorSupport(this, monitor, this);
  private transient boolean fEnabled;
  private int selected = -1;
  private SelectorChoices choices = new SelectorChoices("0;1");
  private boolean scaleVisible = true;
  private Color scaleColor = Color.black;
  private Font scaleFont = new Font("SansSerif", Font.PLAIN, 12);
  private Color knobColor = Color.gray;
  private int degSweep = 90;

  Selector(int kind) {
    this.kind = kind;
    addMouseListener(new MouseAdapter() {
      public void mousePressed(MouseEvent e) {
        choose(indexAt(e.getX(), e.getY()));
      }
    });
  }

  public void serverChanged(ServerChangeEvent e) {
    monitor.serverChanged(e);
    setter.serverChanged(e);
    if (e.getCommBean() != null) {
      setter.enableAccessChecking(e.getVarLookup());
      setEnabled(fEnabled);
    } else
      setEnabled(false);
  }

  public void enableUserInput() { setEnabled(fEnabled = true); }
  public void disableUserInput() { setEnabled(fEnabled = false); }
  public String getStatus() { return readSupport.getStatus(); }
  public boolean isErrorStatus() { return readSupport.isErrorStatus(); }

  public boolean select(long value) {
    selected = choices.indexOf(value);
    repaint();
    return selected >= 0;
  }

  /** The choice the user clicked: writes its value. */
  void choose(int i) {
    if (!fEnabled || i < 0)
      return;
    selected = i;
    repaint();
    readSupport.updateNotify();
    try {
      setter.setValue(Long.valueOf(choices.values[i]));
      setter.sendValues();
    } catch (Exception e) {
      writeSupport.setStatus(true, e.getMessage());
    }
  }

  private float fraction(int i) {
    int n = choices.values.length;
    return n > 1 ? (float) i / (n - 1) : 0.5f;
  }

  private int knobRadius(Rectangle r) {
    FontMetrics fm = getFontMetrics(scaleFont);
    return Math.max(Math.min(r.width / 2 - labelWidth(), r.height / 2 - fm.getHeight()) - 4, 6);
  }

  /** Where choice i is marked: on the line, or on the knob's rim. */
  private Point position(int i, Rectangle r) {
    int m = 10;
    if (kind == HORIZONTAL)
      return new Point(r.x + m + Math.round((r.width - 2 * m) * fraction(i)), r.y + m);
    if (kind == VERTICAL)
      return new Point(r.x + m, r.y + m + Math.round((r.height - 2 * m) * fraction(i)));
    double f = degSweep >= 360 && choices.values.length > 1 ? (double) i / choices.values.length : fraction(i);
    double a = Math.toRadians(90 + degSweep / 2.0 - degSweep * f);
    int k = knobRadius(r);
    return new Point(r.x + r.width / 2 + (int) (Math.cos(a) * k), r.y + r.height / 2 - (int) (Math.sin(a) * k));
  }

  int indexAt(int x, int y) {
    Rectangle r = inside(4);
    int best = -1;
    double d = Double.MAX_VALUE;
    for (int i = 0; i < choices.values.length; i++) {
      Point p = position(i, r);
      double di = Math.hypot(p.x - x, p.y - y);
      if (di < d) {
        d = di;
        best = i;
      }
    }
    return best;
  }

  private int labelWidth() {
    FontMetrics fm = getFontMetrics(scaleFont);
    int w = 0;
    for (int i = 0; i < choices.labels.length; i++)
      w = Math.max(w, fm.stringWidth(choices.labels[i]));
    return scaleVisible ? w + 4 : 0;
  }

  public void paint(Graphics g) {
    Rectangle r = inside(4);
    g.setFont(scaleFont);
    FontMetrics fm = g.getFontMetrics();
    int n = choices.values.length;
    int cx = r.x + r.width / 2, cy = r.y + r.height / 2, k = knobRadius(r);
    if (kind == ROTARY) {
      g.setColor(knobColor);
      g.fillOval(cx - k, cy - k, 2 * k, 2 * k);
    } else if (n > 0) {
      Point a = position(0, r), b = position(n - 1, r);
      g.setColor(Color.darkGray);
      g.drawLine(a.x, a.y, b.x, b.y);
    }
    for (int i = 0; i < n; i++) {
      Point p = position(i, r);
      g.setColor(i == selected ? Color.black : Color.darkGray);
      if (kind == ROTARY) {
        if (i == selected)
          g.drawLine(cx, cy, p.x, p.y);
        g.fillOval(p.x - 2, p.y - 2, 4, 4);
      } else if (i == selected) {
        g.setColor(knobColor);
        g.fill3DRect(p.x - 6, p.y - 6, 12, 12, true);
      } else
        g.fillOval(p.x - 3, p.y - 3, 6, 6);
      if (!scaleVisible)
        continue;
      g.setColor(scaleColor);
      String s = choices.labels[i];
      int w = fm.stringWidth(s);
      if (kind == HORIZONTAL)
        g.drawString(s, Math.min(Math.max(p.x - w / 2, r.x), r.x + r.width - w), p.y + 10 + fm.getAscent());
      else if (kind == VERTICAL)
        g.drawString(s, p.x + 12, p.y + fm.getAscent() / 2);
      else
        g.drawString(s, p.x + (p.x >= cx ? 4 : -4 - w), p.y + (p.y > cy ? fm.getAscent() : 0));
    }
    super.paint(g);
  }

  public Dimension getMinimumSize() {
    FontMetrics fm = getFontMetrics(scaleFont);
    int n = Math.max(choices.values.length, 1), w, h;
    if (kind == HORIZONTAL) {
      w = n * labelWidth() + 20;
      h = 20 + fm.getHeight();
    } else if (kind == VERTICAL) {
      w = 24 + labelWidth();
      h = n * fm.getHeight() + 20;
    } else {
      w = 2 * labelWidth() + 40;
      h = 2 * fm.getHeight() + 40;
    }
    return framed(w, h, 4);
  }

  public Dimension getPreferredSize() {
    Dimension d = getMinimumSize();
    return new Dimension(d.width + 20, d.height + 20);
  }

  public String getAddress() { return monitor.getAddress(); }
  public void setAddress(String s) { monitor.setAddress(s); setter.setAddress(monitor.getAddress()); }
  public short getDatatype() { return monitor.getDatatype(); }
  public void setDatatype(short t) { monitor.setDatatype(t); setter.setDatatype(monitor.getDatatype()); }
  public SelectorChoices getChoices() { return choices; }
  public void setChoices(SelectorChoices c) { choices = c; selected = -1; repaint(); }
  public boolean isScaleVisible() { return scaleVisible; }
  public void setScaleVisible(boolean b) { scaleVisible = b; repaint(); }
  public Color getScaleColor() { return scaleColor; }
  public void setScaleColor(Color c) { scaleColor = c; repaint(); }
  public Font getScaleFont() { return scaleFont; }
  public void setScaleFont(Font f) { scaleFont = f; repaint(); }
  public Color getKnobColor() { return knobColor; }
  public void setKnobColor(Color c) { knobColor = c; repaint(); }
  public int getDegSweep() { return degSweep; }
  public void setDegSweep(int i) { degSweep = Math.min(Math.max(i, 30), 360); repaint(); }
}
