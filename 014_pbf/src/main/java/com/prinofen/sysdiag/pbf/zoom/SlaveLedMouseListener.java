/*
 * Handles mouse events on the slave LEDs of an ASIPanel and keeps the selection and cursor state
 * in that panel's fields. A release selects the LED's slave and unhighlights any earlier one.
 * Entering and leaving an LED swaps in a hand cursor and then puts back the saved one.
 */
package com.prinofen.sysdiag.pbf.zoom;

import com.prinofen.sysdiag.pbf.common.NumberPanel;

import java.awt.Cursor;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class SlaveLedMouseListener extends MouseAdapter {
    private final ASIPanel asiPanel;

    SlaveLedMouseListener(ASIPanel asiPanel) {
        this.asiPanel = asiPanel;
    }

    public void mouseReleased(MouseEvent e) {
        // A release on the LED that is already selected matches neither branch and changes
        // nothing.
        if (this.asiPanel._selectedLed == null) {
            this.asiPanel._selectedLed = (GraphicIOLed)e.getSource();
            // The LED's position in _inputLeds picks the slave number at the same position in
            // _slaveNumbers, so the two lists must stay in step.
            this.asiPanel._selectedSlave = (NumberPanel)this.asiPanel._slaveNumbers.elementAt(this.asiPanel._inputLeds.indexOf(this.asiPanel._selectedLed));
            this.asiPanel.highLightSlave(this.asiPanel._selectedSlave, true);
            this.asiPanel._slaveInfoPanel.setSlaveInfo(this.asiPanel._selectedSlave.getName());
            this.asiPanel.setSlaveSelected(this.asiPanel._selectedSlave);
        } else if (this.asiPanel._selectedLed != (GraphicIOLed)e.getSource()) {
            this.asiPanel.highLightSlave(this.asiPanel._selectedSlave, false);
            this.asiPanel._selectedLed = (GraphicIOLed)e.getSource();
            this.asiPanel._selectedSlave = (NumberPanel)this.asiPanel._slaveNumbers.elementAt(this.asiPanel._inputLeds.indexOf(this.asiPanel._selectedLed));
            this.asiPanel.highLightSlave(this.asiPanel._selectedSlave, true);
            this.asiPanel._slaveInfoPanel.setSlaveInfo(this.asiPanel._selectedSlave.getName());
            this.asiPanel.setSlaveSelected(this.asiPanel._selectedSlave);
        }
    }

    public void mouseEntered(MouseEvent e) {
        GraphicIOLed led = (GraphicIOLed)e.getSource();
        // The cursor is saved in one shared panel field, and mouseExited restores it.
        this.asiPanel._oldLedCursor = led.getCursor();
        led.setCursor(new Cursor(Cursor.HAND_CURSOR));
    }

    public void mouseExited(MouseEvent e) {
        GraphicIOLed led = (GraphicIOLed)e.getSource();
        led.setCursor(this.asiPanel._oldLedCursor);
    }
}
