package com.prinofen.widgets;

import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.Scrollbar;

/**
 * A horizontal slider: a scrollbar over its value scale (minimum at the left), the label below.
 */
public class HSliderGui extends SliderGui {

  static final long serialVersionUID = 1L;

  public HSliderGui() {
    super(new Scrollbar(Scrollbar.HORIZONTAL), new VScale(true, 0));
    add(model);
  }

  public void doLayout() {
    Rectangle r = inside(2);
    int sh = scale.getMinimumSize().height;
    int bh = Math.min(Math.max(r.height - sh, 16), 24);
    int y = r.y + (r.height - sh - bh) / 2;
    model.setBounds(r.x, y, r.width, bh);
    scale.setBounds(new Rectangle(r.x + 8, y + bh, r.width - 16, sh));
  }

  public Dimension getMinimumSize() {
    Dimension s = scale.getMinimumSize();
    return framed(s.width + 16, 16 + s.height, 2);
  }

  public Dimension getPreferredSize() {
    Dimension d = getMinimumSize();
    return new Dimension(d.width + 100, d.height + 4);
  }
}
