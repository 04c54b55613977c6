package com.prinofen.widgets;

import com.prinofen.factorycast.ServerChangeEvent;
import com.prinofen.gde.GraphicalObject;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.Toolkit;

/**
 * Message display bean: shows the message its choices give for the value of a PLC variable
 * (the value itself when no choice has it), with a label below and a border.
 */
public class MIndicator extends Canvas implements GraphicalObject, PlcValue.Display {

  static final long serialVersionUID = 1L;

  private PlcValue plc = new PlcValue(this, this);
  private MessageChoices choices = new MessageChoices("");
  private Color messageBackground = Color.white;
  private Color messageForeground = Color.black;
  private Font messageFont = new Font("SansSerif", Font.BOLD, 14);
  private HLabel label = new HLabel();
  private Border border = new Border();

  public MIndicator() {
    setBackground(Color.lightGray);
  }

  public void serverChanged(ServerChangeEvent e) { plc.monitor.serverChanged(e); }
  public void enableUserInput() { }
  public void disableUserInput() { }
  public String getStatus() { return plc.support.getStatus(); }
  public boolean isErrorStatus() { return plc.support.isErrorStatus(); }

  public void show(Number v) {
    repaint();
  }

  /** The message shown for the current value. */
  public String getMessage() {
    long v = getPlcValue();
    for (int i = 0; i < choices.values.length; i++)
      if (choices.values[i] == v)
        return choices.labels[i];
    return String.valueOf(v);
  }

  public void paint(Graphics g) {
    Dimension d = getSize();
    int b = border.getMinimumSize().height;
    int lh = label.getMinimumSize().height;
    border.setBounds(new Rectangle(0, 0, d.width, d.height));
    label.setBounds(new Rectangle(b / 2, d.height - b / 2 - lh, d.width - b, lh));
    g.setColor(messageBackground);
    g.fillRect(b / 2 + 2, b / 2 + 2, d.width - b - 4, d.height - b - lh - 4);
    g.setColor(messageForeground);
    g.setFont(messageFont);
    FontMetrics fm = g.getFontMetrics();
    String s = getMessage();
    g.drawString(s, (d.width - fm.stringWidth(s)) / 2, b / 2 + 2 + (d.height - b - lh - 4 - fm.getHeight()) / 2 + fm.getAscent());
    label.paint(g);
    border.paint(g);
  }

  public Dimension getMinimumSize() {
    FontMetrics fm = Toolkit.getDefaultToolkit().getFontMetrics(messageFont);
    int w = fm.stringWidth("0000000000");
    for (int i = 0; i < choices.labels.length; i++)
      w = Math.max(w, fm.stringWidth(choices.labels[i]));
    int b = border.getMinimumSize().height + 8;
    return new Dimension(Math.max(w, label.getMinimumSize().width) + b, fm.getHeight() + label.getMinimumSize().height + b);
  }

  public Dimension getPreferredSize() {
    Dimension d = getMinimumSize();
    return new Dimension(d.width + 20, d.height + 10);
  }

  public MessageChoices getChoices() { return choices; }
  public void setChoices(MessageChoices c) { choices = c; repaint(); }
  public Color getMessageBackground() { return messageBackground; }
  public void setMessageBackground(Color c) { messageBackground = c; repaint(); }
  public Color getMessageForeground() { return messageForeground; }
  public void setMessageForeground(Color c) { messageForeground = c; repaint(); }
  public Font getMessageFont() { return messageFont; }
  public void setMessageFont(Font f) { messageFont = f; repaint(); }
  public String getLabel() { return label.getText(); }
  public void setLabel(String s) { label.setText(s); repaint(); }
  public Color getLabelColor() { return label.getForeground(); }
  public void setLabelColor(Color c) { label.setForeground(c); repaint(); }
  public Font getLabelFont() { return label.getFont(); }
  public void setLabelFont(Font f) { label.setFont(f); repaint(); }
  public int getBorderWidth() { return border.getWidth(); }
  public void setBorderWidth(int i) { border.setWidth(i); repaint(); }
  public Color getBorderColor() { return border.getColor(); }
  public void setBorderColor(Color c) { border.setColor(c); repaint(); }
  public String getAddress() { return plc.monitor.getAddress(); }
  public void setAddress(String s) { plc.monitor.setAddress(s); }
  public short getDatatype() { return plc.monitor.getDatatype(); }
  public void setDatatype(short t) { plc.setDatatype(t); }
  public long getPlcValue() { return plc.getValue().longValue(); }
  public void setPlcValue(long v) { plc.setValue(Long.valueOf(v)); }
}
