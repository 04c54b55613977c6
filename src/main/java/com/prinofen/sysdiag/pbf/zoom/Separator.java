/*
 * Draws a one-pixel horizontal line in the foreground colour across the vertical middle of the
 * panel, at whatever size the caller gives it.
 */
package com.prinofen.sysdiag.pbf.zoom;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Panel;

public class Separator  extends Panel {


    //-----------------------------------------------
    //              paint
    //-----------------------------------------------
    public void paint(Graphics g) {
         super.paint(g);
         Dimension size = getSize();
         g.setColor( getForeground());
         g.drawLine( 0, size.height / 2, size.width - 1,  size.height / 2);


    }

}
