package com.prinofen.sysdiag.pbf.zoom;

import java.awt.AWTEvent;
import java.awt.AWTEventMulticaster;
import java.awt.Cursor;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;

/** An image link. */

public class ImageLink extends Panel {

    /** The action Listener for this component. */
    ActionListener actionListener = null;

    /** The image. */
    Image image;

    /** Create a new Image link.  */
    public ImageLink() {

    }

    /** Creates a new image link.
     * @param image The image of the link.
     */
    public ImageLink(Image image) {
        this.image = image;
    }

    /** Adds specified action listener to receive action events from this Link.

     @param l the action listener. 
     */
    public void addActionListener(ActionListener l) {
        actionListener = AWTEventMulticaster.add(actionListener, l);
        // Without this mask processMouseEvent is never called, because no MouseListener is
        // registered. The hand cursor therefore appears only after the first listener is added,
        // and removing listeners never turns the events off.
        enableEvents(AWTEvent.MOUSE_EVENT_MASK);
    }

    /** Removes the specified action listener so that it no longer receives action 
     * events from this list.
     @param l the action listener.
     */
    public void removeActionListener(ActionListener l) {
        // This gives null once the last listener is gone, so the release handler checks for null.
        actionListener = AWTEventMulticaster.remove(actionListener, l);
    }

    /** Processes the action event on this component. */
    public void processMouseEvent(MouseEvent e) {
        switch (e.getID()) {
        case MouseEvent.MOUSE_RELEASED :
            if (actionListener != null) {
                // This fires on any button release, even if the press began elsewhere, and always
                // carries the same command string.
                actionListener.actionPerformed(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, "Back to rack"));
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
        if (image != null) {
            // The image is drawn unscaled at the top-left corner. Passing this as the observer
            // redraws the link as the image loads.
            g.drawImage(image, 0, 0, this);
        }
    }

    /** Set the image of this component.
     * @param image the image of the link.
     */
    public void setImage(Image image) {
        // The new image is not drawn until the caller repaints.
        this.image = image;
    }

}
