/*
 * Decodes the first register value of each "values" property change into three bit flags. It
 * writes the S_OK, S_NOTOK, S_UNKNOWN or S_NOTPRES strings, with matching colours, into four
 * fields of headarray. The unknown and cableB flags are fixed at construction, so fields shown as
 * unknown or not present stay that way on every later event. Other property names are ignored.
 */
package com.prinofen.sysdiag.qbf;

import java.awt.Color;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JTextField;

// This class listens for property changes to the RIO Global Communication Health
// and Status Registers. It sets the various values for the RIO Global
// Status (i.e. Module, Cable A, Cable B and Status) as well as updating the text
// color (Green and/or Red).
class RIOHeadListener implements PropertyChangeListener
{
	// Constants for Base Reg Global Com Health and Status
    private final static short COMM_HEALTH = (short)0x8000;
    /**
     * Bit 14 is cable A health and bit 13 is cable B health.
     */
    private final static short CABA_HEALTH = (short)0x4000;
    private final static short CABB_HEALTH = (short)0x2000;
        
    /**
     * Needs at least four entries: 0 overall, 1 cable A, 2 comm health, 3 cable B.
     */
    JTextField[] headarray;
    /**
     * The most recently decoded bits, overwritten on each "values" event.
     */
    boolean globalCommHealth;
    boolean globalCableAHealth;
    boolean globalCableBHealth;
    boolean unknown = false;
    boolean cableB = false;
        
    RIOHeadListener (JTextField[] headarray, final boolean badconnect, final boolean cableB )
    {    
        this.headarray = headarray;
        this.unknown = badconnect;
        this.cableB = cableB;
    }
        
    public void propertyChange (final PropertyChangeEvent evt)
    {   
        String prop = evt.getPropertyName();
        if (prop.equals("values"))
        {
            // Throws ClassCastException if the new value is not a Number array; only element 0 is
            // read.
            Number []values = (Number[])evt.getNewValue();
            
            //  Global Comm Health and Status Bits
            short tempStore = (values[0]).shortValue();
            // The short is sign-extended, so bit 15 set yields 0xFFFF8000, which equals the
            // promoted COMM_HEALTH. For example, 0xC000 makes comm health and cable A true and
            // cable B false.
            globalCommHealth = ((tempStore & 0xffff8000) == COMM_HEALTH);
            globalCableAHealth = ((tempStore & CABA_HEALTH)  == CABA_HEALTH);
            globalCableBHealth = ((tempStore & CABB_HEALTH)  == CABB_HEALTH);
                        
            // Overall status is OK when either cable is healthy; the comm health bit is not used
            // here.
            if((!this.unknown)&&(!(this.globalCableAHealth||this.globalCableBHealth )))
            {
                headarray[0].setForeground(Color.red.darker());
                headarray[0].setText(RioStrings.getString("S_NOTOK"));
            }
            else if(!this.unknown)
            {
                headarray[0].setForeground(Color.green.darker());
                headarray[0].setText(RioStrings.getString("S_OK"));
            }
            else
            {
                headarray[0].setForeground(Color.magenta.darker());
                headarray[0].setText(RioStrings.getString("S_UNKNOWN"));
            }
                
            if(!this.unknown)
            {
                if(globalCableAHealth)
                {
                    headarray[1].setForeground(Color.green.darker());
                    headarray[1].setText(RioStrings.getString("S_OK"));
                }
                else
                {
                    headarray[1].setForeground(Color.red.darker());
                    headarray[1].setText(RioStrings.getString("S_NOTOK"));
                }
            }
            else
            {
                headarray[1].setForeground(Color.magenta.darker());
                headarray[1].setText(RioStrings.getString("S_UNKNOWN"));
            }
                
            if(!this.unknown)
            {
                if(globalCommHealth)
                {
                    headarray[2].setForeground(Color.green.darker());
                    headarray[2].setText(RioStrings.getString("S_OK"));
                }
                else
                {
                    headarray[2].setForeground(Color.red.darker());
                    headarray[2].setText(RioStrings.getString("S_NOTOK"));
                }
            }
            else
            {
                headarray[2].setForeground(Color.magenta.darker());
                headarray[2].setText(RioStrings.getString("S_UNKNOWN"));
            }
            
            // Without cable B the field shows not present, even when the status is unknown.
            if(!cableB)
            {
                headarray[3].setForeground(Color.magenta.darker());
                headarray[3].setText(RioStrings.getString("S_NOTPRES"));
            }
            else if((!this.unknown))
            {
                if(globalCableBHealth)
                {
                    headarray[3].setForeground(Color.green.darker());
                    headarray[3].setText(RioStrings.getString("S_OK"));
                }
                else
                {
                    headarray[3].setForeground(Color.red.darker());
                    headarray[3].setText(RioStrings.getString("S_NOTOK"));
                }
            }
            else
            {
                headarray[3].setForeground(Color.magenta.darker());
                headarray[3].setText(RioStrings.getString("S_UNKNOWN"));
            }
                
	    } // end if(prop.equals("values"))
	    
    } // end propertyChange()

}
