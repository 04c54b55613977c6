/*
 * Builds a read-only AWT panel that shows global remote I/O communication status and error
 * counters for one drop, in a grid of labels and grey text fields. The constructor fills every
 * field once from the RIOCommInfo snapshot and records each field in commarray at a fixed slot. It
 * then hands the array to a RIOGlobListener and registers a MonitorNumber bean, so later property
 * changes from the bean reach that listener. The createJLabel and createField helpers add
 * components using whatever GridBagConstraints state the constructor has set just before each
 * call.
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

/**
*
* This class reads global RIO Communication information to display to the
* end user on the screen.
* This class uses a similar class the RIOHeaderPanel; however the output is different.
*/ 
	class RIOGlobalCommPanel extends Panel
	
	{

	    // Fonts
	    public final static Font columnFont = new Font ( "Arial Unicode MS", Font.BOLD, 14 ) ;
	    /**
	     * Font for the row labels and the column headings; createJLabel uses it for every row
	     * label.
	     */
	    public final static Font statsJLabelFont = new Font ( "Arial Unicode MS", Font.PLAIN, 12 ) ;
	    private final static Font fieldFont = new Font ( "Arial Unicode MS", Font.BOLD, 12 ) ;

	    /**
	     * Background for the read-only value fields, passed to createField.
	     */
	    public final static Color myLightGray = new Color(0xe2,0xe2,0xe2);
	    public final static Color myBackground = Color.white;
	    /**
	     * Value fields in a fixed slot order, so a given slot means the same value whether or not
	     * cable B is present.
	     */
	    private JTextField []commarray;
		
		/**
		 * Column count for each JTextField, which sets its preferred width.
		 */
		private final static int TEXTWIDTH = 6;

	    private MonitorNumber monitorBean;
	    private RIOGlobListener rioGlobListener;
	    /**
	     * Being static, this flag is shared by every instance, and the most recent construction
	     * sets it.
	     */
	    private static boolean unknown = false;
	    
	    /**
	     * Next free slot in commarray; the constructor advances it even when a cable B field is
	     * not created.
	     */
	    private int i = 0;
		
		// constructor of topic class
	    RIOGlobalCommPanel (CommBean comm, final boolean cableBPresent, final RIOCommInfo rioStatusInfo, final String dropAddress)
	    {
	    	// Twenty slots are allocated; the constructor fills at most nine (0 to 8).
	    	this.commarray = new JTextField[20];
			this.setBackground (myBackground);			
			
		    // Status counts as unknown only when the RIO is not present and the TCop data is not
		    // valid either; any field shown under that state is drawn in magenta.
		    if((!rioStatusInfo.rioPresent)&&(!rioStatusInfo.TCopValid))
		    	this.unknown = true;
		    else
		    	this.unknown = false;
														
			GridBagConstraints constraints = new GridBagConstraints () ;
			GridBagLayout  gbLayout = new GridBagLayout () ;
			this.setLayout ( gbLayout );
			constraints.anchor = GridBagConstraints.NORTH ;
			// Overwritten with REMAINDER before the heading is added, so the heading sits on its
			// own row.
			constraints.gridwidth = 2; 	// RELATIVE, REMAINDER, END_OF_LINE
	
			//  Global Communication Status
			JLabel descriptionJLabel = new JLabel ( RioStrings.getString("S_GLOBCOMM"),  JLabel.RIGHT) ;
			descriptionJLabel.setFont ( this.columnFont ) ;
			descriptionJLabel.setForeground ( Color.blue.darker() ) ;
			constraints.gridwidth = GridBagConstraints.REMAINDER; 	// end Line
			gbLayout.setConstraints ( descriptionJLabel, constraints ) ;
			this.add ( descriptionJLabel ) ;
			constraints.anchor = GridBagConstraints.WEST ;

			//  Dummy Label to fill the first column above the row labels
			constraints.gridwidth = 1;
			// The blank text only takes up the first grid column, so the A and B headings line up
			// over the value columns.
			JLabel dummyJLabel = new JLabel ("          ", JLabel.RIGHT );
			dummyJLabel.setFont(this.statsJLabelFont);
		    gbLayout.setConstraints ( dummyJLabel, constraints ) ;
		    this.add(dummyJLabel);		    
		    
			//  A Labels
			constraints.gridwidth = 1;
			JLabel cableAJLabel = new JLabel( RioStrings.getString("S_LABELA"), JLabel.LEFT );
			cableAJLabel.setFont(this.statsJLabelFont);
		   
			// Without cable B, the A heading ends the header row and shows blanks, leaving a
			// single value column with no heading. The insets set here stay on the shared
			// constraints for the components that follow.
			if(!cableBPresent)
		    {
				constraints.gridwidth = GridBagConstraints.REMAINDER;
				// set the spacing around the box
	    		constraints.insets = new Insets ( 0, 0, 0, 10 ) ;
	    		cableAJLabel.setText("       ");
		    }
			gbLayout.setConstraints ( cableAJLabel, constraints );
		    this.add(cableAJLabel);
		    
		    //  B Label
		    if(cableBPresent)
		    {
		    	constraints.gridwidth = 1;
				JLabel cableBJLabel = new JLabel( RioStrings.getString("S_LABELB"), JLabel.LEFT );
				cableBJLabel.setFont(this.statsJLabelFont);
				// Cable B's heading ends the header row; the gridwidth of 1 set just above is
				// overwritten before use.
				constraints.gridwidth = GridBagConstraints.REMAINDER;
				// set the spacing around the box
	    		constraints.insets = new Insets ( 0, 0, 0, 10 ) ;
				gbLayout.setConstraints ( cableBJLabel, constraints );
			    this.add(cableBJLabel);
		    }

		    /////////////////////////////////////////////////////////////
		    ////  Global Communcation Status
			////////////////////////////////////////////////////////////////////////////
		    
		    //   Global Commnication Status Line   ////
			constraints.gridwidth = 1;
		 	String gblCommStatusJLabel = RioStrings.getString("S_GBLCOMSTS");
			this.createJLabel(gblCommStatusJLabel,constraints,gbLayout);
			// Slot 0 holds cable A status, slot 1 cable B status, slot 2 the combined health.
			JTextField commStatAField = this.createField(TEXTWIDTH,myLightGray,constraints,gbLayout);
			this.commarray[i] = commStatAField;
			this.i++;
						
		    // Colour and text rules: unhealthy gives red with NOTOK, or magenta with NOTOK when
		    // unknown. Healthy gives green with OK, or magenta with UNKNOWN when unknown.
		    if(!rioStatusInfo.globalCableAHealth)
		    {
		    	commStatAField.setForeground(Color.red.darker());
				if(this.unknown)
					commStatAField.setForeground(Color.magenta.darker());
		    	commStatAField.setText(RioStrings.getString("S_NOTOK"));
		    }
		    else
		    {
		    	commStatAField.setForeground(Color.green.darker());
				if(this.unknown)
				{
		    		commStatAField.setForeground(Color.magenta.darker());
		    		commStatAField.setText(RioStrings.getString("S_UNKNOWN"));
				}
		    	else
		    		commStatAField.setText(RioStrings.getString("S_OK"));
		    }
		    // Cable B status field
		    if(cableBPresent)
		    {
		        JTextField commStatBField = this.createField(TEXTWIDTH,myLightGray,constraints,gbLayout); 
				this.commarray[i] = commStatBField;
				this.i++;
			    if(!rioStatusInfo.globalCableBHealth)
			    {
			        commStatBField.setForeground(Color.red.darker());
					if(this.unknown)
						commStatBField.setForeground(Color.magenta.darker());
			    	commStatBField.setText(RioStrings.getString("S_NOTOK"));
			    }
			    else
			    {
			        commStatBField.setForeground(Color.green.darker());
					if(this.unknown)
					{
						commStatBField.setForeground(Color.magenta.darker());
			    		commStatBField.setText(RioStrings.getString("S_UNKNOWN"));
					}
			    	else
			    		commStatBField.setText(RioStrings.getString("S_OK"));
			    }
		    }
		    else
		    	this.i++;
		    
			// Remaining gblComm Fields
		   	String commHealthJLabel = RioStrings.getString("S_GBLCOMHLTH");
		   	this.createJLabel(commHealthJLabel,constraints,gbLayout);
		 	// The health field closes the row that began with the status label, so each grid line
		 	// holds two label and value groups.
		 	constraints.gridwidth = GridBagConstraints.REMAINDER;
		 	// set the spacing around the box
		 	constraints.insets = new Insets ( 0, 0, 0, 10 );
		 	JTextField commHealthField = this.createField(TEXTWIDTH,myLightGray,constraints,gbLayout);
			this.commarray[i] = commHealthField;
			this.i++;
			
		    // The health field is driven only by cable A's health flag, even when cable B is
		    // present.
		    if(!rioStatusInfo.globalCableAHealth)
		    {
		        commHealthField.setForeground(Color.red.darker());
				if(this.unknown)
					commHealthField.setForeground(Color.magenta.darker());
				commHealthField.setText(RioStrings.getString("S_NOTOK"));
		    }
		    else
		    {
		        commHealthField.setForeground(Color.green.darker());
				if(this.unknown)
				{
		    		commHealthField.setForeground(Color.magenta.darker());
		    		commHealthField.setText(RioStrings.getString("S_UNKNOWN"));
				}
		    	else
		    		commHealthField.setText(RioStrings.getString("S_OK"));
		    }
			
		 	constraints.gridwidth = 1;
		 	// Global Cable A and B Fields
		 	String gblFrameErrorJLabel = RioStrings.getString("S_DETERRCNT");
			this.createJLabel(gblFrameErrorJLabel,constraints,gbLayout);
			JTextField frameErrorAField = this.createField(TEXTWIDTH,myLightGray,constraints,gbLayout);
			// Slots 3 and 4 hold the frame error counts for cable A and cable B.
			this.commarray[i] = frameErrorAField;
			this.i++;
			frameErrorAField.setText(String.valueOf(rioStatusInfo.cableACumErr.frameErrorCount));
						
			if(this.unknown)
				frameErrorAField.setForeground(Color.magenta.darker());
			if(cableBPresent)
			{
				JTextField frameErrorBField = this.createField(TEXTWIDTH,myLightGray,constraints,gbLayout);
				this.commarray[i] = frameErrorBField;
				this.i++;
				frameErrorBField.setText(String.valueOf(rioStatusInfo.cableBCumErr.frameErrorCount));			
				if(this.unknown)
					frameErrorBField.setForeground(Color.magenta.darker());
			}
			else
				this.i++;

			// Remaining gblComm Fields
			String lostCommJLabel =  RioStrings.getString("S_LOSTCOMM");
			this.createJLabel(lostCommJLabel,constraints,gbLayout);
		 	constraints.gridwidth = GridBagConstraints.REMAINDER;
		 	// set the spacing around the box
		 	constraints.insets = new Insets ( 0, 0, 0, 10 );
		 	JTextField lostCommField = this.createField(TEXTWIDTH,myLightGray,constraints,gbLayout); 
			this.commarray[i] = lostCommField;
			this.i++;
			if(this.unknown)
				lostCommField.setForeground(Color.magenta.darker());
			lostCommField.setText(String.valueOf(rioStatusInfo.globalLostCommCtr));
			
		 	constraints.gridwidth = 1;
		 	// set the spacing around the box
		 	constraints.insets = new Insets ( 0, 0, 10, 0 );
		 	String noResponseJLabel = RioStrings.getString("S_NORESPCNT");
			this.createJLabel(noResponseJLabel,constraints,gbLayout);
			JTextField noResponseAField = this.createField(TEXTWIDTH,myLightGray,constraints,gbLayout); 
			// Slots 6 and 7 hold the no-response counts; slot 8 holds the total retry count.
			this.commarray[i] = noResponseAField;
			this.i++;
			noResponseAField.setText(String.valueOf(rioStatusInfo.cableACumErr.noResponseCount));
						
			if(unknown)
				noResponseAField.setForeground(Color.magenta.darker());
			if(cableBPresent)
			{
				JTextField noResponseBField = this.createField(TEXTWIDTH,myLightGray,constraints,gbLayout);
				this.commarray[i] = noResponseBField;
				this.i++;
				noResponseBField.setText(String.valueOf(rioStatusInfo.cableBCumErr.noResponseCount));			
				if(unknown)
					noResponseBField.setForeground(Color.magenta.darker());
			}
			else
				this.i++;

			// Remaining gblComm Fields
		 	String retryJLabel = RioStrings.getString("S_RETRYCNT");
		 	this.createJLabel(retryJLabel,constraints,gbLayout);
		 	constraints.gridwidth = GridBagConstraints.REMAINDER;
		 	// set the spacing around the field
		 	constraints.insets = new Insets ( 0, 0, 10, 10 );
		 	JTextField retryField = this.createField(TEXTWIDTH,myLightGray,constraints,gbLayout);
			this.commarray[i] = retryField;
			this.i++;
			if(this.unknown)
				retryField.setForeground(Color.magenta.darker());
			retryField.setText(String.valueOf(rioStatusInfo.globalTotalRetryCtr));

			// Global Error Array

			this.rioGlobListener = new RIOGlobListener(this.commarray, this.unknown, cableBPresent );
	
			//  register bean listener
			this.monitorBean = new MonitorNumber ( comm.getAdaptor() ) ;
			// Register a propertychange listener so that the client is notified when the
			// bean has modified the state.
			this.monitorBean.addPropertyChangeListener (this.rioGlobListener) ;
			
			// Add 7 to Base Register to get to Global Communication Health and Status
			int newadd = Integer.valueOf(dropAddress).intValue();
			// The monitored address is the drop's base register plus 7; for example, drop address
			// "100" gives "107". A dropAddress that is not a decimal integer makes Integer.valueOf
			// throw NumberFormatException.
			newadd = newadd+7;

			this.monitorBean.setAddress(Integer.toString(newadd));
			
			// The quantity, data type and address must all be set before register() is called.
			this.monitorBean.setQuantity ( (short) 3 ) ;
			this.monitorBean.setDatatype ( (short) 5 ) ;
			this.monitorBean.register () ;
            	    
	    } // end RIOGlobalCommPanel
	
	    /**
	     * Adds a right-aligned row label in the stats font, placed by the caller's current
	     * constraints.
	     */
	    void createJLabel(final String newJLabel,final GridBagConstraints gbc,final GridBagLayout gbl)
	    {
	    	JLabel myJLabel = new JLabel (newJLabel, JLabel.RIGHT);
	    	myJLabel.setFont(this.statsJLabelFont);
	    	gbl.setConstraints(myJLabel, gbc);
	    	this.add(myJLabel);
	    }
	    
	    /**
	     * The Color parameter shadows the static field of the same name; the caller's value is the
	     * one applied as the background.
	     */
	    JTextField createField(final int fieldWidth,final Color myLightGray, final GridBagConstraints gbc,final GridBagLayout gbl)
	    {
	    	JTextField myField = new JTextField(fieldWidth);
	    	myField.setFont(this.fieldFont);
	    	// Fields are display-only; their values come from code, not from the user.
	    	myField.setEditable ( false ) ;
	        myField.setBackground ( myLightGray ) ;
	        gbl.setConstraints(myField, gbc);
	    	this.add(myField);
	    	return myField;
	    }
		
	} // end RIOGlobalCommPanel.class
