/*
 * Turns a "values" property change carrying a Number array into text and colour on a fixed array
 * of text fields, ignoring every other property name. Element 0 is a status word whose top three
 * bits give comm, cable A and cable B health and whose two bytes feed counter fields. Elements 1
 * and 2 are each split into high and low bytes. The constructor flags decide whether cable B
 * fields are touched and whether an unknown connection overrides every colour with magenta.
 */
package com.prinofen.sysdiag.qbf;

import java.awt.Color;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JTextField;

//--------------------------------------------------------------- Glob Listener
class RIOGlobListener implements PropertyChangeListener {
	
	private static final short COMM_HEALTH = (short) 0x8000;
	private static final short CABA_HEALTH = 0x4000;
	private static final short CABB_HEALTH = 0x2000;
	private static final short LOST_COMM_CTR = 0x000f;
	private static final short CUM_RETRY_CTR = 0x00ff;
		
	JTextField[] fieldarray;
	boolean globalCommHealth,globalCableAHealth,globalCableBHealth;
	boolean unknown=false;
	boolean cableB=false;

	//Constructor
	RIOGlobListener(JTextField[] fieldarray, boolean badconnect,
					boolean cableB )  {
		this.fieldarray=fieldarray;
		this.unknown=badconnect;
		this.cableB=cableB;
	}
	
    @Override
    public void propertyChange(PropertyChangeEvent evt) 
    {
    	String prop=evt.getPropertyName();
    
    	// values[0] holds the status word, and values[1] and values[2] hold byte-paired words, so
    	// the array needs at least three elements.
    	if (prop.equals("values")){
    		Number[] values=(Number[]) evt.getNewValue();	

    		short tempStore=values[0].shortValue();
    		globalCommHealth=((tempStore&COMM_HEALTH) == COMM_HEALTH);
    		globalCableAHealth=((tempStore&CABA_HEALTH) == CABA_HEALTH);
    		globalCableBHealth=((tempStore&CABB_HEALTH) == CABB_HEALTH);
    		

    		// When unknown is set, a failed cable keeps the NOTOK text but shows it in magenta
    		// instead of red.
    		if (!globalCableAHealth){
    			fieldarray[0].setForeground(Color.red.darker());
    			if (unknown)
    				fieldarray[0].setForeground(Color.magenta.darker());
    			
    			fieldarray[0].setText(RioStrings.getString("S_NOTOK")); 
    			
    		}else if (unknown){
    			fieldarray[0].setForeground(Color.magenta.darker());
        		fieldarray[0].setText(RioStrings.getString("S_UNKNOWN")); 
    		} else{
    			fieldarray[0].setText(RioStrings.getString("S_OK")); 
    			fieldarray[0].setForeground(Color.green.darker());
    		} 
    		
			// Without cable B, fields 1, 4 and 7 are never written and keep whatever they held.
			if (cableB){
    			if (!globalCableBHealth){
    				fieldarray[1].setForeground(Color.red.darker());
        			if (unknown)
        				fieldarray[1].setForeground(Color.magenta.darker());
        			
        			fieldarray[1].setText(RioStrings.getString("S_NOTOK")); 
        			
    			}else if (unknown){
    				fieldarray[1].setForeground(Color.magenta.darker());
    				fieldarray[1].setText(RioStrings.getString("S_UNKNOWN")); 
    			} else{
    				fieldarray[1].setForeground(Color.green.darker());
    				fieldarray[1].setText(RioStrings.getString("S_OK")); 
    			} 
			}
	
    		if (!globalCommHealth){
    			fieldarray[2].setForeground(Color.red.darker());
    			if (unknown)
    				fieldarray[2].setForeground(Color.magenta.darker());
    			fieldarray[2].setText(RioStrings.getString("S_NOTOK")); 
    		}else{
    			fieldarray[2].setForeground(Color.green.darker());
    			if (unknown){
    				fieldarray[2].setForeground(Color.magenta.darker());
    				fieldarray[2].setText(RioStrings.getString("S_UNKNOWN")); 
	    		}else{
    				fieldarray[2].setText(RioStrings.getString("S_OK")); 
	    		}
    		}

    		// Shift binds tighter than &, so 0x8A35 gives (0xFF8A & 0x0f) = 10 here and 0x35 = 53
    		// on the next line.
    		fieldarray[5].setText(Integer.toString(tempStore>>8&0x0f));
    		fieldarray[8].setText(Integer.toString(tempStore&0x00ff));
    		int temp=values[1].intValue();
    		// For 0x1234, field 6 gets the low byte 52 and field 3 gets the high byte 18.
    		fieldarray[6].setText(Short.toString((short)(temp&0x00ff)));
    		fieldarray[3].setText(Short.toString((short)(temp>>8)));
    		temp=values[2].intValue();
    		if (cableB){
    			fieldarray[7].setText(Short.toString((short)(temp&0x00ff)));
    			fieldarray[4].setText(Short.toString((short)(temp>>8)));
    		}
    	}
    }
}
