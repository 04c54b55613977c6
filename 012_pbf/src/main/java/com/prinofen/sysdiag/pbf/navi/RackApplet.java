/*
 * Applet that shows a RackPanel filling its centre and starts or stops that panel's analysis with
 * the applet's start and stop. Events whose names begin with "Selected" are passed on to this
 * applet's own listeners. Any other event's new value is read as a number and sent to the rack
 * panel's go method.
 */
package com.prinofen.sysdiag.pbf.navi;

import com.prinofen.sysdiag.pbf.zoom.CommApplet;

import java.awt.BorderLayout;
import java.awt.Color;
import java.beans.PropertyChangeEvent;

public
class RackApplet extends CommApplet
	{
    protected RackPanel r;

    public RackApplet()
		{
			super();
		}

		public RackApplet(boolean b, CommApplet appletManager)
		{
			super(b,appletManager);
		}

    public void init()
		{
        super.init();
        setLayout(new BorderLayout());
        setSize(800,500);
        setBackground(Color.white);

        r = new RackPanel((short)0, (short)0, (short)7, getComm());
        r.setLocation(0,80);
        add(r,BorderLayout.CENTER);
        r.addPropertyChangeListener(this);
    }

    public void start()
		{
        validate();
        repaint();
        super.start();
        // Analysis starts only after the superclass start, and stop() ends it before the
        // superclass stop.
        r.startAnalyse();
    }

    public void stop()
		{
        r.stopAnalyse();
        super.stop();
    }

    public void destroy()
		{
        // r is null if init never ran, so destroy can still be called safely.
        if(r!=null) r.destroy();
        super.destroy();
    }

    public void propertyChange(PropertyChangeEvent e)
		{
        super.propertyChange(e);

        String itsPropertyName = e.getPropertyName();
        if(itsPropertyName.startsWith("Selected"))
            firePropertyChange(e);
        else {
            // Every other event must carry a Number; anything else throws ClassCastException, and
            // a null value throws NullPointerException.
            Number i = (Number) e.getNewValue();
            r.go(i.shortValue());
        }
    }
}
