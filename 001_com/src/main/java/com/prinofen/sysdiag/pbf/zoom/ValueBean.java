/*
 * A null-layout container that shows a name label with a trailing colon next to a value label,
 * each with a fixed width and a height of 1.5 times its font size. Both constructors place the
 * name at the origin and the value 5 pixels to its right, then size the container to enclose both.
 * setAlignment later resets the two widths, and setValue and setValueColor change only the value
 * label.
 */
package com.prinofen.sysdiag.pbf.zoom;

import java.awt.Color;
import java.awt.Container;
import java.awt.Font;

import javax.swing.JLabel;
import javax.swing.SwingConstants;

/** Widget showing a value line with "name: value" */
public class ValueBean extends Container {
	/**
	 * Starting width in pixels of the name label. setAlignment can replace it.
	 */
	protected final int DEFAULT_NAME_WIDTH = 70;
	protected final int DEFAULT_VALUE_WIDTH = 70;
	
	// instance members
	protected JLabel value;
	protected JLabel name;
	
	/** Constructor with default fonts */
	public ValueBean(String n, Object v) {
		setLayout(null);
		
		name = new JLabel(n + ":", SwingConstants.LEFT);
		name.setFont(com.prinofen.sysdiag.pbf.common.DefaultFont.normal12);
		// A size-12 font gives (int)(12 * 1.5) = 18 pixels of height.
		name.setSize(DEFAULT_NAME_WIDTH, (int)(name.getFont().getSize() * 1.5));
		name.setLocation(0, 0);
		add(name);
		
		// v must be non-null, because toString is called on it here and in setValue.
		value = new JLabel(v.toString(), SwingConstants.LEFT);
		value.setFont(com.prinofen.sysdiag.pbf.common.DefaultFont.bold12);
		value.setSize(DEFAULT_VALUE_WIDTH, (int)(value.getFont().getSize() * 1.5));
		// With the default width of 70, the value starts at x = 75.
		value.setLocation(name.getSize().width + 5, 0);
		add(value);
		
		// Calculate the size
		setSize(name.getSize().width + value.getSize().width + 5,
			(name.getSize().height > value.getSize().height) ?
			name.getSize().height : value.getSize().height);
	}
	
	/** Constructor with new fonts */
	public ValueBean(String n, Font fn, Object v, Font fv) {
		setLayout(null);
		
		name = new JLabel(n + ":", SwingConstants.LEFT);
		name.setFont(fn);
		name.setSize(DEFAULT_NAME_WIDTH, (int)(name.getFont().getSize() * 1.5));
		name.setLocation(0, 0);
		add(name);
		
		value = new JLabel(v.toString(), SwingConstants.LEFT);
		value.setFont(fv);
		value.setSize(DEFAULT_VALUE_WIDTH, (int)(value.getFont().getSize() * 1.5));
		value.setLocation(name.getSize().width + 5, 0);
		add(value);
		
		// Calculate the size
		setSize(name.getSize().width + value.getSize().width + 5,
			(name.getSize().height > value.getSize().height) ?
			name.getSize().height : value.getSize().height);
	}
	
	// Set the width of the name and value
	public void setAlignment(int n, int v) {
		name.setSize(n, (int)(name.getFont().getSize() * 1.5));
		
		value.setSize(v, (int)(value.getFont().getSize() * 1.5));
		// The value sits directly at the name's right edge with no 5-pixel gap, so n = 100 and v =
		// 50 give a container 150 wide.
		value.setLocation(name.getSize().width, 0);
		
		// Calculate the size
		setSize(name.getSize().width + value.getSize().width,
			(name.getSize().height > value.getSize().height) ?
			name.getSize().height : value.getSize().height);
	}
	
	// Other methods
	public void setValue(Object v) {
		value.setText(v.toString());
	}
	
	public void setValueColor(Color c) {
		value.setForeground(c);
	}
	
	// Method from Component
	@Override
	public void setVisible(boolean b) {
		// Only the two labels are toggled. The container's own visibility is left unchanged
		// because super.setVisible is not called.
		name.setVisible(b);
		value.setVisible(b);
	}
}
