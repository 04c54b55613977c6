package com.prinofen.widgets;

import com.prinofen.factorycast.ServerChangeEvent;
import com.prinofen.gde.GraphicalObject;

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
public class MIndicator extends FramedPanel implements GraphicalObject, PlcValue.Display {

  static final long serialVersionUID = 1L;

  private PlcValue plc = new PlcValue(this, this);
  private MessageChoices choices = new MessageChoices("");
  private Color messageBackground = Color.white;
  private Color messageForeground = Color.black;
  private Font messageFont = new Font("SansSerif", Font.BOLD, 14);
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
    Rectangle r = inside(2);
    g.setColor(messageBackground);
    g.fillRect(r.x, r.y, r.width, r.height);
    g.setColor(messageForeground);
    g.setFont(messageFont);
    FontMetrics fm = g.getFontMetrics();
    String s = getMessage();
    g.drawString(s, r.x + (r.width - fm.stringWidth(s)) / 2, r.y + (r.height - fm.getHeight()) / 2 + fm.getAscent());
    super.paint(g);
  }

  public Dimension getMinimumSize() {
    FontMetrics fm = Toolkit.getDefaultToolkit().getFontMetrics(messageFont);
    int w = fm.stringWidth("0000000000");
    for (int i = 0; i < choices.labels.length; i++)
      w = Math.max(w, fm.stringWidth(choices.labels[i]));
    return framed(w, fm.getHeight(), 4);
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
  public String getAddress() { return plc.monitor.getAddress(); }
  public void setAddress(String s) { plc.monitor.setAddress(s); }
  public short getDatatype() { return plc.monitor.getDatatype(); }
  public void setDatatype(short t) { plc.setDatatype(t); }
  public long getPlcValue() { return plc.getValue().longValue(); }
  public void setPlcValue(long v) { plc.setValue(Long.valueOf(v)); }
}
