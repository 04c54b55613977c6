package com.prinofen.widgets;

/**
 * Directly output a value to a control register.
 *<P>
 * A user input entry field is provided.
 * An input action enabled button will send
 * the value when clicked.
 * <P>
 * A border is placed around the input field and button,
 * and a label is placed below them.
 */
public class DirectOutputGui extends java.awt.Panel implements
	java.awt.event.ActionListener, java.io.Serializable
{
	
//========
// fields
//========

	static final long serialVersionUID = 1782140693144253129L;

	/**
	 * Transient, so the button stays disabled after deserialization until the text is validated
	 * again.
	 */
	private transient boolean fActionEnabled;
	private java.util.Vector listeners = new java.util.Vector();
	private Border border = new Border();
	private HLabel  label = new HLabel();
	private java.awt.TextField input = new java.awt.TextField(2);
	private java.awt.Button output = new java.awt.Button(
		WidgetStrings.getString("SETBTN_LBL"));

//============
// constructor
//============

public DirectOutputGui() {
	super();
	/* set default Direct Output attributes */
	setBackground(java.awt.Color.lightGray);
	// No layout manager is used; doLayout places every child by hand.
	setLayout(null);
	/* add GUI */
	add(input);
	add(output);
	/* add listeners for its input and its button */
	input.addActionListener(this);
	// Enter in the field and a button click both arrive at actionPerformed.
	output.addActionListener(this);
}

//=================
// action listeners
//=================

public void addInputActionListener(final InputActionListener l) {
	listeners.addElement(l);
}
public void removeInputActionListener(final InputActionListener l) {
	listeners.removeElement(l);
}
public void addTextListener(final java.awt.event.TextListener l) {
	input.addTextListener(l);
}
public void removeTextListener(final java.awt.event.TextListener l) {
	input.removeTextListener(l);
}

//==========
// attribute
//==========

public void paint(java.awt.Graphics g) {
	label.paint(g);
	border.paint(g);
}

/**
 * Enabled state here means the field is editable; the panel's own enabled flag is never changed.
 * Disabling also clears the text.
 */
public void setEnabled(final boolean fState) {
	if (!fState) input.setText("");
	input.setBackground(fState? java.awt.Color.white : java.awt.Color.lightGray);
	input.setEditable(fState);
	// The button works only when the field is editable and the current text is valid.
	output.setEnabled(isEnabled() && fActionEnabled);
}
public boolean isEnabled() {
	return input.isEditable();
}
public void setInputActionEnabled(boolean fState) {
	fActionEnabled = fState;
	// Red text marks input the button will not send.
	input.setForeground(fState? java.awt.Color.black : java.awt.Color.red);
	output.setEnabled(isEnabled() && fActionEnabled);
}
public boolean isInputActionEnabled() {
	return fActionEnabled;
}
public String getText() {
	return input.getText();
}
public void setText(final String strValue) {
	input.setText(strValue);
}
public void setBorderColor(final java.awt.Color color) {
	border.setColor(color);
	repaint();
}
public java.awt.Color getBorderColor() {
    return border.getColor();
}
public void setBorderWidth(final int width) {
	border.setWidth(width);
	doLayout();
	repaint();
}
public int getBorderWidth() {
    return border.getWidth();
}
public void setLabel(final String text) {
	label.setText(text);
	doLayout();
	repaint();
}
public String getLabel() {
	return label.getText();
}
public void setLabelColor(final java.awt.Color color) {
	label.setForeground(color);
	repaint();
}
public java.awt.Color getLabelColor() {
    return label.getForeground();
}
public void setLabelFont(final java.awt.Font font) {
	label.setFont(font);
	doLayout();
	repaint();
}
public java.awt.Font getLabelFont() {
	return label.getFont();
}

//===========
// processing
//===========

public void actionPerformed(final java.awt.event.ActionEvent e) {
	// Guards the Enter key, which still fires while the button is disabled.
	if (fActionEnabled) {
		// Listeners are called in registration order.
		for (java.util.Enumeration enumVal = listeners.elements(); enumVal.hasMoreElements();) {
			((InputActionListener) enumVal.nextElement()).inputActionPerformed(e);
		}
	}
}

//=====================
// layout and rendering
//=====================

public void setBounds(int xPos, int yPos, int width, int height) {
	/* maintain minimum and maximum size constraints */
	final java.awt.Dimension size = getSize();
	final java.awt.Dimension minimum = getMinimumSize();
	if (width < minimum.width) width = minimum.width;
	if (height < minimum.height) height = minimum.height;
	// Height always ends at the minimum height, since the maximum height equals it. Width is
	// capped at 1000.
	final java.awt.Dimension maximum = getMaximumSize();
	if (width > maximum.width) width = maximum.width;
	if (height > maximum.height) height = maximum.height;
	/* set the base class bounds */
	super.setBounds(xPos, yPos, width, height);
	/* do our layout if needed */
	if (size.width != width || size.height != height) doLayout();
}
public void doLayout() {
	/* create a default layout */
	final java.awt.Dimension size = getSize();
	/* get outer border */
	border.setBounds(new java.awt.Rectangle(0, 0, size.width, size.height));
	// The border's minimum height is taken as the total of both sides, with half on each side. For
	// example, with 4 the inset is 2 and the inner width is width minus 4.
	final int borderWidth = border.getMinimumSize().height;
	final int iWidth = size.width - borderWidth;
	final int iHeight = size.height - borderWidth;
	/* get the label height */
	final int labelHeight = label.getMinimumSize().height;
	/* inner area above label is for value */
	final int jHeight = iHeight - labelHeight;
	/* layout value field and output button */
	final int origin = borderWidth/2;
	final int bWidth = output.getMinimumSize().width;
	input.setBounds(new java.awt.Rectangle(origin, origin, iWidth-bWidth, jHeight));
	// The button keeps its minimum width at the right; the field gets the rest.
	output.setBounds(new java.awt.Rectangle(origin+iWidth-bWidth, origin, bWidth, jHeight));
	/* place the label below the value */
	label.setBounds(new java.awt.Rectangle(origin, origin+jHeight, iWidth, labelHeight));
}
public java.awt.Dimension getPreferredSize() {
	return getMinimumSize();
}
public java.awt.Dimension getMaximumSize() {
	java.awt.Dimension d = getMinimumSize();
	return new java.awt.Dimension(1000, d.height);
}
public java.awt.Dimension getMinimumSize() {
	java.awt.Dimension fieldDim = input.getMinimumSize();
	java.awt.Dimension buttonDim = output.getMinimumSize();
	java.awt.Dimension labelDim = label.getMinimumSize();
	java.awt.Dimension borderDim = border.getMinimumSize();
	// For example, field 30x20, button 40x24, label 50x15 and border 4x4 give a width of
	// max(70,50)+4=74 and a height of 15+20+4=39. The button's height is not counted.
	int width = fieldDim.width + buttonDim.width;
	if (labelDim.width > width) width = labelDim.width;
	width = width + borderDim.width;
	int height = labelDim.height + fieldDim.height + borderDim.height;
	return new java.awt.Dimension(width, height);
}
}
