/*
 * Builds a fixed-size panel with an italic title and up to four labelled LED rows, then drives
 * each LED's state from property change events. The constructor creates all four LedBeans but adds
 * only as many as both the names and colors arrays can supply, each row 22 pixels below the one
 * before. propertyChange maps a property name to one of the beans and the event's integer new
 * value to a GraphicLed state constant. All four beans start in the non-significant state and
 * return to it whenever an "Invalid" event arrives.
 */
package com.prinofen.sysdiag.pbf.zoom;

import com.prinofen.sysdiag.SysDiagStrings;
import com.prinofen.sysdiag.pbf.common.DefaultFont;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Panel;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JLabel;

/** The led panel for a module. */

public class LedPanel extends Panel implements PropertyChangeListener {

    /** The main title text. */
    protected JLabel title;

    /** The Run led. */
    protected LedBean runLed;

    /** The Err led. */
    protected LedBean errLed;

    /** The I/O led. */
    protected LedBean ioLed;

    /** The last led. */
    protected LedBean lastLed;

    /** The constructor.
     * @param names The name of the leds (0 : RUN, 1 : ERR, 2 : I/O, 3 : other).
     * @param colors The color of the leds (0 : RUN, 1 : ERR, 2 : I/O, 3 : other).
     * @param sysDiagStrings The localized strings.
     */
    public LedPanel(String[] names, Color[] colors, SysDiagStrings sysDiagStrings) {
        // The texts and colours given to the beans here are only defaults: each bean that gets
        // added has them replaced from names and colors below.
        title = new JLabel(sysDiagStrings.getString("LED_LEDS_LBL"), JLabel.LEFT);
        runLed = new LedBean(sysDiagStrings.getString("LED_RUN"), Color.green);
        errLed = new LedBean(sysDiagStrings.getString("LED_ERR"), Color.red);
        ioLed = new LedBean(sysDiagStrings.getString("LED_I/O"), Color.red);
        lastLed = new LedBean(sysDiagStrings.getString("LED_OTHER"), Color.green);
        // Takes the shorter of the two array lengths, so no index goes past either array; for
        // example, 3 names and 4 colors give 3 rows.
        int nbLeds = names.length == colors.length ? names.length : (names.length > colors.length ? colors.length : names.length);
        int baseLine = 22;
        setLayout(null);
        // Height is the title row plus one row per LED, so 3 LEDs give 22 + 3 * 22 = 88; with more
        // than four, only the title row is counted.
        setSize(100, baseLine + baseLine * (nbLeds > 4 ? 0 : nbLeds));
        title.setLocation(0, 0);
        title.setSize(getSize().width, baseLine);
        title.setFont(DefaultFont.italic12);
        add(title);
        if (nbLeds >= 1) {
            runLed.setSpotColor(colors[0]);
            runLed.setLabel(names[0]);
            runLed.setLocation(0, baseLine);
            add(runLed);
        }
        if (nbLeds >= 2) {
            errLed.setSpotColor(colors[1]);
            errLed.setLabel(names[1]);
            errLed.setLocation(0, 2 * baseLine);
            add(errLed);
        }
        if (nbLeds >= 3) {
            ioLed.setSpotColor(colors[2]);
            ioLed.setLabel(names[2]);
            ioLed.setLocation(0, 3 * baseLine);
            add(ioLed);
        }
        // Only exactly four entries add the fourth row; a longer array adds the first three rows
        // only.
        if (nbLeds == 4) {
            lastLed.setSpotColor(colors[3]);
            lastLed.setLabel(names[3]);
            lastLed.setLocation(0, 4 * baseLine);
            add(lastLed);
        }
        // Also resets beans that were never added, so every bean has a defined state before any
        // event arrives.
        clearPanel();
    }

    /** Paints the panel and its components. */
    public void paint(Graphics g) {
        super.paint(g);
        paintComponents(g);
    }

    /** Repaints the panel and its components. */
    public void repaint(Graphics g) {
        paint(g);
        paintComponents(g);
    }

    /**
     * Paints directly, without the background clear that the default update does first.
     */
    public void update(Graphics g) {
        paint(g);
    }

    /** Updates the leds from a PropertyChangeEvent.
     * @param evt the PropertyChangeEvent.
     */
    public void propertyChange(PropertyChangeEvent evt) {
        String prop = evt.getPropertyName();
        if (prop.equals("Invalid")) {
            clearPanel();
        } else {
            try {
                // A null new value or text that is not an integer throws here and is swallowed by
                // the catch below, leaving every LED unchanged.
                int value = Integer.parseInt(evt.getNewValue().toString());
                LedBean target = null;
                if (prop.equals("Run Led")) {
                    target = runLed;
                }
                if (prop.equals("Err Led")) {
                    target = errLed;
                }
                if (prop.equals("IO Led")) {
                    target = ioLed;
                }
                if (prop.equals("Other Led")) {
                    target = lastLed;
                }
                if (target != null) {
                    // A value outside the four state constants matches no case, so the LED keeps
                    // its current state.
                    switch (value) {
                    case GraphicLed.ON :
                        target.setOn();
                        break;
                    case GraphicLed.OFF :
                        target.setOff();
                        break;
                    case GraphicLed.BLINK :
                        target.setBlink();
                        break;
                    case GraphicLed.NON_SIGNIFICATIVE :
                        target.setNonSignificative();
                        break;
                    }
                }
            } catch (Exception e) {
                // avoid a false value.
            };
        }
    }

    /** Set all leds to the non significative state. */
    private void clearPanel() {
        runLed.setNonSignificative();
        errLed.setNonSignificative();
        ioLed.setNonSignificative();
        lastLed.setNonSignificative();
    }

}
