/*
 * Turns each monitored integer into a colour on an LEDPanel, red when the 0x40 bit is set and
 * green when it is clear, and repaints the panel after each change. Non-empty subscription errors
 * are printed to standard output.
 */
package com.prinofen.sysdiag.qbf;

import java.awt.Color;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

class CPUModListener implements PropertyChangeListener {
    LEDPanel healthPanel;

    CPUModListener(LEDPanel panel) {
        healthPanel = panel;
    }

    public void propertyChange(PropertyChangeEvent evt) {
        String prop = evt.getPropertyName();
        if (prop.equals("value")) {
            Integer value = (Integer) evt.getNewValue();
            int mod01 = value.intValue();
            int state = mod01 & RUNLITE;
            if (state == RUNLITE) {
                healthPanel.setColor(Color.red); healthPanel.repaint();
            } else {
                healthPanel.setColor(Color.green); healthPanel.repaint();
            }
        } else if (prop.equals("subscribeStatus")) {
            String msg = (String) evt.getNewValue();
            if (msg.length() > 0) System.out.println("CPUModListener Error: " + msg);
        }
    }

    /**
     * For example, 0x41 has this bit set and shows red, while 0x01 shows green.
     */
    static final short RUNLITE = 0x40;
}
