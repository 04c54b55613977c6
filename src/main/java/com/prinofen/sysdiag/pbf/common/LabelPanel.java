/*
 * Panel that shows one text label, centred in both directions, over BorderPanel's one-pixel border
 * and default font. Setting the label repaints the panel, and a null label draws nothing.
 */
package com.prinofen.sysdiag.pbf.common;

import java.awt.Graphics;

public class LabelPanel extends BorderPanel {

    private String _label;

    public LabelPanel() {
        this( "");
    }

    public LabelPanel( String label) {
        _label = label;
    }


    public String getLabel() {
        return _label;
    }

    public void setLabel( String label ) {
        _label = label;
        invalidate();
        repaint();
    }

     protected void drawText( Graphics g ) {

        drawHorizontalLabel( g, _label, 0, 0 );
     
     }
}
