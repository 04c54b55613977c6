/*
 * Shows one module as a box holding a module-number panel and a yellow reference-label panel at
 * fixed positions, with black link lines drawn at mid-height to join neighbouring modules. The
 * type byte sets both the starting module number and which link lines paint draws, and setType
 * repaints so the links follow a change. The colour, border and label setters store the value,
 * then invalidate and repaint. Only setLabel also pushes its value into the reference panel.
 */
package com.prinofen.sysdiag.pbf.fipio;

import com.prinofen.sysdiag.pbf.common.LabelPanel;
import com.prinofen.sysdiag.pbf.common.NumberPanel;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.LayoutManager;
import java.awt.Panel;

class FipioModulePanel extends Panel {
	public final static byte BASEONLY = 1;
	public final static byte BASEWITHEXTENSION = 2;
	public final static byte EXTENSION = 3;
	Dimension oldSize = new Dimension();

	protected Color backgroundColor = Color.white;
	protected Color borderColor = Color.black;
	protected Color labelColor = Color.black;
	protected Panel panel;
	protected int borderSize = 1;
	protected String label;
	protected boolean BALabel = false;

	protected byte type;

	protected NumberPanel ModNbr = new NumberPanel((byte) 0);
	protected LabelPanel ModRef = new LabelPanel();
	protected Font F = new Font("SansSerif", Font.BOLD, 12);

	public FipioModulePanel() {
		this(null, 1, BASEONLY);
	}

	public FipioModulePanel(String label) {
		this(label, 1, BASEONLY);
	}

	public FipioModulePanel(String label, int bdrSize, byte type) {
		// An empty label is stored as null, so the label passed to the reference panel here is
		// either null or non-empty.
		this.label =
			label != null && label.length() == 0 ? null : label;
		this.borderSize = bdrSize;

		this.type = type;

		Dimension dim = getSize();
		int w = dim.width;

		ModNbr.setBounds(10, 20, 20, 30);
		ModRef.setBounds(30, 20, 140, 30);
		ModNbr.setBackgroundColor(Color.white);
		ModRef.setBackgroundColor(Color.yellow);
		ModNbr.setFont(F);
		ModRef.setFont(F);
		// Base modules start at number 0 and extensions at 1. For example, EXTENSION (3) fails
		// both tests and gets 1.
		if (type == BASEONLY || type == BASEWITHEXTENSION) {
			ModNbr.setNumber((byte) 0);
		} else {
			ModNbr.setNumber((byte) 1);
		}
		ModRef.setLabel(this.label);
		ModNbr.addMouseListener(new FipioMouseListener());
		ModRef.addMouseListener(new FipioMouseListener());
		add(ModNbr);
		add(ModRef);

	}

	public void setType(byte type) {
		this.type = type;
		invalidate();
		repaint();
	}

	public byte getType() {
		return type;
	}

	public String getModuleNumber() {
		return ModNbr.getNumber();
	}

	/**
	 * Marks the module by turning its number panel red; setDefaultOff restores the white set in
	 * the constructor.
	 */
	public void setDefaultOn() {
		ModNbr.setBackgroundColor(Color.red);
		repaint();
	}

	public void setDefaultOff() {
		ModNbr.setBackgroundColor(Color.white);
		repaint();
	}

	public Color getBackgroundColor() {
		return this.backgroundColor;
	}

	public void setBackgroundColor(Color bckClr) {
		backgroundColor = bckClr;
		invalidate();
		repaint();
	}

	public Color getBorderColor() {
		return this.borderColor;
	}

	public void setBorderColor(Color brClr) {
		borderColor = brClr;
		invalidate();
		repaint();
	}

	public int getBorderSize() {
		return this.borderSize;
	}

	public void setBorderSize(int s) {
		this.borderSize = s;
		invalidate();
		repaint();
	}

	/**
	 * Forwards only to the inner panel, so while that field is null any layout given to this
	 * component is dropped and the two children keep the bounds set in the constructor.
	 */
	public void setLayout(LayoutManager l) {
		if (panel != null) {
			panel.setLayout(l);
		}
	}

	public LayoutManager getLayout() {
		return panel.getLayout();
	}

	public String getLabel() {
		return label;
	}

	public void setLabel(String label) {
		this.label = label;
		ModRef.setLabel(this.label);
		invalidate();
		repaint();
	}

	public void paint(Graphics g) {
		draw(g);
	}

	protected void draw(Graphics g) {
		g.setColor(backgroundColor);
		// A type other than the three constants draws no link lines.
		switch (type) {
			case BASEONLY :
			case EXTENSION :
				drawLeftLink(g);
				break;
			case BASEWITHEXTENSION :
				drawLeftAndRightLink(g);
				break;
		}
	}

	protected void drawLeftLink(Graphics g) {
		Dimension d = getSize();
		g.setColor(Color.black);
		g.drawLine(0, d.height / 2, 10, d.height / 2);
	}

	protected void drawLeftAndRightLink(Graphics g) {
		Dimension d = getSize();
		g.setColor(Color.black);
		g.drawLine(0, d.height / 2, 10, d.height / 2);
		// The right link starts after both children plus the 10-pixel left margin. With the
		// constructor sizes, 20 + 140 + 10 = 170, which is the right edge of the label panel.
		g.drawLine(ModNbr.getSize().width + ModRef.getSize().width + 10, d.height / 2, d.width, d.height / 2);
	}

	/**
	 * Draws a red crosshair through the centre of the panel.
	 */
	protected void drawMire(Graphics g) {
		Dimension d = getSize();
		g.setColor(Color.red);
		g.drawLine(d.width / 2, 0, d.width / 2, d.height);
		g.drawLine(0, d.height / 2, d.width, d.height / 2);
	}
}
