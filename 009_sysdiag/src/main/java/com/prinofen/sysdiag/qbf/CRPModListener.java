/*
 * Colours an LEDPanel green when bit 15 of each monitored value is set and red otherwise,
 * repainting after each change. Non-empty subscription errors are printed to standard output.
 */
package com.prinofen.sysdiag.qbf;

import java.awt.Color;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

class CRPModListener implements PropertyChangeListener {
    LEDPanel healthPanel;

    CRPModListener(LEDPanel panel) {
        healthPanel = panel;
    }

    public void propertyChange(PropertyChangeEvent evt) {
        String prop = evt.getPropertyName();
        if (prop.equals("value")) {
            Integer value = (Integer) evt.getNewValue();
            short health = value.shortValue();
            health = (short) (health & COMM_HEALTH);
            boolean healthy = (health == COMM_HEALTH);
            if (healthy) {
                healthPanel.setColor(Color.green); healthPanel.repaint();
            } else {
                healthPanel.setColor(Color.red); healthPanel.repaint();
            }
        } else if (prop.equals("subscribeStatus")) {
            String msg = (String) evt.getNewValue();
            if (msg.length() > 0) System.out.println("CRPModListener Error: " + msg);
        }
    }

    /**
     * This constant is negative as a short, but both sides of the comparison are shorts after the
     * cast, so the test still works. For example, a value of 0x8001 becomes -32767, masks to
     * -32768, matches this constant and shows green.
     */
    private static final short COMM_HEALTH = (short) 0x8000;
}
