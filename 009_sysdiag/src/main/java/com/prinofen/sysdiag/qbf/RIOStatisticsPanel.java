/*
 * Builds a grid of receive-error statistics for one remote drop, with a column of values for cable
 * A and a second column for cable B when that cable exists. Each data row holds two statistics. On
 * the left is a value or counter read from the cable's receive-error record; on the right is a 0/1
 * flag tested from its lastRcvLanError bits. Every field is appended to statarray in display
 * order, and the array goes to an RIOStatListener added to a MonitorNumber registered on the drop
 * address. The layout relies on one shared GridBagConstraints whose gridwidth and insets are
 * changed step by step as components are added.
 */
package com.prinofen.sysdiag.qbf;

import com.prinofen.factorycast.CommBean;
import com.prinofen.factorycast.MonitorNumber;

import java.awt.Color;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextField;

class RIOStatisticsPanel extends Panel
	{
	//variables
 	private static final Font columnFont = new Font("Arial", Font.BOLD, 14);
 	private static final Font statsLabelFont = new Font("Dialog", Font.BOLD, 12);
	private static final Font fieldFont = new Font("Dialog", Font.BOLD, 12);
 	private static final Color myLightGray = new Color(226,226,226);
	private static final Color myBackground = Color.white;
	private static final int TEXTWIDTH = 6;

    //return error flags returned at frame start
	private static final short COMM_HEALTH    = (short)0x8000;
	private static final short SHORT_FRAME    = (short)0x8000;
	private static final short NO_END_FRAME   = (short)0x4000;
	private static final short CRC_ERROR      = (short)0x0008;
    private static final short ALIGN_ERROR    = (short)0x0004;
    private static final short OVERRUN_ERR    = (short)0x0002;

	/**
	 * Set only when the drop is absent and its TCop is also invalid, a narrower test than the
	 * header panel's either-or check. When true, every field is drawn in dark magenta.
	 */
	private static boolean unknown = false;
	/**
	 * Filled row by row: left statistic A, left B, right statistic A, right B, with the B entries
	 * only when cable B exists. This gives 20 fields with cable B and 10 without; statIndex is the
	 * next free slot.
	 */
	private TextField statarray[] = new TextField[20];
	private MonitorNumber monitorBean;
	private RIOStatListener rioStatListener;
	private int temp;
	private int statIndex = 0;

	/**Constructor function.
 	 * Method to construct the statistics Panel object
 	 * 
 	 */		
	RIOStatisticsPanel(CommBean comm, boolean cableBThere, RIOCommInfo rioCommInfo, String fullDropAddress)
		{
		TextField tmpField;

		unknown = false;
		//real unknown status
		if ((rioCommInfo.rioPresent == false) && (rioCommInfo.TCopValid == false))
			{
			unknown = true;
			}
		
		setBackground(myBackground);
		GridBagConstraints gridBagConstraints = new GridBagConstraints();
		GridBagLayout gridBagLayout = new GridBagLayout();
		setLayout(gridBagLayout);
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		// The header row puts A and B column labels after each of the two headings, S_DESC and
		// S_LANERR.
		gridBagConstraints.gridwidth = 1;

		//set up column headers
		Label label = new Label(RioStrings.getString("S_DESC"), Label.RIGHT);
		label.setForeground(Color.blue.darker());
		label.setFont(columnFont);
		gridBagLayout.setConstraints(label, gridBagConstraints);
		add(label);
		//add A label
		gridBagConstraints.gridwidth = 1;
		label = new Label(RioStrings.getString("S_LABELA"), Label.LEFT);
		label.setFont(statsLabelFont);
		gridBagLayout.setConstraints(label, gridBagConstraints);
		add(label);
		//add B column
		if (cableBThere)
			{
			gridBagConstraints.gridwidth = 1;
			label = new Label(RioStrings.getString("S_LABELB"), Label.LEFT);
			label.setFont(statsLabelFont);
			gridBagLayout.setConstraints(label, gridBagConstraints);
			add(label);
			}
			else
			{
			// Without cable B, the A heading just added is blanked. A 30-pixel right inset is also
			// set, and it stays on every later component until insets are reassigned.
			label.setText("       ");
			
			gridBagConstraints.insets = new Insets(0,0,0,30);
			}
		
		gridBagConstraints.gridwidth = 1;
		label = new Label(RioStrings.getString("S_LANERR"), Label.RIGHT);
		label.setForeground(Color.blue.darker());
		label.setFont(columnFont);
		gridBagLayout.setConstraints(label, gridBagConstraints);
		add(label);
		//add A label
		gridBagConstraints.gridwidth = 1;
		label = new Label(RioStrings.getString("S_LABELA"), Label.LEFT);
		label.setFont(statsLabelFont);
		if (cableBThere == false)
			{
			// Without cable B this blanked label ends the header row; with cable B, the B label
			// added next ends it and sets a 10-pixel right inset.
			gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
			label.setText("       ");
			}
		gridBagLayout.setConstraints(label, gridBagConstraints);
		add(label);
		if (cableBThere)
			{
			gridBagConstraints.gridwidth = 1;
			label = new Label(RioStrings.getString("S_LABELB"), Label.LEFT);
			label.setFont(statsLabelFont);
			gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
			gridBagConstraints.insets = new Insets(0,0,0,10);
			gridBagLayout.setConstraints(label, gridBagConstraints);
			add(label);
			}
					
		// startup code
		gridBagConstraints.gridwidth = 1;
		createLabel(RioStrings.getString("S_STARTUP"), gridBagConstraints, gridBagLayout);
		tmpField = createField(TEXTWIDTH, myLightGray, gridBagConstraints, gridBagLayout);
		if (unknown)
			{
			tmpField.setForeground(Color.magenta.darker());
			}
		// The start-up code is shown in hex, so 26 appears as "1a". The B column shows the same
		// startUpCode value.
		tmpField.setText(Integer.toHexString(rioCommInfo.startUpCode));	
		statarray[statIndex] = tmpField;
		statIndex++;
		if (cableBThere)
			{
			tmpField = createField(TEXTWIDTH, myLightGray, gridBagConstraints, gridBagLayout);
			if (unknown)
				{
				tmpField.setForeground(Color.magenta.darker());
				}
			tmpField.setText(Integer.toHexString(rioCommInfo.startUpCode));
			statarray[statIndex] = tmpField;
			statIndex++;
			}
		// Short frame
		createLabel(RioStrings.getString("S_SHORTFRM"), gridBagConstraints, gridBagLayout);
		// Without cable B, the A field of the right statistic is last in the row, so gridwidth
		// becomes REMAINDER here; with cable B, the B field below takes that role.
		if (cableBThere == false)
			{
			gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
			}
		tmpField = createField(TEXTWIDTH, myLightGray, gridBagConstraints, gridBagLayout);
		if (unknown)
			{
			tmpField.setForeground(Color.magenta.darker());
			}
		// For lastRcvLanError 0x4008, the tests give short frame 0, no end of frame 1, CRC 1,
		// alignment 0 and overrun 0.
		temp = ((rioCommInfo.cableARcvErr.lastRcvLanError & SHORT_FRAME) == SHORT_FRAME) ? 1 : 0;
		tmpField.setText(String.valueOf(temp));
		statarray[statIndex] = tmpField;
		statIndex++;
		if (cableBThere)
			{
			// The B field of a right-hand statistic ends the row and re-applies a 10-pixel right
			// inset, which later components keep until it changes.
			gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
			gridBagConstraints.insets = new Insets(0,0,0,10);
			tmpField = createField(TEXTWIDTH, myLightGray, gridBagConstraints, gridBagLayout);
			if (unknown)
				{
				tmpField.setForeground(Color.magenta.darker());
				}
			temp = ((rioCommInfo.cableBRcvErr.lastRcvLanError & SHORT_FRAME) == SHORT_FRAME) ? 1 : 0;
			tmpField.setText(String.valueOf(temp));
			statarray[statIndex] = tmpField;
			statIndex++;
			}
		// frame size errors	
		gridBagConstraints.gridwidth = 1;
		createLabel(RioStrings.getString("S_FRMERR"), gridBagConstraints, gridBagLayout);
		tmpField = createField(TEXTWIDTH, myLightGray, gridBagConstraints, gridBagLayout); 
		if (unknown)
			{
			tmpField.setForeground(Color.magenta.darker());
			}
		// Counters are shown in decimal, unlike the hex start-up code.
		tmpField.setText(String.valueOf(rioCommInfo.cableARcvErr.frameSizeErrorCount));
		statarray[statIndex] = tmpField;
		statIndex++;
		if (cableBThere)
			{
			tmpField = createField(TEXTWIDTH, myLightGray, gridBagConstraints, gridBagLayout); 
			if (unknown)
				{
				tmpField.setForeground(Color.magenta.darker());
				}
			tmpField.setText(String.valueOf(rioCommInfo.cableBRcvErr.frameSizeErrorCount));
			statarray[statIndex] = tmpField;
			statIndex++;
			}
		// Check for no end of frame indication 
		createLabel(RioStrings.getString("S_NOEOF"), gridBagConstraints, gridBagLayout);
		if (cableBThere == false)
			{
			gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
			}
		tmpField = createField(TEXTWIDTH, myLightGray, gridBagConstraints, gridBagLayout);
		temp = ((rioCommInfo.cableARcvErr.lastRcvLanError & NO_END_FRAME) == NO_END_FRAME) ? 1 : 0;
		if (unknown)
			{
			tmpField.setForeground(Color.magenta.darker());
			}
		tmpField.setText(String.valueOf(temp));
		statarray[statIndex] = tmpField;
		statIndex++;
		if (cableBThere)
			{
			gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
			gridBagConstraints.insets = new Insets(0,0,0,10);
			tmpField = createField(TEXTWIDTH, myLightGray, gridBagConstraints, gridBagLayout);
			if (unknown)
				{
				tmpField.setForeground(Color.magenta.darker());
				}
			temp = ((rioCommInfo.cableBRcvErr.lastRcvLanError & NO_END_FRAME) == NO_END_FRAME) ? 1 : 0;
			tmpField.setText(String.valueOf(temp));
			statarray[statIndex] = tmpField;
			statIndex++;
			}
		// DMA overrun
		gridBagConstraints.gridwidth = 1;
		createLabel(RioStrings.getString("S_DMAOVR"), gridBagConstraints, gridBagLayout);
		tmpField = createField(TEXTWIDTH, myLightGray, gridBagConstraints, gridBagLayout);
		if (unknown)
			{
			tmpField.setForeground(Color.magenta.darker());
			}
		// This row shows the dmaRcvCount counter, while the overrun flag on the last row comes
		// from the OVERRUN_ERR bit.
		tmpField.setText(String.valueOf(rioCommInfo.cableARcvErr.dmaRcvCount));
		statarray[statIndex] = tmpField;
		statIndex++;
		if(cableBThere)
			{
			tmpField = createField(TEXTWIDTH, myLightGray, gridBagConstraints, gridBagLayout);
			if (unknown)
				{
				tmpField.setForeground(Color.magenta.darker());
				}
			tmpField.setText(String.valueOf(rioCommInfo.cableBRcvErr.dmaRcvCount));
			statarray[statIndex] = tmpField;
			statIndex++;
			}
		// crc errors flagged by controller 
		createLabel(RioStrings.getString("S_CRC"), gridBagConstraints, gridBagLayout);
		if (cableBThere == false)
			{
			gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
			}
		tmpField = createField(TEXTWIDTH, myLightGray, gridBagConstraints, gridBagLayout);
		if (unknown)
			{
			tmpField.setForeground(Color.magenta.darker());
			}
		temp = ((rioCommInfo.cableARcvErr.lastRcvLanError & CRC_ERROR) == CRC_ERROR) ? 1 : 0;
		tmpField.setText(String.valueOf(temp));
		statarray[statIndex] = tmpField;
		statIndex++;
		if(cableBThere)
			{
			gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
			gridBagConstraints.insets = new Insets(0,0,0,10);
			tmpField = createField(TEXTWIDTH, myLightGray, gridBagConstraints, gridBagLayout);
			if (unknown)
				{
				tmpField.setForeground(Color.magenta.darker());
				}
			temp = ((rioCommInfo.cableBRcvErr.lastRcvLanError & CRC_ERROR) == CRC_ERROR) ? 1 : 0;
			tmpField.setText(String.valueOf(temp));
			statarray[statIndex] = tmpField;
			statIndex++;
			}
		// Rcv errors
		gridBagConstraints.gridwidth = 1;
		createLabel(RioStrings.getString("S_RCVERR"), gridBagConstraints, gridBagLayout);
		tmpField = createField(TEXTWIDTH, myLightGray, gridBagConstraints, gridBagLayout); 
		if (unknown)
			{
			tmpField.setForeground(Color.magenta.darker());
			}
		tmpField.setText(String.valueOf(rioCommInfo.cableARcvErr.rcvErrorCount));
		statarray[statIndex] = tmpField;
		statIndex++;
		if(cableBThere)
			{
			tmpField = createField(TEXTWIDTH, myLightGray, gridBagConstraints, gridBagLayout); 
			if (unknown)
				{
				tmpField.setForeground(Color.magenta.darker());
				}
			tmpField.setText(String.valueOf(rioCommInfo.cableBRcvErr.rcvErrorCount));
			statarray[statIndex] = tmpField;
			statIndex++;
			}
		// Check for alignment Error
		createLabel(RioStrings.getString("S_ALIGN"), gridBagConstraints, gridBagLayout);
		if (cableBThere == false)
			{
			gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
			}
		tmpField = createField(TEXTWIDTH, myLightGray, gridBagConstraints, gridBagLayout); 
		if (unknown)
			{
			tmpField.setForeground(Color.magenta.darker());
			}
		temp = ((rioCommInfo.cableARcvErr.lastRcvLanError & ALIGN_ERROR) == ALIGN_ERROR) ? 1 : 0;
		tmpField.setText(String.valueOf(temp));
		statarray[statIndex] = tmpField;
		statIndex++;
		if (cableBThere)
			{
			gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
			gridBagConstraints.insets = new Insets(0,0,0,10);
			tmpField = createField(TEXTWIDTH, myLightGray, gridBagConstraints, gridBagLayout); 
			if (unknown)
				{
				tmpField.setForeground(Color.magenta.darker());
				}
			temp = ((rioCommInfo.cableBRcvErr.lastRcvLanError & ALIGN_ERROR) == ALIGN_ERROR) ? 1 : 0;
			tmpField.setText(String.valueOf(temp));
			statarray[statIndex] = tmpField;
			statIndex++;
			}
		// Bad Drop
		gridBagConstraints.gridwidth = 1;
		// The last row gets a bottom inset to leave space under the table. Without cable B it is
		// 20 pixels plus the 30-pixel right gap; with cable B it is 10 pixels and no right gap.
		String labelString = RioStrings.getString("S_BADDROP");
		if (cableBThere == false)
			{
			gridBagConstraints.insets = new Insets(0,0,20,30);
			}
		else
			{
			gridBagConstraints.insets = new Insets(0,0,10,0);
			}
		createLabel(labelString, gridBagConstraints, gridBagLayout);
		tmpField = createField(TEXTWIDTH, myLightGray, gridBagConstraints, gridBagLayout); 
		if (unknown)
			{
			tmpField.setForeground(Color.magenta.darker());
			}
		tmpField.setText(String.valueOf(rioCommInfo.cableARcvErr.badDropCount));
		statarray[statIndex] = tmpField;
		statIndex++;
		if (cableBThere)
			{
			tmpField = createField(TEXTWIDTH, myLightGray, gridBagConstraints, gridBagLayout); 
			if (unknown)
				{
				tmpField.setForeground(Color.magenta.darker());
				}
			tmpField.setText(String.valueOf(rioCommInfo.cableBRcvErr.badDropCount));
			statarray[statIndex] = tmpField;
			statIndex++;
			}
		// overruns
		labelString = RioStrings.getString("S_OVRRUNS");
		// This label inherits the last-row insets set above, so the bottom gap runs across the
		// whole final row.
		createLabel(labelString, gridBagConstraints, gridBagLayout);
		if (cableBThere == false)
			{
			gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
			gridBagConstraints.insets = new Insets(0,0,20,30);
			}
		tmpField = createField(TEXTWIDTH, myLightGray, gridBagConstraints, gridBagLayout); 
		if (unknown)
			{
			tmpField.setForeground(Color.magenta.darker());
			}
		// A lastRcvLanError of 0x0002 shows 1 here; 0x0004 alone shows 0.
		temp = ((rioCommInfo.cableARcvErr.lastRcvLanError & OVERRUN_ERR) == OVERRUN_ERR) ? 1 : 0;
		tmpField.setText(String.valueOf(temp));
		statarray[statIndex] = tmpField;
		statIndex++;
		if (cableBThere)
			{
			gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
			gridBagConstraints.insets = new Insets(0,0,10,0);
			tmpField = createField(TEXTWIDTH, myLightGray, gridBagConstraints, gridBagLayout); 
			if (unknown)
				{
				tmpField.setForeground(Color.magenta.darker());
				}
			temp = ((rioCommInfo.cableBRcvErr.lastRcvLanError & OVERRUN_ERR) == OVERRUN_ERR) ? 1 : 0;
			tmpField.setText(String.valueOf(temp));
			statarray[statIndex] = tmpField;
			}
			
		//Register to listen for the drop Change
   		rioStatListener = new RIOStatListener(statarray, unknown, cableBThere);
   		monitorBean  = new MonitorNumber(comm.getAdaptor());
   		monitorBean.addPropertyChangeListener(rioStatListener);
        //register to update information about the drop.  
        monitorBean.setAddress(fullDropAddress);
        monitorBean.setQuantity((short) 10);
        monitorBean.setDatatype((short) 5);
        monitorBean.register();
   		}
	
	/**
	 * Method to create a right-aligned label and add it to the panel
	 */		
	
	void createLabel(String labelName, GridBagConstraints gridBagConstraints, GridBagLayout gridBagLayout)
		{
		// Right-aligned label in statsLabelFont. The constraints are copied, so later changes to
		// the shared object do not affect it.
		Label label = new Label(labelName, Label.RIGHT);
		label.setFont(statsLabelFont);
		gridBagLayout.setConstraints(label, gridBagConstraints);
		add(label);
		}
			
	/**
	 * Method to create a read-only text field and add it to the panel
	 */		
	
	TextField createField(int textWidth, Color color, GridBagConstraints gridBagConstraints, GridBagLayout gridBagLayout)
		{
		// Read-only field in fieldFont with a white background; only the foreground changes, to
		// magenta, when the data is unknown.
		TextField textField = new TextField(textWidth);
		textField.setFont(fieldFont);
		textField.setEditable(false);
		textField.setBackground(Color.white);
		gridBagLayout.setConstraints(textField, gridBagConstraints);
		add(textField);
		return textField;
		}
	}
