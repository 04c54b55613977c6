/*
 * Handles mouse events on an ASIPanel's slave LEDs by reading and writing that panel's selection
 * and cursor fields directly. Releasing the button on an LED selects its slave, and entering or
 * leaving an LED swaps the cursor to a hand and back.
 */
package com.prinofen.sysdiag.pbf.zoom;

import com.prinofen.sysdiag.pbf.common.NumberPanel;

/**
 * Mouse listener for slave Leds
 */
class SlaveLedMouseListener extends java.awt.event.MouseAdapter
{
    private final ASIPanel panel;
    /**
     * Constructor
     */
    SlaveLedMouseListener(ASIPanel panel)
    {
        this.panel = panel;
    }
    /**
     * Mouse listener the mouse button is released
     */
    public void mouseReleased(java.awt.event.MouseEvent event)
    {
        // An LED's index in _inputLeds picks its slave in _slaveNumbers, so the two vectors must
        // stay in the same order and the LED must be in _inputLeds, or elementAt fails on index
        // -1.
        if(panel._selectedLed == null)
        {
            panel._selectedLed = (GraphicIOLed)event.getSource();
            panel._selectedSlave = (NumberPanel)panel._slaveNumbers.elementAt(panel._inputLeds.indexOf(panel._selectedLed));
            panel.highLightSlave(panel._selectedSlave, true);
            panel._slaveInfoPanel.setSlaveInfo(panel._selectedSlave.getName());
            panel.setSlaveSelected(panel._selectedSlave);
        } else
        if(panel._selectedLed != (GraphicIOLed)event.getSource())
        {
            // The previous slave is unhighlighted first; releasing on the LED that is already
            // selected changes nothing.
            panel.highLightSlave(panel._selectedSlave, false);
            panel._selectedLed = (GraphicIOLed)event.getSource();
            panel._selectedSlave = (NumberPanel)panel._slaveNumbers.elementAt(panel._inputLeds.indexOf(panel._selectedLed));
            panel.highLightSlave(panel._selectedSlave, true);
            panel._slaveInfoPanel.setSlaveInfo(panel._selectedSlave.getName());
            panel.setSlaveSelected(panel._selectedSlave);
        }
    }

    /**
     * Listener for the mouse entering a slave led
     */
    public void mouseEntered(java.awt.event.MouseEvent event)
    {
        GraphicIOLed ledToChange = (GraphicIOLed)event.getSource();
        // One panel field holds this saved cursor for every LED, and mouseExited restores it.
        panel._oldLedCursor = ledToChange.getCursor();
        ledToChange.setCursor(new java.awt.Cursor(java.awt.Cursor.HAND_CURSOR));
    }

    /**
     * Listener for the mouse exiting a slave led
     */
    public void mouseExited(java.awt.event.MouseEvent event)
    {
        ((GraphicIOLed)event.getSource()).setCursor(panel._oldLedCursor);
    }
}
