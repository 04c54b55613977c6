/*
 * Hosts a RackPanel inside a CommApplet. init builds the panel with getComm() and listens to it,
 * start and stop begin and end its analysis, and destroy releases it.
 */
package com.prinofen.sysdiag.pbf.navi;

import com.prinofen.sysdiag.pbf.zoom.CommApplet;

import java.awt.BorderLayout;
import java.awt.Color;
import java.beans.PropertyChangeEvent;

public class RackApplet extends CommApplet {

  protected RackPanel r;

  public RackApplet() {}

  public RackApplet(boolean stand_alone, CommApplet ca) {
    super(stand_alone, ca);
  }

  public void init() {
    super.init();
    setLayout(new BorderLayout());
    setSize(800, 500);
    setBackground(Color.white);
    r = new RackPanel((short) 0, (short) 0, (short) 7, getComm());
    r.setLocation(0, 80);
    add(r, "Center");
    // bind rack and applet
    r.addPropertyChangeListener(this);
  }

  public void start() {
    validate();
    repaint();
    super.start();
    r.startAnalyse();
  }

  public void stop() {
    r.stopAnalyse();
    super.stop();
  }

  public void destroy() {
    if (r != null) r.destroy();
    super.destroy();
  }

  public void propertyChange(PropertyChangeEvent e) {
    super.propertyChange(e);
    // Event names starting with "Selected" are passed on to this applet's own listeners. Any other
    // event must carry a Number as its new value, and that value's short form is handed to the
    // panel's go.
    if (e.getPropertyName().startsWith("Selected")) {
      firePropertyChange(e);
    } else {
      Number nb = (Number) e.getNewValue();
      r.go(nb.shortValue());
    }
  }

}
