/*
 * Builds an AWT panel that shows Ethernet statistics as three pairs of label and value columns,
 * and fills the value fields from property change events. The constructor loads the localized
 * label text and gathers 21 text fields into one ordered array. start() must then be called to
 * place the labels and fields into a GridBagLayout grid. propertyChange maps each known property
 * name to a fixed index of that array, enables the field and writes the value, and an "Invalid"
 * event greys the fields out again. Those index positions are shared by initboxarray, doText,
 * propertyChange and setAllDisabled, so reordering the array in one place breaks the others.
 */
package com.prinofen.sysdiag.pbf.zoom;

import com.prinofen.factorycast.CommBean;
import com.prinofen.factorycast.GetNumber;
import com.prinofen.factorycast.MonitorNumber;
import com.prinofen.sysdiag.SysDiagStrings;

import java.awt.Color;
import java.awt.Component;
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

/**
 * Receives statistics through propertyChange, and each event updates at most one value field.
 */
class StatPanel extends Panel implements PropertyChangeListener {
	/**
	 * f1 is used for the title label of each column, f2 for the other labels and f3 for the value
	 * fields.
	 */
	Font f1 = new Font("TimesRoman", Font.BOLD, 14);
	Font f2 = new Font("TimesRoman", Font.PLAIN, 12);
	Font f3 = new Font("Dialog", Font.BOLD, 12);
	SysDiagStrings strings;
	/**
	 * grey is the text colour of disabled fields, and lightYellow is the background of every
	 * label.
	 */
	Color grey = new Color(180, 180, 180);
	Color lightYellow = new Color(240, 243, 187);

	private EthernetModuleApplet applet;
	private MonitorNumber monitorBean;
	private GetNumber getmacBean;

	//Tables to entered labels,textfields for Stat1, Stat2, Stat 3 
	private String stat1array[];
	private String stat2array[];
	private String stat3array[];
	/**
	 * Sum of the three label array lengths, 7 + 7 + 7 = 21, so there is one value field for each
	 * label row.
	 */
	private int boxarraysize;
	/**
	 * Layout by index: 0–6 is the transmit column, 7–13 the receive column and 14–20 the third
	 * column. The first slot of each column is a hidden title slot, and 13 and 20 are blanks that
	 * are never added to the panel.
	 */
	private TextField boxarray[];

	// Side Panel Layout 
	private final int TEXTFIELDSIZE = 10;
	private final int GRIDY = 10;
	private final int GRIDWIDTH = 1;
	private final int GRIDHEIGHT = 1;
	/**
	 * Every cell gets the same weightx, so extra width is shared evenly, and a weighty of 0 keeps
	 * rows at their preferred height.
	 */
	private final int WEIGHTX = 13;
	private final int WEIGHTY = 0;
	/**
	 * Grid columns run label 0, text 1, label 2, text 3, label 4, text 5. doText uses this value
	 * (3) and this value plus 2 (5) to tell which text column it is building.
	 */
	private final int NUMTEXTCOLUMNS = 3;
	/**
	 * 10 - 3 = 7 rows per column, title row included. setAllDisabled also uses it to find the
	 * title slots, where i % 7 == 0.
	 */
	private final int COLUMNSIZE = GRIDY - 3;

	//TextFields for Platform Statistics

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

	// GridBagLayout def. of form Layout
	private GridBagLayout gdbg;
	private GridBagConstraints gbc;

	/**
	 * Set by setAllDisabled and cleared whenever a value arrives, so repeated "Invalid" events
	 * skip the disable loop.
	 */
	protected boolean areAllDisabled = false;

	/*--------------------------------------------------------------------
	 | StatPanel()
	 |        Constructor: creates StatPanel, fills in the label and
	 |        textfield arrays and sets up the layout.
	 *--------------------------------------------------------------------*/
	StatPanel(CommBean commBean, SysDiagStrings strings) {
		// Must be stored before initstatarray, which reads every label from it.
		this.strings = strings;

		// initialize the various arrays for Panel Content
		initstatarray(1);
		initstatarray(2);
		initstatarray(3);

		// combine the stat arrays into a boxarray (ordered)
		boxarraysize = stat1array.length + stat2array.length + stat3array.length;
		boxarray = new TextField[boxarraysize];
		initboxarray(boxarray);

		// define the GridBagLayout attributes
		gdbg = new GridBagLayout();
		gbc = new GridBagConstraints();
		// Only the layout is set here; no component is added until start().
		setLayout(gdbg);
	}

	/*--------------------------------------------------------------------
	 | start()
	 |         sets up grid Layout for Stat Panel
	 *--------------------------------------------------------------------*/
	public void start(CommBean commBean, EthernetModuleApplet applet) {
		// Each call creates and adds new labels, so a second call would add a duplicate set.
		this.applet = applet;

		// do the labels and textfields for each column (or type
		// of label/textfield)
		int column = 0;

		// build first column
		doLabels(this.applet, gdbg, gbc, column, stat1array);
		column++;
		doText(this.applet, gdbg, gbc, column, boxarray);
		column++;

		// build second column
		doLabels(this.applet, gdbg, gbc, column, stat2array);
		column++;
		doText(this.applet, gdbg, gbc, column, boxarray);
		column++;

		// build third column;
		doLabels(this.applet, gdbg, gbc, column, stat3array);
		column++;
		doText(this.applet, gdbg, gbc, column, boxarray);
	}

	/*--------------------------------------------------------------------
	 | initstatarray(int statNumber)
	 |       initializes the various arrays of labels for the
	 |       various labels and textfields for Panel
	 *--------------------------------------------------------------------*/
	void initstatarray(int statNumber) {
		if (statNumber == 1) {
			// Each column array has seven slots; the receive and third columns assign only indexes
			// 0 to 5.
			stat1array = new String[COLUMNSIZE];
			stat1array[0] = strings.getString("ETH_TRANS_TITLE");
			stat1array[1] = strings.getString("ETH_TRANS_NB");
			stat1array[2] = strings.getString("ETH_TRANS_RETRY");
			stat1array[3] = strings.getString("ETH_TRANS_LOST_CARR");
			stat1array[4] = strings.getString("ETH_TRANS_LATE_COLL");
			stat1array[5] = strings.getString("ETH_TRANS_BUFF_ERR");
			stat1array[6] = strings.getString("ETH_TRANS_SILO_UDF");
		} else if (statNumber == 2) {
			stat2array = new String[COLUMNSIZE];
			stat2array[0] = strings.getString("ETH_RCV_TITLE");
			stat2array[1] = strings.getString("ETH_RCV_RCV");
			stat2array[2] = strings.getString("ETH_RCV_FRAMING_ERR");
			stat2array[3] = strings.getString("ETH_RCV_OVF_ERR");
			stat2array[4] = strings.getString("ETH_RCV_CRC_ERR");
			stat2array[5] = strings.getString("ETH_RCV_BUFF_ERR");
		} else if (statNumber == 3) {
			stat3array = new String[COLUMNSIZE];
			stat3array[0] = strings.getString("ETH_FCT_TITLE");
			stat3array[1] = strings.getString("ETH_FCT_MISS_PKT");
			stat3array[2] = strings.getString("ETH_FCT_COL_ERR");
			stat3array[3] = strings.getString("ETH_FCT_TRM_TO");
			stat3array[4] = strings.getString("ETH_FCT_MEM_ERR");
			stat3array[5] = strings.getString("ETH_FCT_PCN_RST");
		}
	}

	/*--------------------------------------------------------------------
	 | initboxarray(TextField[] boxarray)
	 |      creates the textfields for the individual stat boxes,
	 |      where each column i/a/w labels.length
	 *--------------------------------------------------------------------*/
	void initboxarray(TextField[] boxarray) {
		// enter column by column(see Constructor) by skipping over labels
		int counter = 0;
		// This order must match the indexes used in propertyChange and the slices in doText. For
		// example, receives lands at 8, the index that "RCV interrupts" writes to.
		boxarray[counter++] = transtats;
		boxarray[counter++] = transmits;
		boxarray[counter++] = transretries;
		boxarray[counter++] = lostcarrier;
		boxarray[counter++] = latecollision;
		boxarray[counter++] = transerrors;
		boxarray[counter++] = silounderflow;
		boxarray[counter++] = recvstats;
		boxarray[counter++] = receives;
		boxarray[counter++] = framingerrs;
		boxarray[counter++] = overflowerrs;
		boxarray[counter++] = crcerrs;
		boxarray[counter++] = receiverrs;
		boxarray[counter++] = blank1;
		boxarray[counter++] = fcterrors;
		boxarray[counter++] = missedpackets;
		boxarray[counter++] = collisionerrs;
		boxarray[counter++] = transmittimeouts;
		boxarray[counter++] = memoryerrors;
		boxarray[counter++] = pcnetrestrts;
		// Stored without an increment because counter is now 20, the last index of the 21-element
		// array.
		boxarray[counter] = blank2;

		for (int i = 0; i < boxarray.length; i++) {
			boxarray[i].setBackground(Color.white);
		}
	}

	/*--------------------------------------------------------------------
	 | buildConstraints(GridBagConstraints gbc,
	 |                  int gridx, int gridy,
	 |                  int gridwidth, int gridheight,
	 |                  int weightx, int weighty)
	 |      builds the constrainst for the grid
	 *--------------------------------------------------------------------*/
	void buildConstraints(GridBagConstraints gbc,
						  int gridx, int gridy,
						  int gridwidth, int gridheight,
						  int weightx, int weighty) {
		// Only position, span and weights are overwritten; fill keeps its last value, so each
		// caller sets fill itself after this call.
		gbc.gridx = gridx;
		gbc.gridy = gridy;
		gbc.gridwidth = gridwidth;
		gbc.gridheight = gridheight;
		gbc.weightx = weightx;
		gbc.weighty = weighty;
	}

	/*--------------------------------------------------------------------
	 | doLabels(EthernetModuleApplet applet, GridBagLayout g,
	 |          GridBagConstraints gbc, int column, String[] labels)
	 |       fills in the label column for the various boxes
	 *--------------------------------------------------------------------*/
	void doLabels(EthernetModuleApplet applet, GridBagLayout g, GridBagConstraints gbc,
				  int column, String[] labels) {
		for (int i = 0; i < labels.length; i++) {
			// Rows start at GRIDY = 10, so each column uses rows 10 to 16 and the labels line up
			// with the doText rows.
			buildConstraints(gbc, column, GRIDY + i,
					GRIDWIDTH, GRIDHEIGHT, WEIGHTX, WEIGHTY);
			Label l = new Label(labels[i], Label.LEFT);
			// Entry 0 is the column title and gets the larger bold font.
			if (i == 0) {
				l.setFont(f1);
			} else {
				l.setFont(f2);
			}
			l.setForeground((Color.black).darker());
			l.setBackground(lightYellow);
			gbc.fill = GridBagConstraints.HORIZONTAL;
			// GridBagLayout stores a copy of the constraints, so the shared gbc can be changed for
			// the next component.
			g.setConstraints(l, gbc);
			add(l);
		}
	}

	/*--------------------------------------------------------------------
	 | doText(EthernetModuleApplet applet, GridBagLayout g,
	 |        GridBagConstraints gbc, int column, TextField[] boxes)
	 |    creates the textfield columns to contain numbers
	 |
	 *--------------------------------------------------------------------*/
	void doText(EthernetModuleApplet applet, GridBagLayout g, GridBagConstraints gbc,
				int column, TextField[] boxes) {

		int arraypos = 0;

		//determine starting position for array import
		if (column == NUMTEXTCOLUMNS) {
			// With 21 boxes, column 3 starts at 7, column 5 starts at 14, and any other column
			// (here 1) starts at 0.
			arraypos = boxes.length / 3;
		} else if (column == NUMTEXTCOLUMNS + 2) {
			arraypos = ((boxes.length / 3) * 2);
		}

		//generate the column according to boxarray[]
		for (int i = 0; i < boxes.length / 3; i++) {
			buildConstraints(gbc, column, GRIDY + i,
					GRIDWIDTH, GRIDHEIGHT, WEIGHTX, WEIGHTY);

			TextField box = boxes[i + arraypos];
			box.setBackground(Color.white);
			box.setFont(f3);
			box.setEditable(false);

			//set Title textfields invisible
			if (box == transtats || box == recvstats || box == fcterrors) {
				boxes[i + arraypos].setVisible(false);
			}
			gbc.fill = GridBagConstraints.BOTH;
			g.setConstraints(box, gbc);

			//grey out the box until a value arrives
			setDisable(box);

			//eliminate forbidden columns 			
			if ((i + arraypos) != 13 && (i + arraypos) != 20) {
				add(box);
			}
		}
	}

	/*--------------------------------------------------------------------
	 | paint()
	 |   creates a line between upper and bottom panels
	 *--------------------------------------------------------------------*/
	public void paint(Graphics g) {
		// Draws a horizontal line across the full width at the top edge of the panel.
		g.drawLine(0, 0, getSize().width, 0);
	}

	/*--------------------------------------------------------------------
	 | getInsets()
	 |  manage spacing between components
	 *--------------------------------------------------------------------*/
	public Insets getInsets() {
		// Padding of 5 at the top, 5 on the left, 3 at the bottom and 5 on the right.
		return new Insets(5, 5, 3, 5);
	}

	/*--------------------------------------------------------------------
	 | propertyChange(PropertyChangeEvent pce)
	 |  manages incoming information about stats
	 |     and passes information to display
	 *--------------------------------------------------------------------*/
	public void propertyChange(PropertyChangeEvent pce) {
		TextField receptor;
		String prop = pce.getPropertyName();
		Object value = pce.getNewValue();
		receptor = null;

		// enter the correct line according to property
		if (prop.equals("RCV interrupts")) {
			receptor = boxarray[8];
		} else if (prop.equals("XMT interrupts")) {
			receptor = boxarray[1];
		} else if (prop.equals("XMT TO errors")) {
			receptor = boxarray[17];
		} else if (prop.equals("Collision errors")) {
			receptor = boxarray[16];
		} else if (prop.equals("Missing Packet errors")) {
			receptor = boxarray[15];

		} else if (prop.equals("Memory errors")) {
			receptor = boxarray[18];
		} else if (prop.equals("Driver Restarted number")) {
			receptor = boxarray[19];
		} else if (prop.equals("Frame errors")) {
			receptor = boxarray[9];
		} else if (prop.equals("Overflow errors")) {
			receptor = boxarray[10];
		} else if (prop.equals("CRC errors")) {
			receptor = boxarray[11];
		} else if (prop.equals("RCV Buffer errors")) {
			receptor = boxarray[12];
		} else if (prop.equals("SND Buffer errors")) {
			receptor = boxarray[5];
		} else if (prop.equals("Silo Underflow")) {
			receptor = boxarray[6];
		} else if (prop.equals("Late Collision")) {
			receptor = boxarray[4];
		} else if (prop.equals("Lost Carrier")) {
			receptor = boxarray[3];
		} else if (prop.equals("Retry")) {
			receptor = boxarray[2];
		} else if (prop.equals("XMT interrupts")) {
			receptor = boxarray[1];
		} else if (prop.equals("Invalid")) {
			// "Invalid" leaves receptor null, so no field is written.
			setAllDisabled();
		}


		// Property names that match no branch also leave receptor null and are ignored.
		if (receptor != null) {
			setEnable(receptor);
			// Clearing the flag lets the next "Invalid" event grey the fields out again.
			areAllDisabled = false;
			// The new value is shown as its toString() text.
			receptor.setText(value.toString());
		}
	}

	void setDisable(TextField tf) {
		tf.setForeground(grey);
		tf.setEnabled(false);
	}

	void setEnable(TextField tf) {
		// Magenta text marks a field that holds a received value.
		tf.setForeground(Color.magenta);
		tf.setEnabled(true);
	}

	void setAllDisabled() {
		if (!areAllDisabled) {
			for (int i = 0; i < boxarray.length; i++) {
				// Skips indexes 0, 7 and 14, the hidden title slots. Slots 13 and 20 are disabled
				// even though they are not on the panel.
				if ((i % COLUMNSIZE) != 0) {
					setDisable(boxarray[i]);
				}
			}
			areAllDisabled = true;
		}
	}
}
