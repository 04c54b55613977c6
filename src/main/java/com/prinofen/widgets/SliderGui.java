package com.prinofen.widgets;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Scrollbar;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.io.Serializable;
import java.util.Enumeration;
import java.util.Vector;

/**
 * What the sliders share: a value in [minimum, maximum] kept as a position of a scrollbar model
 * (STEPS positions), the AdjustmentListeners told when the user moves it, and the scale.
 * A subclass shows the model and lays the parts out.
 */
public abstract class SliderGui extends FramedPanel implements AdjustmentListener, Serializable {

  static final long serialVersionUID = 1L;

  static final int STEPS = 1000;

  Scrollbar model;
  Scale scale;
  private float minimum = 0;
  private float maximum = 100;
  private Vector listeners = new Vector();

  SliderGui(Scrollbar model, Scale scale) {
    this.model = model;
    this.scale = scale;
    model.setValues(0, 0, 0, STEPS);
    model.addAdjustmentListener(this);
    setUnitIncrement(1);
    setBlockIncrement(10);
  }

  public void paint(Graphics g) {
    scale.paint(g);
    super.paint(g);
  }

  public void adjustmentValueChanged(AdjustmentEvent e) {
    AdjustmentEvent ev = new AdjustmentEvent(model, e.getID(), e.getAdjustmentType(), e.getValue());
    for (Enumeration en = ((Vector) listeners.clone()).elements(); en.hasMoreElements();)
      ((AdjustmentListener) en.nextElement()).adjustmentValueChanged(ev);
  }

  public void addAdjustmentListener(AdjustmentListener l) {
    listeners.addElement(l);
  }

  public void setEnabled(boolean b) {
    super.setEnabled(b);
    model.setEnabled(b);
  }

  private int toSteps(float f) {
    return Math.round(f / (maximum - minimum) * STEPS);
  }

  public float getValue() {
    return minimum + (maximum - minimum) * model.getValue() / STEPS;
  }

  public void setValue(float v) {
    model.setValue(Math.round((v - minimum) / (maximum - minimum) * STEPS));
    repaint();
  }

  public float getMinimum() { return minimum; }

  public void setMinimum(float f) {
    f = Bar.limitFloat(f);
    if (f < maximum) {
      float v = getValue();
      minimum = f;
      scale.setMinimum(f);
      setValue(v);
    }
    doLayout();
    repaint();
  }

  public float getMaximum() { return maximum; }

  public void setMaximum(float f) {
    f = Bar.limitFloat(f);
    if (f > minimum) {
      float v = getValue();
      maximum = f;
      scale.setMaximum(f);
      setValue(v);
    }
    doLayout();
    repaint();
  }

  public float getUnitIncrement() { return (maximum - minimum) * model.getUnitIncrement() / STEPS; }
  public void setUnitIncrement(float f) { model.setUnitIncrement(Math.max(toSteps(f), 1)); }
  public float getBlockIncrement() { return (maximum - minimum) * model.getBlockIncrement() / STEPS; }
  public void setBlockIncrement(float f) { model.setBlockIncrement(Math.max(toSteps(f), 1)); }

  public int getMajorTics() { return scale.getMajorTics(); }
  public void setMajorTics(int i) { scale.setMajorTics(i); repaint(); }
  public int getMinorTics() { return scale.getMinorTics(); }
  public void setMinorTics(int i) { scale.setMinorTics(i); repaint(); }
  public Color getScaleColor() { return scale.getForeground(); }
  public void setScaleColor(Color c) { scale.setForeground(c); repaint(); }
  public Font getScaleFont() { return scale.getFont(); }
  public void setScaleFont(Font f) { scale.setFont(f); doLayout(); repaint(); }
  public int getPrecision() { return scale.getPrecision(); }
  public void setPrecision(int i) { scale.setPrecision(i); doLayout(); repaint(); }
}
