package com.prinofen.widgets;

import java.awt.Button;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionListener;
import java.io.Serializable;

/**
 * A push button, with a label below it and a border.
 */
public class PushButtonGui extends FramedPanel implements Serializable {

  static final long serialVersionUID = 1L;

  private Button button = new Button();
  public PushButtonGui() {
    add(button);
  }

  public void addActionListener(ActionListener l) {
    button.addActionListener(l);
  }

  public void setEnabled(boolean b) {
    super.setEnabled(b);
    button.setEnabled(b);
  }

  public void doLayout() {
    button.setBounds(inside(2));
  }

  public Dimension getMinimumSize() {
    Dimension bm = button.getMinimumSize();
    return framed(Math.max(bm.width, 30), Math.max(bm.height, 20), 2);
  }

  public Dimension getPreferredSize() {
    Dimension d = getMinimumSize();
    return new Dimension(d.width + 20, d.height + 4);
  }

  public String getButtonLabel() { return button.getLabel(); }
  public void setButtonLabel(String s) { button.setLabel(s); doLayout(); }
  public Color getButtonBackground() { return button.getBackground(); }
  public void setButtonBackground(Color c) { button.setBackground(c); }
  public Color getButtonForeground() { return button.getForeground(); }
  public void setButtonForeground(Color c) { button.setForeground(c); }
  public Font getButtonFont() { return button.getFont(); }
  public void setButtonFont(Font f) { button.setFont(f); doLayout(); }
}
