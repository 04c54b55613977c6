/*
 * Builds an AWT panel holding a column of eight rows, each a label beside a read-only text field,
 * and stores every component it creates into the caller's arrays starting at index. The caller
 * keeps those arrays so it can later set the text and make the rows visible.
 */
package com.prinofen.sysdiag.qbf;

import java.awt.Color;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextField;

class RegisterPanel extends Panel {

    private Font lclfont = new Font("Dialog", Font.BOLD, 12);

    RegisterPanel(Label[] labels, TextField[] fields, int index) {
        setBackground(AnalogPanel.myBackground);
        GridBagLayout gbl = new GridBagLayout();
        GridBagConstraints gbc = new GridBagConstraints();
        setLayout(gbl);
        gbc.anchor = GridBagConstraints.NORTH;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.gridwidth = 1;
        gbc.gridheight = 1;
        gbc.gridy = 0;
        // Fills slots index through index+7, so both arrays need at least index+8 entries; for
        // example, index 8 fills slots 8 to 15.
        for (int i = index; i < index+8; i++) {
            gbc.gridx = 0;
            labels[i] = createLabel("000000", gbc);
            gbc.gridx = 1;
            fields[i] = createField(7, gbc, Color.blue, Color.lightGray);
            // Each pass moves down one grid row, with labels in column 0 and fields in column 1.
            gbc.gridy++;
        }
    }
    private Label createLabel(String text, GridBagConstraints gbc) {
        Label label = new Label(text, Label.CENTER);
        label.setFont(lclfont);
        // Components start hidden, so the caller must call setVisible on the rows it wants to
        // show.
        label.setVisible(false);
        add(label, gbc);
        return label;
    }
    private TextField createField(int size, GridBagConstraints gbc, Color forecolor, Color backcolor) {
        TextField field = new TextField(5);
        field.setFont(lclfont);
        field.setForeground(forecolor);
        field.setBackground(backcolor);
        field.setEditable(false);
        field.setVisible(false);
        add(field, gbc);
        return field;
    }
}
