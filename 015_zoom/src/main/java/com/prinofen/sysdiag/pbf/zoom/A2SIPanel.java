/*
 * Extends the slave panel with a second row, labelled " /B", of numbered slave cells and input
 * LEDs. It also supplies listeners that feed analog values and a peripheral-fault bit for the
 * selected slave into _slaveInfoPanel. The constructor builds the B row, appending its cells to
 * _slaveNumbers and _inputLeds, and then creates the listeners. Callers fetch these with
 * getANAListener and getPeriphericalFaultListener and register them on their data sources. Both
 * listener kinds react only to a "values" event carrying a short[], and
 * setANAListenerTransparentMode switches how the analog listeners render those words.
 */
package com.prinofen.sysdiag.pbf.zoom;

import com.prinofen.sysdiag.SysDiagStrings;
import com.prinofen.sysdiag.pbf.common.DefaultFont;
import com.prinofen.sysdiag.pbf.common.NumberPanel;

import java.awt.Color;
import java.awt.Label;
import java.awt.Panel;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

public class A2SIPanel extends ASIPanel {

  private Panel _slaveBPanel;
  private Label _stdBTitle;
  private ANAListener _inputAnaListener, _outputAnaListener;
  private PeriphericalFaultListener _periphericalFaultListener;

  private static final String B_LABEL = new String(" /B");

  /**
   * Turns a short[] "values" event into display strings and passes them to the input or output
   * side of _slaveInfoPanel, a side fixed at construction.
   */
  private class ANAListener implements PropertyChangeListener {
    private boolean _isTransparent;
    private boolean _isInput;
    public ANAListener(boolean isInput) {
      _isInput = isInput;
    }
    public void setTransparentMode(boolean isTransparent) {
      _isTransparent = isTransparent;
    }
    public void propertyChange(PropertyChangeEvent e) {
      if (e.getPropertyName().equals("values")) {
        String tab[] = formatToString((short[])e.getNewValue());
        if (_isInput) {
          _slaveInfoPanel.setInput(tab);
        } else {
          _slaveInfoPanel.setOutput(tab);
        }
      }
    }
    /**
     * In transparent mode, 5 becomes "0000000000000101", and -1, masked to 0xFFFF, becomes sixteen
     * ones. Otherwise the signed decimal is used, so -1 stays "-1".
     */
    private String[] formatToString(short[] shortTab) {
      Integer tab[] = new Integer[shortTab.length];
      for (int i=0;i<shortTab.length;i++) {
        tab[i] = new Integer((int)shortTab[i]);
      }
      String inputTab[] = new String[tab.length];
      for (int i=0;i<tab.length;i++) {
        if (_isTransparent) {
          // 16-bit binary form, left-padded with '0'
          inputTab[i] = Integer.toBinaryString(tab[i].intValue() & 0xFFFF);
          // Prepends (16 minus the binary length) bytes of value 48 ('0'). The mask keeps the
          // length at most 16, so the pad count is never negative.
          byte[] temp = inputTab[i].getBytes();
          byte[] tempbis = new byte[(16-temp.length)];
          for (int j=0;j<tempbis.length;j++) {
            tempbis[j] = (byte)48;
          }
          inputTab[i] = new StringBuffer().append(new String(tempbis)).append(new String(temp)).toString();
        } else {
          inputTab[i] = tab[i].toString();
        }
      }
      return inputTab;
    }
  }

  /**
   * Reads the fault bit of the selected slave from a packed bit array. The slave's position p in
   * _slaveNumbers picks word p/16 and bit p%16; for example, p = 37 gives word 2, bit 5. Nothing
   * changes while no slave is selected.
   */
  protected class PeriphericalFaultListener implements PropertyChangeListener {
    public void propertyChange(PropertyChangeEvent e) {
      if (e.getPropertyName().equals("values")) {
        short[] shortTab = (short[])e.getNewValue();
        short val = 0;
        boolean isFault = false;
        int index = 0, slaveBit = 0;
        if (_selectedSlave != null) {
          int slaveBopNumber = _slaveNumbers.indexOf(_selectedSlave);
          index = slaveBopNumber / 16;
          slaveBit = slaveBopNumber % 16;
          // Only bit 0 of the shifted word is tested, so sign extension from the shift does not
          // matter.
          val = (short)(shortTab[index]>>slaveBit);
          isFault = ((val & 1) == 1);
          _slaveInfoPanel.setPeriphericalFault(isFault);
        }
      }
    }
  }

  public A2SIPanel(final SysDiagStrings st) {
    super(st);

    _firstBusTitle.setText(getFirstBusText());

    _stdBTitle = new Label(A2SIPanel.B_LABEL,Label.LEFT);

    _slaveInfoPanel.setVisiblePeriphericalFault(true);

    _slaveBPanel = new Panel();
    _slaveBPanel.setLayout(null);
    _slaveBPanel.setSize(745,45);

    // If _nbSlaves is 64, i runs from 32 to 63, and configPanelB shows these slaves as B slaves 0
    // to 31.
    for(int i=_nbSlaves/2;i<_nbSlaves;i++) {
      configPanelB(i);
    }

    _stdBTitle.setFont(DefaultFont.italic12);
    _stdBTitle.setLocation(55,2);
    _stdBTitle.setSize(25,20);
    _slaveBPanel.add(_stdBTitle);
    _slaveBPanel.setLocation(2,46);
    _busPanel.add(_slaveBPanel);

    // The listeners start in decimal mode, since _isTransparent defaults to false.
    _periphericalFaultListener = new PeriphericalFaultListener();
    _inputAnaListener = new ANAListener(true);
    _outputAnaListener = new ANAListener(false);
    _slaveInfoPanel.setPeriphericalFault(false);
  }

  /**
   * Affects only values formatted after the call. Text already shown stays until the next "values"
   * event.
   */
  public void setANAListenerTransparentMode(boolean isTransparent) {
    _inputAnaListener._isTransparent = isTransparent;
    _outputAnaListener._isTransparent = isTransparent;
  }

  public PropertyChangeListener getPeriphericalFaultListener() {
    return _periphericalFaultListener;
  }

  public PropertyChangeListener getANAListener(boolean isInput) {
    if (isInput) {
      return _inputAnaListener;
    } else {
      return _outputAnaListener;
    }
  }

  protected int getNumberOfSlaves() {
    return 64;
  }

  protected String getFirstBusText() {
    return "/A";
  }

  /**
   * Slave n is shown as n - 32, with its cell at x = 105 + 20(n - 32) and its LED 5 pixels left of
   * it on the row below; for example, slave 40 shows as 8 at x 265 with its LED at 260. Because
   * cells are appended to _slaveNumbers, a B slave's position there is the bit index that
   * PeriphericalFaultListener reads.
   */
  private void configPanelB(int slaveNumber) {
    NumberPanel num = new NumberPanel(slaveNumber-32);
    num.setName(new StringBuffer().append("").append(slaveNumber-32).append(B_LABEL).toString());
    num.setBorderSize(0);
    num.setLocation(105+((slaveNumber-32)*20),3);
    _slaveNumbers.addElement(num);
    _slaveBPanel.add(num);

    GraphicIOLed led = new GraphicIOLed(20);
    led.setColor(Color.black);
    led.setLocation(100+((slaveNumber-32)*20),20);
    _inputLeds.addElement(led);
    _slaveBPanel.add(led);
  }

  private class AddressAutoStateListener implements PropertyChangeListener {

    public void propertyChange(PropertyChangeEvent e) {
      if (e.getPropertyName().equals("value")) {
        int i = ((Integer)e.getNewValue()).intValue();
        setAddressAuto((i & 0x0001) == 1);
      }
    }

  }

}
