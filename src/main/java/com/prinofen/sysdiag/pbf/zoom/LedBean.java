/*
 * Places a GraphicLed and a text Label side by side in a null-layout container. The shorter of the
 * two is centred vertically against the taller, and the container takes their combined size. Calls
 * for state, color, spot size, label text and visibility are passed on to the two parts.
 */
package com.prinofen.sysdiag.pbf.zoom;

import com.prinofen.sysdiag.pbf.common.DefaultFont;

import java.awt.Color;
import java.awt.Container;
import java.awt.Font;
import java.awt.Label;

public class LedBean extends Container
{
	protected Label label;

	protected GraphicLed led;

	public LedBean(String textLabel, Color ledColor)
	{
		setLayout(null);

		// Add the led
		led = new GraphicLed(ledColor);
		add(led);

		// Add the label
		label = new Label(textLabel, Label.LEFT);
		label.setFont(DefaultFont.normal12);
		// Width is estimated as font size times character count, for example 12 pt "RUN" gives 36
		// by 12.
		label.setSize(label.getFont().getSize()* label.getText().length(), label.getFont().getSize());
		// Puts the label 5 px right of the LED; with a 15 px LED and a 12 px label, the label sits
		// at y = 1.
		label.setLocation(led.getSize().width +5 , (label.getSize().height < led.getSize().height ? (led.getSize().height-label.getSize().height)/2 : 0));
		add(label);

		// The LED moves down only when the label is the taller of the two.
		led.setLocation(0, label.getSize().height > led.getSize().height ? (label.getSize().height-led.getSize().height)/2 : 0);
		// For the example above, the size is 15 + 36 + 5 = 56 wide by 15 high.
		setSize(led.getSize().width + label.getSize().width + 5,led.getSize().height > label.getSize().height ? led.getSize().height : label.getSize().height);

	}



	public void setLabelSize(int width, int height)
	{
		label.setSize(width, height);
	}

	public void setLabel(String s)
	{
		// The label is not resized, so it keeps the width computed from the constructor text.
		label.setText(s);
	}


	public void setFont(Font f)
	{
		label.setFont(f);
	}

	public void setSpotSize(int size)
	{
		led.setSpotSize(size);
	}

	public void setSpotColor(Color newColor)
	{
		led.setSpotColor(newColor);
	}

	/**
	 * Returns the current label text without changing anything.
	 */
	public String setLabel()
	{
		return label.getText();
	}

	public void setOn()
	{
		led.setState(GraphicLed.ON);
	}

	public void setOff()
	{
		led.setState(GraphicLed.OFF);
	}

	public void setBlink()
	{
		led.setState(GraphicLed.BLINK);
	}

	public void setNonSignificative()
	{
		led.setState(GraphicLed.NON_SIGNIFICATIVE);
	}

	/**
	 * Only the two children are shown or hidden; the container's own visibility flag is left as it
	 * is.
	 */
	public void setVisible(boolean visible_)
	{
		led.setVisible(visible_);
		label.setVisible(visible_);
	}
}
