package com.prinofen.sysdiag.pbf.zoom;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeSupport;

class ButtonActionListener implements ActionListener {
    private FIPIOPanel panel;
    
    // binding support class
	protected PropertyChangeSupport boundSupport = new PropertyChangeSupport(this);
    
    public ButtonActionListener(FIPIOPanel fipIOPanel) {
        panel	= fipIOPanel;
    }
    /**
     * Listens for action events.
     * @param arg0 Action event.
     */
    public void actionPerformed(ActionEvent arg0) {
        
        // The cast assumes this panel sits directly inside a FIPIOApplet; any other parent throws
        // ClassCastException. The null old value makes every click fire, sending e.g.
        // "rack-slot-FIPIOBUS".
        FIPIOApplet app = (FIPIOApplet) panel.getParent();        
        // fires the selected module value changed
                // sends the value = rack-slot-bus
                app.firePropertyChange("Selected Module", null, 
                        app.getRack() + "-" + app.getSlot() + "-" + "FIPIOBUS");
    }
}
