/*
 * Builds a read-only grid of RIO drop receive statistics for cable A and, when cableBThere is
 * true, cable B. Every field is filled once from a RIOCommInfo snapshot. Some fields show counters
 * as they are, others show one bit of lastRcvLanError as 1 or 0, and the startup code is shown in
 * hex. Each value field is also stored in statarray in A-then-B order. That array goes to a
 * RIOStatListener, and a MonitorNumber is registered for the drop address with that listener
 * attached. The helpers createJLabel and createField place components using whatever
 * GridBagConstraints the constructor has set at that moment.
 */
package com.prinofen.sysdiag.qbf;

import com.prinofen.factorycast.CommBean;
import com.prinofen.factorycast.MonitorNumber;

import java.awt.Color;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Panel;

import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

/** A Panel for RIO Drop Statistics information.
*/

class RIOStatisticsPanel extends Panel 
{

	private static final Font columnFont = new Font("Arial Unicode MS", Font.BOLD, 14);
	private static final Font statsJLabelFont = new Font("Arial Unicode MS", Font.BOLD, 12);
	private static final Font fieldFont = new Font("Arial Unicode MS", Font.BOLD, 12);
        private static final Color myLightGray = new Color(226, 226, 226);
	private static final Color myBackground = Color.white;
        /**
         * Column count given to every JTextField, so each value field is sized for about six
         * characters.
         */
        private static final int TEXTWIDTH = 6;
	/**
	 * Bit masks tested against lastRcvLanError. A flag reads 1 only when the masked result equals
	 * the whole mask. For example, 0x000C gives 1 for CRC_ERROR (0x0008) and ALIGN_ERROR (0x0004)
	 * but 0 for OVERRUN_ERR (0x0002).
	 */
	private static final short COMM_HEALTH      = (short) 0x8000;	
 	private static final short SHORT_FRAME      = (short) 0x8000;	// part of COMM_HEALTH  
       	private static final short NO_END_FRAME     = (short) 0x4000;	// part of COMM_HEALTH 
     	private static final short CRC_ERROR        = (short) 0x0008;	// part of COMM_HEALTH  
 	private static final short ALIGN_ERROR      = (short) 0x0004;	// part of COMM_HEALTH  
	private static final short OVERRUN_ERR      = (short) 0x0002;	// part of COMM_HEALTH  
	/**
	 * Static, so all instances share it and each constructor overwrites it. It is true when
	 * rioPresent and TCopValid are both false, and then every value field is drawn in dark
	 * magenta.
	 */
	private static boolean unknown = false;

	/**
	 * Value fields in creation order, with A before B for each statistic. With cable B, ten
	 * statistics fill all twenty slots; without it, only slots 0 to 9 are set.
	 */
	private JTextField[] statarray = new JTextField[20];
	private MonitorNumber monitorBean;	
	private RIOStatListener rioStatListener;
	/**
	 * Scratch value for the bit tests: it first holds the masked bits, then is replaced by 1 or 0
	 * before being shown.
	 */
	private int temp;      
	/**
	 * Next free slot in statarray; it is advanced after every stored field so the A/B order is
	 * kept.
	 */
	private int statIndex = 0;
	
		
	/**
	 * rioStatusInfo must already hold its values, because they are read here only once; dropAddr
	 * is used only as the monitor address.
	 */
	RIOStatisticsPanel(CommBean comm, boolean cableBThere, RIOCommInfo rioStatusInfo, String dropAddr)
		{  
                        
			unknown = ( ! rioStatusInfo.rioPresent && ! rioStatusInfo.TCopValid );
	
                        setBackground(myBackground);

			GridBagConstraints gbc = new GridBagConstraints();
		
			GridBagLayout     gb  = new GridBagLayout();

			// One gbc object is reused for every component. GridBagLayout.setConstraints stores a
			// copy, so later changes to gridwidth or insets affect only components added
			// afterwards.
			setLayout( gb );
			gbc.anchor  = GridBagConstraints.WEST;
                        // A grid line ends only when a component is added with gridwidth
                        // REMAINDER; until then, components keep going to the right.
                        gbc.gridwidth = 1;

                             // Row 1 evrything is what the name says.
			JLabel statusJLabel = new JLabel(
				  RioStrings.getString("S_DESC"), SwingConstants.RIGHT);
			statusJLabel.setForeground(Color.blue.darker());
			statusJLabel.setFont( columnFont );
			gb.setConstraints(statusJLabel, gbc);
			this.add(statusJLabel);
			
			gbc.gridwidth   = 1;
			
			JLabel statusALabel = new JLabel(
				  RioStrings.getString("S_LABELA"), SwingConstants.LEFT);
			statusALabel.setFont(statsJLabelFont); 
			gb.setConstraints(statusALabel, gbc);
			this.add(statusALabel);
			
			if (cableBThere) 
				{
				gbc.gridwidth   = 1;
				
				JLabel statusBLabel = new JLabel(
				  RioStrings.getString("S_LABELB"), SwingConstants.LEFT);
				statusBLabel.setFont(statsJLabelFont); 
                                gb.setConstraints(statusBLabel, gbc);
				this.add(statusBLabel);
                                }
			
			else  // hack -- use the space
				{ 
                                // Without cable B there is no second value column, so the A
                                // heading is blanked to seven spaces. The 30-pixel right inset set
                                // here stays on every later component until row 11 replaces it.
                                statusALabel.setText( " " + " " + " " + " " + " " + " " + " " );
				gbc.insets = new Insets(0,0,0,30);
                                 }

			// Row 2 is lan error counts.
		
			gbc.gridwidth   = 1;
			JLabel lanStatusJLabel= new JLabel(
				  RioStrings.getString("S_LANERR"), SwingConstants.RIGHT);
			lanStatusJLabel.setForeground(Color.blue.darker());
			lanStatusJLabel.setFont( columnFont );
			gb.setConstraints( lanStatusJLabel, gbc );
			this.add( lanStatusJLabel );
		
			gbc.gridwidth   = 1;
			JLabel lanALabel = new JLabel(
			
			  RioStrings.getString("S_LABELA"), SwingConstants.LEFT);
			lanALabel.setFont(statsJLabelFont);
			if ( ! cableBThere ) 
				{
                                // Without cable B, the A label is the last header cell, so it
                                // closes the line. The row 1 and row 2 headings share this one
                                // grid line because nothing before it used REMAINDER.
                                gbc.gridwidth   = GridBagConstraints.REMAINDER;
                                lanALabel.setText( " " + " " + " " + " " + " " + " " + " " );
                                }
                        gb.setConstraints(lanALabel, gbc);
			this.add(lanALabel);
			if ( cableBThere ) 
                                {
                                gbc.gridwidth   = 1;
                                JLabel lanBLabel = new JLabel(
                                            RioStrings.getString("S_LABELB"), SwingConstants.LEFT);

				lanBLabel.setFont(statsJLabelFont);
                                // With cable B, the B label closes the header line, and its
                                // 10-pixel right inset stays on the statistic fields that follow.
                                gbc.gridwidth   = GridBagConstraints.REMAINDER;
                                gbc.insets = new Insets( 0, 0, 0, 10);
				gb.setConstraints(lanBLabel, gbc);
                                this.add(lanBLabel);
                                }
		
		// Reset so the first statistic label starts a new line instead of ending one.
		gbc.gridwidth = 1;

				
		//Row 3 is Startup error.
		createJLabel ( RioStrings.getString("S_STARTUP"), gbc, gb );
                // Statistics are laid out in pairs per grid line: startup and short frame, frame
                // size and no EOF, and so on. Only the second statistic's last field uses
                // REMAINDER. Ten statistics therefore make five lines of six cells with cable B,
                // or four cells without it.
                JTextField startField = createField(TEXTWIDTH,
                  myLightGray, gbc, gb );
		if (unknown) startField.setForeground(Color.magenta.darker());
		// Hex with no padding, so a startUpCode of 26 shows "1a".
		startField.setText( Integer.toHexString( rioStatusInfo.startUpCode ) );
                statarray[statIndex] = startField;
		statIndex++;
                if (cableBThere) 
                        {
                        JTextField stertField = createField(TEXTWIDTH,
                          myLightGray, gbc, gb );
			if (unknown) stertField.setForeground(Color.magenta.darker());
    			// The B field shows the same rioStatusInfo.startUpCode as the A field, because
    			// this row reads no per-cable value.
    			stertField.setText( Integer.toHexString( rioStatusInfo.startUpCode ) );
                        statarray[statIndex] = stertField;
			statIndex++;
                        }
                
		// Row 4 is Receive error.             
		createJLabel ( RioStrings.getString("S_SHORTFRM"), gbc, gb );
		// hack to keep the formatting right
                if ( ! cableBThere) gbc.gridwidth = GridBagConstraints.REMAINDER;
		JTextField rcvShortField = createField(TEXTWIDTH,
                  myLightGray, gbc, gb );
		if (unknown) rcvShortField.setForeground(Color.magenta.darker());
		// For cable A: the bit is kept if set, and every other bit is cleared.
		temp = (rioStatusInfo.cableARcvErr.lastRcvLanError & COMM_HEALTH) ;
         
                
		// SHORT_FRAME has the same value as COMM_HEALTH, so this compares the masked bit with the
		// mask it was taken from: 1 if the bit is set, otherwise 0.
		if ( temp == SHORT_FRAME ) { temp = 1; 
                }  else  { temp = 0; 
                }
		rcvShortField.setText( String.valueOf( temp ) );
		statarray[statIndex]=rcvShortField;
                statIndex++;
		if ( cableBThere ) 
                	{
			// Cable B's field ends the line; the 10-pixel right inset keeps it away from the panel
			// edge.
			gbc.gridwidth = GridBagConstraints.REMAINDER;
			gbc.insets = new Insets(0, 0, 0, 10); 
			JTextField receiveField = createField(TEXTWIDTH,
				myLightGray, gbc, gb );
			if (unknown) receiveField.setForeground(Color.magenta.darker());
                	temp = (rioStatusInfo.cableBRcvErr.lastRcvLanError & COMM_HEALTH) ;
         
                	if ( temp == SHORT_FRAME ) { temp = 1; }
            		else { temp = 0; }
			receiveField.setText( String.valueOf( temp ) );
			statarray[statIndex] = receiveField;
			statIndex++;
                	}

                
		// Row 5 is frame size error count.
		gbc.gridwidth = 1;
		createJLabel ( RioStrings.getString("S_FRMERR"), gbc, gb );
		JTextField rcvFrmeErrField = createField(TEXTWIDTH,
                	myLightGray, gbc, gb );
		if (unknown) rcvFrmeErrField.setForeground(Color.magenta.darker());
		// Counters are shown in decimal exactly as stored, with no masking.
		rcvFrmeErrField.setText( String.valueOf(
                        rioStatusInfo.cableARcvErr.frameSizeErrorCount ) );
                statarray[statIndex] = rcvFrmeErrField;
		statIndex++;
		if ( cableBThere ) 
                	{
			JTextField rcfrFrmeErrField = createField(TEXTWIDTH,
                        	myLightGray, gbc, gb );
			if (unknown) rcfrFrmeErrField.setForeground(Color.magenta.darker());
			rcfrFrmeErrField.setText( String.valueOf(
				rioStatusInfo.cableBRcvErr.frameSizeErrorCount ) );
			statarray[statIndex] = rcfrFrmeErrField;
			statIndex++;
                	}
		
                		
		//Row 6  is Receive error which is No EOF error.   
		createJLabel ( RioStrings.getString("S_NOEOF"), gbc, gb );
                if ( ! cableBThere ) gbc.gridwidth = GridBagConstraints.REMAINDER;
		JTextField rcvEndFrameErrField = createField(TEXTWIDTH,
                	myLightGray, gbc, gb );
		// Tests bit 0x4000. A value of 0x4002 shows 1 here, and also 1 in the overrun row.
		temp = (rioStatusInfo.cableARcvErr.lastRcvLanError & NO_END_FRAME) ;
        
                if ( temp == NO_END_FRAME ) { temp = 1; }
        	else { temp = 0; }
		if (unknown) rcvEndFrameErrField.setForeground(Color.magenta.darker());
		rcvEndFrameErrField.setText( String.valueOf( temp ) );
		statarray[statIndex] = rcvEndFrameErrField;
		statIndex++;
		if ( cableBThere ) 
                	{
			gbc.gridwidth = GridBagConstraints.REMAINDER;
			gbc.insets = new Insets(0, 0, 0, 10);
			JTextField receiveEndFrameErrField = createField(TEXTWIDTH,
                        	myLightGray, gbc, gb );
			if (unknown) receiveEndFrameErrField.setForeground(Color.magenta.darker());
               		temp = (rioStatusInfo.cableBRcvErr.lastRcvLanError & NO_END_FRAME) ;
        
                	if ( temp == NO_END_FRAME ) { temp = 1; }
                	else { temp = 0; }
			receiveEndFrameErrField.setText( String.valueOf( temp ) );
			statarray[statIndex] = receiveEndFrameErrField;
			statIndex++;
                	}
                
		// Row 7 is Receive DMA Overrun error.
		gbc.gridwidth = 1;
		createJLabel ( RioStrings.getString("S_DMAOVR"), gbc, gb );
		JTextField rcvDmaOvrnErrField = createField(TEXTWIDTH,
                        myLightGray, gbc, gb );
		if (unknown) rcvDmaOvrnErrField.setForeground(Color.magenta.darker());
		rcvDmaOvrnErrField.setText( String.valueOf( 
                    rioStatusInfo.cableARcvErr.dmaRcvCount ) );
                statarray[statIndex] = rcvDmaOvrnErrField;
		statIndex++;
		if ( cableBThere ) 
                	{
			JTextField rcvrDmaOvrnErrField = createField(TEXTWIDTH,
                        	myLightGray, gbc, gb );
			if (unknown) rcvrDmaOvrnErrField.setForeground(Color.magenta.darker());
			rcvrDmaOvrnErrField.setText( String.valueOf(
				rioStatusInfo.cableBRcvErr.dmaRcvCount ) );
			statarray[statIndex] = rcvrDmaOvrnErrField;
			statIndex++;
                	}
		
                
		// Row 8 is Receive error which is CRC error.     
		createJLabel ( RioStrings.getString("S_CRC"), gbc, gb );
		if (! cableBThere ) gbc.gridwidth = GridBagConstraints.REMAINDER;
		JTextField rcvCrcErrField = createField(TEXTWIDTH,
                	myLightGray, gbc, gb );
		// A value of 0x0008 gives 1 here; 0x0007 masks to 0 and gives 0.
		temp = (rioStatusInfo.cableARcvErr.lastRcvLanError & CRC_ERROR) ;
                if ( temp == CRC_ERROR) { temp = 1; }
                else { temp = 0; }                            
		if (unknown) rcvCrcErrField.setForeground(Color.magenta.darker());
		rcvCrcErrField.setText( String.valueOf ( temp )  );
		statarray[statIndex] = rcvCrcErrField;
		statIndex++;
		if ( cableBThere ) 
                	{
			gbc.gridwidth = GridBagConstraints.REMAINDER;
			gbc.insets = new Insets(0, 0, 0, 10); 
			JTextField receiveCrcErrField = createField(TEXTWIDTH,
				myLightGray, gbc, gb );
			if (unknown) receiveCrcErrField.setForeground(Color.magenta.darker());
			temp = (rioStatusInfo.cableBRcvErr.lastRcvLanError & CRC_ERROR) ;
                	if ( temp == CRC_ERROR ) { temp = 1; }
 	        	else { temp = 0; }     
			receiveCrcErrField.setText( String.valueOf( temp ) );
			statarray[statIndex] = receiveCrcErrField;
			statIndex++;
                	} 
                
                
		// Row 9 is Receive error            
		gbc.gridwidth = 1;
		createJLabel ( RioStrings.getString("S_RCVERR"), gbc, gb );
		JTextField rcvErrField = createField(TEXTWIDTH,
                	myLightGray, gbc, gb );
		if (unknown) rcvErrField.setForeground(Color.magenta.darker());
		rcvErrField.setText( String.valueOf( 
                    rioStatusInfo.cableARcvErr.rcvErrorCount ) );
		statarray[statIndex] = rcvErrField;
		statIndex++;
		if ( cableBThere ) 
                	{
			JTextField rcvrErrField = createField(TEXTWIDTH,
                        	myLightGray, gbc, gb );
			if (unknown) rcvrErrField.setForeground(Color.magenta.darker());
		 	rcvrErrField.setText( String.valueOf(
				rioStatusInfo.cableBRcvErr.rcvErrorCount ) );
			statarray[statIndex] = rcvrErrField;
			statIndex++;
                	}
      
                
		//Row 10 is Receive error which is align error.     
		createJLabel ( RioStrings.getString("S_ALIGN"), gbc, gb );
		if ( ! cableBThere ) gbc.gridwidth = GridBagConstraints.REMAINDER;
		JTextField rcvAlignErrField = createField(TEXTWIDTH,
                	myLightGray, gbc, gb );
		// Bit 0x0004. A value of 0x000C sets both this field and the CRC field to 1.
		temp = (rioStatusInfo.cableARcvErr.lastRcvLanError & ALIGN_ERROR) ;        
                if ( temp == ALIGN_ERROR ) { temp = 1; }
         	else { temp = 0; }
		if (unknown) rcvAlignErrField.setForeground(Color.magenta.darker());
		rcvAlignErrField.setText( String.valueOf( temp ) );
		statarray[statIndex] = rcvAlignErrField;
		statIndex++;
		if ( cableBThere ) {
			gbc.gridwidth = GridBagConstraints.REMAINDER;
			gbc.insets = new Insets(0, 0, 0, 10); 
			JTextField receiveAlignErrField = createField(TEXTWIDTH,
                        	myLightGray, gbc, gb );
			if (unknown) 
                                receiveAlignErrField.setForeground(Color.magenta.darker());
                	temp = (rioStatusInfo.cableBRcvErr.lastRcvLanError & ALIGN_ERROR) ;        
                	if ( temp == ALIGN_ERROR ) { temp = 1; }
                	else { temp = 0; }
			receiveAlignErrField.setText( String.valueOf( temp ) );
			statarray[statIndex] = receiveAlignErrField;
			statIndex++;
                	}
      

		// Row 11 is Bad DROP count
		gbc.gridwidth = 1; 
                String badDrStr = RioStrings.getString ("S_BADDROP") ;
                // Rows 11 and 12 share the last grid line, so this bottom inset also spaces that
                // line from whatever follows the panel. It is 20 pixels with a 30-pixel right
                // inset without cable B, or 10 pixels with cable B.
                if ( ! cableBThere ) gbc.insets = new Insets(0, 0, 20, 30);
                else gbc.insets = new Insets( 0, 0, 10, 0);
		createJLabel ( badDrStr, gbc, gb );
		JTextField rcvBadDropCntField = createField(TEXTWIDTH,
                	myLightGray, gbc, gb );
		if (unknown) rcvBadDropCntField.setForeground(Color.magenta.darker());
		rcvBadDropCntField.setText( String.valueOf( 
                	rioStatusInfo.cableARcvErr.badDropCount ) );
		statarray[statIndex] = rcvBadDropCntField;
		statIndex++;
		if ( cableBThere ) 
                	{
			JTextField rcvrBadDropCntField = createField(TEXTWIDTH,
                        	myLightGray, gbc, gb );
			if (unknown) rcvrBadDropCntField.setForeground(Color.magenta.darker());
			rcvrBadDropCntField.setText( String.valueOf( 
                    	      rioStatusInfo.cableBRcvErr.badDropCount ) );
			statarray[statIndex] = rcvrBadDropCntField;
			statIndex++;
			}
		
		// Row 12 is Receive error which is overrun error.     
		createJLabel ( RioStrings.getString("S_OVRRUNS") , gbc, gb);
                if ( ! cableBThere ) 
                	{
	                gbc.gridwidth = GridBagConstraints.REMAINDER;
	                // Without cable B, the row 12 A field is the last cell, so it ends the line
	                // with the same bottom and right inset as row 11.
	                gbc.insets = new Insets(0, 0, 20, 30);
                	}
		JTextField rcvOvrrunErrField = createField(TEXTWIDTH,
                	myLightGray, gbc, gb );
		if (unknown) rcvOvrrunErrField.setForeground(Color.magenta.darker());
   		temp = (rioStatusInfo.cableARcvErr.lastRcvLanError & OVERRUN_ERR) ;        
                if ( temp == OVERRUN_ERR ) { temp = 1; }
                else { temp = 0; }
		rcvOvrrunErrField.setText( String.valueOf( temp ) );
            	statarray[statIndex] = rcvOvrrunErrField;
		statIndex++;
		if ( cableBThere ) 
                	{
			gbc.gridwidth = GridBagConstraints.REMAINDER;
			// The final cell keeps the 10-pixel bottom inset but drops the right inset to 0.
			gbc.insets = new Insets(0, 0, 10, 0); 
			JTextField receiveOvrrunErrField = createField(TEXTWIDTH,
                        	myLightGray, gbc, gb );
			if (unknown) receiveOvrrunErrField.setForeground(Color.magenta.darker());
			temp = (rioStatusInfo.cableBRcvErr.lastRcvLanError & OVERRUN_ERR) ;        
        		if ( temp == OVERRUN_ERR ) { temp = 1; }
        		else { temp = 0; }
			receiveOvrrunErrField.setText( String.valueOf( temp ) );
			statarray[statIndex] = receiveOvrrunErrField;
                	}
		
		// Built only after all fields exist. It receives the same array, the unknown flag and the
		// cable choice; without cable B, slots 10 to 19 are null.
		rioStatListener = new RIOStatListener( statarray, unknown, cableBThere);
		monitorBean = new MonitorNumber(comm.getAdaptor()); 
		// The listener is attached before register() is called, so property changes the bean fires
		// after registration reach the fields.
		monitorBean.addPropertyChangeListener(rioStatListener);
		monitorBean.setAddress(dropAddr);
		// The quantity and datatype values are passed as shorts; their meaning is defined by
		// MonitorNumber.
		monitorBean.setQuantity((short)10 );
		monitorBean.setDatatype((short)5);
                monitorBean.register();

	} // END RIOStatisticsPanel

	/**
	 * Adds a right-aligned row label in the 12-point label font. It leaves gbc unchanged, so the
	 * caller's gridwidth and insets stay set for the next component.
	 */
	void createJLabel( String title, GridBagConstraints gbc, GridBagLayout gb )
	{
            JLabel labelArea = new JLabel(title, SwingConstants.RIGHT);
            labelArea.setFont(statsJLabelFont);
            gb.setConstraints(labelArea, gbc);
            this.add(labelArea);
	}
	/**
	 * Adds a read-only field with a white background, sized to width columns and placed with the
	 * current gbc. It is returned so the caller can set its text and colour and store it in
	 * statarray.
	 */
	JTextField createField ( int width, Color color, GridBagConstraints gbc,
           GridBagLayout gb )
	{
 	   JTextField temp = new JTextField(width);
           temp.setFont(fieldFont);
           temp.setEditable( false );
           temp.setBackground(Color.white);
           gb.setConstraints(temp, gbc);
           this.add(temp);
	   return temp;
	} 

}
