/*
 * Shows a "name:" label and a value label side by side in an AWT container with no layout manager,
 * so each constructor sizes and places both labels by hand and then sizes the container to enclose
 * them. Each label is 1.5 times its font size tall. setAlignment later resizes the two labels, and
 * the setters change only the value label or the labels' visibility.
 */
package com.prinofen.sysdiag.pbf.zoom;

import com.prinofen.sysdiag.pbf.common.DefaultFont;

import java.awt.Color;
import java.awt.Container;
import java.awt.Font;
import java.awt.Label;

/**
 * GUI bean to display a name and its value. 
 */
public class ValueBean extends Container
///////////////////////////////////
{

	protected Label     value;
	protected Label     name;
	/** Default width in pixel of the name part. */
	protected final int DEFAULT_NAME_WIDTH  = 70;
	/** Default width in pixel of the value part. */
	protected final int DEFAULT_VALUE_WIDTH = 70;

	/**
	 * Creates a ValueBean using the default fonts.
	 */
	///////////////////////////////////
	public ValueBean(String name_, Object val)
	///////////////////////////////////
	{

		// With a null layout, the sizes and locations set below decide where the labels appear.
		setLayout(null);
		this.name = new Label(name_ + ":", Label.LEFT);
		// With a 12-point font, the height is (int)(12 * 1.5) = 18 pixels.
		this.name.setFont(DefaultFont.normal12);
		this.name.setSize(
			DEFAULT_NAME_WIDTH,
			(int) (this.name.getFont().getSize() * 1.5));
		this.name.setLocation(0, 0);
		this.add(this.name);

		// val must be non-null, since toString() is called on it.
		this.value = new Label(val.toString(), Label.LEFT);
		this.value.setFont(DefaultFont.bold12);
		this.value.setSize(
			DEFAULT_VALUE_WIDTH,
			(int) (this.value.getFont().getSize() * 1.5));
		// The value starts 5 pixels past the name's right edge, at x = 75 with the default widths.
		this.value.setLocation(this.name.getSize().width + 5, 0);
		this.add(this.value);
		// The width is 70 + 70 + 5 = 145 with the defaults, and the height is the taller label's
		// height.
		this.setSize(
			this.name.getSize().width + this.value.getSize().width + 5,
			(
				this.name.getSize().height > this.value.getSize().height
					? this.name.getSize().height
					: this.value.getSize().height));

	}
	/**
	 * Creates a ValueBean using the given fonts.
	 */
	///////////////////////////////////
	public ValueBean(
		String name_,
		Font namef,
		Object val,
		Font valf)
	///////////////////////////////////
	{

		// The caller's fonts set the heights here, so labels with different font sizes can differ
		// in height.
		setLayout(null);
		this.name = new Label(name_ + ":", Label.LEFT);
		this.name.setFont(namef);
		this.name.setSize(
			DEFAULT_NAME_WIDTH,
			(int) (this.name.getFont().getSize() * 1.5));
		this.name.setLocation(0, 0);
		this.add(this.name);

		this.value = new Label(val.toString(), Label.LEFT);
		this.value.setFont(valf);
		this.value.setSize(
			DEFAULT_VALUE_WIDTH,
			(int) (this.value.getFont().getSize() * 1.5));
		this.value.setLocation(this.name.getSize().width + 5, 0);
		this.add(this.value);
		this.setSize(
			this.name.getSize().width + this.value.getSize().width + 5,
			(
				this.name.getSize().height > this.value.getSize().height
					? this.name.getSize().height
					: this.value.getSize().height));

	}

	///////////////////////////////////
	public void setAlignment(int pixel1, int pixel2)
	///////////////////////////////////
	{
		name.setSize(pixel1, (int) (name.getFont().getSize() * 1.5));
		value.setSize(pixel2, (int) (value.getFont().getSize() * 1.5));
		// No 5-pixel gap is kept here: widths 80 and 60 put the value at x = 80 and make the
		// container 140 wide.
		value.setLocation(name.getSize().width, 0);
		this.setSize(
			name.getSize().width + value.getSize().width,
			(
				name.getSize().height > value.getSize().height
					? name.getSize().height
					: value.getSize().height));
	}

	///////////////////////////////////
	public void setValue(Object val)
	///////////////////////////////////
	{
		// The label is not resized, so its width stays as last set.
		value.setText(val.toString());
	}

	///////////////////////////////////
	public void setValueColor(Color color)
	///////////////////////////////////
	{
		value.setForeground(color);
	}

	///////////////////////////////////
	public void setVisible(boolean value)
	///////////////////////////////////
	{
		// super.setVisible is not called, so the container's own visibility flag stays as it was.
		name.setVisible(value);
		this.value.setVisible(value);
	}
}
