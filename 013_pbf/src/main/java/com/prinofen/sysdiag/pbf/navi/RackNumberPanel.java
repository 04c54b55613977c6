/*
 * Shows a rack number next to two clickable half-height strips that step the number. A press on
 * the upper strip decrements the shared _rack counter and a press on the lower strip increments
 * it. Either way the NumberPanel is updated and "UP" or "DOWN" is fired with the new value through
 * Support. setStyle picks which strips are visible, and setBounds lays out all three children.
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

  /**
   * The upper strip draws a line from its bottom-right corner to the bottom centre, then up to the
   * top. While the pointer is inside, the vertical line turns red and gets an arrowhead at the
   * top.
   */
  private static class UpPanel extends Panel {

    private RackNumberPanel owner;

    private boolean pressed;

    private boolean inside;

    private ActionListener actionListener;

    public UpPanel(RackNumberPanel owner) {
      this.owner = owner;
      enableEvents(AWTEvent.MOUSE_EVENT_MASK);
    }

    public void paint(Graphics g) {
      int W = getSize().width;
      int H = getSize().height;
      int X = W / 2;
      int Y = H;
      g.setColor(Color.black);
      g.drawLine(W, H - 1, X, Y - 1);

      if (inside) g.setColor(Color.red);
      g.drawLine(X, Y, X, 0);
      if (inside) {
        Polygon poly = new Polygon();
        poly.addPoint(X, 0);
        poly.addPoint(X + 4, 5);
        poly.addPoint(X - 3, 5);
        g.fillPolygon(poly);
      }
    }

    /**
     * A press decrements _rack with no lower bound, so 0 becomes -1. Because the old value is
     * null, PropertyChangeSupport delivers the event to every listener even when the number
     * repeats.
     */
    public void processMouseEvent(MouseEvent e) {
      switch (e.getID()) {
        case MouseEvent.MOUSE_PRESSED:
          pressed = true;
          owner._rack--;
          owner.numberPanel.setNumber(owner._rack);
          Integer nb = new Integer(owner._rack);
          owner.Support.firePropertyChange("UP", null, nb);
          repaint();
          break;
        case MouseEvent.MOUSE_RELEASED:
          if (pressed) {
            pressed = false;
            repaint();
          }
          break;
        case MouseEvent.MOUSE_ENTERED:
          inside = true;
          repaint();
          break;
        case MouseEvent.MOUSE_EXITED:
          if (inside) {
            inside = false;
            repaint();
          }
          break;
      }
      super.processMouseEvent(e);
    }
  }

  /**
   * The lower strip mirrors the upper one: its horizontal line runs along the top edge, and when
   * hovered the arrowhead points down at the bottom edge.
   */
  private static class BottomPanel extends Panel {

    private RackNumberPanel owner;

    private boolean pressed;

    private boolean inside;

    private ActionListener actionListener;

    public BottomPanel(RackNumberPanel owner) {
      this.owner = owner;
      enableEvents(AWTEvent.MOUSE_EVENT_MASK);
    }

    public void paint(Graphics g) {
      int W = getSize().width;
      int H = 0;
      int X = W / 2;
      int Y = H;
      g.setColor(Color.black);
      g.drawLine(W, H, X, Y);
      if (inside) g.setColor(Color.red);
      g.drawLine(X, Y, X, getSize().height);
      if (inside) {
        Polygon poly = new Polygon();
        H = getSize().height;
        poly.addPoint(X, H);
        poly.addPoint(X + 4, H - 5);
        poly.addPoint(X - 3, H - 5);
        g.fillPolygon(poly);
      }
    }

    public void processMouseEvent(MouseEvent e) {
      switch (e.getID()) {
        case MouseEvent.MOUSE_PRESSED:
          pressed = true;
          owner._rack++;
          owner.numberPanel.setNumber(owner._rack);
          Integer nb = new Integer(owner._rack);
          owner.Support.firePropertyChange("DOWN", null, nb);
          // _rack grows with no upper bound, so 7 becomes 8. Unlike the upper strip, this press
          // invalidates and repaints the whole owner rather than only itself.
          owner.invalidate();
          owner.repaint();
          break;
        case MouseEvent.MOUSE_RELEASED:
          if (pressed) {
            pressed = false;
            repaint();
          }
          break;
        case MouseEvent.MOUSE_ENTERED:
          inside = true;
          repaint();
          break;
        case MouseEvent.MOUSE_EXITED:
          if (inside) {
            inside = false;
            repaint();
          }
          break;
      }
      super.processMouseEvent(e);
    }
  }

  /**
   * Created with this panel as source, so listeners see RackNumberPanel as the origin of the
   * events both strips fire.
   */
  private PropertyChangeSupport Support = new PropertyChangeSupport(this);

  public static final short TOP = 0;

  public static final short MIDDLE = 1;

  public static final short BOTTOM = 2;

  protected Font insideFont = new Font("SansSerif", Font.BOLD, 12);

  /**
   * Fixed size of the number box on the right edge; the strips share the remaining width.
   */
  protected Dimension rnDim = new Dimension(25, 25);

  protected Dimension d;

  protected NumberPanel numberPanel;

  protected int width, height;

  protected short style = TOP;

  protected boolean pressed;

  private UpPanel upP = new UpPanel(this);

  private BottomPanel bottomP = new BottomPanel(this);

  private int _rack;

  public RackNumberPanel(int rack) {
    _rack = rack;
    setLayout(null);
    numberPanel = new NumberPanel(rack);
    numberPanel.setFont(insideFont);
    upP = new UpPanel(this);
    bottomP = new BottomPanel(this);
    add(numberPanel);
    add(upP);
    add(bottomP);
    validate();
    repaint();
  }

  /**
   * A value other than TOP, MIDDLE or BOTTOM only stores the style and leaves visibility as it
   * was. Before the first call both strips are visible.
   */
  public void setStyle(short style) {
    this.style = style;
    switch (this.style) {
      case TOP:
        upP.setVisible(true);
        bottomP.setVisible(false);
        break;
      case MIDDLE:
        bottomP.setVisible(true);
        upP.setVisible(true);
        break;
      case BOTTOM:
        bottomP.setVisible(true);
        upP.setVisible(false);
        break;
    }
  }

  public void setBounds(int x, int y, int width, int height) {
    super.setBounds(x, y, width, height);
    this.width = width;
    this.height = height;

    // For a 100×40 panel, the number box sits at (75, 7) and is 25×25. The upper strip is 75×20 at
    // (0, 0) and the lower strip is 75×20 at (0, 20). With an odd height such as 41, the last
    // pixel row is left uncovered.
    numberPanel.setBounds(this.width - rnDim.width, (this.height - rnDim.height) / 2, rnDim.width,
        rnDim.height);
    upP.setBounds(0, 0, this.width - rnDim.width, this.height / 2);
    bottomP.setBounds(0, this.height / 2, this.width - rnDim.width, this.height / 2);
  }

  /**
   * Listeners must register here, through Support, to receive the "UP" and "DOWN" events.
   */
  public void addPropertyChangeListener(PropertyChangeListener l) {
    Support.addPropertyChangeListener(l);
  }

  public void removePropertyChangeListener(PropertyChangeListener l) {
    Support.removePropertyChangeListener(l);
  }

}
