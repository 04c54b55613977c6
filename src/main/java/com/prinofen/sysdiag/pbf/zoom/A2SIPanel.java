/*
 * Builds the ASI bus display with a second row labelled '/B' beside the inherited first row '/A',
 * and feeds the inherited slave info panel through three property change listeners. The
 * constructor lays out the '/B' row with a number and an LED for each upper-half slave index.
 * Those numbers and LEDs are appended to the shared _slaveNumbers and _inputLeds vectors. The ANA
 * listeners turn incoming short arrays into decimal or 16-digit binary strings for the input or
 * output column. The fault listener picks the selected slave's bit out of a word array.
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

/**
 * <p>Title: A2SIPanel  </p>
 * <p>Description: A2SI Configuration Panel </p>
 * 
 */
public class A2SIPanel extends ASIPanel {
    /** slave b panel */
    private Panel _slaveBPanel;
    /** standard b title. */
    private Label _stdBTitle;
    /** input anapanel listener. */
    private ANAListener _inputAnaListener;
    /** output anapanel listener. */
    private ANAListener _outputAnaListener;
    /** peripherical fault listener. */
    private PeriphericalFaultListener _periphericalFaultListener;
    
    /** reference '/B' */
    private static final String B_LABEL = new String(" /B");
    
    /** constructor */
    public A2SIPanel(SysDiagStrings strings) {
        super(strings);
        // The first row's title comes from the overridable getFirstBusText, which returns "/A"
        // here.
        _firstBusTitle.setText(getFirstBusText());
        // 1) for '/B'
        _stdBTitle = new Label(B_LABEL, Label.LEFT);
        // periphericalFault:
        _slaveInfoPanel.setVisiblePeriphericalFault(true);
        // The '/B' row has a null layout, so every child is placed at absolute pixel coordinates
        // inside 745 by 45 pixels, and the row itself sits at (2, 46) in the bus panel.
        _slaveBPanel = new Panel();
        _slaveBPanel.setLayout(null);
        _slaveBPanel.setSize(745,45);
        // Only the upper half of the slave indices goes on the '/B' row; with 64 slaves the loop
        // covers indices 32 to 63.
        for (int i = _nbSlaves/2; i < _nbSlaves; i++) {
            configPanelB(i);
        }
        _stdBTitle.setFont(DefaultFont.italic12);
        _stdBTitle.setLocation(55, 2);
        _stdBTitle.setSize(25, 20);
        _slaveBPanel.add(_stdBTitle);
        _slaveBPanel.setLocation(2, 46);
        _busPanel.add(_slaveBPanel);
        _periphericalFaultListener = new PeriphericalFaultListener();
        _inputAnaListener = new ANAListener(true);
        _outputAnaListener = new ANAListener(false);
        // The fault display was made visible above but starts cleared until the fault listener
        // reports on a selected slave.
        _slaveInfoPanel.setPeriphericalFault(false);
    }
    public void setANAListenerTransparentMode(boolean isTransparent) {
        // Both listeners share one display mode, and each starts as false, so values show in
        // decimal until this is called with true.
        _inputAnaListener.setTransparentMode(isTransparent);
        _outputAnaListener.setTransparentMode(isTransparent);

    }

    /**
     * get peripherical fault listener
     */
    public PropertyChangeListener getPeriphericalFaultListener() {
        return _periphericalFaultListener;
    }
    
    /**
     * get input or output ANA listener
     */
    public PropertyChangeListener getANAListener(boolean isInput) {
        if (isInput) {
            return _inputAnaListener;
        }
        return _outputAnaListener;
    }
    
    /** 
     * @return the number of slaves. 
     */
    protected int getNumberOfSlaves() {
        return 64;
    }
    
    /**
     * @return the default bus text : '/A'
     */
    protected String getFirstBusText() {
        return "/A";
    }
    
    /** 
     * add components at panel B.
     */
    private void configPanelB(int index) {
        // Number...
        NumberPanel number = new NumberPanel(index-32);
        // The index is shifted down by 32, so index 32 shows as 0 and index 37 is named "5 /B".
        number.setName((index-32)+B_LABEL);
        number.setBorderSize(0);
        // Each slave gets a 20 pixel column; for index 37 the number sits at x=205 and its LED at
        // x=200.
        number.setLocation(((index-32)*20)+105, 3);
        // A number's position in _slaveNumbers is the index the fault listener turns into a word
        // and a bit.
        _slaveNumbers.addElement(number);
        _slaveBPanel.add(number);
        // Led:
        GraphicIOLed led = new GraphicIOLed(20);
        led.setColor(Color.black);
        led.setLocation(((index-32)*20)+100, 20);
        _inputLeds.addElement(led);
        _slaveBPanel.add(led);
    }
    
    /** Listener for inputs or ouputs values from FactoryCast. */
    private class ANAListener implements PropertyChangeListener {
        /** display is transparent. Otherwise, it is decimal */
        private boolean _isTransparent;

        /** is input :*/
        private boolean _isInput;
        /** constructor . */
        public ANAListener(boolean isInput) {
            super();
            _isInput = isInput;
        }

        /** Set transparent mode. */
        public void setTransparentMode(boolean isTransparent) {
            _isTransparent = isTransparent;
        }
        //------------------------------------------------------------------------------
        // Implements PropertyChangeListener
        //------------------------------------------------------------------------------
        /** PropertyChangeListener implementation. */
        public void propertyChange(PropertyChangeEvent evt) {
            // Only "values" events are handled, and their new value is cast to a short array.
            if (evt.getPropertyName().equals("values")) {
                String[] values = formatToString((short[])evt.getNewValue());
                // _isInput is fixed at construction and chooses the input or the output column.
                if (_isInput) {
                    _slaveInfoPanel.setInput(values);
                } else {
                    _slaveInfoPanel.setOutput(values);
                }
            }
        }

        /** format the values to string table. */
        private String[] formatToString(short[] values) {
            Integer[] intArray = new Integer[values.length];
            for (int i = 0; i < values.length; i++) {
	              intArray[i] = new Integer(values[i]);
              }
            String[] nodes = new String[intArray.length];
            byte[] b;
            int i;
            for (int j = 0; j < intArray.length; j++) {
                if (_isTransparent) {
                    // Masking with 0xFFFF reads the short as unsigned, so -1 becomes 65535, which
                    // is sixteen ones rather than the 32 ones a sign-extended int would give.
                    nodes[j] = Integer.toBinaryString(intArray[j].intValue() & 0xFFFF);
                    b = nodes[j].getBytes();
                    // The padding brings every string to 16 digits; for 5 the binary string "101"
                    // gets 13 zeros, giving "0000000000000101".
                    byte[] c = new byte[16-b.length];
                    // complete by zero : '0000000000'+binarystring = 16 bits
                    for (i = 0; i < c.length; i++) {
                        c[i] = (byte)'0';
                    }
                    nodes[j] = new String(c)+new String(b);    
                } else {
                    // Decimal mode keeps the sign, so -1 is shown as "-1".
                    nodes[j] = intArray[j].toString();
                }
            }
            return nodes;
        }
    }
    
    /** Listener for the Address auto state variable. */
    private class AddressAutoStateListener implements PropertyChangeListener {
        //------------------------------------------------------------------------------
        // Implements PropertyChangeListener
        //------------------------------------------------------------------------------
        /** PropertyChangeListener implementation. */
        public void propertyChange(PropertyChangeEvent evt) {
          if (evt.getPropertyName().equals("value")) {
            int value = ((Integer)evt.getNewValue()).intValue();
            setAddressAuto((value & 0x01) == 1);
          }
        }
    }
    
    /** Listener for the peripheric fault information. */
    protected class PeriphericalFaultListener implements PropertyChangeListener {
        //------------------------------------------------------------------------------
        // Implements PropertyChangeListener
        //------------------------------------------------------------------------------
        /** PropertyChangeListener implementation. */
        public void propertyChange(PropertyChangeEvent evt) {
            if (evt.getPropertyName().equals("values")) {
                short[] values = (short[])evt.getNewValue();
                short slaveMask = 0;
                int numberFirst = 0;
                int rankFirst = 0; 
                // With no selected slave, the fault display is left unchanged.
                if (_selectedSlave != null) {
                    // Sixteen slaves share a word; slave position 37 reads bit 5 of values[2].
                    int asiNumber = _slaveNumbers.indexOf(_selectedSlave);
                    numberFirst = asiNumber / 16;
                    rankFirst = asiNumber % 16;
                    // only 1 bit: 
                    slaveMask = (short)(values[numberFirst] >> rankFirst);
                    boolean fault;
                    // After the shift, the lowest bit is the slave's fault bit, and any
                    // sign-extended high bits are ignored by the mask.
                    fault  = ((slaveMask &   1)     == 1);
                    _slaveInfoPanel.setPeriphericalFault(fault);
                }
            }
        }
    }
}
