package com.prinofen.sysdiag.qbf;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Panel;

/** A panel drawn with a thin gray frame around its content. */
class BorderedPanel extends Panel {
    
    private static final int GAP = 3;
    
    public Insets getInsets() {
        return new Insets(GAP, GAP, GAP, GAP);
    }
    
    public void paint(Graphics g) {
        Dimension size = getSize();
        g.setColor(Color.gray);
        g.drawRect(0, 0, size.width - 1, size.height - 1);
        super.paint(g);
    }
}
