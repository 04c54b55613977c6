/*
 * Draws a filled, bordered AWT panel that subclasses decorate with text. paint hands off to draw,
 * which fills the background, draws the border, then calls the drawText hook. drawText is empty
 * here and is overridden to call the label helpers. The colour, border size and font set on each
 * instance feed every drawing step, and their setters invalidate and repaint so a change shows. A
 * separate list of property change listeners is kept and notified only when firePropertyChange is
 * called.
 */
package com.prinofen.sysdiag.pbf.common;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Panel;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Vector;

public class BorderPanel extends Panel {

    /**
     * Horizontal placement codes for drawVerticalLabel; any value other than H_LEFT or H_RIGHT
     * takes the default case, the same as H_CENTER.
     */
    public final static int H_CENTER = 0;
    public final static int H_RIGHT = 1;
    public final static int H_LEFT = 2;

    /**
     * Vertical placement codes for drawHorizontalLabel; V_CENTER and any unmatched value, such as
     * 0 or 1, take the default centred case.
     */
    public final static int V_TOP = 10;
    public final static int V_CENTER = 12;
    public final static int V_BOTTOM = 13;

    private Color _backgroundColor = Color.white; 

    /**
     * Static and final, so every instance shares this border colour and no setter can change it.
     */
    private final static Color _borderColor = Color.black;

    private Color _textColor = Color.black;

    private Font _font = DefaultFont.sansSerif12;

    private int _borderSize = 1;


    /**
     * Registered PropertyChangeListeners, created by the first addPropertyChangeListener call;
     * null means none has ever been added. The list is guarded by this object's monitor.
     */
    private Vector _changes;


    public BorderPanel() {
        this( 1 );
    }

    public BorderPanel( int borderSize ) {
        // A null layout manager means any child components must be positioned with explicit
        // bounds.
        super( null );
        _borderSize = borderSize;
    }

    public BorderPanel( int borderSize, Font font) {
        this( borderSize );
        _font = font;
    }




    public Color getBackgroundColor() {
        return _backgroundColor;
    }

    public void setBackgroundColor( Color color ) {
        _backgroundColor = color;
        invalidate();
        repaint();
    }


    public void setTextColor( Color color ) {
        _textColor = color;
        invalidate();
        repaint();
    }

 
    public Color getBorderColor() {
        return _borderColor;
    }


    public int getBorderSize() {
        return _borderSize;
    }

    public void setBorderSize( int borderSize ) {
        _borderSize = borderSize;
        invalidate();
        repaint();
    }

    public void paint( java.awt.Graphics graphics ) {
        super.paint( graphics );
        draw( graphics );
    }

    protected void draw( java.awt.Graphics graphics ) {
        java.awt.Dimension size = getSize();

        graphics.setColor( _backgroundColor );
        graphics.fillRect(0, 0, size.width, size.height);

        // Passing size minus one puts drawRect's outline on the last pixel row and column, so a 15
        // by 20 panel gets drawRect(0,0,14,19).
        drawBorder(graphics, 0, 0, size.width - 1, size.height - 1);
        // Text is drawn last so it sits over the fill and the border.
        drawText( graphics );
    }

    protected void drawText( Graphics graphics ) {
    }

    protected void drawVerticalLabel( Graphics graphics,
                                             String label,
                                             int justification ) {
        if (label == null) {
            return;
        }

        int width = getSize().width - 1;
        int height = getSize().height - 1;

        FontMetrics fm = getFontMetrics(_font);
        graphics.setColor( _textColor );
     
        label.toUpperCase();
   
        int len = label.length();
        char[] wstr = new char[len];                
        label.getChars( 0, label.length(), wstr, 0);


        graphics.setFont(_font);

        // Rows step by the font height minus 3, so stacked characters sit closer together; the
        // block of len rows is centred vertically and shifted down by the ascent because drawChars
        // takes a baseline.
        int top = fm.getHeight() -3;
        top = (height - len * top) / 2
                        + fm.getAscent() ;
        int pos;
    
      
        // pos is twice the x of each character's centre: the default centres it in the full width,
        // H_RIGHT at a quarter of the width, and H_LEFT at one and a half widths of the first
        // character.
        switch( justification ) {
        case H_LEFT :
            pos = fm.charWidth( wstr[0] ) * 3;
            break;
        case H_RIGHT :
            pos = width / 2;
            break;
        default :
            pos = width;    
        }
                                        
      
        for( int i = 0; i < len; i++ ) {
            graphics.drawChars(wstr, i, 1 
                        , (pos  - fm.charWidth(wstr[i])) / 2, top  + i * (fm.getHeight() -3) );
        }
        
    }



    protected void drawHorizontalLabel( Graphics graphics
                                        , String label
                                        , int justification
                                        ,int line ) {
        if (label == null) {
            return;
        }

        int width = getSize().width - 1;
        int height = getSize().height - 1;

        if( _font == null )
          return;

        FontMetrics fm = getFontMetrics(_font);
     
        label.toUpperCase();
        int c_size = _font.getSize() / 2; ;

        int length = fm.stringWidth( label );
        int ascent = fm.getAscent();
        int dscent = fm.getDescent();

        int left;
        int top;

        switch( justification ) {
        case V_TOP :
            top = (ascent  ) + line * (fm.getHeight() );
            break;        
        case V_BOTTOM :
            top = height - fm.getLeading() - dscent - line * (fm.getHeight() );
            break;

        default : 
            top = (height - ( ascent + dscent )) / 2 + ascent + line * (fm.getHeight() );
        }        
        
        // Horizontal position is always centred, whatever the justification; a label wider than
        // the panel gets a negative left and is clipped on both sides.
        left =  (width - length) / 2;
        graphics.setFont( _font );
        graphics.setColor( _textColor );
        graphics.drawString( label, left,  top);
        
    }


    protected void drawBorder( Graphics graphics, int x, int y, int w, int h ) {

        if(_borderSize <= 0)
            return;

        graphics.setColor( _borderColor );

        // Each pass draws one rectangle and shrinks it by a pixel on every side, so borderSize 2
        // on a 15 by 20 panel draws (0,0,14,19) and then (1,1,12,17).
        for( int i = 0; i < _borderSize; i++ ) {
            graphics.drawRect(x, y, w, h);
            x++; y++; w -= 2; h -= 2;
        }
        
    }


    protected void drawHorizontalDottedLine( Graphics graphics, int x, int y, int l ) {
        int step = l / 5;       
        // Each pass draws a border-coloured segment from i to i+3, moves i on by 3 and paints
        // background up to i+2, then the loop adds 2. The pattern repeats every 5 pixels: x=0
        // gives dark 0..3, background 3..5, and the next start is 5.
        for( int i = x; i < x + l; i += 2 ) {
            graphics.setColor( _borderColor );
            graphics.drawLine( i, y, i+3, y );
            i += 3;
            graphics.setColor( _backgroundColor );
            graphics.drawLine( i, y, i+2, y );
        } 
        // Leaves the graphics colour set to the border colour for whatever the caller draws next.
        graphics.setColor( _borderColor );
    }

    


    public void firePropertyChange(String name , Object oldValue, Object newValue ) {
        // With no listener ever added, no event is built or sent.
        if( _changes == null )
          return;

        java.util.Vector changes;
        
        // Copying the list under the lock lets listeners be added or removed, even from inside a
        // callback, without disturbing this delivery; the callbacks themselves run outside the
        // lock.
        synchronized ( this ) {
            changes = (java.util.Vector)_changes.clone();
        }
        
        PropertyChangeEvent e = new PropertyChangeEvent(this, name, oldValue, newValue);
       

        for( int i = 0; i < changes.size(); i++ ) {
            ((PropertyChangeListener)changes.elementAt(i)).propertyChange(e);
        }
    }   

    public synchronized void addPropertyChangeListener(PropertyChangeListener listener) {
        if( _changes == null )
          _changes = new java.util.Vector(); 
        _changes.addElement( listener );
    }

    public synchronized void removePropertyChangeListener(PropertyChangeListener listener) {
       if( _changes == null )
           return;
        _changes.removeElement(listener);
    }

    
}
