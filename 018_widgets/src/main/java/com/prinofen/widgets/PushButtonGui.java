package com.prinofen.widgets;

import java.awt.Button;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Panel;
import java.awt.Rectangle;
import java.awt.event.ActionListener;
import java.io.Serializable;

/**
 * A push button with a label below it and a border.
 */
public class PushButtonGui extends Panel implements Serializable {

  static final long serialVersionUID = 1L;

  private Button button = new Button();
  private HLabel label = new HLabel();
  private Border border = new Border();

  public PushButtonGui() {
    setLayout(null);
    setBackground(Color.lightGray);
    add(button);
  }

  public void addActionListener(ActionListener l) {
    button.addActionListener(l);
  }

  public void removeActionListener(ActionListener l) {
    button.removeActionListener(l);
  }

  public void setEnabled(boolean b) {
    super.setEnabled(b);
    button.setEnabled(b);
  }

  public void paint(Graphics g) {
    label.paint(g);
    border.paint(g);
  }

  public void setBounds(int x, int y, int width, int height) {
    Dimension m = getMinimumSize();
    super.setBounds(x, y, Math.max(width, m.width), Math.max(height, m.height));
    doLayout();
  }

  public void doLayout() {
    Dimension d = getSize();
    int b = border.getMinimumSize().height;
    border.setBounds(new Rectangle(0, 0, d.width, d.height));
    int lh = label.getMinimumSize().height;
    button.setBounds(b / 2 + 2, b / 2 + 2, d.width - b - 4, d.height - b - lh - 4);
    label.setBounds(new Rectangle(b / 2, d.height - b / 2 - lh, d.width - b, lh));
  }

  public Dimension getMinimumSize() {
    Dimension bm = button.getMinimumSize();
    Dimension lm = label.getMinimumSize();
    int b = border.getMinimumSize().height + 4;
    return new Dimension(Math.max(Math.max(bm.width, lm.width), 30) + b, Math.max(bm.height, 20) + lm.height + b);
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
  public String getLabel() { return label.getText(); }
  public void setLabel(String s) { label.setText(s); doLayout(); repaint(); }
  public Color getLabelColor() { return label.getForeground(); }
  public void setLabelColor(Color c) { label.setForeground(c); repaint(); }
  public Font getLabelFont() { return label.getFont(); }
  public void setLabelFont(Font f) { label.setFont(f); doLayout(); repaint(); }
  public int getBorderWidth() { return border.getWidth(); }
  public void setBorderWidth(int i) { border.setWidth(i); doLayout(); repaint(); }
  public Color getBorderColor() { return border.getColor(); }
  public void setBorderColor(Color c) { border.setColor(c); repaint(); }
}
