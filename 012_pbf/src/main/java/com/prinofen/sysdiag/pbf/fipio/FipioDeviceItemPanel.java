/*
 * Builds one fixed-size 600 by 70 row of the Fipio bus display. A logic-address panel sits at the
 * left. A FIRST row then shows only a manager label. Every other row shows a communicator panel
 * and one or two module panels at fixed x offsets, whose widths add up to the 600 pixel row width.
 * setModule later recolours the address and module panels from three status flags.
 */
package com.prinofen.sysdiag.pbf.fipio;

import com.prinofen.sysdiag.SysDiagStrings;

import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.Label;

public class FipioDeviceItemPanel extends Container {

  public static final short FIRST = 1;
  public static final short MIDDLE = 2;
  public static final short LAST = 3;
  private short connexionPoint;
  private Label FML;
  private FipioLogicAddressPanel LAP;
  private FipioCommunicatorPanel COP;
  private FipioModulePanel BMP, EMP;
  private short type;
  private FipioDevice device;

  public FipioDeviceItemPanel(final FipioDevice device, final short type, final SysDiagStrings strings) {
    super();
    this.device = device;
    this.type = type;
    this.connexionPoint = device.getConnexionPoint();
    this.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));
    this.setSize(600, 70);
    if (type == FIRST) {
      // The FIRST row always shows address "0" whatever the device's connexion point is.
      this.LAP = new FipioLogicAddressPanel("0");
    } else {
      // The connexion point is shown as decimal text, so a point of 5 displays as "5".
      final Short c = Short.valueOf(connexionPoint);
      this.LAP = new FipioLogicAddressPanel(c.toString());
    }
    this.LAP.setBounds(0, 0, 80, 70);
    this.add(LAP);
    if (type == FIRST) {
      this.FML = new Label(strings.getString("FIO_MANAGER_LBL"));
      this.FML.setBounds(80, 0, 150, 70);
      this.add(FML);
      this.LAP.setType(FipioLogicAddressPanel.FIRST);
    } else {
      if (type == LAST) {
        this.LAP.setType(FipioLogicAddressPanel.LAST);
      }
      // Only style 1 passes false to the communicator panel; every other style passes true.
      if (device.getStyle() == 1) {
        this.COP = new FipioCommunicatorPanel(false, strings);
      } else {
        this.COP = new FipioCommunicatorPanel(true, strings);
      }

      this.COP.setBounds(80, 0, 160, 70);
      this.add(COP);
      // With an extension, the base panel gets kind 2 at x 240 and the extension gets kind 3 at x
      // 420; without one, the base alone gets kind 1.
      if (device.getExtensionReference() != null) {
        this.BMP = new FipioModulePanel(device.getBaseReference(), 1, (byte) 2);
        this.BMP.setBounds(240, 0, 180, 70);
        this.add(BMP);
        this.EMP = new FipioModulePanel(device.getExtensionReference(), 1, (byte) 3);
        this.EMP.setBounds(420, 0, 180, 70);
        this.add(EMP);
      } else {
        this.BMP = new FipioModulePanel(device.getBaseReference(), 1, (byte) 1);
        this.BMP.setBounds(240, 0, 180, 70);
        this.add(BMP);
      }
    }

  }

  /**
   * Returns the displayed text, so a FIRST row gives "0" rather than the device's point.
   */
  public String getConnexionPoint() {
    return LAP.getLabel();
  }

  public FipioDevice getFipioDevice() {
    return device;
  }

  public void setModule(final boolean statusDevice, final boolean statusBase, final boolean statusExt) {

    // LAP is always set, but BMP is null on FIRST rows and EMP is null unless an extension exists,
    // hence the checks.
    if (LAP != null) {
      // A true flag calls setDefaultOff, which turns the address panel white; false calls
      // setDefaultOn, which turns it red.
      if (statusDevice) {
        //red color effect if fipio splitter not available
        LAP.setDefaultOff();
      } else {
        LAP.setDefaultOn();
      }
    }
    if (BMP != null) {
      if (statusBase) {
        //red color effect if base module not available
        BMP.setDefaultOff();
      } else {
        BMP.setDefaultOn();
      }
    }
    if (EMP != null) {
      if (statusExt) {
        //red color effect if extension module not available
        EMP.setDefaultOff();
      } else {
        EMP.setDefaultOn();
      }
    }
    doLayout();
    this.repaint();
  }

}
