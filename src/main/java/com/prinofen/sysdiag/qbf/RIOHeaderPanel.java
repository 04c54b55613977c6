/*
 * Builds a white panel of four read-only fields, each after a right-aligned label: overall status,
 * cable A, module health and cable B. Colors and texts come from an RIOCommInfo snapshot taken at
 * construction. The fields are stored in headarray in creation order and handed to a
 * RIOHeadListener. That listener is attached to a MonitorNumber bean, which is set up to read
 * three values starting seven registers past the drop address and is then registered.
 */
package com.prinofen.sysdiag.qbf;

import com.prinofen.factorycast.CommBean;
import com.prinofen.factorycast.MonitorNumber;

import java.awt.Color;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Panel;

import javax.swing.JLabel;
import javax.swing.JTextField;

/*
 * This class reads global RIO Communication information to display to the
 * end user on the screen.
 */ 
	class RIOHeaderPanel extends Panel
	
	{

	    // Background Color
        private final static Color myLightGray = new Color(0xe2,0xe2,0xe2);
        
	    // Fonts
	    private final static Font fieldFont = new Font ( "Arial Unicode MS", Font.BOLD, 12 ) ;
	    
		/**
		 * Column count given to every JTextField this panel creates.
		 */
		private final static int TEXTWIDTH = 12;
		/**
		 * Set when the RIO is absent or TCop is invalid, and passed to the listener so it knows
		 * the header started in that state.
		 */
		private boolean unknown = false;
	    
        private MonitorNumber monitorBean;
        private RIOHeadListener rioHeadListener;
	    private JTextField []headarray;
	    
	    /**
	     * Next free slot in headarray, advanced after each field, giving status at 0, cable A at
	     * 1, module at 2 and cable B at 3.
	     */
	    private int i = 0;
		
		// constructor of topic class
	    RIOHeaderPanel (CommBean comm, final boolean cableBPresent, final RIOCommInfo rioStatusInfo , final String dropAddress)
	    {
	        this.headarray = new JTextField[5];
			// page title
			new JLabel ( RioStrings.getString("NumTitleLbl"), JLabel.RIGHT  );
			this.setBackground ( Color.white ) ;
			
			GridBagConstraints constraints = new GridBagConstraints();
			GridBagLayout gbLayout = new GridBagLayout() ;
			this.setLayout(gbLayout) ;
			// One constraints object is reused for every component; GridBagLayout stores its own
			// copy on setConstraints, so later changes to gridwidth do not affect components
			// already added.
			constraints.anchor = GridBagConstraints.WEST ; 
			
		    if((!rioStatusInfo.rioPresent)||(!rioStatusInfo.TCopValid))
		        this.unknown = true;
		    
		    // Each row holds two label/field pairs, and only the second field uses REMAINDER to
		    // end the row.
		    constraints.gridwidth = 1;
		    String status = RioStrings.getString("S_STATUS");
		    this.createJLabel(status,constraints,gbLayout);
		    JTextField statusField = this.createField(TEXTWIDTH,myLightGray,constraints,gbLayout);
		    this.headarray[i] = statusField;
		    this.i++;
		    // Checks run in order of precedence: absent RIO shows S_NOTCFGD, invalid TCop shows
		    // S_BADTCOP, and only when both cables are healthy is S_OK shown; for example, with
		    // the RIO present, TCop valid, A healthy and B unhealthy, the field is red S_NOTOK.
		    if(!rioStatusInfo.rioPresent)
		    {
		        statusField.setForeground(Color.magenta.darker());
		        statusField.setText(RioStrings.getString("S_NOTCFGD"));
		    }
		    else if(!rioStatusInfo.TCopValid)
		    {
		        statusField.setForeground(Color.magenta.darker());
		        statusField.setText(RioStrings.getString("S_BADTCOP"));
		    }
		    else if(rioStatusInfo.globalCableAHealth&&rioStatusInfo.globalCableBHealth)
		    {
		        statusField.setForeground(Color.green.darker());
		        statusField.setText(RioStrings.getString("S_OK"));
		    }
		    else
		    {
		        statusField.setForeground(Color.red.darker());
		        statusField.setText(RioStrings.getString("S_NOTOK"));
		    }
		    
		    String cableA = RioStrings.getString("S_CABLEA");
     	    this.createJLabel(cableA,constraints,gbLayout);
		    constraints.gridwidth = GridBagConstraints.REMAINDER;
		    JTextField cableAField = this.createField(TEXTWIDTH,myLightGray,constraints,gbLayout);
		    this.headarray[i] = cableAField;
		    this.i++;
		    // Cable A health is shown only when the RIO is present and TCop is valid; otherwise it
		    // is magenta S_UNKNOWN.
		    if(rioStatusInfo.rioPresent&&rioStatusInfo.TCopValid)
		    {
		        if(rioStatusInfo.globalCableAHealth)
		        {
		            cableAField.setForeground(Color.green.darker());
		            cableAField.setText(RioStrings.getString("S_OK"));
		        }
		        else
		        {
		            cableAField.setForeground(Color.red.darker());
		            cableAField.setText(RioStrings.getString("S_NOTOK"));
		        }
		    }
		    else
		    {
		        cableAField.setForeground(Color.magenta.darker());
		        cableAField.setText(RioStrings.getString("S_UNKNOWN"));
		    }
		    
		    constraints.gridwidth = 1;
		    String moduleState = RioStrings.getString("S_MODHLTH");
		    this.createJLabel(moduleState,constraints,gbLayout);
		    JTextField modStateField= this.createField(TEXTWIDTH,myLightGray,constraints,gbLayout);
		    this.headarray[i] = modStateField;
		    this.i++;
		    // Module health is S_NOTOK only when both cables are unhealthy, so one healthy cable
		    // makes it S_OK; presence and TCop are not checked here.
		    if(!rioStatusInfo.globalCableAHealth&&(!rioStatusInfo.globalCableBHealth))
		    {
		        modStateField.setForeground(Color.red.darker());
		        modStateField.setText(RioStrings.getString("S_NOTOK"));
		    }
		    else
		    {
		        modStateField.setForeground(Color.green.darker());
		        modStateField.setText(RioStrings.getString("S_OK"));
		    }
		    
		    String cableB = RioStrings.getString("S_CABLEB");
		    this.createJLabel(cableB,constraints,gbLayout);
		    constraints.gridwidth = GridBagConstraints.REMAINDER;
		    JTextField cableBField = this.createField(TEXTWIDTH,myLightGray,constraints,gbLayout);
		    this.headarray[i] = cableBField;
		    this.i++;
		    // Absence of cable B is tested first, so S_NOTPRES wins over every RIO state.
		    if(!cableBPresent)
		    {
 		        cableBField.setForeground(Color.magenta.darker());
		        cableBField.setText(RioStrings.getString("S_NOTPRES"));
		    }
		    else if(rioStatusInfo.rioPresent&&rioStatusInfo.TCopValid)
		    {
		        
		        if(rioStatusInfo.globalCableBHealth)
		        {
		            cableBField.setForeground(Color.green.darker());
		            cableBField.setText(RioStrings.getString("S_OK"));
		        }
		        else
		        {
		            cableBField.setForeground(Color.red.darker());
		            cableBField.setText(RioStrings.getString("S_NOTOK"));
		        }
		    }
		    else
		    {
		        cableBField.setForeground(Color.magenta.darker());
		        cableBField.setText(RioStrings.getString("S_UNKNOWN"));
		    }
		    
		    // Extract the RIO Global Communication Status
			this.rioHeadListener = new RIOHeadListener(this.headarray, this.unknown, cableBPresent) ;
			 
			this.monitorBean = new MonitorNumber (comm.getAdaptor()) ;
			this.monitorBean.addPropertyChangeListener (rioHeadListener) ;
			
			// Add 7 to Base Register to get to Global Communication Health and Status
			int newadd = Integer.valueOf(dropAddress).intValue();
			// Integer.valueOf throws NumberFormatException on a non-numeric drop address; for
			// "100" the monitored address becomes "107".
			newadd = newadd+7;

			this.monitorBean.setAddress(Integer.toString(newadd));
			
			// Three consecutive values are read from that address, for example 107, 108 and 109.
			this.monitorBean.setQuantity ( (short) 3 ) ;
			this.monitorBean.setDatatype ( (short) 5 ) ;
			
			this.monitorBean.register () ;
	    
	    } // end RIOHeaderPanel
	    
	    /**
	     * Components carry no explicit grid position, so the order of add calls decides where each
	     * label lands.
	     */
	    void createJLabel(final String newJLabel,final GridBagConstraints gbc,final GridBagLayout gbl)
	    {
	    	JLabel myJLabel = new JLabel (newJLabel, JLabel.RIGHT);
	    	myJLabel.setFont(this.fieldFont);
	    	gbl.setConstraints(myJLabel, gbc);
	    	this.add(myJLabel);
	    }
	    
	    /**
	     * The color parameter shadows the static field of the same name, and the field is made
	     * non-editable so it only displays status.
	     */
	    JTextField createField(final int fieldWidth,final Color myLightGray, final GridBagConstraints gbc,final GridBagLayout gbl)
	    {
	    	JTextField myField = new JTextField(fieldWidth);
	    	myField.setFont(this.fieldFont);
	    	myField.setEditable ( false ) ;
	        myField.setBackground ( myLightGray ) ;
	        gbl.setConstraints(myField, gbc);
	    	this.add(myField);
	    	return myField;
	    }
		
	} // RIOHeaderPanel.class
