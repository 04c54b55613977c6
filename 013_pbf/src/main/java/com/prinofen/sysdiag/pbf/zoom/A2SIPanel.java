/*
 * Extends ASIPanel into a two-row bus view. The constructor labels the superclass's row "/A" and
 * adds a second row of numbered slave panels and LEDs tagged "/B" below it. Listeners handed out
 * by the getters turn incoming "values" arrays into what the slave info panel shows: the fault bit
 * of the selected slave, and analog input or output words. The words appear as decimal or as
 * 16-digit binary text. The transparent flag, set through setANAListenerTransparentMode, is read
 * as each event arrives and picks the format for both analog listeners.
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
    private ANAListener _inputAnaListener;
    private ANAListener _outputAnaListener;
    private PeriphericalFaultListener _periphericalFaultListener;

    /**
     * Reads one bit per slave from packed 16-bit words, using the slave's position in
     * _slaveNumbers as the bit index. The result therefore depends on the order in which panels
     * were appended there. Nothing changes when no slave is selected.
     */
    protected class PeriphericalFaultListener implements PropertyChangeListener {
        public void propertyChange(PropertyChangeEvent event) {
            if(event.getPropertyName().equals("values")) {
                short[] values = (short[]) event.getNewValue();
                int word = 0;
                int bit = 0;
                int mask = 0;
                if(_selectedSlave != null) {
                    int number = _slaveNumbers.indexOf(_selectedSlave);
                    // Example: position 37 gives word 2 and bit 5. Shifting right by 5 and masking
                    // with 1 tests exactly that bit, for any shift from 0 to 15.
                    word = number / 16;
                    bit = number % 16;
                    mask = values[word] >> bit;
                    boolean bitOn = (mask & 1) == 1;
                    _slaveInfoPanel.setPeriphericalFault(bitOn);
                }
            }
        }
    }

    private class ANAListener implements PropertyChangeListener {
        private boolean _isInput;
        private boolean _isTransparent;

        public ANAListener(boolean isInput) {
            _isInput = isInput;
        }

        public void setTransparentMode(boolean value) {
            _isTransparent = value;
        }

        public void propertyChange(PropertyChangeEvent event) {
            if(event.getPropertyName().equals("values")) {
                String[] values = formatToString((short[]) event.getNewValue());

                if(_isInput) {
                    _slaveInfoPanel.setInput(values);
                } else {
                    _slaveInfoPanel.setOutput(values);
                }
            }
        }

        /**
         * In transparent mode each word becomes exactly 16 binary digits, otherwise its signed
         * decimal value. For example, -1 shows as "-1" in decimal and as sixteen ones in binary.
         */
        private String[] formatToString(short[] array) {
            Integer[] arrayI = new Integer[array.length];
            for(int i = 0; i < array.length; i++) {
                arrayI[i] = new Integer(array[i]);
            }

            String[] result = new String[arrayI.length];

            for(int i = 0; i < arrayI.length; i++) {
                if(_isTransparent) {
                    // number in binary display
                    // the output String from Integer.toBinaryString is not padded
                    // with '0'
                    // ex : 7 returns 111
                    // only the 16 bits of the word are shown
                    result[i] = Integer.toBinaryString(arrayI[i].intValue() & 0xFFFF);
                    byte[] bArray = result[i].getBytes();

                    byte[] part1;
                    // Gives the count of leading zeros needed to reach 16 characters. For example,
                    // 7 gives "111", 13 padding zeros and "0000000000000111". The 0xFFFF mask
                    // keeps the binary text at 16 digits or fewer, so the count is never negative.
                    int length = 16 - bArray.length;
                    part1 = new byte[length];

                    // add 0 at the beginning of the binary string
                    for(int j = 0; j < length; j++) {
                        part1[j] = '0';
                    }

                    // add the part1 at the beginning of the result
                    result[i] = new StringBuffer(new String(part1)).append(new String(bArray)).toString();
                } else {
                    // number in decimal display
                    result[i] = arrayI[i].toString();
                }
            }
            return result;
        }
    }

    /**
     * Only bit 0 of the incoming integer matters: 1 or 3 switches automatic addressing on, and 0
     * or 2 switches it off.
     */
    private class AddressAutoStateListener implements PropertyChangeListener {

        public void propertyChange(PropertyChangeEvent event) {
            if(event.getPropertyName().equals("value")) {
                int value = ((Integer) event.getNewValue()).intValue();
                // To get the 0 bit
                value = value & 1;

                setAddressAuto(value == 1);
            }
        }
    }

    private static final String B_LABEL = new String(" /B");

    public A2SIPanel(SysDiagStrings sysDiagStrings) {
        super(sysDiagStrings);

        // Configuration
        _firstBusTitle.setText(getFirstBusText());
        _stdBTitle = new Label(B_LABEL, Label.LEFT);

        _slaveInfoPanel.setVisiblePeriphericalFault(true);

        _slaveBPanel = new Panel();
        _slaveBPanel.setLayout(null);

        _slaveBPanel.setSize(745, 45);

        // Builds the B row from the upper half of the slave indices; configPanelB shows index i as
        // number i - 32.
        for(int i = _nbSlaves / 2; i < _nbSlaves; i++) {
            configPanelB(i);
        }

        // Set Constraint to STD B
        _stdBTitle.setFont(DefaultFont.italic12);
        _stdBTitle.setLocation(55, 2);
        _stdBTitle.setSize(25, 20);
        _slaveBPanel.add(_stdBTitle);

        // Other panels
        _slaveBPanel.setLocation(2, 46);

        _busPanel.add(_slaveBPanel);

        _periphericalFaultListener = new PeriphericalFaultListener();
        _inputAnaListener = new ANAListener(true);
        _outputAnaListener = new ANAListener(false);

        // The fault indicator starts off until the first "values" event for a selected slave sets
        // it.
        _slaveInfoPanel.setPeriphericalFault(false);
    }

    public void setANAListenerTransparentMode(boolean value) {
        // Sets both analog listeners at once. The flag is read on every event, so the next update
        // already uses the new format.
        _inputAnaListener._isTransparent = value;
        _outputAnaListener._isTransparent = value;
    }

    public PropertyChangeListener getPeriphericalFaultListener() {
        return _periphericalFaultListener;
    }

    public PropertyChangeListener getANAListener(boolean isInput) {
        if(isInput) {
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

    private void configPanelB(int i) {
        NumberPanel numberPanel2B;
        GraphicIOLed temp;

        // The offsets assume the B row starts at index 32. For example, i = 35 shows number 3 at x
        // = 165, with its LED at x = 160, one 20-pixel column per slave. The panel is named like
        // "3 /B" and appended to _slaveNumbers, so its place there becomes the fault listener's
        // bit index.
        numberPanel2B = new NumberPanel(i - 32);
        numberPanel2B.setName(new StringBuffer().append(i - 32).append(B_LABEL).toString());
        numberPanel2B.setBorderSize(0);
        numberPanel2B.setLocation((i - 32) * 20 + 105, 3);

        _slaveNumbers.addElement(numberPanel2B);
        _slaveBPanel.add(numberPanel2B);

        temp = new GraphicIOLed(20);
        temp.setColor(Color.black);
        temp.setLocation((i - 32) * 20 + 100, 20);

        _inputLeds.addElement(temp);
        _slaveBPanel.add(temp);
    }
}
