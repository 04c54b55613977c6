/*
 * Builds a read-only grid of remote I/O receive statistics for one drop. It has a column for cable
 * A and, when cableBPresent is set, a column for cable B. The constructor lays out labels and text
 * fields row by row in one GridBagLayout, reusing a single GridBagConstraints whose gridwidth and
 * insets it changes between components. Each field is filled from the RIOCommInfo snapshot: counts
 * as decimals, the startup code in hex, and five error flags as 0 or 1 taken from bits of
 * lastRcvLanError. Every field is also stored in statarray in creation order, and that array goes
 * to a RIOStatListener registered on a MonitorNumber set up for the drop address.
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

class RIOStatisticsPanel extends Panel {
    
    private static final Font columnFont = new Font("Arial Unicode MS", Font.BOLD, 14); 
    private static final Font statsJLabelFont = new Font("Arial Unicode MS", Font.BOLD, 12); 
    private static final Font fieldFont = new Font("Arial Unicode MS", Font.BOLD, 12);
    private static final Color myLightGray = new Color(226, 226, 226);
    private static final Color myBackground = Color.white;
    /**
     * Column count given to every value field's JTextField.
     */
    private static final int TEXTWIDTH = 6;
   

    private static final short COMM_HEALTH     = (short) 0x8000;
    /**
     * Single-bit masks tested against lastRcvLanError; a flag field shows 1 when its bit is set.
     * For example, a value with only 0x4000 and 0x0008 set shows 1 for no end-of-frame and CRC,
     * and 0 for short frame, alignment and overrun.
     */
    private static final short SHORT_FRAME     = (short) 0x8000;
    private static final short NO_END_FRAME    = (short) 0x4000;
    private static final short CRC_ERROR       = (short) 0x0008;
    private static final short ALIGN_ERROR     = (short) 0x0004;
    private static final short OVERRUN_ERR     = (short) 0x0002;
    
    /**
     * Static, so all panels share it and each construction overwrites it. It is true only when the
     * snapshot has neither rioPresent nor TCopValid set; then every value field is drawn in dark
     * magenta, and the flag is also passed to the listener.
     */
    private static boolean unknown = false;
    
    /**
     * Holds the value fields in creation order, left to right and top to bottom. The 20 slots fit
     * ten statistics for two cables; without cable B only the first ten are filled.
     */
    private JTextField statarray[]= new JTextField[20];
    private MonitorNumber		monitorBean;
    private RIOStatListener 	rioStatListener;    
    private int temp;
    /**
     * Next free slot in statarray, advanced after each field is stored.
     */
    private int i = 0;
    

   /**
    * Constructs a new RIOStatisticsPanel
    * 
    */
    RIOStatisticsPanel(CommBean comm, boolean cableBPresent, RIOCommInfo rioStatusInfo, String dropAddress) {
    	// Computed before any field is built, because each field's colour below depends on it.
    	RIOStatisticsPanel.unknown = (rioStatusInfo.rioPresent == false) && (rioStatusInfo.TCopValid == false);
    		
        setBackground(myBackground);
        
        // One constraints object serves every component. GridBagLayout.setConstraints stores a
        // copy, so a later change to gridwidth or insets affects only components added after it.
        // That is why gridwidth is set back to 1 after each row that ends with REMAINDER.
        GridBagConstraints constraints = new GridBagConstraints();
        GridBagLayout gbLayout = new GridBagLayout();

        setLayout(gbLayout);

        constraints.anchor = GridBagConstraints.WEST;
        constraints.gridwidth = 1;
        // Headings use the larger column font in dark blue, while cable labels use the smaller
        // statistics font.
        JLabel descriptionJLabel = new JLabel(RioStrings.getString("S_DESC"), SwingConstants.RIGHT);
        descriptionJLabel.setForeground(Color.blue.darker());
        descriptionJLabel.setFont(columnFont);
        gbLayout.setConstraints(descriptionJLabel, constraints);
        add(descriptionJLabel);
        
        constraints.gridwidth = 1;
        JLabel cableAJLabel = new JLabel(RioStrings.getString("S_LABELA"), SwingConstants.LEFT);
        cableAJLabel.setFont(statsJLabelFont);
        gbLayout.setConstraints(cableAJLabel, constraints);
        add(cableAJLabel);
        
        // Header row: description heading and cable label over the left counts, then LAN error
        // heading and cable label over the right flags. Cable B labels are added only when that
        // cable exists.
        if(cableBPresent) { 
	        constraints.gridwidth = 1;
	        JLabel cableBJLabel = new JLabel(RioStrings.getString("S_LABELB"), SwingConstants.LEFT);
	        cableBJLabel.setFont(statsJLabelFont);
	        gbLayout.setConstraints(cableBJLabel, constraints);
	        add(cableBJLabel);
        } else {
        	//if no cableBPresent, blank the LABELA string
     		cableAJLabel.setText("       ");
	        // Without cable B the cable A header labels are blanked to spaces but keep their
	        // cells. This right inset of 30 stays on the constraints, so every later component
	        // gets the gap until insets are reassigned.
	        constraints.insets = new Insets(0,0,0,30);
	    }

        constraints.gridwidth = 1;
        JLabel LANErrorJLabel = new JLabel(RioStrings.getString("S_LANERR"), SwingConstants.RIGHT);
        LANErrorJLabel.setForeground(Color.blue.darker());
        LANErrorJLabel.setFont(columnFont);
        gbLayout.setConstraints(LANErrorJLabel, constraints);
        add(LANErrorJLabel);
        
        constraints.gridwidth = 1;
        JLabel cableAJLabel2 = new JLabel(RioStrings.getString("S_LABELA"), SwingConstants.LEFT);
        cableAJLabel2.setFont(statsJLabelFont);
	    if(cableBPresent == false) {
	        // Without cable B this blanked label is the last cell of the header row.
	        constraints.gridwidth = GridBagConstraints.REMAINDER;
		    cableAJLabel2.setText("       ");
	    }
        gbLayout.setConstraints(cableAJLabel2, constraints);
        add(cableAJLabel2);
        
       if(cableBPresent ==true) { 
	        constraints.gridwidth = 1;
	        JLabel cableBJLabel2 = new JLabel(RioStrings.getString("S_LABELB"), SwingConstants.LEFT);
	        cableBJLabel2.setFont(statsJLabelFont);
	        // With cable B this label ends the header row. Its right inset of 10 carries over to
	        // the following rows.
	        constraints.gridwidth = GridBagConstraints.REMAINDER;
	 	 	constraints.insets = new Insets(0,0,0,10);
	        gbLayout.setConstraints(cableBJLabel2, constraints);
	        add(cableBJLabel2);
        }

        // Back to single-cell width for the first statistic row after the header's REMAINDER.
        constraints.gridwidth = 1;
        
        // Each statistic row pairs a left count with a right LAN error flag: label, cable A field,
        // optional cable B field, then the same for the flag. The row's last field takes
        // REMAINDER.
        String startErrorJLabel = RioStrings.getString("S_STARTUP");
        createJLabel(startErrorJLabel, constraints, gbLayout);
        JTextField startErrorAField = createField(TEXTWIDTH,myLightGray, constraints, gbLayout);
	    // Fields are recoloured only when the drop state is unknown; otherwise they keep the
	    // default foreground.
	    if (unknown == true)
			startErrorAField.setForeground(Color.magenta.darker());           
        // The startup code is shown in hex, for example 26 becomes "1a".
        startErrorAField.setText(Integer.toHexString(rioStatusInfo.startUpCode));
        statarray[i]=startErrorAField;
        i++;
        if (cableBPresent) {
        JTextField startErrorBField = createField(TEXTWIDTH,myLightGray, constraints, gbLayout);
	    if (unknown == true)
			startErrorBField.setForeground(Color.magenta.darker());           
        // The cable B field shows the same startUpCode as cable A.
        startErrorBField.setText(Integer.toHexString(rioStatusInfo.startUpCode));
            statarray[i]=startErrorBField;
	    i++;
        }
  		
  	    String shortFrameJLabel = RioStrings.getString("S_SHORTFRM");
        createJLabel(shortFrameJLabel, constraints, gbLayout);
	    // Without cable B the cable A flag field is the row's last cell, so it takes REMAINDER
	    // here. With cable B, REMAINDER moves to the B field below.
	    if (cableBPresent == false)
        	constraints.gridwidth = GridBagConstraints.REMAINDER;
       	JTextField shortAField = createField(TEXTWIDTH,myLightGray,
                                              constraints, gbLayout);
 	    if (unknown == true)
 			shortAField.setForeground(Color.magenta.darker());
        // The mask keeps only the short-frame bit, so the field shows 1 if that bit is set and 0
        // otherwise. The other four flags are decoded the same way.
        temp=(rioStatusInfo.cableARcvErr.lastRcvLanError & SHORT_FRAME)==SHORT_FRAME ?
	     1:0;
	    shortAField.setText(String.valueOf(temp));
	    statarray[i]=shortAField;
	    i++;
	    
        if(cableBPresent ==true) {
 	    	constraints.gridwidth = GridBagConstraints.REMAINDER;
 	    	constraints.insets = new Insets(0,0,0,10);
	      	JTextField shortBField = createField(TEXTWIDTH,myLightGray, constraints, gbLayout);
  	    	if (unknown == true)
  				shortBField.setForeground(Color.magenta.darker());
		    temp=(rioStatusInfo.cableBRcvErr.lastRcvLanError & SHORT_FRAME)==SHORT_FRAME ?
	     	1:0;
	    	shortBField.setText(String.valueOf(temp));
            statarray[i]=shortBField;
            i++;
        }	
              
	constraints.gridwidth = 1;        

        String frameErrorJLabel = RioStrings.getString("S_FRMERR");
        createJLabel(frameErrorJLabel, constraints, gbLayout);
        JTextField frameErrorAField = createField(TEXTWIDTH,myLightGray, constraints, gbLayout);
	    if (unknown == true)
			frameErrorAField.setForeground(Color.magenta.darker());           
	    // Counts are shown as decimal strings read straight from cableARcvErr, or from
	    // cableBRcvErr for the B column.
	    frameErrorAField.setText(String.valueOf(rioStatusInfo.cableARcvErr.frameSizeErrorCount));
	    statarray[i]=frameErrorAField;
	    i++;
        if(cableBPresent ==true) {
	    	JTextField frameErrorBField = createField(TEXTWIDTH,myLightGray, constraints, gbLayout);
	   	    if (unknown == true)
	  			frameErrorBField.setForeground(Color.magenta.darker());           
	        frameErrorBField.setText(String.valueOf(rioStatusInfo.cableBRcvErr.frameSizeErrorCount));
	        statarray[i]=frameErrorBField;
	        i++;
        }
              
        
        String noEOFJLabel = RioStrings.getString("S_NOEOF");
        createJLabel(noEOFJLabel, constraints, gbLayout);
	    if (cableBPresent == false)
	    	constraints.gridwidth = GridBagConstraints.REMAINDER;
        JTextField noEOFAField = createField(TEXTWIDTH,myLightGray, constraints, gbLayout);
        temp=(rioStatusInfo.cableARcvErr.lastRcvLanError & NO_END_FRAME)==NO_END_FRAME ?
	     1:0;
 	    if (unknown == true)
			noEOFAField.setForeground(Color.magenta.darker());           
        noEOFAField.setText(String.valueOf(temp));
        statarray[i]=noEOFAField;
        i++;
	    if(cableBPresent ==true) {
	    	constraints.gridwidth = GridBagConstraints.REMAINDER;
	    	constraints.insets = new Insets(0,0,0,10);
	    	JTextField noEOFBField = createField(TEXTWIDTH,myLightGray, constraints, gbLayout);
  	    	if (unknown == true)
  				noEOFBField.setForeground(Color.magenta.darker());           
	        temp=(rioStatusInfo.cableBRcvErr.lastRcvLanError & NO_END_FRAME)==NO_END_FRAME ?
	     	1:0;
        	noEOFBField.setText(String.valueOf(temp));
        	statarray[i]=noEOFBField;
   	        i++;	     
        }
              
	constraints.gridwidth = 1;
        
        String DMAOverrunsJLabel = RioStrings.getString("S_DMAOVR");
        createJLabel(DMAOverrunsJLabel, constraints, gbLayout);
        JTextField DMAOverrunsAField = createField(TEXTWIDTH,myLightGray, constraints, gbLayout);
 	    if (unknown == true)
			DMAOverrunsAField.setForeground(Color.magenta.darker());           
        DMAOverrunsAField.setText(String.valueOf(rioStatusInfo.cableARcvErr.dmaRcvCount));
        statarray[i]=DMAOverrunsAField;
        i++;
	    if(cableBPresent ==true) {
	        JTextField DMAOverrunsBField = createField(TEXTWIDTH,myLightGray, constraints, gbLayout);
   	    	if (unknown == true)
  				DMAOverrunsBField.setForeground(Color.magenta.darker());           
	        DMAOverrunsBField.setText(String.valueOf(rioStatusInfo.cableBRcvErr.dmaRcvCount));
	        statarray[i]=DMAOverrunsBField;
            i++;
        }
         

        String CRCJLabel = RioStrings.getString("S_CRC");
        createJLabel(CRCJLabel, constraints, gbLayout);
	    if (cableBPresent == false)
	    	constraints.gridwidth = GridBagConstraints.REMAINDER;
        JTextField CRCAField = createField(TEXTWIDTH,myLightGray, constraints, gbLayout);
 	    if (unknown == true)
 			CRCAField.setForeground(Color.magenta.darker());           
        temp=(rioStatusInfo.cableARcvErr.lastRcvLanError & CRC_ERROR)==CRC_ERROR ?
	     1:0;
        CRCAField.setText(String.valueOf(temp));
        statarray[i]=CRCAField;
        i++;        
	    if(cableBPresent ==true) {
	    	constraints.gridwidth = GridBagConstraints.REMAINDER;
	    	constraints.insets = new Insets(0,0,0,10);
   	    	JTextField CRCBField = createField(TEXTWIDTH,myLightGray, constraints, gbLayout);
 	    	if (unknown == true)
  				CRCBField.setForeground(Color.magenta.darker());           
	        temp=(rioStatusInfo.cableBRcvErr.lastRcvLanError & CRC_ERROR)==CRC_ERROR ?
	     	1:0;
        	CRCBField.setText(String.valueOf(temp));
	        statarray[i]=CRCBField;
    	    i++;
        }
           
	constraints.gridwidth = 1;
        
        
        String rcvErrorJLabel = RioStrings.getString("S_RCVERR");
        createJLabel(rcvErrorJLabel, constraints, gbLayout);
        JTextField rcvErrorAField = createField(TEXTWIDTH,myLightGray, constraints, gbLayout);
 	    if (unknown == true)
			rcvErrorAField.setForeground(Color.magenta.darker());           
        rcvErrorAField.setText(String.valueOf(rioStatusInfo.cableARcvErr.rcvErrorCount));
        statarray[i]=rcvErrorAField;
        i++;
	    if(cableBPresent ==true) {
	    	JTextField rcvErrorBField = createField(TEXTWIDTH,myLightGray, constraints, gbLayout);
   	    	if (unknown == true)
  				rcvErrorBField.setForeground(Color.magenta.darker());           
	        rcvErrorBField.setText(String.valueOf(rioStatusInfo.cableBRcvErr.rcvErrorCount));
            statarray[i]=rcvErrorBField;
            i++;
        }
               
        String alignJLabel = RioStrings.getString("S_ALIGN");
        createJLabel(alignJLabel, constraints, gbLayout);
	    if (cableBPresent == false)
	    	constraints.gridwidth = GridBagConstraints.REMAINDER;
        JTextField alignAField = createField(TEXTWIDTH,myLightGray, constraints, gbLayout);
   	    if (unknown == true)
  			alignAField.setForeground(Color.magenta.darker());           
        temp=(rioStatusInfo.cableARcvErr.lastRcvLanError & ALIGN_ERROR)==ALIGN_ERROR ?
	     1:0;
        alignAField.setText(String.valueOf(temp));
        statarray[i]=alignAField;
        i++;        
	    if(cableBPresent ==true) {
	    	constraints.gridwidth = GridBagConstraints.REMAINDER;
	    	constraints.insets = new Insets(0,0,0,10);
	    	JTextField alignBField = createField(TEXTWIDTH,myLightGray, constraints, gbLayout);
   	    	if (unknown == true)
  				alignBField.setForeground(Color.magenta.darker());           
	        temp=(rioStatusInfo.cableBRcvErr.lastRcvLanError & ALIGN_ERROR)==ALIGN_ERROR ?
	     	1:0;
        	alignBField.setText(String.valueOf(temp));
        	statarray[i]=alignBField;
    	    i++;
        }
         
 		constraints.gridwidth = 1;
        
	    String badDropJLabel = RioStrings.getString("S_BADDROP");
	    // The last row gets a bottom inset, 20 without cable B and 10 with it. It is set before
	    // the row's first label so the label and fields share the spacing. The right inset of 30
	    // stays when cable B is absent and drops to 0 when it is present.
	    if (cableBPresent == false)
	   		constraints.insets = new Insets(0,0,20,30);
	    else
        	constraints.insets = new Insets(0,0,10,0);      		
        createJLabel(badDropJLabel, constraints, gbLayout);
        JTextField badDropAField = createField(TEXTWIDTH,myLightGray, constraints, gbLayout);
        if (unknown == true)
			badDropAField.setForeground(Color.magenta.darker());           
        badDropAField.setText(String.valueOf(rioStatusInfo.cableARcvErr.badDropCount));
        statarray[i]=badDropAField;
        i++;
        if(cableBPresent ==true) {
        	JTextField badDropBField = createField(TEXTWIDTH,myLightGray, constraints, gbLayout);
	   	    if (unknown == true)
	  			badDropBField.setForeground(Color.magenta.darker());           
	        badDropBField.setText(String.valueOf(rioStatusInfo.cableBRcvErr.badDropCount));
            statarray[i]=badDropBField;
            i++;
        }      

        
	    String overrunsJLabel = RioStrings.getString("S_OVRRUNS");
        createJLabel(overrunsJLabel, constraints, gbLayout);
	    // Without cable B the final field takes REMAINDER and repeats the same bottom and right
	    // insets.
	    if (cableBPresent == false) {
	    	constraints.gridwidth = GridBagConstraints.REMAINDER;
	    	constraints.insets = new Insets(0,0,20,30);
	    }
        JTextField overrunAField = createField(TEXTWIDTH,myLightGray, constraints, gbLayout);
 	    if (unknown == true)
  			overrunAField.setForeground(Color.magenta.darker());           
        temp=(rioStatusInfo.cableARcvErr.lastRcvLanError & OVERRUN_ERR)==OVERRUN_ERR ?
	     1:0;
        overrunAField.setText(String.valueOf(temp));
        statarray[i]=overrunAField;
        i++;        
	    if(cableBPresent ==true) {
	    	constraints.gridwidth = GridBagConstraints.REMAINDER;
	    	// With cable B the final field of the grid keeps the bottom inset of 10 and has no
	    	// right inset.
	    	constraints.insets = new Insets(0,0,10,0);
	    	JTextField overrunBField = createField(TEXTWIDTH,myLightGray, constraints, gbLayout);
   	    	if (unknown == true)
  				overrunBField.setForeground(Color.magenta.darker());           
	        temp=(rioStatusInfo.cableBRcvErr.lastRcvLanError & OVERRUN_ERR)==OVERRUN_ERR ?
	     	1:0;
        	overrunBField.setText(String.valueOf(temp));
        	// With cable B this is the twentieth field and fills the last slot, index 19, of
        	// statarray.
        	statarray[i]=overrunBField;
        	}

//		Now set up the rioStatListener
		rioStatListener = new RIOStatListener(statarray, RIOStatisticsPanel.unknown, cableBPresent);

		// The listener gets the filled array, the unknown flag and the cable layout, so it can
		// match later values to the same fields. It is attached before register(), so it is in
		// place when monitoring starts.
		monitorBean = new MonitorNumber(comm.getAdaptor());
		//add the statistics listener
		monitorBean.addPropertyChangeListener(rioStatListener);
   	// set up monitor parameters and start it
		monitorBean.setAddress(dropAddress);
		// The address, quantity and datatype are all set before register(), which is the last call
		// of the setup.
		monitorBean.setQuantity((short) 10);
		monitorBean.setDatatype((short) 5);
		monitorBean.register();		
 
    } // end constructor
    
    /**
     * Adds a right-aligned statistics label under a copy of the current constraints, so the caller
     * must set gridwidth and insets before calling.
     */
    void createJLabel(String newJLabel, GridBagConstraints gbc, GridBagLayout gbl) {
    	JLabel myJLabel = new JLabel(newJLabel, SwingConstants.RIGHT);
    	myJLabel.setFont(statsJLabelFont);
    	gbl.setConstraints(myJLabel, gbc);
    	add(myJLabel);
     }
    /**
     * Adds a non-editable white text field of fieldWidth columns in the next grid cell under the
     * current constraints. It returns the field so the caller can colour it, fill it and store it
     * in statarray.
     */
    JTextField createField(int fieldWidth,Color myLightGray, GridBagConstraints gbc, GridBagLayout gbl) {
    	JTextField myField = new JTextField(fieldWidth);
		myField.setFont(fieldFont);
		myField.setEditable(false);
		myField.setBackground(Color.white);
		gbl.setConstraints(myField, gbc);
		add(myField);
		return myField;
    	}
    
} // end class
