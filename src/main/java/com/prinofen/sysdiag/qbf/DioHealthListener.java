/*
 * Recolors the module LEDs of one drop whenever a "value" property event brings a BitSet health
 * table, and prints non-empty "subscribeStatus" messages to standard output. The listener finds
 * where its drop's bits start in the table from which head slot it belongs to. It then reads one
 * bit per module: a set bit turns that module's LED green. A clear bit turns it red, or black for
 * names starting with CPS, ??? or xxx.
 */
package com.prinofen.sysdiag.qbf;

import com.prinofen.factorycast.CommBean;

import java.awt.Color;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.BitSet;

//------------------------------------------------------------------------------------------------
class DioHealthListener implements PropertyChangeListener
//------------------------------------------------------------------------------------------------
{

    private short headslot;
    private short dropnumber;
    private short slotnumber;
    /**
     * ledPanel and modulename are indexed in parallel, so ledPanel needs at least
     * modulename.length entries.
     */
    LEDPanel[] ledPanel;
    String[] modulename;

    private CommBean comm;
    private PageA0 pageA0;

//------------------------------------------------------------------------
    DioHealthListener(CommBean comm,
                     short headslot, short dropnumber, String[] modulename, LEDPanel[] ledPanel)
//------------------------------------------------------------------------
     {
        this.comm = comm;
        pageA0 = new PageA0(comm);
        this.dropnumber = dropnumber;
        this.ledPanel = ledPanel;
        this.headslot = headslot;
        this.modulename = modulename;
}//ctor


    /*
     * Updates the module LEDs of the drop from the received health bit table.
     */
//------------------------------------------------------------------------
    public void propertyChange(PropertyChangeEvent evt)
//------------------------------------------------------------------------
      {

        String prop = evt.getPropertyName();
        if (prop.equals("value")) {
            BitSet moduleHealthTable = (BitSet)evt.getNewValue();
            int index = 0;

            // Each head owns a block of 65 drop entries: CPU or slot 0 maps to 0, NOM1 to 65, up
            // to NOM6 at 390; a head slot matching none of these keeps index 0.
            if ((headslot == pageA0.CPUSlot) || (headslot==0))
                index = 0;
            else
            if (headslot == pageA0.NOM1Slot)
                index= 65;
            else
            if (headslot == pageA0.NOM2Slot)
                index= 130;
            else
            if (headslot == pageA0.NOM3Slot)
                index= 195;
            else
            if (headslot == pageA0.NOM4Slot)
                index= 260;
            else
            if (headslot == pageA0.NOM5Slot)
                index= 325;
            else
            if (headslot == pageA0.NOM6Slot)
                index= 390;

            // Each drop owns 16 bits, one per module; for example, drop 3 on the NOM1 head gives
            // (65+3)*16 = 1088, so module i reads bit 1088+i.
            int offset = (index + dropnumber)*16; //the offset # determines the pt. of entry.
            for (int i=0; i<modulename.length; i++) {
                // BitSet.get returns false for bits past the table's length, so those modules are
                // treated as not healthy.
                boolean b = moduleHealthTable.get(offset+i);
                if (b == true)
                    ledPanel[i].setColor(Color.green.darker());
                else {
                // With a null module name and a clear bit, the LED's color is left unchanged.
                if (modulename[i] != null) { //modules.
                if ((!modulename[i].substring(0, 3).equals("CPS")) && (!modulename[i].substring(0, 3).equals("???")) && (!modulename[i].substring(0, 3).equals("xxx")))
                    ledPanel[i].setColor(Color.red);
                else ledPanel[i].setColor(Color.black);
                ledPanel[i].repaint();
}//if
}//else
}//for
            } else if (prop.equals("subscribeStatus")) {
            String msg = (String) evt.getNewValue();
            if (msg.length() >0)
            System.out.println(msg);
            }
}//propertyChange
}//class DioHealthListener
