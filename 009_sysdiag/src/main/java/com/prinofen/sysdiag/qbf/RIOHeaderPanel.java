/*
 * Builds a two-row status header for one remote drop. The first row shows drop status and cable A,
 * and the second shows module health and cable B. Each is a right-aligned label with a read-only
 * field whose text and colour come from an RIOCommInfo snapshot. The four fields go into headarray
 * in creation order and are handed to an RIOHeadListener, which is added as a listener to a
 * MonitorNumber registered on an address computed from the drop address.
 */
package com.prinofen.sysdiag.qbf;

import com.prinofen.factorycast.CommBean;
import com.prinofen.factorycast.MonitorNumber;

import java.awt.Color;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextField;

class RIOHeaderPanel extends Panel
	{
	private static final Color myLightGray = new Color(226,226,226);
	private static final Font fieldFont = new Font("Dialog", Font.BOLD, 12);
	private static final int TEXTWIDTH = 12;
	/**
	 * True when the drop is not present or its TCop data is invalid; it is passed unchanged to
	 * RIOHeadListener.
	 */
	private boolean unknown;
	private MonitorNumber monitorBean;
	private RIOHeadListener rioHeadListener;
	/**
	 * Holds fields in creation order (0 drop status, 1 cable A, 2 module health, 3 cable B);
	 * headIndex is the next free slot.
	 */
	private TextField headarray[] = new TextField[5];
	private int headIndex = 0;

	RIOHeaderPanel(CommBean comm, boolean cableBThere, RIOCommInfo rioStatusInfo, String fullDropAddress)
		{
		TextField tmpField;

		unknown = false;
		new Label(RioStrings.getString("NumTitleLbl"), Label.RIGHT);
		
		setBackground(Color.white);
		GridBagConstraints gridBagConstraints = new GridBagConstraints();
		GridBagLayout gridBagLayout = new GridBagLayout();
		setLayout(gridBagLayout);
		gridBagConstraints.anchor = GridBagConstraints.WEST;
	
		//make sure you can get all the information 
		if ((rioStatusInfo.rioPresent == true) && (rioStatusInfo.TCopValid))
			{
			unknown = false;
			}
		else
			{
			unknown = true;
			}
			
		// A gridwidth of 1 keeps a label and its field on the current row. Switching to REMAINDER
		// before the second field ends the row, so each row holds two label/field pairs.
		gridBagConstraints.gridwidth = 1;
		createLabel(RioStrings.getString("S_STATUS"), gridBagConstraints, gridBagLayout);

		// Display Drop status information 
		
		tmpField = createField(TEXTWIDTH, myLightGray, gridBagConstraints, gridBagLayout);
		headarray[headIndex] = tmpField;
		headIndex++;
 		// Checks run in priority order: not configured, then bad TCop, then cable health. OK needs
 		// both cables healthy, so a healthy cable A with a failed cable B still shows S_NOTOK.
 		if (rioStatusInfo.rioPresent == false)
 			{
 			tmpField.setForeground(Color.magenta.darker());
			tmpField.setText(RioStrings.getString("S_NOTCFGD"));
 			}
 		else if (rioStatusInfo.TCopValid == false)
 			{
 			tmpField.setForeground(Color.magenta.darker());
 			tmpField.setText(RioStrings.getString("S_BADTCOP"));
 			}
	 	else if (rioStatusInfo.globalCableAHealth && rioStatusInfo.globalCableBHealth)
 			{
 			tmpField.setForeground(Color.green.darker());
 			tmpField.setText(RioStrings.getString("S_OK"));
 			}
 		else
 			{
 			tmpField.setForeground(Color.red.darker());
 			tmpField.setText(RioStrings.getString("S_NOTOK"));
 			}
			
		createLabel(RioStrings.getString("S_CABLEA"), gridBagConstraints, gridBagLayout);	
	
		gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
		tmpField = createField(TEXTWIDTH, myLightGray, gridBagConstraints, gridBagLayout);
		headarray[headIndex] = tmpField;
		headIndex++;
		// Cable A health is reported only when the drop is present and its TCop is valid; failing
		// either check gives S_UNKNOWN in magenta.
		if ((rioStatusInfo.rioPresent == false) || (rioStatusInfo.TCopValid == false))
			{
		  tmpField.setForeground(Color.magenta.darker());
		  tmpField.setText(RioStrings.getString("S_UNKNOWN"));
 			}
 		else
 			{
 			if (rioStatusInfo.globalCableAHealth)
 				{
	 			tmpField.setForeground(Color.green.darker());
 				tmpField.setText(RioStrings.getString("S_OK"));
 				}
 			else
 				{
 				tmpField.setForeground(Color.red.darker());
 				tmpField.setText(RioStrings.getString("S_NOTOK"));
 				}
 			}

		//second line
			
		gridBagConstraints.gridwidth = 1;
		createLabel(RioStrings.getString("S_MODHLTH"), gridBagConstraints, gridBagLayout);
		tmpField = createField(TEXTWIDTH, myLightGray, gridBagConstraints, gridBagLayout);
		headarray[headIndex] = tmpField;
		headIndex++;
		// Module health is OK when either cable is healthy. Unlike the other three fields, it does
		// not test rioPresent or TCopValid.
		if (rioStatusInfo.globalCableAHealth || rioStatusInfo.globalCableBHealth)
			{
			tmpField.setForeground(Color.green.darker());
 			tmpField.setText(RioStrings.getString("S_OK"));
 			}
 		else
 			{
 			tmpField.setForeground(Color.red.darker());
 			tmpField.setText(RioStrings.getString("S_NOTOK"));
 			}
		createLabel(RioStrings.getString("S_CABLEB"), gridBagConstraints, gridBagLayout);
		gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
		tmpField = createField(TEXTWIDTH, myLightGray, gridBagConstraints, gridBagLayout);
		headarray[headIndex] = tmpField;
		headIndex++;
		// Without cable B the field reads S_NOTPRES whatever the drop status. With it, the same
		// unknown/OK/not-OK rule as cable A applies to globalCableBHealth.
		if (cableBThere)
			{
			if ((rioStatusInfo.rioPresent == false) || (rioStatusInfo.TCopValid == false))
				{
				tmpField.setForeground(Color.magenta.darker());
			  tmpField.setText(RioStrings.getString("S_UNKNOWN"));
				}
			else
				{
				if(rioStatusInfo.globalCableBHealth)
					{
	  			tmpField.setForeground(Color.green.darker());
  				tmpField.setText(RioStrings.getString("S_OK"));
  				}
  			else
	  			{
		  		tmpField.setForeground(Color.red.darker());
  				tmpField.setText(RioStrings.getString("S_NOTOK"));
  				}
  			}
  		}									
		else
			{
			tmpField.setForeground(Color.magenta.darker());
			tmpField.setText(RioStrings.getString("S_NOTPRES"));
			}

        // Created after all four fields exist, because the listener receives the filled array
        // together with the unknown and cableBThere flags.
        rioHeadListener = new RIOHeadListener(headarray, unknown, cableBThere);
		
        //Register to listen for the drop status Change
        monitorBean  = new MonitorNumber(comm.getAdaptor());
        monitorBean.addPropertyChangeListener(rioHeadListener);
               
        //register to update information about the drop.
        int addressOffset = Integer.valueOf(fullDropAddress);
        addressOffset = addressOffset + 7;
        monitorBean.setAddress(Integer.toString(addressOffset));
		
        monitorBean.setQuantity((short) 3);
        monitorBean.setDatatype((short) 5);
        // register() runs only after the listener, address, quantity and datatype have all been
        // set on the monitor.
        monitorBean.register();  
		}

	/**
	 * Method to create a right-aligned label and add it to the panel
	 */		
	
	void createLabel(String labelName, GridBagConstraints gridBagConstraints, GridBagLayout gridBagLayout)
		{
		// GridBagLayout.setConstraints stores a copy of the constraints, so the caller can change
		// the shared object for the next component without moving this label.
		Label label = new Label(labelName, Label.RIGHT);
		label.setFont(fieldFont);
		gridBagLayout.setConstraints(label, gridBagConstraints);
		add(label);
		}
			
	/**
	 * Method to create a read-only text field and add it to the panel
	 */		
	
	TextField createField(int textWidth, Color color, GridBagConstraints gridBagConstraints, GridBagLayout gridBagLayout)
		{
		// Read-only field using fieldFont and the given background; its text and foreground are
		// set by the constructor.
		TextField textField = new TextField(textWidth);
		textField.setFont(fieldFont);
		textField.setEditable(false);
		textField.setBackground(color);
		gridBagLayout.setConstraints(textField, gridBagConstraints);
		add(textField);
		return textField;
		}
	}
