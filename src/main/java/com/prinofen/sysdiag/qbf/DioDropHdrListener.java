/*
 * Shows OK in green or BAD in red in a status text field for one module slot of one drop, reading
 * that slot's bit from a module health BitSet that arrives as a "value" property change. The bit
 * position depends on the head slot, the drop and the slot, matched against slots held on PageA0.
 * A non-empty "subscribeStatus" message is printed to standard output.
 */
package com.prinofen.sysdiag.qbf;

import java.awt.Color;
import java.awt.TextField;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.BitSet;

class DioDropHdrListener implements PropertyChangeListener
{
    private TextField status;
    private PageA0 pageA0;    
    private short drop;
    private short slotnum;
    private short headslot;

    DioDropHdrListener( TextField status, PageA0 pageA0, short headslot, short drop, short slot )
    {
        this.status = status;                                         
        this.drop = drop;
        // Slots are passed counting from 1 but stored from 0, so slot 1 maps to the first bit of a
        // drop.
        this.slotnum = (short)(slot-1);
        this.headslot = headslot;
        this.pageA0 = pageA0;
    }

    public void propertyChange( PropertyChangeEvent evt )
    {
        String prop = evt.getPropertyName();
        if (prop.equals("value"))
        {
            BitSet moduleHealthTable = (BitSet)evt.getNewValue();

            int index = 0;          //position of first bit for headslot, zero for local
            // A head slot equal to the CPU slot, to 0, or to none of the NOM slots keeps index 0.
            if ( headslot != pageA0.CPUSlot && headslot != 0 )
            {
                if ( headslot == pageA0.NOM1Slot )
                    index = 65;
                else if ( headslot == pageA0.NOM2Slot )
                    index = 130;
                else if ( headslot == pageA0.NOM3Slot )
                    index = 195;
                else if ( headslot == pageA0.NOM4Slot )
                    index = 260;
                else if ( headslot == pageA0.NOM5Slot )
                    index = 325;
                else if ( headslot == pageA0.NOM6Slot )
                    index = 390;
            }
            // Each drop spans 16 bits, and each NOM head's drops start 65 drops after the previous
            // one; e.g. NOM1 head, drop 2, slot 3 reads bit (65+2)*16+2 = 1074.
            if ( moduleHealthTable.get((index+drop) * 16 + slotnum) )
            {
                status.setText( DioStrings.getString( "OK" ));
                status.setForeground( Color.green.darker() );
            }
            else
            {
                status.setText( DioStrings.getString( "BAD" ));
                status.setForeground( Color.red );
            }

            status.invalidate();
            // Validating the parent lays out the container again so the changed text is shown.
            status.getParent().validate();   // propagate up

        }
        else if (prop.equals("subscribeStatus"))
        {
            String msg = (String)evt.getNewValue();
            if ( msg.length() > 0 )
            {
                System.out.println("DioDropHdrListener Error: " + msg);
            }

        }

    } //end propertyChange

} //end DioDropHdrListener class
