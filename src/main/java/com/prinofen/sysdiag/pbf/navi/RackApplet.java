/*
 * Hosts a RackPanel built from the values 0, 0 and 7 and the applet's communication object, and
 * ties that panel's rack analysis to the applet's start, stop and destroy calls. Selection events
 * from the rack are relayed upward, and numeric events steer the panel.
 */
package com.prinofen.sysdiag.pbf.navi;

import com.prinofen.sysdiag.pbf.zoom.CommApplet;

import java.awt.BorderLayout;
import java.awt.Color;
import java.beans.PropertyChangeEvent;

public class RackApplet extends CommApplet {
    protected RackPanel	 r;

    public RackApplet(){}
    public RackApplet(boolean fStandAlone, CommApplet mainApplet) {
        super(fStandAlone, mainApplet);
    }
    
    public void init(){
        super.init();
        setLayout(new BorderLayout());
        setSize(800,500);
        setBackground(Color.white);

        //rack du Plc
        r = new RackPanel((short)0,(short)0,(short)7, getComm());
        r.setLocation(0,80);
        add(r, "Center");
        r.addPropertyChangeListener(this);
    }

    /**
     * lance les applications client
     */
    public void start() {
        this.validate();
        this.repaint();
        super.start(); 
        // Analysis begins only after the base applet has started, and stop halts it before the
        // base applet stops.
        r.startAnalyse();    
    }
    /**
     * arrete les applications client
    */
    public void stop() {
        r.stopAnalyse();     
        super.stop(); 
    }
    /**
     * Quitte les applications client
    */
    public void destroy() {
        // Guards against destroy arriving when init never created the panel.
        if (r != null)
            r.destroy();
         super.destroy();
    } 

    /**
     * Listener des modules et des channels
    */
    public void propertyChange(PropertyChangeEvent e) {     
        super.propertyChange(e);
        // Every Selected event, such as "Selected Comm" or "Selected Module Fipio", is passed up
        // unchanged. Other events with a numeric value move the rack panel to that value, cut down
        // to a short.
        if (e.getPropertyName().startsWith("Selected"))
            firePropertyChange(e);
        else if (e.getNewValue() instanceof Number) {
            Number s;
            s= (Number) e.getNewValue();
            r.go(s.shortValue());
        }
    }
}
