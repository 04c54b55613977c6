/*
 * Fills a caller's Label array, from index offset up to size, with numbered labels in a
 * GridBagLayout, so the caller keeps each label by index; the constructor adjusts one shared
 * constraints object and createLabel applies it to each label.
 */
package com.prinofen.sysdiag.qbf;

import java.awt.Color;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Label;
import java.awt.Panel;

class DigitalDataPanel extends Panel {

    private Font lblfont = new Font("Dialog", Font.BOLD, 12);

    DigitalDataPanel(Label[] dataArray, int size, int offset) {
        GridBagConstraints c = new GridBagConstraints();
        GridBagLayout gbl = new GridBagLayout();

        int i;

        this.setLayout(gbl);

        c.fill = GridBagConstraints.BOTH;
        c.gridwidth = 1;
        c.anchor = GridBagConstraints.WEST;

        // create labels
        for (i=offset; i<size; i++){
            c.gridwidth = 1;
            // gridx starts at RELATIVE (-1), so index 0 lands in column 0 and index 8 in column 1.
            if (i % 8 == 0) c.gridx++;
            // When size is 16, indexes 9 through 15 get REMAINDER width.
            if (i > size-8) c.gridwidth = GridBagConstraints.REMAINDER;
            dataArray[i]=createLabel(Integer.toString(i+1), c, gbl, Color.black, Color.black);
        }
    }
    // Helper function to create a label and add it to the panel
    Label createLabel(String label, GridBagConstraints c, GridBagLayout gbl, Color bkg, Color fore) {
        Label lbl = new Label(label, Label.CENTER);
        lbl.setFont(lblfont);
        lbl.setBackground(bkg);
        lbl.setForeground(fore);
        gbl.setConstraints(lbl,c);
        this.add(lbl);
        return lbl;
    }
}
