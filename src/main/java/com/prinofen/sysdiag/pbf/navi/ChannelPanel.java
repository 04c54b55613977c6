package com.prinofen.sysdiag.pbf.navi;

import com.prinofen.sysdiag.pbf.common.BorderPanel;

import java.awt.AWTEvent;
import java.awt.Cursor;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.event.MouseEvent;

/**
 * panel d'un channel du module
 */
public class ChannelPanel extends BorderPanel {

    /** la police du channel */
    private static final Font FONT= new Font("SansSerif",Font.PLAIN,9);

    private Cursor  oldCursor = new Cursor(Cursor.DEFAULT_CURSOR);

    /** le panel est actif */
    private boolean active = true;
    /** le no du slot */
    private int _slot;
    /** le label avec le no du channel */
    private String _label;
    /** le type de channel  */
    private String _property;
    
    /**
     * constructeur
     * @param label le texte
     * @param property le type de module
     * @param slot le no du slot
     */
    public ChannelPanel(String label, String property, int slot) {
        super(1, FONT);
        _label = label;
        _property = property;
        _slot = slot;
        // Without this mask processMouseEvent is never called, since no mouse listener is added to
        // this panel itself.
        enableEvents(AWTEvent.MOUSE_EVENT_MASK);
    }
    protected void drawText(Graphics g) {
        drawVerticalLabel(g, _label, 12);
    }
    public void processMouseEvent (MouseEvent e) {
        // While deactivated, every mouse event is dropped, including the call to super, so
        // registered mouse listeners see nothing either.
        if (active) {
            switch (e.getID()) {
                case MouseEvent.MOUSE_RELEASED :
                    oldCursor = getCursor();
                    setCursor(new Cursor(Cursor.WAIT_CURSOR));
                    // The old value is null, so the event always fires, even on repeated clicks of
                    // the same slot.
                    firePropertyChange("Selected " + _property, null, _slot + "");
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
    }
    public void paint(Graphics g) {
        // The wait cursor set on release lasts only until the next repaint, which puts back the
        // cursor saved before the click.
        if ((getCursor() != null) && (getCursor().getType() == Cursor.WAIT_CURSOR))
            setCursor(oldCursor);
        draw(g);
        super.paint(g);
    }
    public void activate() {
        this.active = true;
    }
    public void deactivate() {
         this.active = false;
    }
}
