package com.prinofen.widgets;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Scrollbar;
import java.awt.event.AdjustmentEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

/**
 * A rotary slider: a knob the user turns (press or drag) over a dial swept over degSweep
 * degrees, the minimum at the sweep's left end; the label below.
 */
public class RSliderGui extends SliderGui {

  static final long serialVersionUID = 1L;

  private CircularIndicator knob = new CircularIndicator();
  private Color knobColor = Color.gray;

  public RSliderGui() {
    super(new Scrollbar(), new RScale());
    knob.setPointerType(MeterGui.HAND_POINTER);
    knob.setPointerColor(Color.black);
    addMouseListener(new MouseAdapter() {
      public void mousePressed(MouseEvent e) { turn(e); }
    });
    addMouseMotionListener(new MouseMotionAdapter() {
      public void mouseDragged(MouseEvent e) { turn(e); }
    });
  }

  private RScale dial() {
    return (RScale) scale;
  }

  /** Turns the knob to the mouse's angle, within the sweep. */
  void turn(MouseEvent e) {
    if (!isEnabled())
      return;
    RScale d = dial();
    double a = Math.toDegrees(Math.atan2(d.getCenterY() - e.getY(), e.getX() - d.getCenterX()));
    double start = 90 + d.getDegSweep() / 2.0;
    double f = ((start - a) % 360 + 360) % 360 / d.getDegSweep();
    if (f > 1)
      f = (f - 1 < (360.0 / d.getDegSweep() - 1) / 2) ? 1 : 0;
    int pos = (int) Math.round(f * STEPS);
    if (pos != model.getValue()) {
      model.setValue(pos);
      repaint();
      adjustmentValueChanged(new AdjustmentEvent(model, AdjustmentEvent.ADJUSTMENT_VALUE_CHANGED, AdjustmentEvent.TRACK, pos));
    }
  }

  public void paint(Graphics g) {
    super.paint(g);
    RScale d = dial();
    int r = d.getInnerRadius() - 2;
    g.setColor(knobColor);
    g.fillOval(d.getCenterX() - r, d.getCenterY() - r, 2 * r, 2 * r);
    knob.setEUMinimum(getMinimum());
    knob.setEUMaximum(getMaximum());
    knob.setEUValue(getValue());
    knob.setDegSweep(d.getDegSweep());
    knob.setPointerBackground(knobColor);
    knob.setBounds(d.getBounds(), d.getCenterX(), d.getCenterY(), r);
    knob.paint(g);
  }

  public void setBackground(Color c) {
    super.setBackground(c);
    if (scale != null) // null while the superclass is made
      dial().setPointerBackground(c);
  }

  public void doLayout() {
    scale.setBounds(inside(2));
  }

  public Dimension getMinimumSize() {
    Dimension s = scale.getMinimumSize();
    return framed(s.width, s.height, 2);
  }

  public Dimension getPreferredSize() {
    Dimension d = getMinimumSize();
    return new Dimension(d.width + 30, d.height + 30);
  }

  public int getDegSweep() { return dial().getDegSweep(); }
  public void setDegSweep(int i) { dial().setDegSweep(i); repaint(); }
  public Color getDialColor() { return dial().getDialColor(); }
  public void setDialColor(Color c) { dial().setDialColor(c); repaint(); }
  public Color getKnobColor() { return knobColor; }
  public void setKnobColor(Color c) { knobColor = c; repaint(); }
}
