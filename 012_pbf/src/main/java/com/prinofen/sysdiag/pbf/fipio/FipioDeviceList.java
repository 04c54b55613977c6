/*
 * Shows a scrolling column of device rows fed by property-change events from a FipioAnalyser that
 * it creates and listens to; start, stop and destroy pass straight to that analyser. The first
 * "Fipio Configured Device" event reads the expected device count, shows a wait cursor on the
 * parent applet and adds a placeholder FIRST row. Later events add MIDDLE rows, and the event
 * whose counter equals the count adds the LAST row and restores the cursor. "Update Fipio Device"
 * events find a row by connexion point through two hashtables and recolour it. The parent must be
 * a FipioBusApplet.
 */
package com.prinofen.sysdiag.pbf.fipio;

import com.prinofen.sysdiag.SysDiagStrings;
import com.prinofen.sysdiag.pbf.zoom.PBFCommBean;

import java.awt.Container;
import java.awt.Cursor;
import java.awt.GridBagConstraints;
import java.awt.Panel;
import java.awt.ScrollPane;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Hashtable;
import java.util.Vector;

public class FipioDeviceList extends Container implements PropertyChangeListener {
  SysDiagStrings strings;
  private Panel DeviceListPanel;
  private ScrollPane scrollPane;
  private Vector cnxPt;
  private PBFCommBean comm;
  private FipioAnalyser fa;
  private Hashtable lineToDevice;
  private Hashtable noConxToLine;
  /**
   * Starts at 1 and serves as both the next row key and the row count used for panel height.
   */
  private int line = 1;
  private GridBagConstraints gbc;
  private int deviceConfiguredNumber;
  private int currentDevice = 0;
  private Cursor oldCursor;

  public FipioDeviceList(final PBFCommBean comm, final SysDiagStrings strings) {
    super();
    this.comm = comm;
    this.strings = strings;
    // scroll pane
    scrollPane = new ScrollPane(ScrollPane.SCROLLBARS_AS_NEEDED);
    scrollPane.setSize(620, 270);
    this.add(scrollPane);

    // This panel holds the device lines.
    DeviceListPanel = new Panel();
    final ColumnLayout gl = new ColumnLayout(Orientation.LEFT, Orientation.TOP, 0);
    DeviceListPanel.setLayout(gl);
    DeviceListPanel.setBounds(0, 0, 600, 70);
    scrollPane.add(DeviceListPanel);
    lineToDevice = new Hashtable();
    noConxToLine = new Hashtable();
    // Create a FipioAnalyser instance
    fa = new FipioAnalyser(comm, comm.getServer(), (short) 0, (short) 0);
    fa.addPropertyChangeListener(this);
  }

  public void start() {
    fa.startAnalyse();
  }

  public void stop() {
    fa.stopAnalyse();
  }

  public void destroy() {
    if (fa != null) {
      fa.destroy();
    }
  }

  public void addDevice(final FipioDevice cnxPt) {
    addDevice(cnxPt, FipioDeviceItemPanel.MIDDLE);
  }

  public void addDevice(final FipioDevice cnxPt, final short type) {
    // A connexion point already present is ignored, so repeated events never add a second row.
    if (noConxToLine.get(Integer.valueOf(cnxPt.getConnexionPoint())) != null) {
      return;
    }
    final FipioDeviceItemPanel dip = new FipioDeviceItemPanel(cnxPt, type, strings);
    final Integer lineInt = Integer.valueOf(line);
    lineToDevice.put(lineInt, dip);
    final Integer connexionPoint = Integer.valueOf(cnxPt.getConnexionPoint());
    noConxToLine.put(connexionPoint, lineInt);
    // Grows the panel by 70 pixels per row; for example, the third row makes it 600 by 210.
    DeviceListPanel.setSize(600, line * 70);
    DeviceListPanel.setVisible(false);
    DeviceListPanel.add(dip);
    dip.setModule(cnxPt.getDeviceStatus(), cnxPt.getBaseStatus(), cnxPt.getExtensionStatus());
    DeviceListPanel.doLayout();
    DeviceListPanel.setVisible(true);
    scrollPane.doLayout();
    line++;
  }

  public void modifyDevice(final FipioDevice device) {
    // An update for a connexion point with no row does nothing.
    final Integer line = (Integer) noConxToLine.get(Integer.valueOf(device.getConnexionPoint()));
    if (line != null) {
      final FipioDeviceItemPanel dip = (FipioDeviceItemPanel) lineToDevice.get(line);
      dip.setModule(device.getDeviceStatus(), device.getBaseStatus(), device.getExtensionStatus());
    }

  }

  @Override
  public void propertyChange(final PropertyChangeEvent evt) {
    if (evt.getPropertyName().equals("Fipio Configured Device")) {
      final FipioDevice cnx = (FipioDevice) evt.getNewValue();
      //init value for start analyser.
      if (currentDevice < 1) {
        final Integer nbr = (Integer) evt.getOldValue();
        deviceConfiguredNumber = nbr.intValue();
        // The cast fails with ClassCastException if this list is not placed directly in a
        // FipioBusApplet.
        final FipioBusApplet applet = (FipioBusApplet) this.getParent();
        oldCursor = applet.getCursor();
        applet.setCursor(new Cursor(Cursor.WAIT_CURSOR));
        applet.setDeviceNumber(deviceConfiguredNumber);
        this.addDevice(new FipioDevice(), FipioDeviceItemPanel.FIRST);
      } else if (currentDevice == deviceConfiguredNumber) {
        final FipioBusApplet applet = (FipioBusApplet) this.getParent();
        this.addDevice(cnx, FipioDeviceItemPanel.LAST);
        applet.setCursor(oldCursor);
      } else {
        this.addDevice(cnx);
      }
      currentDevice++;
    } else if (evt.getPropertyName().equals("Update Fipio Device")) {
      final FipioDevice newValue = (FipioDevice) evt.getNewValue();
      modifyDevice(newValue);
    }
  }

  public FipioAnalyser getFipioAnalyser() {
    return fa;
  }

}
