package com.prinofen.widgets;

import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.Scrollbar;

/**
 * A vertical slider: a scrollbar beside its value scale (minimum at the bottom), the label below.
 * The scrollbar's top is its last position, so the model counts from the bottom.
 */
public class VSliderGui extends SliderGui {

  static final long serialVersionUID = 1L;

  public VSliderGui() {
    super(new Scrollbar(Scrollbar.VERTICAL), new VScale(false, 0));
    add(model);
  }

  public float getValue() {
    return getMinimum() + getMaximum() - super.getValue();
  }

  public void setValue(float v) {
    super.setValue(getMinimum() + getMaximum() - v);
  }

  public void doLayout() {
    Rectangle r = inside(2);
    int sw = scale.getMinimumSize().width;
    scale.setBounds(new Rectangle(r.x, r.y + 16, sw, r.height - 32));
    model.setBounds(r.x + sw, r.y, Math.min(Math.max(r.width - sw, 16), 24), r.height);
  }

  public Dimension getMinimumSize() {
    Dimension s = scale.getMinimumSize();
    return framed(s.width + 16, s.height + 32, 2);
  }

  public Dimension getPreferredSize() {
    Dimension d = getMinimumSize();
    return new Dimension(d.width + 10, d.height + 100);
  }
}
