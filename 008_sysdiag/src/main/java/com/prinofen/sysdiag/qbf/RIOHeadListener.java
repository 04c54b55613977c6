/*
 * Decodes a status word from a "values" property change and shows it as coloured text in four text
 * fields. The caller supplies the fields and two flags at construction: badconnect and cableB. On
 * each event the listener takes the first Number in the new value and tests three bits in it. It
 * saves those bits in fields, then writes OK, NOT OK, UNKNOWN or NOT PRESENT into fields 0 to 3.
 */
package com.prinofen.sysdiag.qbf;

import java.awt.Color;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JTextField;

class RIOHeadListener implements PropertyChangeListener {

    /**
     * Needs at least four fields. Index 0 is the combined cable status, 1 is cable A, 2 is comm
     * health and 3 is cable B.
     */
    JTextField[] headarray;
    boolean global_comm_health;
    boolean header_cable_A_health;
    boolean header_cable_B_health;
    /**
     * Only the constructor sets these two flags. While badconnect is true, fields 0 to 2 show
     * UNKNOWN, and so does field 3 when cableB is true.
     */
    boolean badconnect = false;
    boolean cableB = false;

    private static final short CABA_HEALTH = (short) 0x4000;
    private static final short CABB_HEALTH = (short) 0x2000;
    /**
     * Cast to short, this mask is negative. Both operands of & sign-extend the same way to int, so
     * the test still checks bit 15 alone.
     */
    private static final short COMM_HEALTH = (short) 0x8000;

    /**
     * Constructor
     */
    RIOHeadListener(JTextField[] headarray, boolean badconnect, boolean cableB) {
        this.headarray = headarray;
        this.badconnect = badconnect;
        this.cableB = cableB;
    }

    /**
     * Event handler.
     */
    public void propertyChange(final PropertyChangeEvent evt) {

        if (evt.getPropertyName().equals("values")) {

            // Other property names are ignored. The new value must be a Number array with at least
            // one element, or the cast or v[0] throws.
            Number[] v = (Number[]) evt.getNewValue();

            // extract global health bits from the v[0] field
            global_comm_health = ((v[0].shortValue() & COMM_HEALTH) == COMM_HEALTH);
            // For example, v[0] = 0x4000 sets cable A true and both cable B and comm false.
            header_cable_A_health = ((v[0].shortValue() & CABA_HEALTH) == CABA_HEALTH);
            header_cable_B_health = ((v[0].shortValue() & CABB_HEALTH) == CABB_HEALTH);

            if (badconnect != true) {  //comm status
                // Field 0 shows NOT OK only when both cable bits are clear. The comm bit has no
                // effect here, so 0x4000 still shows OK.
                if ((!header_cable_A_health) && (!header_cable_B_health)) {
                    headarray[0].setForeground(Color.red.darker());
                    headarray[0].setText(RioStrings.getString("S_NOTOK"));
                } else {
                    headarray[0].setForeground(Color.green.darker());
                    headarray[0].setText(RioStrings.getString("S_OK"));
                }
            } else { // unknown status
                headarray[0].setForeground(Color.magenta.darker());
                headarray[0].setText(RioStrings.getString("S_UNKNOWN"));
            }

            if (badconnect != true) { // Cable A Status
                if (header_cable_A_health) {
                    headarray[1].setForeground(Color.green.darker());
                    headarray[1].setText(RioStrings.getString("S_OK"));
                } else {
                    headarray[1].setForeground(Color.red.darker());
                    headarray[1].setText(RioStrings.getString("S_NOTOK"));
                }
            } else {  // status unknown
                headarray[1].setForeground(Color.magenta.darker());
                headarray[1].setText(RioStrings.getString("S_UNKNOWN"));
            }
            if (badconnect != true) { // Comm Health Status
                if (global_comm_health) {
                    headarray[2].setForeground(Color.green.darker());
                    headarray[2].setText(RioStrings.getString("S_OK"));
                } else {
                    headarray[2].setForeground(Color.red.darker());
                    headarray[2].setText(RioStrings.getString("S_NOTOK"));
                }
            } else { // unknown status
                headarray[2].setForeground(Color.magenta.darker());
                headarray[2].setText(RioStrings.getString("S_UNKNOWN"));
            }

            // This check comes before badconnect, so a missing cable B shows NOT PRESENT even on a
            // bad connection.
            if (!cableB) { // does not have cableB
                headarray[3].setForeground(Color.magenta.darker());
                headarray[3].setText(RioStrings.getString("S_NOTPRES"));
            } else { // has cable B
                if (badconnect != true) { // Cable B Status
                    if (header_cable_B_health) {
                        headarray[3].setForeground(Color.green.darker());
                        headarray[3].setText(RioStrings.getString("S_OK"));
                    } else {
                        headarray[3].setForeground(Color.red.darker());
                        headarray[3].setText(RioStrings.getString("S_NOTOK"));
                    }
                } else { // status unknown
                    headarray[3].setForeground(Color.magenta.darker());
                    headarray[3].setText(RioStrings.getString("S_UNKNOWN"));
                }
            }

        } // end if
    } // end propertyChange()
} // end class RIOHeadListener
