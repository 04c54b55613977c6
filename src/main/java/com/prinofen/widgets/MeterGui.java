package com.prinofen.widgets;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.io.Serializable;

/**
 * MeterGui
 * <p>
 * Implementation of an analog meter drawn as a circular
 * arc.
 * <p>
 */
public class MeterGui extends Canvas implements Serializable {

	static final long serialVersionUID = 8469809925740816478L;

	public static final int NEEDLE_POINTER = 0;
	public static final int ARROW_POINTER = 1;
	public static final int HAND_POINTER = 2;

	private Border border;
	private HLabel label;
	private RScale scale;
	private CircularIndicator indicator;


	/**
	 * Sweep and band width go from the scale into the indicator, and the range is read back from
	 * the indicator into the scale, so both draw against the same geometry and range. All four
	 * limits start at the range ends.
	 */
	public MeterGui() {
		super();
		border = new Border();
		label = new HLabel();
		scale = new RScale();
		indicator = new CircularIndicator();
		// setBackground is overridden to reach scale and indicator, so this call must follow their
		// creation.
		setBackground(Color.lightGray);
		indicator.setDegSweep(scale.getDegSweep());
		indicator.setDialBandWidth(scale.getDialBandWidth());
		scale.setMinimum(indicator.getEUMinimum());
		scale.setMaximum(indicator.getEUMaximum());
		// limit indices: 0 = lolo, 1 = lo, 2 = hi, 3 = hihi
		scale.setLimitValue(0, indicator.getEUMinimum());
		scale.setLimitValue(1, indicator.getEUMinimum());
		scale.setLimitValue(2, indicator.getEUMaximum());
		scale.setLimitValue(3, indicator.getEUMaximum());
		scale.setBottomPad(10);
	}

	/**
	 * paint
	 * <p>
	 * 
	 * @param g
	 *            graphic content
	 */
	public void paint(Graphics g) {
		// Drawn back to front: the indicator goes over the scale, and the border comes last so
		// nothing covers it.
		label.paint(g);
		scale.paint(g);
		indicator.paint(g);
		border.paint(g);
	}

	/**
	 * setBackground
	 * <p>
	 * 
	 * @param cBackground
	 *            the new background color
	 */
	public void setBackground(Color cBackground) {
		super.setBackground(cBackground);

		scale.setPointerBackground(cBackground);
		indicator.setPointerBackground(cBackground);
	}

	/**
	 * Resize the widget.
	 * 
	 * This method enforces the minimum bounds.
	 * 
	 * @see java.awt.Component#setBounds(int, int, int,
	 *      int) setBounds
	 */
	public void setBounds(int x, int y, int width, int height) {
		// The old size is read before super.setBounds changes it. Requests below the minimum are
		// raised to it, and layout is redone only when the size really changes.
		Dimension origSize = getSize();
		Dimension minSize = getMinimumSize();

		if (width < minSize.width)
			width = minSize.width;
		if (height < minSize.height)
			height = minSize.height;

		super.setBounds(x, y, width, height);

		if (origSize.width != width || origSize.height != height)
			doLayout();
	}

	/**
	 * setValue
	 * <p>
	 * convenience method hides pointer (attached) to get/set value.
	 * 
	 * @param x
	 *            the value to assign
	 */
	public void setValue(float x) {
		// Paints only the indicator straight onto the component instead of queueing a full
		// repaint. With no Graphics available nothing is drawn until the next paint.
		indicator.setEUValue(x);
		// max speed paint
		Graphics g = getGraphics();
		if (g != null) {
			indicator.paint(g);
			g.dispose();
		}
	}

	/**
	 * getValue
	 * <p>
	 * 
	 * @return the current value
	 */
	public float getValue() {
		return (indicator.getEUValue());
	}

	/**
	 * setMinimum
	 * <p>
	 * 
	 * @param d
	 *            new minimum
	 */
	public void setMinimum(float d) {
		indicator.setEUMinimum(d);
		// The scale takes the value read back from the indicator, so both keep the same minimum
		// even if the indicator adjusts it.
		scale.setMinimum(indicator.getEUMinimum());
		doLayout();
		repaint();
	}

	/**
	 * getMinimum
	 * <p>
	 * 
	 * @return the current minimum
	 */
	public float getMinimum() {
		return (indicator.getEUMinimum());
	}

	/**
	 * setMaximum
	 * <p>
	 * 
	 * @param d
	 *            new maximum
	 */
	public void setMaximum(float d) {
		indicator.setEUMaximum(d);
		// The scale takes the maximum read back from the indicator so both agree.
		scale.setMaximum(indicator.getEUMaximum());
		doLayout();
		repaint();
	}

	/**
	 * getMaximum
	 * <p>
	 * 
	 * @return the current maximum
	 */
	public float getMaximum() {
		return (indicator.getEUMaximum());
	}

	/**
	 * setLabel
	 * <p>
	 * 
	 * @param s
	 *            new label
	 */
	public void setLabel(String s) {
		label.setText(s);
		doLayout();
		repaint();
	}

	/**
	 * getLabel
	 * <p>
	 * 
	 * @return the current label.
	 */
	public String getLabel() {
		return (label.getText());
	}

	/**
	 * setLabelColor
	 * <p>
	 * 
	 * @param c
	 *            new label color
	 */
	public void setLabelColor(Color c) {
		label.setForeground(c);
		repaint();
	}

	/**
	 * getLabelColor
	 * <p>
	 * 
	 * @return the current label color.
	 */
	public Color getLabelColor() {
		return (label.getForeground());
	}

	/**
	 * setLabelFont
	 * <p>
	 * 
	 * @param f
	 *            Font used for the label
	 */
	public void setLabelFont(Font f) {
		label.setFont(f);
		doLayout();
		repaint();
	}

	/**
	 * getLabelFont
	 * <p>
	 * 
	 * @return the current label font.
	 */
	public Font getLabelFont() {
		return (label.getFont());
	}

	/**
	 * setPrecision
	 * <p>
	 * 
	 * @param prec
	 *            the number of decimal places to show
	 */
	public void setPrecision(int prec) {
		scale.setPrecision(prec);
		doLayout();
		repaint();
	}

	/**
	 * getPrecision
	 * <p>
	 * 
	 * @return the current number of decimal places shown
	 */
	public int getPrecision() {
		return (scale.getPrecision());
	}

	/**
	 * setDegSweep
	 * <p>
	 * 
	 * @param n
	 *            angle in degrees of clock hand sweep
	 */
	public void setDegSweep(int n) {
		scale.setDegSweep(n);
		// The indicator takes the sweep read back from the scale, so the pointer angle matches the
		// dial.
		indicator.setDegSweep(scale.getDegSweep());
		doLayout();
		repaint();
	}

	/**
	 * getDegSweep
	 * <p>
	 * 
	 * @return the angle in degrees of clock hand sweep
	 */
	public int getDegSweep() {
		return (scale.getDegSweep());
	}

	/**
	 * setMinorTics
	 * <p>
	 * 
	 * @param n
	 *            tic count in interval
	 */
	public void setMinorTics(int n) {
		scale.setMinorTics(n);
		doLayout();
		repaint();
	}

	/**
	 * getMinorTics
	 * <p>
	 * 
	 * @return the current tic count in interval
	 */
	public int getMinorTics() {
		return (scale.getMinorTics());
	}

	/**
	 * setMajorTics
	 * <p>
	 * 
	 * @param n
	 *            tic count in interval
	 */
	public void setMajorTics(int n) {
		scale.setMajorTics(n);
		doLayout();
		repaint();
	}

	/**
	 * getMajorTics
	 * <p>
	 * 
	 * @return the current tic count in interval
	 */
	public int getMajorTics() {
		return (scale.getMajorTics());
	}

	/**
	 * setScaleColor
	 * <p>
	 * 
	 * @param c
	 *            new scale color
	 */
	public void setScaleColor(Color c) {
		scale.setForeground(c);
		repaint();
	}

	/**
	 * getScaleColor
	 * <p>
	 * 
	 * @return the current scale color.
	 */
	public Color getScaleColor() {
		return (scale.getForeground());
	}

	/**
	 * setPointerColor
	 * <p>
	 * 
	 * @param c
	 *            new pointer color
	 */
	public void setPointerColor(Color c) {
		// No repaint here; the new color shows on the next paint. The same holds for setDialColor
		// and setPointerType.
		indicator.setPointerColor(c);
	}

	/**
	 * getPointerColor
	 * <p>
	 * 
	 * @return the current pointer color.
	 */
	public Color getPointerColor() {
		return (indicator.getPointerColor());
	}

	/**
	 * setDialColor
	 * <p>
	 * 
	 * @param c
	 *            new dial color
	 */
	public void setDialColor(Color c) {
		scale.setDialColor(c);
	}

	/**
	 * getDialColor
	 * <p>
	 * 
	 * @return the current dial color.
	 */
	public Color getDialColor() {
		return (scale.getDialColor());
	}

	/**
	 * setPointerType
	 * <p>
	 * 
	 * @param type
	 *            NEEDLE_POINTER,
	 *            ARROW_POINTER or
	 *            HAND_POINTER
	 */
	public void setPointerType(int type) {
		indicator.setPointerType(type);
	}

	/**
	 * getPointerType
	 * <p>
	 * 
	 * @return type NEEDLE_POINTER,
	 *         ARROW_POINTER or
	 *         HAND_POINTER
	 */
	public int getPointerType() {
		return (indicator.getPointerType());
	}

	/**
	 * setScaleFont
	 * <p>
	 * 
	 * @param f
	 *            Font used for the scale
	 */
	public void setScaleFont(Font f) {
		scale.setFont(f);
		doLayout();
		repaint();
	}

	/**
	 * getScaleFont
	 * <p>
	 * 
	 * @return the current scale font.
	 */
	public Font getScaleFont() {
		return (scale.getFont());
	}

	/**
	 * setLimitLoLo
	 * <p>
	 * 
	 * @param x
	 *            the low low limit
	 */
	public void setLimitLoLo(float x) {
		scale.setLimitValue(0, x);
		repaint();
	}

	/**
	 * getLimitLoLo
	 * <p>
	 * 
	 * @return the current low low limit
	 */
	public float getLimitLoLo() {
		return (scale.getLimitValue(0));
	}

	/**
	 * setLimitLo
	 * <p>
	 * 
	 * @param x
	 *            the low limit
	 */
	public void setLimitLo(float x) {
		scale.setLimitValue(1, x);
		repaint();
	}

	/**
	 * getLimitLo
	 * <p>
	 * 
	 * @return the current low limit
	 */
	public float getLimitLo() {
		return (scale.getLimitValue(1));
	}

	/**
	 * setLimitHi
	 * <p>
	 * 
	 * @param x
	 *            the high limit
	 */
	public void setLimitHi(float x) {
		scale.setLimitValue(2, x);
		repaint();
	}

	/**
	 * getLimitHi
	 * <p>
	 * 
	 * @return the current high limit
	 */
	public float getLimitHi() {
		return (scale.getLimitValue(2));
	}

	/**
	 * setLimitHiHi
	 * <p>
	 * 
	 * @param x
	 *            the high high limit
	 */
	public void setLimitHiHi(float x) {
		scale.setLimitValue(3, x);
		repaint();
	}

	/**
	 * getLimitHiHi
	 * <p>
	 * 
	 * @return the current high high limit
	 */
	public float getLimitHiHi() {
		return (scale.getLimitValue(3));
	}

	/**
	 * setColorLoLo
	 * <p>
	 * 
	 * @param c
	 *            Color of the low low limit shaded area
	 */
	public void setColorLoLo(Color c) {
		scale.setLimitColor(0, c);
		repaint();
	}

	/**
	 * getColorLoLo
	 * <p>
	 * 
	 * @return the current low low limit shaded area color
	 */
	public Color getColorLoLo() {
		return (scale.getLimitColor(0));
	}

	/**
	 * setColorLo
	 * <p>
	 * 
	 * @param c
	 *            Color of the low limit shaded area
	 */
	public void setColorLo(Color c) {
		scale.setLimitColor(1, c);
		repaint();
	}

	/**
	 * getColorLo
	 * <p>
	 * 
	 * @return the current low limit shaded area color
	 */
	public Color getColorLo() {
		return (scale.getLimitColor(1));
	}

	/**
	 * setColorHi
	 * <p>
	 * 
	 * @param c
	 *            Color of the high limit shaded area
	 */
	public void setColorHi(Color c) {
		scale.setLimitColor(2, c);
		repaint();
	}

	/**
	 * getColorHi
	 * <p>
	 * 
	 * @return the current high limit shaded area color
	 */
	public Color getColorHi() {
		return (scale.getLimitColor(2));
	}

	/**
	 * setColorHiHi
	 * <p>
	 * 
	 * @param c
	 *            Color of the high high limit shaded area
	 */
	public void setColorHiHi(Color c) {
		scale.setLimitColor(3, c);
		repaint();
	}

	/**
	 * getColorHiHi
	 * <p>
	 * 
	 * @return the current high high limit shaded area color
	 */
	public Color getColorHiHi() {
		return (scale.getLimitColor(3));
	}

	/**
	 * setBorderColor
	 * <p>
	 * 
	 * @param c
	 *            Color of the border
	 */
	public void setBorderColor(Color c) {
		border.setColor(c);
		repaint();
	}

	/**
	 * getBorderColor
	 * <p>
	 * 
	 * @return the current border color
	 */
	public Color getBorderColor() {
		return (border.getColor());
	}

	/**
	 * setBorderWidth
	 * <p>
	 * 
	 * @param n
	 *            width of the border
	 */
	public void setBorderWidth(int n) {
		border.setWidth(n);
		doLayout();
		repaint();
	}

	/**
	 * getBorderWidth
	 * <p>
	 * 
	 * @return the current border width
	 */
	public int getBorderWidth() {
		return (border.getWidth());
	}

	/**
	 * doLayout
	 * <p>
	 * recalculate layout manually. Normally this is automatically done if the
	 * size of Component changes, but if you change some of the Component's
	 * properties, it may be necessary to call doLayout().
	 */
	public void doLayout() {
		Dimension size = getSize();

		border.setBounds(new Rectangle(0, 0, size.width, size.height));
		// b is used as the total border thickness: it is subtracted once from each dimension, and
		// half of it offsets the content.
		int b = border.getMinimumSize().height;
		size.width -= b;
		size.height -= b;

		int h = label.getMinimumSize().height;
		int sh = size.height - h;

		// The label sits under the scale. For 200x150 with b=4 and a label height of 20, the
		// content is 196x146, the scale is 196x126 at (2,2) and the label is at (2,128).
		label.setBounds(new Rectangle(b / 2, b / 2 + sh, size.width, h));
		scale.setBounds(new Rectangle(b / 2, b / 2, size.width, sh));

		// The indicator shares the scale's bounds, center and inner radius, so the pointer pivots
		// on the dial's center.
		indicator.setBounds(scale.getBounds(), scale.getCenterX(), scale
				.getCenterY(), scale.getInnerRadius());
	}

	/**
	 * getPreferredSize
	 * <p>
	 * Get the preferred size of this component.
	 * 
	 * @return Preferred Dimension
	 * @see Component#getPreferredSize
	 */
	public Dimension getPreferredSize() {
		// 30 wider and 15 taller than the minimum. getMinimumSize returns a new Dimension each
		// call, so changing it here alters no shared object.
		Dimension minimum = getMinimumSize();
		minimum.width += 30;
		minimum.height += 15;
		return minimum;
	}

	/**
	 * getMinimumSize
	 * <p>
	 * Get the minimum size of this component.
	 * 
	 * @return Minimum Dimension
	 * @see Component#getMinimumSize
	 */
	public Dimension getMinimumSize() {
		Dimension minScale = scale.getMinimumSize();
		Dimension minLabel = label.getMinimumSize();
		Dimension minBorder = border.getMinimumSize();
		// Width is the wider of scale and label plus the border, and height stacks all three. A
		// 100x80 scale, 60x20 label and 4x4 border give 104x104.
		int w = minScale.width;
		if (minLabel.width > w)
			w = minLabel.width;
		w += minBorder.width;
		int h = minScale.height + minLabel.height + minBorder.height;
		return (new Dimension(w, h));
	}
}
