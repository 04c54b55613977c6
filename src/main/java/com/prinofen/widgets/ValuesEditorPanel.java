/*
 * Lets a user edit the editor's numbers as text: the constructor fills a text area with them one
 * per line beneath a prompt label, and when the area loses focus its whole text goes back to the
 * editor through setAsText before firePropertyChange is called.
 */
package com.prinofen.widgets;

import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextArea;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

/**
 * Panel to actually input values.
 */
class ValuesEditorPanel extends Panel implements FocusListener {
    private TextArea values = new TextArea(15, 20);
    private ValuesEditor editor;

    ValuesEditorPanel(ValuesEditor editor) {
	Number vals[];

	this.editor = editor;

	values.addFocusListener(this);

	// The cast fails unless getValue returns a Number array; the values 1 and 2.5 become the lines
	// "1" and "2.5".
	vals = (Number[])editor.getValue();
	for (int i = 0; i < vals.length; i++)
	    values.append(String.valueOf(vals[i]) + "\n");

	setBackground(Color.lightGray);
	setLayout(new GridBagLayout());
	GridBagConstraints g = new GridBagConstraints();

	g.gridwidth = 1;
	g.gridheight = 1;
	g.gridx = 0;
	g.gridy = 0;
	add(new Label(BeanBoxStrings.getString("ENTER_VALS_PROMPT")), g);

	g.gridy++;

	add(values, g);
    }

    public void focusGained(FocusEvent e) {

    }

    public void focusLost(FocusEvent e) {
	editor.setAsText(values.getText());
	editor.firePropertyChange();
    }
}
