/*
 * Reacts to property-change events: on "value" it picks one bit from a global status BitSet, using
 * the head slot, drop and module, and shows OK in green or BAD in red in the given text field. On
 * "subscribeStatus" it prints any non-empty error message.
 */
package com.prinofen.sysdiag.qbf;

import java.awt.Color;
import java.awt.TextField;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.BitSet;

/**
 * test whether subrack is connected or not <BR>
 */
class DioDropHdrListener implements PropertyChangeListener {
    private PageA0 pageA0;
    private short drop;
    private short slotnum;
    private short headslot;
    private TextField status;  // text field showing the subrack status
 
    DioDropHdrListener(TextField s, PageA0 parent,  short head, short rack, short mod) { 
	status = s;
	drop = rack;
	// Stored zero-based, so module 1 maps to bit offset 0.
	slotnum = (short)(mod - 1);
	headslot = head;
	pageA0 = parent;
    }

    public void propertyChange(PropertyChangeEvent event) {
	String name = event.getPropertyName();
	if (name.equals ("value")) {
	    BitSet globalstatus = (BitSet) event.getNewValue();
	    int port = 0;
	    // A head slot matching none of the listed slots also leaves port at 0.
	    if (headslot == pageA0.CPUSlot || headslot == 0) {
		port = 0;
	    } else if (headslot == pageA0.NOM1Slot) {
		port = 65;
	    } else if (headslot == pageA0.NOM2Slot) {
		port = 130;		
	    } else if (headslot == pageA0.NOM3Slot) {
		port = 195;
	    } else if (headslot == pageA0.NOM4Slot) {
		port = 260;		
	    } else if (headslot == pageA0.NOM5Slot) {
		port = 325;		
	    } else if (headslot == pageA0.NOM6Slot) {
		port = 390;		
	    }
	    // For example, a NOM1Slot head with drop 2 and module 3 reads bit (65+2)*16+2 = 1074.
	    if (globalstatus.get((port + drop) * 16 + slotnum)) {
		status.setText(DioStrings.getString("OK"));
		status.setForeground(Color.green.darker());
	    } else {
		status.setText(DioStrings.getString("BAD"));
		status.setForeground(Color.red);
	    }
	    // Invalidating the field and then validating its parent re-lays out the container, so the
	    // new text is displayed.
	    status.invalidate();
	    status.getParent().validate();
	} else if (name.equals ("subscribeStatus")) {
	    String errorMsg = (String) event.getNewValue();
	    if (errorMsg.length() > 0) {
		System.out.println("DioDropHdrListener Error: " + errorMsg);
	    }
	}

    }
}
