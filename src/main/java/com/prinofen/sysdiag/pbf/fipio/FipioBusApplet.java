/*
 * Applet page for a Fipio bus that shows a device-count value, a title row and a FipioDeviceList
 * built from the applet's comm object. start, stop and destroy are forwarded to that list.
 * setModuleAddress stores the processor rack and slot and passes them to the list's FipioAnalyser,
 * so its status requests target that module.
 */
package com.prinofen.sysdiag.pbf.fipio;

import com.prinofen.sysdiag.pbf.common.DefaultFont;
import com.prinofen.sysdiag.pbf.zoom.CommApplet;
import com.prinofen.sysdiag.pbf.zoom.ModuleApplet;
import com.prinofen.sysdiag.pbf.zoom.ValueBean;

import java.awt.Color;
import java.beans.PropertyChangeListener;

public class FipioBusApplet extends ModuleApplet implements PropertyChangeListener {
    private int rackUC = 0;
    private int slotUC = 0;
    private FipioDeviceList bus;

    private ValueBean number;
    
    public FipioBusApplet() {
    }
    
    public FipioBusApplet(boolean isAlphanumeric, CommApplet parent) {
        super(isAlphanumeric,parent);
    }
    
    public void init() {
        super.init();
        
        // With a null layout, the fixed locations and sizes below place the components: all at x
        // 75, the count at y 0, the titles at y 25 and the list at y 42.
        setLayout(null);

        setBackground(Color.white);
        setForeground(Color.black);
        

        number = new ValueBean( localStrings.getString("FIO_DEVNBR_LBL"), DefaultFont.normal12, " ", DefaultFont.bold12);

        FipioTitleList panelBus = new FipioTitleList( localStrings );
        bus = new FipioDeviceList( getComm(), localStrings );

        int xOffset = 75 ;
    
        number.setLocation( xOffset , 0);

        number.setAlignment( 150, 50 );

        panelBus.setLocation( xOffset, 25);
        bus.setLocation( xOffset, 42);
        panelBus.setSize(620, 24);
        bus.setSize(620, 270);
        
        add(number);
        add(panelBus);
        add(bus);
        
        
        
       
    }

    protected void addCommonPanel() {
    }
    
    public void start() {
        super.start();
        bus.start();      
    }
       
    public void stop() {
        bus.stop();
        super.stop();
    }
    
    
    /**
     * bus is still null if init never ran.
     */
    public void destroy() {
        if(bus != null)
            bus.destroy();
        super.destroy();
    }

    public void setDeviceNumber( int nbre ) {
        Integer i = new Integer(nbre);
        number.setValue( i.toString() );
    } 

    /**
     * rack and slot are inherited fields.
     */
    public void setModuleAddress( int rack, int slot ) {
        this.rack = rack;
        this.slot = slot;
        bus.getFipioAnalyser().setUCAddress(rack, slot);
    }


    public int getRack() {
        return rack;
    }


    public int getSlot() {
        return slot;
    }

}
