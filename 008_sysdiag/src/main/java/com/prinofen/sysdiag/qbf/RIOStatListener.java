package com.prinofen.sysdiag.qbf;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JTextField;

class RIOStatListener implements PropertyChangeListener {

    JTextField[] statusarray;
    boolean badconnect = false;
    boolean cableB = false;

    // Bit masks for determining if a flag is on or not.
    private static final short SHORT_FRAME = (short) 0x8000;
    private static final short NO_END_FRAME = (short) 0x4000;
    private static final short CRC_ERROR = 0x08;
    private static final short ALIGN_ERROR = 0x04;
    private static final short OVERRUN_ERR = 0x02;

    /**
     * Constructor
     */
    RIOStatListener(JTextField[] statusarray, boolean badconnect, boolean cableB) {
        this.statusarray = statusarray;
        this.badconnect = badconnect;
        this.cableB = cableB;
    } // end constructor

    /**
     * Event handler method.
     */
    public void propertyChange(final PropertyChangeEvent evt) {

        if (evt.getPropertyName().equals("values")) {

            Number[] v = (Number[]) evt.getNewValue();

            // rio status area of the head ddt
            // v [0] - Head CB ID
            // v [1] - Bus Adjacents (Cable A)
            // v [2] - Device Adjacents (Cable A)
            // v [3] - Cable A Flags
            // v [4] - Bus Adjacents (Cable B)
            // v [5] - Device Adjacents (Cable B)
            // v [6] - Cable B Flags

            // Head CB ID
            statusarray[0].setText(Integer.toString(v[0].intValue()));  //index 0 DEVICE ID "I1"
            statusarray[1].setText(Integer.toString(v[0].intValue() ));  //index 1 Cable B DEVICE ID (same value as index 0)

            // Bus Adjacents, Cable A.
            statusarray[8].setText(Short.toString((short) (v[1].intValue() & 0x00ff))); //index 8 Primary Upstream Adjacent Node "J1"

            statusarray[4].setText(Short.toString((short) (v[1].intValue() >> 8))); //index 4 Primary Downstream Adjacent Node "K1"
            // Device Adjacents, Cable A.
            statusarray[16].setText(Short.toString((short) (v[2].intValue() & 0x00ff))); //index 16 "J6"
            statusarray[12].setText(Short.toString((short) (v[2].intValue() >> 8))); //index 12 "K6"

            // set text fields for CableA (flags shown as 1 or 0)
            boolean CRC_set = ((v[3].intValue() & CRC_ERROR) == CRC_ERROR);
            statusarray[10].setText(String.valueOf(CRC_set ? 1 : 0)); // index 10 CRC Faults (Cable A) "L1"

            boolean ShortFrm_set = ((v[3].intValue() & SHORT_FRAME) == SHORT_FRAME); //index 2 "M1"
            statusarray[2].setText(String.valueOf(ShortFrm_set ? 1 : 0));

            boolean NoEndFrm_set = ((v[3].intValue() & NO_END_FRAME) == NO_END_FRAME);  //index 6 Cable A "L6"
            statusarray[6].setText(String.valueOf(NoEndFrm_set ? 1 : 0));

            boolean OvrrunErr_set = ((v[3].intValue() & OVERRUN_ERR) == OVERRUN_ERR); //index 18 Cable A "M6"
            statusarray[18].setText(String.valueOf(OvrrunErr_set ? 1 : 0));

            boolean Align_set = ((v[3].intValue() & ALIGN_ERROR) == ALIGN_ERROR);
            statusarray[14].setText(String.valueOf(Align_set ? 1 : 0)); // index 14 Cable A


            // CABLE B. Cable A values use the even indices of statusarray,
            // Cable B values the odd ones.

            // Bus Adjacents
            statusarray[9].setText(Short.toString((short) (v[4].intValue() & 0x00ff))); //index 9 Primary Upstream Adjacent Node "J1"
            statusarray[5].setText(Short.toString((short) (v[4].intValue() >> 8))); //index 5 Primary Downstream Adjacent Node "K1"
            // Device Adjacents
            statusarray[17].setText(Short.toString((short) (v[5].intValue() & 0x00ff))); //index 17 "J6"
            statusarray[13].setText(Short.toString((short) (v[5].intValue() >> 8))); //index 13 "K6"

            // set text fields for CableB (flags shown as 1 or 0)
            boolean B_CRC_set = ((v[6].intValue() & CRC_ERROR) == CRC_ERROR);
            statusarray[11].setText(String.valueOf(B_CRC_set ? 1 : 0)); // index 11 CRC Faults (Cable B) "L1"

            boolean B_ShortFrm_set = ((v[6].intValue() & (int) SHORT_FRAME) == (int) SHORT_FRAME);
            statusarray[3].setText(String.valueOf(B_ShortFrm_set ? 1 : 0)); //index 3 "M1"

            boolean B_NoEndFrm_set = ((v[6].intValue() & (int) NO_END_FRAME) == (int) NO_END_FRAME);
            statusarray[7].setText(String.valueOf(B_NoEndFrm_set ? 1 : 0)); //index 7 Cable B "L6"

            boolean B_OvrrunErr_set = ((v[6].intValue() & OVERRUN_ERR) == OVERRUN_ERR);
            statusarray[19].setText(String.valueOf(B_OvrrunErr_set ? 1 : 0)); //index 19 Cable B "M6"

            boolean B_Align_set = ((v[6].intValue() & ALIGN_ERROR) == ALIGN_ERROR); //index 15 Cable B
            statusarray[15].setText(String.valueOf(B_Align_set ? 1 : 0));

        } // end if


    } // end propertyChange()
} // end class RIOStatListener
