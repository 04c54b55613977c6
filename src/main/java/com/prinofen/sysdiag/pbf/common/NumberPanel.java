/*
 * Fixed 15 by 20 panel that shows a number as centred bold SansSerif text, with an optional
 * underscore. The label is stored as a String, so getNumberValue parses it back each time it is
 * called.
 */
package com.prinofen.sysdiag.pbf.common;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;

public class NumberPanel extends BorderPanel {

    private BorderPanel _moduleNbrPanel;

    public final static java.awt.Dimension DIM =  new java.awt.Dimension(15 , 20 ) ;
    public final static Font FONT = new Font("SansSerif", Font.BOLD, 12);

    private String _label;
    private boolean _isUnderLined;

    public NumberPanel( String label ) {
        super( 1, FONT );
        _label = label;
        setSize( DIM );    
    }

  
    public NumberPanel( int i ) {
        this( i + "");
        _isUnderLined = false;
    }


    public void setNumber( int num ) {   
        _label = num + "";
        invalidate();
        repaint();    
    }

    /**
     * The new flag shows only at the next repaint, since nothing here requests one.
     */
    public void setUnderLine( boolean b ) {
        _isUnderLined = b;
    
    }


    public java.awt.Dimension getPreferredSize() {
        return DIM;
    }


    public String getNumber() {
        return _label;
    }
 
    /**
     * Throws NumberFormatException when the label is not a decimal integer, which can happen when
     * the panel was built with the String constructor.
     */
    public int getNumberValue() {
        return Integer.parseInt(_label);
    }

     protected void drawText( Graphics g ) {
        drawHorizontalLabel( g, _label, 0, 0 );
        // Justification 1 matches neither V_TOP nor V_BOTTOM, so the underscore is drawn at the
        // same centred baseline as the number.
        if( _isUnderLined )
            drawHorizontalLabel( g, "_", 1, 0 );
    
    }

  
}
