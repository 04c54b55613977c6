package com.prinofen.sysdiag.pbf.zoom;

import com.prinofen.sysdiag.pbf.common.DefaultFont;

import java.awt.Color;
import java.awt.Container;
import java.awt.Font;

import javax.swing.JLabel;

/** Aggregate a graphic Led and a label. */

public class LedBean extends Container {

    /** The label. */
    protected JLabel label;

    /** The graphic Led. */
    protected GraphicLed led;

    /** Construct a new LedBean with specified strings and color. 
     * @param labelValue The label text.
     * @param colorValue The color of the Led in the 'On' state.
     */
    public LedBean(String labelValue, Color colorValue) {
        setLayout(null);
        led = new GraphicLed(colorValue);
        add(led);
        label = new JLabel(labelValue, JLabel.LEFT);
        label.setFont(DefaultFont.normal12);
        label.setSize((label.getFont().getSize() * label.getText().length()), label.getFont().getSize());
        label.setLocation(led.getSize().width + 5, label.getSize().height < led.getSize().height ? (led.getSize().height - label.getSize().height) / 2 : 0);
        add(label);
        led.setLocation(0, label.getSize().height > led.getSize().height ? (label.getSize().height - led.getSize().height) / 2 : 0);
        setSize(led.getSize().width + label.getSize().width + 5, ((led.getSize().height > label.getSize().height) ? led.getSize().height : label.getSize().height));
    }

    /** Set the label size.
     * @param newWidth The new width.
     * @param newHeight The new height.
     */
    public void setLabelSize(int newWidth, int newHeight) {
        label.setSize(newWidth, newHeight);
    }

    /** Set the label.
     * @param newLabel The label text.
     */
    public void setLabel(String newLabel) {
        label.setText(newLabel);

    }

    /** Set the label font.
     * @param newFont The new font.
     */
    public void setFont(Font newFont) {
        label.setFont(newFont);
    }

    /** Set the Spot Led size. 
     * @param newSize The new Led size.
     */
    public void setSpotSize(int newSize) {
        led.setSpotSize(newSize);
    }

    /** Set the 'On' state color.
     * @param newColor the new spot color.
     */
    public void setSpotColor(Color newColor) {
        led.setSpotColor(newColor);
    }

    /** Get the label text. 
     * @return the label text.
     */
    public String setLabel() {
        return label.getText();
    }

    /** Set the On state Led. */
    public void setOn() {
        led.setState(GraphicLed.ON);
    }

    /** Set the Off state Led. */
    public void setOff() {
        led.setState(GraphicLed.OFF);
    }

    /** Set the Blink state Led. */
    public void setBlink() {
        led.setState(GraphicLed.BLINK);
    }

    /** Set the Non Significative state. */
    public void setNonSignificative() {
        led.setState(GraphicLed.NON_SIGNIFICATIVE);
    }

    /** Make this component visible. */
    public void setVisible(boolean visibleState) {
        led.setVisible(visibleState);
        label.setVisible(visibleState);
    }

}
