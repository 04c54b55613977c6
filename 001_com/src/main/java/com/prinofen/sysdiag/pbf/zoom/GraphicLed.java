package com.prinofen.sysdiag.pbf.zoom;

import com.prinofen.sysdiag.pbf.common.DefaultFont;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;

/** A graphic Led. */

public class GraphicLed extends Component implements Runnable {

    /** Off state. */
    protected static final int OFF = 0;

    /** On state. */
    protected static final int ON = 2;

    /** Blink state. */
    protected static final int BLINK = 1;

    /** Non significative state. */
    protected static final int NON_SIGNIFICATIVE = 3;

    /** Default led size (15X15). */
    protected static final int DEFAULT_LED_SIZE = 15;

    /** Default blink interval. */
    protected static final int DEFAULT_BLINK_INTERVAL = 300;

    /** Color corresponding to the 'On' state. */
    protected Color color;

    /** Initial state. */
    protected int state = NON_SIGNIFICATIVE;

    /** Blink interval. */
    protected int blinkInterval = DEFAULT_BLINK_INTERVAL;

    /** Led size. */
    protected int spotSize = DEFAULT_LED_SIZE;

    /** Means of Implementing blink state. */
    protected Color currentColor;

    /** Thread blinker. */
    private Thread blinker;

    /** Creates a new graphic Led.

@param colorValue The color in the 'On' state.
@param size Led spot size.
*/
    public GraphicLed(Color colorValue, int size) {
        setSize(size, size);
        color = colorValue;
        setState(NON_SIGNIFICATIVE);
    }

    /** Creates a new graphic Led with default size (15X15).

@param colorValue The color in the 'On' state.
*/
    public GraphicLed(Color colorValue) {
        setSize(DEFAULT_LED_SIZE, DEFAULT_LED_SIZE);
        color = colorValue;
        setState(NON_SIGNIFICATIVE);
    }

    /** the basic drawing function. */
    public void paint(Graphics g) {
        int xwrap = (getSize().width - spotSize) / 2;
        int ywrap = (getSize().height - spotSize) / 2;
        if (state != NON_SIGNIFICATIVE) {
            g.setColor(Color.white);
            g.drawOval(xwrap, ywrap, spotSize - 1, spotSize - 1);
            g.setColor(currentColor);
            g.fillOval(xwrap + 1, ywrap + 1, spotSize - 2, spotSize - 2);
        } else {
            g.setColor(Color.black);
            g.drawOval(xwrap, ywrap, spotSize - 1, spotSize - 1);
            g.setColor(currentColor);
            g.fillOval(xwrap + 1, ywrap + 1, spotSize - 2, spotSize - 2);
            g.setColor(Color.red);
            g.setFont(DefaultFont.bold14);
            g.drawString("?", xwrap + (spotSize - 10) / 2, ywrap + spotSize - 2);
        }
    }

    /**
     * Sets current state Led. A blinker thread is started when entering
     * the BLINK state and released when leaving it.
     * 
     * @param newState
     *            One of the state bellow : OFF, ON, BLINK, NON_SIGNIFICATIVE.
     */
    public void setState(int newState) {
        int oldState = state;
        state = newState;
        if (newState == BLINK) {
            if (oldState != BLINK) {
                if (blinker == null) {
                    blinker = new Thread(this);
                    blinker.start(); // Starting blinker thread
                }
            }
        } else {
            if ((oldState == BLINK) && (blinker != null)) {
                blinker = null;
            }
            currentColor = getStateColor(newState);
            repaint();
        }
    }

    /** Return the color corresponding to a new state. */
    protected Color getStateColor(int state) {
        switch (state) {
        case ON:
            return color;
        case OFF:
            return Color.black;
        case BLINK:
            return currentColor != color ? color : Color.black;
        default:
            return Color.white;
        }
    }

    /** Set the blink interval. */
    public void setBlink(int time) {
        blinkInterval = time;
    }

    /** Set the graphic Led size. */
    public void setSpotSize(int size) {
        spotSize = size;
        repaint();
    }

    /**
     * Set the On state color.
     * 
     * @param newColor
     *            the new On state color.
     */
    public void setSpotColor(Color newColor) {
        color = newColor;
        repaint();
    }

    /**
     * The thread blinker, this method is used internally by the setState method.
     */
    public void run() {

        while (blinker != null) {
            currentColor = getStateColor(BLINK);
            repaint();
            try {
                Thread.sleep(500);
            } catch (Exception e) {
            }
        }
    }
}
