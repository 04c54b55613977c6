/*
 * Shows Ethernet transmit, receive and function counters in a grid of labels and read-only text
 * fields, and updates a field whenever a property change names its counter. The constructor builds
 * the localized label arrays and a flat array of fields in column order. start then places labels
 * and fields into alternating grid columns. propertyChange finds fields by fixed slot index in
 * that array, so the order set in initboxarray must match those indices. Fields start grey and
 * disabled, a reported value turns its field magenta and enabled, and an "Invalid" property greys
 * them again.
 */
package com.prinofen.sysdiag.pbf.zoom;

import com.prinofen.factorycast.CommBean;
import com.prinofen.factorycast.GetNumber;
import com.prinofen.factorycast.MonitorNumber;
import com.prinofen.sysdiag.SysDiagStrings;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextField;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

class StatPanel extends Panel implements PropertyChangeListener {

	Font f1 = new Font("TimesRoman", Font.BOLD, 14);
	Font f2 = new Font("TimesRoman", Font.PLAIN, 12);
	Font f3 = new Font("Dialog", Font.BOLD, 12);
	
	SysDiagStrings strings ; 

	// non-text box colours
	Color grey = new Color(180, 180, 180);
	Color lightYellow = new Color(240,243,187);

	// parent applet
	private EthernetModuleApplet applet;

	private MonitorNumber monitorBean;
	private GetNumber      getmacBean;

	// arrays for stat words...
	private String[] stat1array, stat2array, stat3array;
	/**
	 * Holds the sum of the three label array lengths, 7+7+7 = 21. doText assumes this divides into
	 * three equal columns of field slots.
	 */
	private int boxarraysize;
	private TextField[] boxarray;

	// size of text fields
	private final int TEXTFIELDSIZE = 10;
	/**
	 * Rows begin at 10, so each seven-entry column fills rows 10 through 16.
	 */
	private final int GRIDY = 10;
	private final int GRIDWIDTH = 1;
	private final int GRIDHEIGHT = 1;
	private final int WEIGHTX = 13, WEIGHTY = 0;

	/**
	 * NUMTEXTCOLUMNS splits boxarray into equal slices, and COLUMNSIZE is the slice length used to
	 * find the title slots 0, 7 and 14.
	 */
	private final int NUMTEXTCOLUMNS = 3;
	private final int COLUMNSIZE = 7;

	// text fields for stats
	private TextField transtats = new TextField(TEXTFIELDSIZE);
	private TextField transmits = new TextField(TEXTFIELDSIZE);
	private TextField transretries = new TextField(TEXTFIELDSIZE);
	private TextField lostcarrier = new TextField(TEXTFIELDSIZE);
	private TextField latecollision = new TextField(TEXTFIELDSIZE);
	private TextField transerrors = new TextField(TEXTFIELDSIZE);
	private TextField silounderflow = new TextField(TEXTFIELDSIZE);
	private TextField recvstats = new TextField(TEXTFIELDSIZE);
	private TextField receives = new TextField(TEXTFIELDSIZE);
	private TextField framingerrs = new TextField(TEXTFIELDSIZE);
	private TextField overflowerrs = new TextField(TEXTFIELDSIZE);
	private TextField crcerrs = new TextField(TEXTFIELDSIZE);
	private TextField receiverrs = new TextField(TEXTFIELDSIZE);
	private TextField blank1 = new TextField(TEXTFIELDSIZE);
	private TextField fcterrors = new TextField(TEXTFIELDSIZE);
	private TextField missedpackets = new TextField(TEXTFIELDSIZE);
	private TextField collisionerrs = new TextField(TEXTFIELDSIZE);
	private TextField transmittimeouts = new TextField(TEXTFIELDSIZE);
	private TextField memoryerrors = new TextField(TEXTFIELDSIZE);
	private TextField pcnetrestrts = new TextField(TEXTFIELDSIZE);
	private TextField blank2 = new TextField(TEXTFIELDSIZE);

	// layout and constraints, created once
	private GridBagLayout gdbg;
	private GridBagConstraints gbc;

	StatPanel(CommBean comm , SysDiagStrings strings) {
		
		this.strings = strings ;

		initstatarray(1);
		initstatarray(2);
		initstatarray(3);

		// All three initstatarray calls must run before this line, or the array fields are still
		// null here.
		boxarraysize = stat1array.length + stat2array.length + stat3array.length;
		boxarray = new TextField[boxarraysize];
		initboxarray(boxarray);
		// do the layout
		gdbg = new GridBagLayout();
		gbc = new GridBagConstraints();
		setLayout(gdbg);
	}
    
	/**
	 * Each call creates new labels and adds them again, so this is meant to run once after
	 * construction.
	 */
	public void start(CommBean comm , EthernetModuleApplet parent){
		this.applet = parent ;
		
		int gridx = 0;
		 	
		// gridx runs from 0 to 5, and doText relies on the text columns being exactly 1, 3 and 5
		// to pick its slice of boxarray.
		doLabels(applet, gdbg, gbc, gridx, stat1array);
		gridx++;
		doText(applet, gdbg, gbc, gridx, boxarray);
		gridx++;
		doLabels(applet, gdbg, gbc, gridx, stat2array);
		gridx++;
		doText(applet, gdbg, gbc, gridx, boxarray);
		gridx++;
		doLabels(applet, gdbg, gbc, gridx, stat3array);
		gridx++;
		doText(applet, gdbg, gbc, gridx, boxarray);

	}

	/**
	 * flg selects which array is built, and any other value builds nothing. Each array is sized 7
	 * to match the seven field slots per column, with entry 0 as the column title.
	 */
	void initstatarray(int flg) {

      
		if (flg == 1) {
			stat1array = new String[7];
			stat1array[0] = strings.getString("ETH_TRANS_TITLE");
			stat1array[1] = strings.getString("ETH_TRANS_NB");
			stat1array[2] = strings.getString("ETH_TRANS_RETRY");
			
			stat1array[3] = strings.getString("ETH_TRANS_LOST_CARR");
			stat1array[4] = strings.getString("ETH_TRANS_LATE_COLL");
			stat1array[5] =strings.getString("ETH_TRANS_BUFF_ERR");
			stat1array[6] = strings.getString("ETH_TRANS_SILO_UDF");
			
		} else if (flg == 2) {
			stat2array = new String[7];
			stat2array[0] = strings.getString("ETH_RCV_TITLE");
			stat2array[1] = strings.getString("ETH_RCV_RCV");
			stat2array[2] = strings.getString("ETH_RCV_FRAMING_ERR");
			stat2array[3] =  strings.getString("ETH_RCV_OVF_ERR");
			stat2array[4] = strings.getString("ETH_RCV_CRC_ERR");
			stat2array[5] =strings.getString("ETH_RCV_BUFF_ERR");
			
		} else if (flg == 3) {
			stat3array = new String[7];
			stat3array[0] = strings.getString("ETH_FCT_TITLE");
			stat3array[1] = strings.getString("ETH_FCT_MISS_PKT");
			stat3array[2] = strings.getString("ETH_FCT_COL_ERR");
			stat3array[3] =strings.getString("ETH_FCT_TRM_TO");
			stat3array[4] =strings.getString("ETH_FCT_MEM_ERR");
			stat3array[5] = strings.getString("ETH_FCT_PCN_RST");
		}
	}

	/**
	 * The order here fixes the slot indices that doText and propertyChange use; for example
	 * receives lands at 8 and pcnetrestrts at 19. The last assignment has no increment, so the
	 * array needs exactly 21 slots.
	 */
	void initboxarray(TextField[] boxarray) {

		int i = 0;

		// transmit column
		boxarray[i++] = transtats; // 0
		boxarray[i++] = transmits;
		boxarray[i++] = transretries;
		boxarray[i++] = lostcarrier;
		boxarray[i++] = latecollision;
		boxarray[i++] = transerrors;
		boxarray[i++] = silounderflow;

		// receive column
		boxarray[i++] = recvstats; // 7
		boxarray[i++] = receives;
		boxarray[i++] = framingerrs;
		boxarray[i++] = overflowerrs;
		boxarray[i++] = crcerrs;
		boxarray[i++] = receiverrs;
		boxarray[i++] = blank1;

		// fct column

		boxarray[i++] = fcterrors; // 14
		boxarray[i++] = missedpackets;
		boxarray[i++] = collisionerrs;
		boxarray[i++] = transmittimeouts;
		boxarray[i++] = memoryerrors;
		boxarray[i++] = pcnetrestrts;
		boxarray[i] = blank2;

		for (i = 0; i < boxarray.length; i++) {
			boxarray[i].setBackground(Color.white);
		}
	}

	/**
	 * The int weights are widened to double when stored in the constraints.
	 */
	void buildConstraints(GridBagConstraints gbc, int gx, int gy, int gw,
			int gh, int wx, int wy) {

		gbc.gridx = gx;
		gbc.gridy = gy;
		gbc.gridwidth = gw;
		gbc.gridheight = gh;
		gbc.weightx = wx;
		gbc.weighty = wy;
	}

	/**
	 * Places one label per entry in column gridx, using the bold title font for entry 0 and the
	 * plain font for the rest.
	 */
	void doLabels(EthernetModuleApplet ap, GridBagLayout gdbg,
			GridBagConstraints gbc, int gridx, String[] statarray) {

		for (int i = 0; i < statarray.length; i++) {
			buildConstraints(gbc, gridx, (GRIDY + i), GRIDWIDTH, GRIDHEIGHT,
					WEIGHTX, WEIGHTY);
			Label l1 = new Label(statarray[i], Label.LEFT);
			if (i == 0) {
				l1.setFont(f1);
			} else {
				l1.setFont(f2);
			}
			l1.setForeground(Color.black.darker());
			l1.setBackground(lightYellow);
			gbc.fill = GridBagConstraints.HORIZONTAL;
			gdbg.setConstraints(l1, gbc);
			add(l1);
		}
	}

	void doText(EthernetModuleApplet ap, GridBagLayout gdbg,
			GridBagConstraints gbc, int gridx, TextField[] boxarray) {

		int index = 0;
		// Worked example with 21 fields: gridx 3 gives index 7, so the loop places slots 7 to 13,
		// and gridx 5 gives 14 to 20. Any other gridx starts at slot 0.
		if (gridx == 3) {
			index = boxarray.length / 3;
		} else if (gridx == 5) {
			index = (boxarray.length / 3) * 2;
		}

		for (int i = 0; i < (boxarray.length / NUMTEXTCOLUMNS); i++) {

			buildConstraints(gbc, (gridx), (GRIDY + i), GRIDWIDTH, GRIDHEIGHT,
					WEIGHTX, WEIGHTY);
			TextField t1 = boxarray[i + index];
			t1.setBackground(Color.white);
			t1.setFont(f3);
			t1.setEditable(false);
			// The title slots 0, 7 and 14 are still added, so they keep their grid cell while
			// hidden.
			if (t1 == transtats || t1 == recvstats || t1 == fcterrors) {

				boxarray[i + index].setVisible(false);

			}
			gbc.fill = GridBagConstraints.BOTH;
			gdbg.setConstraints(t1, gbc);
			// Every field starts grey and disabled until propertyChange first writes a value into
			// it.
			setDisable(t1);
			// the blank fields are not added
			if (!(((i + index) == 13) || ((i + index) == 20))) {
				add(t1);
			}
		}
	}

	/**
	 * Draws only a single separator line along the top edge, at y = 0, across the full width.
	 */
	public void paint(Graphics g) {

		int xstart = 0;
		int xend = getSize().width;
		int ystart = 0;
		int yend = 0;

		g.drawLine(xstart, ystart, xend, yend);
	}

	public Insets getInsets() {
		// Margins of 5 pixels on the top, left and right, and 3 pixels at the bottom.
		return new Insets(5, 5, 3, 5);
	}

	// shows the changed value in its field
	public void propertyChange(PropertyChangeEvent evt) {
		// Names are matched exactly and case-sensitively, and an unmatched name changes nothing.
		String prop = evt.getPropertyName();
		Object val = evt.getNewValue();
		TextField target = null;

		if (prop.equals("RCV interrupts")) {
			target = boxarray[8];
		} else if (prop.equals("XMT interrupts")) {
			target = boxarray[1];
		} else if (prop.equals("XMT TO errors")) {
			target = boxarray[17];
		} else if (prop.equals("Collision errors")) {
			target = boxarray[16];
		} else if (prop.equals("Missing Packet errors")) {
			target = boxarray[15];
		} else if (prop.equals("Memory errors")) {
			target = boxarray[18];
		} else if (prop.equals("Driver Restarted number")) {
			target = boxarray[19];

		} else if (prop.equals("Frame errors")) {
			target = boxarray[9];
		} else if (prop.equals("Overflow errors")) {
			target = boxarray[10];
		} else if (prop.equals("CRC errors")) {
			target = boxarray[11];
		} else if (prop.equals("RCV Buffer errors")) {
			target = boxarray[12];

		} else if (prop.equals("SND Buffer errors")) {
			target = boxarray[5];
		} else if (prop.equals("Silo Underflow")) {
			target = boxarray[6];
		} else if (prop.equals("Late Collision")) {
			target = boxarray[4];
		} else if (prop.equals("Lost Carrier")) {
			target = boxarray[3];
		} else if (prop.equals("Retry")) {
			target = boxarray[2];
		} else if (prop.equals("XMT interrupts")) {
			target = boxarray[1];
		} else if (prop.equals("Invalid")) {
			// This branch sets no target, so no text is written for "Invalid".
			setAllDisabled();
		}

		// The matched field is enabled before its text is set, and it stays enabled until the next
		// "Invalid" event.
		if (target != null) {
			setEnable(target);
			target.setText(val.toString());
		}
	}

	void setDisable(TextField field) {
		field.setForeground(grey);
		field.setEnabled(false);
	}

	void setEnable(TextField field) {
		field.setForeground(Color.magenta);
		field.setEnabled(true);
		// Clearing the flag lets the next "Invalid" event grey the fields again.
		areAllDisabled = false;
	}

	/**
	 * The areAllDisabled guard makes repeated "Invalid" events do nothing until some field has
	 * been re-enabled.
	 */
	void setAllDisabled() {
		if (!areAllDisabled) {
			// With COLUMNSIZE 7, indices 0, 7 and 14 are left alone. The blank slots 13 and 20 are
			// greyed even though they are never added.
			for (int i = 0; i < boxarray.length; i++) {
                        // skip the column title fields
                        if (i % COLUMNSIZE != 0) {
                        	setDisable(boxarray[i]);
                        }
                    }
			areAllDisabled = true;
		}
	}

	/**
	 * Shared by setEnable, which clears it, and setAllDisabled, which sets it after greying the
	 * fields.
	 */
	protected boolean areAllDisabled = false;

} // end class StatPanel
