/*
 * Draws one module cell of a Fipio chain as an AWT panel: a number box spanning x 10 to 30 and a
 * yellow label box spanning x 30 to 170, both 30 pixels high from y 20, each with its own
 * FipioMouseListener. The module type, set in the constructor or by setType, decides in paint
 * whether only a left link line or both left and right link lines are drawn at half the panel
 * height. The setters for colours, border size, label and type each invalidate and repaint the
 * panel.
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
	/**
	 * These are the type codes read by draw. EXTENSION is drawn the same as BASEONLY; only
	 * BASEWITHEXTENSION adds the right-hand link.
	 */
	public static final byte BASEONLY = 1, BASEWITHEXTENSION = 2, EXTENSION = 3;

	protected Panel panel;

	protected Color backgroundColor = Color.white;

	protected Color borderColor = Color.black;

	protected Color labelColor = Color.black;

	protected int borderSize = 1;

	protected String label;

	protected boolean BALabel = false;

	protected byte type;

	Dimension oldSize = new Dimension();

	protected NumberPanel ModNbr = new NumberPanel(0);

	protected LabelPanel ModRef = new LabelPanel();

	protected Font F = new Font("SansSerif", Font.BOLD, 12);

	public FipioModulePanel() {
		this(null, 1, BASEONLY);
	}

	public FipioModulePanel(String label) {
		this(label, 1, BASEONLY);
	}

	public FipioModulePanel(String label, int borderSize, byte type) {
		// An empty label is stored as null
		if (label == null || label.length() != 0)
			this.label = label;
		this.borderSize = borderSize;
		this.type = type;
		this.getSize();
		ModNbr.setBounds(10, 20, 20, 30);
		ModRef.setBounds(30, 20, 140, 30);
		ModNbr.setBackgroundColor(Color.white);
		ModRef.setBackgroundColor(Color.yellow);
		ModNbr.setFont(F);
		ModRef.setFont(F);

		// Base cells start numbered 0, while EXTENSION and any other type value start at 1. Later
		// calls to setType do not renumber the cell.
		if (type == BASEONLY || type == BASEWITHEXTENSION)
			ModNbr.setNumber(0);
		else
			ModNbr.setNumber(1);
		ModRef.setLabel(this.label);
		ModNbr.addMouseListener(new FipioMouseListener());
		ModRef.addMouseListener(new FipioMouseListener());
		add(ModNbr);
		add(ModRef);
	}

	public void setType(byte type) {
		this.type = type;
		this.invalidate();
		this.repaint();
	}

	public byte getType() {
		return type;
	}

	public String getModuleNumber() {
		return ModNbr.getNumber();
	}

	/**
	 * Flags a fault by turning the number box red; setDefaultOff restores the white it starts
	 * with.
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
		return backgroundColor;
	}

	public void setBackgroundColor(Color color) {
		backgroundColor = color;
		this.invalidate();
		this.repaint();
	}

	public Color getBorderColor() {
		return borderColor;
	}

	public void setBorderColor(Color color) {
		borderColor = color;
		this.invalidate();
		this.repaint();
	}

	public int getBorderSize() {
		return borderSize;
	}

	public void setBorderSize(int size) {
		borderSize = size;
		this.invalidate();
		this.repaint();
	}

	public void setLayout(LayoutManager mgr) {
		// Forwards the layout only to panel. While panel is null the call does nothing to this
		// container.
		if (panel != null)
			panel.setLayout(mgr);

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
		this.invalidate();
		this.repaint();
	}

	public void paint(Graphics g) {
		draw(g);
	}

	protected void draw(Graphics g) {
		g.setColor(backgroundColor);

		// A type outside the three constants draws no link.
		switch (type) {
		case BASEONLY:
			drawLeftLink(g);
			break;

		case BASEWITHEXTENSION:
			drawLeftAndRightLink(g);
			break;
		case EXTENSION:
			drawLeftLink(g);
			break;
		}

	}

	protected void drawLeftLink(Graphics g) {
		Dimension D = this.getSize();
		// Draw left side link
		g.setColor(Color.black);
		// The line runs from the left edge to x 10, where the number box begins.
		g.drawLine(0, D.height / 2, 10, D.height / 2);

	}

	protected void drawLeftAndRightLink(Graphics g) {

		Dimension D = this.getSize();
		// Draw left and right side links
		g.setColor(Color.black);
		g.drawLine(0, D.height / 2, 10, D.height / 2);
		// With the default widths of 20 and 140, this line starts at x 170, the right edge of the
		// label box, and runs to the panel's right edge.
		g.drawLine(ModNbr.getSize().width + ModRef.getSize().width + 10, D.height / 2, D.width, D.height / 2);

	}

	protected void drawMire(Graphics g) {

		Dimension D = getSize();
		g.setColor(Color.red);

		// Draws a red cross through the centre of the panel.
		g.drawLine(D.width / 2, 0, D.width / 2, D.height);
		g.drawLine(0, D.height / 2, D.width, D.height / 2);
	}
}
