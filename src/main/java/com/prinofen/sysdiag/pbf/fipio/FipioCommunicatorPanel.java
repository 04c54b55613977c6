/*
 * Draws the link segment of a Fipio device row on an AWT panel. When comm is true, the constructor
 * places a yellow, bold label box, titled from the FIO_COMMUNICA_LBL string, at a fixed position,
 * and paint draws the horizontal line on either side of it. When comm is false, paint draws one
 * unbroken line through the vertical middle. Each setter stores its value and then calls
 * invalidate and repaint.
 */
package com.prinofen.sysdiag.pbf.fipio;

import com.prinofen.sysdiag.SysDiagStrings;
import com.prinofen.sysdiag.pbf.common.LabelPanel;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Panel;

public class FipioCommunicatorPanel extends Panel {
	protected boolean comm = false;
	protected Color backgroundColor = Color.white;

	protected Color borderColor = Color.black;

	protected Color labelColor = Color.black;

	protected Panel panel;

	protected int borderSize = 1;

	protected String label;

	protected LabelPanel Comm = new LabelPanel();

	protected Font F = new Font("SansSerif", Font.BOLD, 12);

public FipioCommunicatorPanel(boolean comm, SysDiagStrings strings) {
	this.comm = comm;
	// With a null layout, children keep the bounds given to them by setBounds, so Comm stays at
	// (10, 20) with size 140x30.
	super.setLayout(null);
	panel = new Panel();
	super.add(panel);

	if (panel != null)
		panel.setLayout(null);
		// The label box is created only for the communicator case, and only then is the label
		// field filled from the string resources.
		if(comm){
			this.label = strings.getString("FIO_COMMUNICA_LBL");
			Comm.setBounds(10, 20, 140, 30);
			Comm.setBackgroundColor(Color.yellow);
			Comm.setFont(F);
			Comm.setLabel(label);	
			super.add(Comm);
	}
}
public Color getBackgroundColor() {
	return backgroundColor;
}
public void setBackgroundColor(Color aColor) {
	this.backgroundColor = aColor;
	invalidate();
	repaint();
}
public Color getBorderColor() {
	return borderColor;
}
public void setBorderColor(Color aColor) {
	this.borderColor = aColor;
	invalidate();
	repaint();
}
public int getBorderSize() {
	return borderSize;
}
public void setBorderSize(int newSize) {
	this.borderSize = newSize;
	invalidate();
	repaint();
}
public String getLabel() {
	return label;
}
public void setLabel(String aLabel) {
	this.label = aLabel;
	invalidate();
	repaint();
}
public void paint(Graphics g) {
	draw(g);
}
/**
 * The background color is selected first, but both link helpers then set black before drawing.
 */
protected void draw(Graphics g) {
	g.setColor(this.backgroundColor);
	if(comm){
		drawLeftAndRightLink(g);
	}
	else{
		drawDirectLink(g);
	}

}
protected void drawDirectLink(Graphics g) {
	Dimension dim = getSize();
	g.setColor(Color.black);
	g.drawLine(0, dim.height/2, dim.width, dim.height/2);

}
/**
 * Both segments sit at half the panel height. For a 160x70 panel this gives a line from x 0 to 10
 * at y 35, then one from 150 (140 + 10) to 160.
 */
protected void drawLeftAndRightLink(Graphics g) {
	Dimension dim = getSize();
	g.setColor(Color.black);
	g.drawLine(0, dim.height/2, 10, dim.height/2);
	// The right segment starts at the label box's right edge, because the box was placed at x 10.
	g.drawLine(Comm.getSize().width + 10, dim.height/2, dim.width, dim.height/2);
}
/**
 * Draws a red vertical and a red horizontal line that cross at the panel's center.
 */
protected void drawMire(Graphics g) {
	Dimension dim = getSize();
	g.setColor(Color.red);
	g.drawLine(dim.width/2, 0, dim.width/2, dim.height);
	g.drawLine(0, dim.height/2, dim.width, dim.height/2);
}
}
