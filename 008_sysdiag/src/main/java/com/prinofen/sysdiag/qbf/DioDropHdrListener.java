/*
 * Shows whether one drop and slot is marked in a host map BitSet by writing OK in dark green or
 * BAD in red into a TextField. The constructor fixes the head slot, drop and zero-based slot
 * number, and each "value" event tests the matching bit again. A "subscribeStatus" event with
 * non-empty text is printed to standard output instead.
 */
package com.prinofen.sysdiag.qbf;

import java.awt.Color;
import java.awt.TextField;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.BitSet;

//===========================================================================
// Changes the text string of the drop header panel labels to OK or BAD,
// based on the information provided.

class DioDropHdrListener
        implements PropertyChangeListener
{
    // Private data
    private TextField status;
    private short drop;
    private short slotnum;
    private short headslot;
    private PageA0 pageA0;

    //=======================================================================
    // Constructor

    DioDropHdrListener(TextField status, PageA0 p, short h, short d, short s)
    {
        super();
        this.status = status;
        this.drop = d;
        // Stored zero-based so that slot 1 selects the first bit of its drop's 16-bit group.
        this.slotnum = (short)(s - 1);
        this.headslot = h;
        this.pageA0 = p;
    }

    //=======================================================================
    // Property change method

    public void propertyChange(PropertyChangeEvent evt)
    {
        String name  = evt.getPropertyName();

        //-----------------------------------------
        // value:          BitSet

        if (name.equals("value"))
        {
            BitSet host_map = (BitSet) evt.getNewValue();
            int offset = 0;
            // Each head slot selects a base drop offset in steps of 65, and a head slot matching
            // none of these leaves the offset at 0.
            if (headslot == pageA0.CPUSlot || headslot == 0) {
                offset = 0;
            }
            else if (headslot == pageA0.NOM1Slot) {
                offset = 65;
            }
            else if (headslot == pageA0.NOM2Slot) {
                offset = 130;
            }
            else if (headslot == pageA0.NOM3Slot) {
                offset = 195;
            }
            else if (headslot == pageA0.NOM4Slot) {
                offset = 260;
            }
            else if (headslot == pageA0.NOM5Slot) {
                offset = 325;
            }
            else if (headslot == pageA0.NOM6Slot) {
                offset = 390;
            }
            // set drop in bitset host_map relative to head
            if (host_map.get((offset + drop)*16 + slotnum)) {
                status.setText(DioStrings.getString("OK"));
                status.setForeground(Color.green.darker());
            }
            else {
                status.setText(DioStrings.getString("BAD"));
                status.setForeground(Color.red);
            }
            // The new text can differ in width, so the parent container is laid out again.
            status.invalidate();
            status.getParent().validate();
        }       // end "value"

        //-------------------------------------------
        // subscribeStatus
        else if (name.equals("subscribeStatus"))
        {
            String desc = (String) evt.getNewValue();
            // An empty description means no error, so nothing is printed.
            if(desc.length() > 0)
            {
                System.out.println("DioDropHdrListener Error: " + desc);
            }
        } // end "subscribeStatus"

    }


}
