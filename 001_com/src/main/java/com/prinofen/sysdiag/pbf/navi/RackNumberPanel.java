/*
 * Shows a rack number in a fixed-size box at the right with an up arrow above it and a down arrow
 * below it, and lets the user step the number with the mouse. Pressing the upper arrow panel
 * lowers the number by one and fires an "UP" property change, and pressing the lower one raises it
 * and fires "DOWN". In both cases the new value goes to listeners added through
 * addPropertyChangeListener. The panel uses no layout manager, so its children are only placed and
 * sized when setBounds is called. setStyle picks which arrows are visible.
 */
package com.prinofen.sysdiag.pbf.navi;

import com.prinofen.sysdiag.pbf.common.NumberPanel;

import java.awt.AWTEvent;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Panel;
import java.awt.Polygon;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

public class RackNumberPanel extends Panel {
  // Support for listeners
  private PropertyChangeSupport Support = new PropertyChangeSupport(this);

  /**
   * Values accepted by setStyle; any other value leaves both arrows' visibility as it was.
   */
  public static final short TOP = 0;
  public static final short MIDDLE = 1;
  public static final short BOTTOM = 2;

  protected Font insideFont = new Font("Arial Unicode MS", Font.BOLD, 12);
  /**
   * The number box always takes 25 by 25 pixels at the right; the arrows share whatever width is
   * left.
   */
  protected Dimension rnDim = new Dimension(25, 25);
  protected Dimension d;
  protected NumberPanel numberPanel;
  protected int width, height;
  protected short style = TOP;
  protected boolean pressed;
  private UpPanel upP = new UpPanel();
  private BottomPanel bottomP = new BottomPanel();
  /**
   * The current number, shared and changed in place by both arrow panels, one step per press.
   */
  private int _rack;

public RackNumberPanel(int label) {
  _rack = label;
  // With a null layout, nothing here gives the children a size; they stay zero-sized until
  // setBounds runs.
  setLayout(null);

  numberPanel = new NumberPanel(label);
  numberPanel.setFont(insideFont);
  upP = new UpPanel();
  bottomP = new BottomPanel();

  add(numberPanel);
  add(upP);
  add(bottomP);

  validate();
  repaint();
}

public void setStyle(short s) {
  style= s;
  
  // TOP shows only the up arrow, BOTTOM only the down arrow, and MIDDLE both.
  switch(style) {
    case(TOP):
      upP.setVisible(true);
      bottomP.setVisible(false);
      break;
    case(MIDDLE):
      bottomP.setVisible(true);
      upP.setVisible(true);
      break;
    case(BOTTOM):
      bottomP.setVisible(true);
      upP.setVisible(false);
      break;
  }
}
/**
 * For w=60 and h=40, the number box lands at (35,7) with size 25x25, the up arrow gets (0,0,35,20)
 * and the down arrow gets (0,20,35,20).
 */
public void setBounds(int x, int y, int w, int h) {
  super.setBounds(x, y, w, h);
  this.width = w;
  this.height = h;

  numberPanel.setBounds(width-rnDim.width, (height-rnDim.height)/2, 
          rnDim.width, rnDim.height);
  upP.setBounds(0, 0, width-rnDim.width, height/2);
  bottomP.setBounds(0, height/2, width-rnDim.width, height/2);
}
/**
 * Add a PropertyChangeListener to this model.
 */
public void addPropertyChangeListener(PropertyChangeListener l) {
  Support.addPropertyChangeListener(l);
}
/**
 * Remove a PropertyChangeListener from this model.
 */
public void removePropertyChangeListener(PropertyChangeListener l) {
  Support.removePropertyChangeListener(l);
}
/**
 * Upper-half arrow: each press lowers the shared number and notifies listeners.
 */
private class UpPanel extends Panel {
  private boolean pressed;
  private boolean inside;
  private ActionListener actionListener;
  
  public UpPanel() {
    // processesEvents
    enableEvents(AWTEvent.MOUSE_EVENT_MASK);
  }
  /**
   * Draws a black line along the bottom edge from the right side to the centre, then a line up
   * from there to the top. While the mouse is inside, that vertical line turns red and gets a
   * filled arrowhead at the top.
   */
  public void paint(Graphics g) {
    int x1 = getSize().width;
    int y1 = getSize().height;
    int x2 = x1/2;
    int y2 = y1;
    
    g.setColor(Color.black);
    g.drawLine(x1, y1-1, x2, y2-1);
    
    if (inside) {
      g.setColor(Color.red);
    }
    g.drawLine(x2, y2, x2, 0);
    if (inside) {
      Polygon pol = new Polygon();
      pol.addPoint(x2, 0);
      pol.addPoint(x2+4, 5);
      pol.addPoint(x2-3, 5);
      g.fillPolygon(pol);
    }
  }
  public void processMouseEvent(MouseEvent e) {
    switch(e.getID()) {
      case MouseEvent.MOUSE_PRESSED:
        pressed = true;
        _rack--;
        numberPanel.setNumber(_rack);
        Integer i = new Integer(_rack);
        // With a null old value, PropertyChangeSupport fires on every press, even when the number
        // repeats.
        Support.firePropertyChange("UP", null, i);
        repaint();
        break;
      case MouseEvent.MOUSE_RELEASED:
        // Release only clears the pressed flag; the number has already changed on press.
        if (pressed) {
          pressed = false;
          repaint();
        }
        break;
      case MouseEvent.MOUSE_ENTERED:
        inside = true; repaint(); break;
      case MouseEvent.MOUSE_EXITED:
        if (inside) {
          inside = false; repaint();
        }
      break;
    }
    // Passing the event on lets any mouse listeners registered on this panel still receive it.
    super.processMouseEvent(e);
  }
}
/**
 * Mirror of the upper arrow, drawn from the top edge downward, with the arrowhead at the bottom.
 */
private class BottomPanel extends Panel {
  private boolean pressed;
  private boolean inside;
  private ActionListener actionListener;
  
  public BottomPanel() {
    // processesEvents
    enableEvents(AWTEvent.MOUSE_EVENT_MASK);
  }
  public void paint(Graphics g) {
    int x1 = getSize().width;
    int y1 = 0;
    int x2 = x1/2;
    int y2 = y1;
    
    g.setColor(Color.black);
    
    g.drawLine(x1, y1, x2, y2);
    if (inside) {
      g.setColor(Color.red);
    }
    g.drawLine(x2, y2, x2, getSize().height);
    if (inside) {
      Polygon pol = new Polygon();
      y2 = getSize().height;
      pol.addPoint(x2, y2);
      pol.addPoint(x2+4, y2-5);
      pol.addPoint(x2-3, y2-5);
      g.fillPolygon(pol);
    }
  }
  public void processMouseEvent(MouseEvent e) {
    switch(e.getID()) {
      case MouseEvent.MOUSE_PRESSED:
        pressed = true;
        // Each press raises the shared number by one, with no upper or lower limit checked here.
        _rack++;
        numberPanel.setNumber(_rack);
        Integer i = new Integer(_rack);
        Support.firePropertyChange("DOWN", null, i);
        // Unlike the upper arrow, this repaints the whole enclosing panel rather than just itself.
        RackNumberPanel.this.invalidate();
        RackNumberPanel.this.repaint();
        break;
      case MouseEvent.MOUSE_RELEASED:
        if (pressed) {
          pressed = false;
          repaint();
        }
        break;
      case MouseEvent.MOUSE_ENTERED:
        inside = true; repaint(); break;
      case MouseEvent.MOUSE_EXITED:
        if (inside) {
          inside = false; repaint();
        }
      break;
    }
    super.processMouseEvent(e);
  }
}
}
