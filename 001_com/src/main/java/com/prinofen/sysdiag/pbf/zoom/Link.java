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

/** An native link. */

public class Link extends Label {

    /** The ActionListener for this component. */
    ActionListener actionListener = null;

    /** Construct a new Label link.  */
    public Link() {
        this("", LEFT);
    }

    /** Construct a new Label link.
     @param label the label text.  
     */
    public Link(String label) {
        this(label, LEFT);
    }

    /** Construct a new Label link.
     @param label the label text.  
     @param alignment The alignement of the label text.
     */
    public Link(String label, int alignment) {
        super(label, alignment);
        setBackground(Color.white);
        setForeground(Color.blue);
    }

    /** Adds specified action listener to receive action events from this Link.

     @param l the action listener. 
     */
    public void addActionListener(ActionListener l) {
        actionListener = AWTEventMulticaster.add(actionListener, l);
        enableEvents(AWTEvent.MOUSE_EVENT_MASK);
    }

    /** Removes the specified action listener so that it no longer receives action 
     * events from this list.
     @param l the action listener.
     */
    public void removeActionListener(ActionListener l) {
        actionListener = AWTEventMulticaster.remove(actionListener, l);
    }

    /** Processes the action event on this component. */
    public void processMouseEvent(MouseEvent e) {
        switch (e.getID()) {
        case MouseEvent.MOUSE_RELEASED :
            if (actionListener != null) {
                actionListener.actionPerformed(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, getText()));
            }
            break;
        case MouseEvent.MOUSE_ENTERED :
            setCursor(new Cursor(Cursor.HAND_CURSOR));
            break;
        case MouseEvent.MOUSE_EXITED :
            setCursor(Cursor.getDefaultCursor());
            break;
        }
        super.processMouseEvent(e);
    }

    //  paint 

    /** Paints the component. */
    public void paint(Graphics g) {
        super.paint(g);
        FontMetrics fm = getFontMetrics(getFont());
        int sw = fm.stringWidth(getText());
        int compSize = getSize().width;
        int x;
        switch (getAlignment()) {
        case LEFT :
            x = 0;
            break;
        case CENTER :
            x = (compSize - sw) / 2;
            break;
        case RIGHT :
            x = compSize - sw;
            break;
        default :
            x = 0;
        }
        int y = fm.getHeight() + 1;
        g.drawLine(x, y, x + sw, y);
    }
}
