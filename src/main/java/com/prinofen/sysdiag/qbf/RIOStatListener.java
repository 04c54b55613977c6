package com.prinofen.sysdiag.qbf;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JTextField;

/**
*
* This class listens for property changes to the RIO Status and Main Bit Registers.
* It sets the various values for the RIO Module/Cable
* Status (i.e. Module, Cable A, Cable B and Status) as well as updating the text
* color (Green and/or Red).
*/
	class RIOStatListener implements PropertyChangeListener
	{
		// Constants for Base Reg Error Status
        private final static short SHORT_FRAME =  (short)0x8000;
        private final static short NO_END_FRAME = (short)0x4000;
        private final static short CRC_ERROR =   0x08;
        private final static short ALIGN_ERROR = (short) 0x04;
        private final static short OVERRUN_ERR = (short)0x02;

        
        JTextField[] statusarray;
        boolean badconnect = false;
        boolean cableB = false;
        
        RIOStatListener (JTextField[] statusarray, final boolean badconnect, final boolean cableB )
        {    
            this.statusarray = statusarray;
            this.badconnect = badconnect;
            this.cableB = cableB;
            
       }
        
       public void propertyChange (final PropertyChangeEvent evt)
       {   
            String prop = evt.getPropertyName();
            if (prop.equals("values"))
            {
                Number []values = (Number[])evt.getNewValue();
                
                // Cable A Cumulative message Counter
                statusarray[0].setText(Integer.toString(values[0].intValue()));
                // A Message Counter;
                statusarray[1].setText(Integer.toString(values[0].intValue()));
                
                // A Unit Id Errors and A Slow Devices
                int temp = values[1].intValue();
                statusarray[8].setText(Short.toString((short)(temp&0x00ff)));
                statusarray[4].setText(Short.toString((short)(temp>>8)));
                
                // A Timeout Errors & A Transmission Errors
                temp = values[2].intValue();
                statusarray[16].setText(Short.toString((short)(temp&0x00ff)));
                statusarray[12].setText(Short.toString((short)(temp>>8)));
                
                // A CRC error obtained directly from the Modbus Driver Status Register
                temp = (         values[3].intValue()&0x00000008) == CRC_ERROR ? 1:0 ;
                statusarray[10].setText(String.valueOf(temp));
                
                // A Error Frames (Short and Not Complete)
                // A Short Frame
                temp = ((values[3].shortValue()&0xffff8000) == SHORT_FRAME) ? 1:0;
                statusarray[2].setText(String.valueOf(temp));
                
                // A No End Frame
                temp = ((values[3].intValue()&0x00004000)) == NO_END_FRAME ? 1:0;
                statusarray[6].setText(String.valueOf(temp));
                
                // A Overrun Error and Alignment Errors obtained directly from the Modbus Driver Status Register
                temp = (         values[3].intValue()&0x00000002) == OVERRUN_ERR ? 1:0 ;
                statusarray[18].setText(String.valueOf(temp));
                temp = (         values[3].intValue()&0x00000004) == ALIGN_ERROR ? 1:0 ;
                statusarray[14].setText(String.valueOf(temp));
                
                // B Unit Id Errors and B Slow Devices
                temp = values[4].intValue();
                statusarray[9].setText(Short.toString((short)(temp&0x00ff)));
                statusarray[5].setText(Short.toString((short)(temp>>8)));
                
                // B Timeout Errors & B Transission Errors
                temp = values[5].intValue();
                statusarray[17].setText(Short.toString((short)(temp&0x00ff)));
                statusarray[13].setText(Short.toString((short)(temp>>8)));
                
                // B CRC error obtained directly from the Modbus Driver Status Register
                temp = ((values[6].intValue()&0x00000008)) == CRC_ERROR ? 1:0;
                statusarray[11].setText(String.valueOf(temp));
                
                // B Error Frames (Short and Not Complete)
                // B Short Frame
                temp = ((values[6].shortValue()&0xffff8000)) == SHORT_FRAME ? 1:0;
                statusarray[3].setText(String.valueOf(temp));
                
                // B No End Frame
                temp = ((values[6].intValue()&0x00004000)) == NO_END_FRAME ? 1:0;
                statusarray[7].setText(String.valueOf(temp));
                
                // B Overrun Error and Alignment Errors obtained directly from the Modbus Driver Status Register
                temp = ((values[6].intValue()&0x00000002)) == OVERRUN_ERR ? 1:0;
                statusarray[19].setText(String.valueOf(temp));
                temp = ((values[6].intValue()&0x00000004)) == ALIGN_ERROR ? 1:0;
                statusarray[15].setText(String.valueOf(temp));
                
	    } // end if(prop.equals("values"))
	    
    } // end propertyChange()

}
