package com.prinofen.sysdiag.pbf.zoom;

import java.awt.AWTEvent;
import java.awt.AWTEventMulticaster;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Label;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;

/**
 * A java.awt.Label that looks like an html link 
 * and fires ActionEvents when the mouse is released on it
 */
public class Link extends Label{
    ActionListener actionListener;
/**
 * creates an empty Link
 */
public Link( ) {
    this( "" , Label.LEFT);
}
/**
 * Creates a new Link with string as the label
 * @param  string  label for the Link
 */
public Link( String string) {
    this( string, Label.LEFT);
}
/**
 *  Creates a new Link with string as the label
 * with the specified alignment
 * @param  string  title for the Link
 * @param  alignment  new alignment for the Link
 */
public Link(String string, int alignment) {
    super( string , alignment );
    setBackground( Color.white);
    setForeground( Color.blue);
}
/**
 * registers the specified ActionListener to receive ActionEvents from this Link.
 *
 * @param  l   the ActionListener
 */
public  void addActionListener( ActionListener l) {
   actionListener = AWTEventMulticaster.add( actionListener, l);
   enableEvents(AWTEvent.MOUSE_EVENT_MASK);
}
/**
 * Remove the specified ActionListener so that it no longer receives
 * ActionEvents from this Link.
 * @param l the ActionListener
 */
public void removeActionListener( ActionListener l) {
   actionListener = AWTEventMulticaster.remove( actionListener, l);
}
/**
 * Processes the MouseEvents occurring on this Link by
 * dispatching them to any registered ActionListener objects.
 *
 * @param  e  the MouseEvent
 * @see addActionListener
 */
public void processMouseEvent( MouseEvent e) {
    switch( e.getID()) {
        case MouseEvent.MOUSE_RELEASED:
        if ( actionListener !=null) {
            actionListener.actionPerformed( new ActionEvent( this, ActionEvent.ACTION_PERFORMED, getText()));}
        break;
        case MouseEvent.MOUSE_ENTERED :
        setCursor( new Cursor( Cursor.HAND_CURSOR));break;
        case MouseEvent.MOUSE_EXITED :
        //remove the HAND_cursor
        setCursor(Cursor.getDefaultCursor());break;
    }
    super.processMouseEvent( e);
}

/**
 * Paints this Link.
 * This method is called when the Link is first displayed
 * and every time it should be forced to be painted.
 *
 * @param  g  graphical context
 */
public void paint( Graphics g) {
    super.paint( g);
    FontMetrics f = getFontMetrics( getFont());
    // Get the width of the underlined text
    int w = f.stringWidth( getText());
    int width = getSize().width;
    int x;
    switch(getAlignment()) {
       case Label.CENTER : x = (width-w)/2;break;
    case Label.RIGHT : x = width-w;break;
    default : x = 0;
    }
    int y = f.getHeight() + 1;
    g.drawLine( x, y, x+w, y);
}
}
