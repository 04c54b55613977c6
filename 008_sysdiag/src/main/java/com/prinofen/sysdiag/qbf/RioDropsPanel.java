/*
 * Reads the remote I/O drop configuration from a traffic cop and shows the details of a head, a
 * drop or a module as six labels and six read-only fields in a grid. recordTrafficCop clears the
 * static tables and saveTrafficCop fills them from TrafficCop.dDescArray, indexing each table by
 * one-based drop, rack and slot minus one. Because the tables are static, every panel shares one
 * copy. setMultiDropData, setDropData and setModuleData fill the fields for the main, drop and
 * module views, and doLabels swaps the label text and records which view is showing.
 * processReConfEvent rereads the configuration and redraws that same view, and RioMultiDropCard
 * builds its drop buttons from the getters here.
 */
package com.prinofen.sysdiag.qbf;

import com.prinofen.factorycast.CommBean;

import java.applet.Applet;
import java.awt.Color;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Label;
import java.awt.TextField;
import java.util.Arrays;

/**
 * Panel whose field meanings change with the view: labels 0 to 2 sit beside status, rack and slot,
 * and labels 3 to 5 sit beside reference, product and drm.
 */
class RioDropsPanel extends ReConfPanel {
	private static final long serialVersionUID = -5656816750100322465L;

	private static final short MAX_RIO_HEADS 	= 2;
	/**
	 * Two heads of 16 drops each gives 32 drop slots, so drop numbers 1 to 32 fit the tables.
	 */
	private static final short MAX_NO_OF_DROPS 	= (short)(MAX_RIO_HEADS * 16);
	private static final short MAX_RACKS 		= 5;
	private static final short MAX_NO_OF_MODULES = 16;

	private static final short TEXTFIELDSIZE = 10;

	/**
	 * Drop type that saveTrafficCop skips entirely.
	 */
	private static final short DIODROPTYPE = 2;

	/**
	 * Values stored in iotype. OUTPUT (0) is also the drop type that is800IO reports as 800
	 * series.
	 */
	private static final short BOTH 	= 2;
	private static final short INPUT	= 1;
	private static final short OUTPUT 	= 0;

	/**
	 * View modes passed to doLabels and kept in dropormoduleflag.
	 */
	private static final short MAIN 	= 0;
	private static final short DROP 	= 1;
	private static final short MODULE	= 2;
	private static final short UNDEFINED = 3;

	/**
	 * Header values from the last traffic cop read. A zero in any of them stops recordTrafficCop
	 * before the tables are touched.
	 */
	private static int	trafficcopaddress;
	private static short	trafficcoplength = 0;
	private static short	totalnumberofdrops;
	
	private static short indextodropdesc = 0;
	/**
	 * Unlike the tables, this count is per panel. It starts at 1 and is reset to 0 by each
	 * saveTrafficCop.
	 */
	private short	numberofdrops = 1;
	/**
	 * Next free position in the compact dropnumbers list.
	 */
	private static short dropnumberindex = 0;
	private static short	crpSlot;

	/**
	 * Except for dropnumbers, which holds drop numbers in read order, these tables are indexed by
	 * drop number minus one.
	 */
	private static short headslotnumbers[] = new short[MAX_NO_OF_DROPS];
	private static short dropnumbers[] = new short[MAX_NO_OF_DROPS];
	private static short droptypes[] = new short[MAX_NO_OF_DROPS];
	private static short configuredmodules[] = new short[MAX_NO_OF_DROPS];
	private static short racknumbers[] = new short[MAX_NO_OF_DROPS];
	/**
	 * Per drop and rack: the highest slot holding a recorded module and the count of recognised
	 * modules.
	 */
	private static short highestslotnumber[][] = new short[MAX_NO_OF_DROPS][MAX_RACKS];
	private static short modsperrack[][] = new short[MAX_NO_OF_DROPS][MAX_RACKS];	 
	/**
	 * Per drop, rack and slot, each minus one, for example drop 3, rack 2, slot 5 maps to
	 * [2][1][4]. A zero in moduleslotnumber means nothing was recorded at that position.
	 */
	private static short moduleracknumber[][][] = new short[MAX_NO_OF_DROPS][MAX_RACKS][MAX_NO_OF_MODULES];
	private static short moduleslotnumber[][][] = new short[MAX_NO_OF_DROPS][MAX_RACKS][MAX_NO_OF_MODULES];
	private static short moduleinputs[][][] = new short[MAX_NO_OF_DROPS][MAX_RACKS][MAX_NO_OF_MODULES];
	private static short moduleoutputs[][][] = new short[MAX_NO_OF_DROPS][MAX_RACKS][MAX_NO_OF_MODULES];
	private static boolean analog[][][] = new boolean[MAX_NO_OF_DROPS][MAX_RACKS][MAX_NO_OF_MODULES];
	private static short iotype[][][] = new short[MAX_NO_OF_DROPS][MAX_RACKS][MAX_NO_OF_MODULES];
	private static short modulepersonality[][][] = new short[MAX_NO_OF_DROPS][MAX_RACKS][MAX_NO_OF_MODULES];
	private static String personalitystrings[][][] = new String[MAX_NO_OF_DROPS][MAX_RACKS][MAX_NO_OF_MODULES];
	private static String descstrings[][][] = new String[MAX_NO_OF_DROPS][MAX_RACKS][MAX_NO_OF_MODULES];
	private static boolean safety[][][] = new boolean[MAX_NO_OF_DROPS][MAX_RACKS][MAX_NO_OF_MODULES];

	private static String[] maintextarray;
	private static String[] droptextarray;
	private static String[] moduletextarray;

	private TextField status = new TextField(TEXTFIELDSIZE);
	private TextField rack = new TextField(TEXTFIELDSIZE);
	private TextField slot = new TextField(TEXTFIELDSIZE);
	private TextField reference = new TextField(TEXTFIELDSIZE);
	private TextField product = new TextField(TEXTFIELDSIZE);
	private TextField drm = new TextField(TEXTFIELDSIZE);
	private Label[] labels = new Label[6];

	/**
	 * Lookup table that turns a module personality code, as a hex string plus drop type, into a
	 * name, description and I/O details.
	 */
	private ModuleIDs modIDList;
	private Applet parent;
	private CommBean comm;
	ModuleHealth modHealth;
	/**
	 * Last view shown, so a reconfiguration can redraw it. It stays UNDEFINED until doLabels first
	 * runs.
	 */
	private int dropormoduleflag = UNDEFINED;

	private short currentDrop, currentRack, currentSlot;

	/**
	 * Head name and slot remembered from the three-argument setMultiDropData for the two-argument
	 * one.
	 */
	private String previousHeadName;
	private short previousHeadSlot;

	RioDropsPanel(String title, Applet parent, CommBean comm, ModuleIDs modIDList)	{
		super(comm);

		this.modIDList = modIDList;
		this.parent = parent;
		this.comm = comm;

		initmaintextarray();
		initdroptextarray();
		initmoduletextarray();
		
		// Every field is display only; the grey background marks them as read-only output.
		Font font = new Font("Arial Unicode MS", Font.BOLD, 12);
		Color TextFieldColor = new Color(226, 226, 226);

		status.setBackground(TextFieldColor);
		status.setFont(font);
		status.setEditable(false);

		rack.setBackground(TextFieldColor);
		rack.setFont(font);
		rack.setEditable(false);

		slot.setBackground(TextFieldColor);
		slot.setFont(font);
		slot.setEditable(false);

		reference.setBackground(TextFieldColor);
		reference.setFont(font);
		reference.setEditable(false);

		product.setBackground(TextFieldColor);
		product.setFont(font);
		product.setEditable(false);

		drm.setBackground(TextFieldColor);
		drm.setFont(font);
		drm.setEditable(false);

		// Labels start blank; doLabels fills them from one of the three text arrays.
		for (int i = 0; i < labels.length; i++) {
			labels[i] = new Label();
			labels[i].setFont(font);
		}

		setLayout(new GridBagLayout());
		GridBagConstraints gbc = new GridBagConstraints();
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.gridwidth = 1;
		gbc.gridheight = 1;
		gbc.weightx = 1;
		gbc.weighty = 0;

		gbc.gridx = 1;
		gbc.gridy = 0;
		add(status, gbc);
		gbc.gridy++;
		add(rack, gbc);
		gbc.gridy++;
		add(slot, gbc);

		gbc.gridx = 3;
		gbc.gridy = 0;
		add(reference, gbc);
		gbc.gridy++;
		add(product, gbc);
		gbc.gridy++;
		add(drm, gbc);

		// add copies the constraints, so the fields added above keep zero insets and only the
		// label columns get these gaps. The second label column keeps the right gap of 10 and adds
		// a left gap of 30.
		gbc.insets.right = 10;
		gbc.gridx = 0;
		gbc.gridy = 0;
		add(labels[0], gbc);
		gbc.gridy++;
		add(labels[1], gbc);
		gbc.gridy++;
		add(labels[2], gbc);

		gbc.insets.left = 30;
		gbc.gridx = 2;
		gbc.gridy = 0;
		add(labels[3], gbc);
		gbc.gridy++;
		add(labels[4], gbc);
		gbc.gridy++;
		add(labels[5], gbc);

		// The traffic cop must be read before ModuleHealth is built, because the health reader is
		// given the traffic cop's validity flag. The blank text clears the applet status bar.
		parent.showStatus("Accessing Traffic Cop...");
		recordTrafficCop(comm);
		parent.showStatus("Reading I/O health...");
		modHealth = new ModuleHealth(comm,trafficCop.isTCopValid());
		parent.showStatus("         ");

	}

	/**
	 * The text arrays are static and built once, on first use. Each holds six entries in the same
	 * order as labels.
	 */
	private void initmoduletextarray()	{
		if (moduletextarray == null) {
			moduletextarray = new String[6];
			moduletextarray[0] = RioStrings.getString("STATUS");
			moduletextarray[1] = RioStrings.getString("RACK");
			moduletextarray[2] = RioStrings.getString("SLOT");
			moduletextarray[3] = RioStrings.getString("REFERENCE");
			moduletextarray[4] = RioStrings.getString("INPUTSTARTREF");
			moduletextarray[5] = RioStrings.getString("OUTPUTSTARTREF");
		}
	}

	private void initdroptextarray()	{
		if (droptextarray == null) {
			droptextarray = new String[6];
			droptextarray[0] = RioStrings.getString("STATUS");
			droptextarray[1] = RioStrings.getString("RACK");
			droptextarray[2] = RioStrings.getString("HEADSLOT");
			droptextarray[3] = RioStrings.getString("READONLY");
			droptextarray[4] = RioStrings.getString("PRODUCTTYPE");
			droptextarray[5] = RioStrings.getString("NUMBEROFRACKS");
		}
	}

	private void initmaintextarray() {
		if (maintextarray == null) {
			maintextarray = new String[6];
			maintextarray[0] = RioStrings.getString("STATUS");
			maintextarray[1] = RioStrings.getString("RACK");
			maintextarray[2] = RioStrings.getString("HEADSLOT");
			maintextarray[3] = RioStrings.getString("REFERENCE");
			maintextarray[4] = RioStrings.getString("PRODUCTTYPE");
			maintextarray[5] = RioStrings.getString("NUMBEROFDROPS");
		}

	}

	/**
	 * Shows the main (head) view and stores the head name and slot so the two-argument overload
	 * can show them again later.
	 */
	void setMultiDropData(short numberOfDrops, short previousHeadSlot, String previousHeadName) {
		this.previousHeadName = previousHeadName;
		this.previousHeadSlot = previousHeadSlot;
		status.setText(RioStrings.getString("OK"));
		status.setForeground(Color.green.darker());
		rack.setText("1");
		reference.setText(previousHeadName);
		reference.setForeground(Color.black);
		product.setText(RioStrings.getString("QUANTUM"));
		drm.setText(new Integer(numberOfDrops).toString());
		slot.setText(String.valueOf(previousHeadSlot));
		doLabels(MAIN);
	}


	/**
	 * Redraws the main view from the remembered head. An empty or missing name shows UNKNOWN.
	 */
	void setMultiDropData(short dropNumber, short numberOfDrops) {
		status.setText(RioStrings.getString("OK"));
		status.setForeground(Color.green.darker());
		rack.setText("1");
		// reuse the head name and slot remembered from the last head
		if (previousHeadName != null && !previousHeadName.equalsIgnoreCase("")) {
			reference.setText(previousHeadName);
		} else {
			reference.setText(RioStrings.getString("UNKNOWN"));
		}
		reference.setForeground(Color.black);
		product.setText(RioStrings.getString("QUANTUM"));
		drm.setText(new Integer(numberOfDrops).toString());
		// A positive remembered head slot wins; otherwise the slot comes from the table. That
		// fallback indexes by dropNumber minus one, so it needs dropNumber of at least 1.
		if (previousHeadSlot > 0) {
			slot.setText(new Integer(previousHeadSlot).toString());
		} else {
			slot.setText(new Integer(headslotnumbers[dropNumber - 1]).toString());
		}
		slot.setForeground(Color.black);
		doLabels(MAIN);
	}

	/**
	 * Takes a one-based drop and rack. With drop 0 the fields are left as they were, but the
	 * labels still switch to the drop view.
	 */
	void setDropData(int dropNumber, int rackNumber) {
		// Note: dropNumber==1 is a multi-drop card,
		// for which no personality exists in dDescArray
		if (dropNumber != 0) {
			currentDrop = (short) dropNumber;
			currentRack = (short) rackNumber;

			status.setText(RioStrings.getString("OK"));
			status.setForeground(Color.green.darker());
			rack.setText(new Integer(rackNumber).toString());
			rack.setForeground(Color.black);

			// is800IO and getNumberOfRacks take zero-based drops, hence dropNumber - 1.
			if (is800IO((short)(dropNumber - 1))) {
				product.setText("800 Series");
			}
			else { 
				product.setText(RioStrings.getString("QUANTUM"));

			}
			product.setForeground(Color.black);

			// drm shows the highest rack number recorded for the drop, under the NUMBEROFRACKS
			// label.
			short numRacks = getNumberOfRacks((short) (dropNumber-1));
			drm.setText(new Integer(numRacks).toString());
			drm.setForeground(Color.black);



			// In the drop view this field sits under the READONLY label and always shows FALSE.
			reference.setText("FALSE ");  
			reference.setForeground(Color.black);
			if (previousHeadSlot > 0) {
				slot.setText(new Integer(previousHeadSlot).toString());
			} else {
				slot.setText(new Integer(headslotnumbers[dropNumber - 1]).toString());
			}
			slot.setForeground(Color.black);
		}
		doLabels(DROP);
	}

	/**
		Use for multidrop when one Head has several drops
		@param currentDrop	the current drop that has focus
		@param currentRack	the current rack, one based
		@param currentSlot	the current slot that has focus
	 **/
	void setModuleData(short currentDrop, short currentRack, short currentSlot) {
		// Remembered so processReConfEvent can redraw this module after a reread.
		this.currentDrop = currentDrop;
		this.currentRack = currentRack;
		this.currentSlot = currentSlot;
		rack.setText(new Integer(currentRack).toString());
		initmodulevars(currentDrop, currentRack, currentSlot);
		doLabels(MODULE);
	}


	/**
	 * Takes a zero-based drop. The value is the highest rack number seen in saveTrafficCop, not a
	 * count of distinct racks.
	 */
	short getNumberOfRacks(short drop) {
		return racknumbers[drop];
	}

	/**
	 * Takes a zero-based drop and returns the largest per-rack maximum. For example, rack maxima
	 * 4, 7 and 0 give 7. A drop with no modules gives 0.
	 */
	short getHighestSlotNumber(short dropnumber) {
		short highest = 0;
		for (int i = 0; i < MAX_RACKS; i++) {
			if (highestslotnumber[dropnumber][i] > highest) {
				highest = highestslotnumber[dropnumber][i];
			}

		}
		return highest;
	}

	/**
	 * Zero-based drop and rack.
	 */
	short getSlotNumber(short drop, short rack) {
		return highestslotnumber[drop][rack];
	}

	/**
	 * Unlike its neighbours, this takes a one-based drop.
	 */
	short getHeadSlot(short drop) {
		return headslotnumbers[drop - 1];
	}

	/**
	 * All arguments are zero-based. A result of 0 means no module was recorded at that position.
	 */
	short getSlotNumber(short drop, short rack, short index) {
		return moduleslotnumber[drop][rack][index];
	}

	short getRackNumber(short drop, short rack, short index) {
		return moduleracknumber[drop][rack][index];
	}

	/**
	 * Returns the drop number at position drop in the compact list built by saveTrafficCop, in
	 * traffic cop order. RioMultiDropCard walks it this way.
	 */
	short getDropNumber(short drop) {
		return dropnumbers[drop];
	}

	short getDropType(short drop) {
		return droptypes[drop];
	}

	TrafficCop getTrafficCop() {
		return (trafficCop);
	}

	/**
	 * Holds the count of drops recorded by saveTrafficCop, or the distinct count later stored
	 * through setNumberOfDrops.
	 */
	short getNumberOfDrops() {
		return numberofdrops;
	}
	
	/**
	 * RioMultiDropCard calls this with the number of distinct drops it made buttons for, and the
	 * count is shown in drm.
	 */
	void setNumberOfDrops(short numdrops) {
		numberofdrops = numdrops;
		drm.setText(String.valueOf(numberofdrops));
	}

	/**
	 * Counts only modules whose personality was found in modIDList, so unrecognised modules are
	 * not included.
	 */
	short getNumberOfModules(short drop, short rack) {
		if (drop >= 0)
			return modsperrack[drop][rack];
		else
			return 0;
	}

	/**
	 * Returns null for a negative drop or index, or for a rack above 5. Recognised modules give
	 * their name, unrecognised ones "???-???", and empty positions "".
	 */
	String getPersonality(short drop, short rack, short index) {
		if (drop >= 0 && index >=0 && rack <= 5)
			return personalitystrings[drop][rack][index];
		else
			return null;
	}

	String getDesc(short drop, short rack, short index) {
		if (drop >= 0 && index >=0 && rack <= 5)
			return descstrings[drop][rack][index];
		else
			return null;
	}

	/**
	 * Takes a zero-based drop and returns true only when the stored drop type equals 0. A negative
	 * drop gives false.
	 */
	boolean is800IO(short drop){
		if (drop < 0 || drop > MAX_NO_OF_DROPS){
			return false;
		} else if (droptypes[drop] == OUTPUT) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * A negative drop or index gives OUTPUT, the same default that recordTrafficCop writes into
	 * every position.
	 */
	short getIOType(short drop, short rack, short index) {
		// drop or index can be 0
		if (drop < 0 || index < 0)	{
			return OUTPUT;
		} else {
			return iotype[drop][rack][index];
		}
	}

	boolean getAnalog(short drop, short rack, short index) {
		// drop or index can be 0
		if (drop < 0 || index < 0) {
			return false;
		} else {
			return analog[drop][rack][index];
		}
	}

	/**
	 * Holds the traffic cop safety flag after saveTrafficCop. Once the module has been shown, it
	 * holds the modIDList flag that initmodulevars writes instead.
	 */
	boolean getSafety(short drop, short rack, short index) {
		// drop or index can be 0
		if (drop < 0 || index < 0)	{
			return false;
		} else {
			return safety[drop][rack][index];
		}
	}

	/**
	 * Converts the one-based drop, rack and slot to table indexes, so each must be at least 1.
	 */
	private void initmodulevars(short drop, short racknum, short index) {
		short currentDrop = (short)(drop - 1);
		short currentIndex = (short)(index - 1);
		short currentRack = (short)(racknum - 1);
		short slotnum = moduleslotnumber[currentDrop][currentRack][currentIndex];
		if(slotnum != 0) {
			// The status field and slot number go to a listener that is passed to
			// modHealth.getHealth. A position with no recorded module shows UNKNOWN instead.
			modHealth.getHealth(drop,racknum,new RioDropHdrListener(status, slotnum));
		} else {
			status.setText(RioStrings.getString("UNKNOWN"));  
		}
		rack.setText(new Integer(racknum).toString());
		slot.setText(new Integer(slotnum).toString());
		String hexstring = Integer.toHexString(modulepersonality[currentDrop][currentRack][currentIndex]);

		// A result equal to modIDList.counter is treated as no match, both here and in
		// saveTrafficCop.
		int stringindex = modIDList.findStringIndex(hexstring, droptypes[currentDrop]);

		if (stringindex != modIDList.counter) {
			reference.setText(modIDList.name[stringindex]);
			// Overwrites the name saved by saveTrafficCop and fills analog and safety from
			// modIDList.
			personalitystrings[currentDrop][currentRack][currentIndex] = modIDList.name[stringindex];	
			analog[currentDrop][currentRack][currentIndex] = modIDList.analog[stringindex];
			safety[currentDrop][currentRack][currentIndex] = modIDList.isSafety[stringindex];

			// Get IOType of the module
			if ( ( modIDList.inBytes[stringindex] > 0) && (modIDList.outBytes[stringindex] > 0) )	{
				iotype[currentDrop][currentRack][currentIndex] = BOTH;
			} else if (modIDList.inBytes[stringindex] > 0) {
				iotype[currentDrop][currentRack][currentIndex] = INPUT;
			} else {
				iotype[currentDrop][currentRack][currentIndex] = OUTPUT;
			}

		} else {
			reference.setText(RioStrings.getString("UNKNOWN"));
			reference.setForeground(java.awt.Color.magenta);
			personalitystrings[currentDrop][currentRack][currentIndex] = "Unknown";
		}

		// The following: inputs and outputs are for the IO image
		product.setText(new Integer(moduleinputs[currentDrop][currentRack][currentIndex]).toString());
		drm.setText(new Integer(moduleoutputs[currentDrop][currentRack][currentIndex]).toString());
	}

	/**
	 * Creating the traffic cop goes through setTrafficCop, which starts processReConfEvent. That
	 * call can itself read and save the configuration before this method goes on to read it.
	 */
	private void recordTrafficCop(CommBean comm) {
		if (trafficCop == null) {
			setTrafficCop(new TrafficCop(comm));
		}
		trafficcopaddress = trafficCop.getTCopAddress();
		// On a zero address, length or drop count, the method returns early and the tables keep
		// whatever the previous read left in them.
		if (trafficcopaddress == 0){
			return;
		}

		trafficcoplength = trafficCop.getTCopLength();
		if (trafficcoplength == 0) {
			return;
		}

		totalnumberofdrops = trafficCop.getTCopDrops();
		if (totalnumberofdrops == 0) {
			return;
		}

		// Initialise the drop and module arrays
		Arrays.fill(headslotnumbers, (short)0);
		Arrays.fill(dropnumbers, (short)0);
		Arrays.fill(droptypes, (short)0);
		Arrays.fill(configuredmodules, (short)0);
		Arrays.fill(racknumbers, (short)0);
		// Resets every position to the defaults the getters treat as empty: zero slot and rack,
		// OUTPUT, and empty strings.
		for (int i = 0; i < MAX_NO_OF_DROPS; i++) {
			for(int j = 0; j < MAX_RACKS; j++) {
				highestslotnumber[i][j] = 0;
				modsperrack[i][j] = 0;
				for(int k = 0; k < MAX_NO_OF_MODULES; k++) {
					moduleracknumber[i][j][k] = 0;
					moduleslotnumber[i][j][k] = 0;
					moduleinputs[i][j][k] = 0;
					moduleoutputs[i][j][k] = 0;
					analog[i][j][k] = false;
					iotype[i][j][k] = OUTPUT;
					modulepersonality[i][j][k] = 0;
					personalitystrings[i][j][k] = "";
					descstrings[i][j][k] = "";
					safety[i][j][k] = false;
				}
			}

		}
		saveTrafficCop();
	}

	// Save the data
	private boolean saveTrafficCop() {
		short index, i ;
		indextodropdesc = 3;
		// The counters restart on each read so that a reread does not add to the previous list.
		numberofdrops = 0;
		dropnumberindex = 0;

		for (index = 0; index < totalnumberofdrops; index++)
		{
			short tempdropnumber = (short)(TrafficCop.dDescArray[index].dropNumber);
			short temptype = (short)(TrafficCop.dDescArray[index].dropType);

			// Entries of drop type 2, or with drop number 1, get no record at all, so they are
			// missing from dropnumbers and numberofdrops.
			if (temptype == DIODROPTYPE || tempdropnumber == 1) {
			    continue;
			}

			short tempslot = (short)(TrafficCop.dDescArray[index].headSlotNum);
			crpSlot = tempslot;

			headslotnumbers[tempdropnumber - 1] =tempslot;
			// dropnumbers is filled in order while the other tables use the drop number. For
			// example, entries for drops 1, 2 and 4 give dropnumbers {2, 4} and numberofdrops 2.
			dropnumbers[dropnumberindex++] = tempdropnumber;		   		   	
			droptypes[tempdropnumber - 1] = temptype;
			numberofdrops++;

			configuredmodules[tempdropnumber-1] = (TrafficCop.dDescArray[index].numModulesCfgd);

			// Reads as many module records as the drop reports as configured.
			for (i = 0; i < configuredmodules[tempdropnumber - 1]; i++) {
				short moduleslotnumme = (TrafficCop.dDescArray[index].mDescArray[i].slot);
				short moduleracknum   = (TrafficCop.dDescArray[index].mDescArray[i].rack);

				// Ensure records exist. There may be deconfiguration conditions
				// where there are blank records contiguous to valid ones.
				if (moduleslotnumme != 0 && moduleracknum != 0) {
					// racknumbers keeps the highest rack seen and highestslotnumber the highest
					// slot per rack. For example, drop 3, rack 2, slot 5 raises them to at least 2
					// and 5.
					moduleracknumber[tempdropnumber - 1][moduleracknum - 1][moduleslotnumme - 1] = moduleracknum;
					if (moduleracknum > racknumbers[tempdropnumber - 1]) {
					    racknumbers[tempdropnumber - 1] = moduleracknum;
					}

					moduleslotnumber[tempdropnumber - 1][moduleracknum - 1][moduleslotnumme - 1] = moduleslotnumme;
					if (highestslotnumber[tempdropnumber - 1][moduleracknum-1] < moduleslotnumme) {
					    highestslotnumber[tempdropnumber - 1][moduleracknum-1] = moduleslotnumme;
					}

					short tempper = (short)(TrafficCop.dDescArray[index].mDescArray[i].modulePerson);
					modulepersonality[tempdropnumber - 1][moduleracknum - 1][moduleslotnumme - 1] = tempper;

					// Translate personality to string ref
					String hexstring = Integer.toHexString(tempper);
					int stringindex = modIDList.findStringIndex(hexstring, droptypes[tempdropnumber - 1] );
					if (stringindex != modIDList.counter) {
						personalitystrings[tempdropnumber - 1][moduleracknum - 1][moduleslotnumme - 1] = modIDList.name[stringindex];	
						descstrings[tempdropnumber- 1][moduleracknum - 1][moduleslotnumme - 1] = modIDList.desc[stringindex];
						// Only recognised modules are counted, so getNumberOfModules can be lower
						// than the number of stored positions.
						modsperrack[tempdropnumber - 1][moduleracknum - 1]++;
					} else {
						personalitystrings[tempdropnumber - 1][moduleracknum - 1][moduleslotnumme - 1] = "???-???";
					}
					safety[tempdropnumber - 1][moduleracknum - 1][moduleslotnumme - 1] = TrafficCop.dDescArray[index].mDescArray[i].safety;
					// Start references are narrowed to short for the tables.
					moduleinputs [tempdropnumber - 1][moduleracknum - 1][moduleslotnumme - 1] = 
						 (short)TrafficCop.dDescArray[index].mDescArray[i].inStartReference;
					moduleoutputs[tempdropnumber - 1][moduleracknum - 1][moduleslotnumme - 1] = 
						(short)TrafficCop.dDescArray[index].mDescArray[i].outStartReference;
				}
			}
		}
		return (true);
	}


	/**
	 * Records the view for processReConfEvent. Any flag other than MAIN or DROP, including
	 * UNDEFINED, selects the module labels.
	 */
	private void doLabels(int flag) {
		String[] ptr;
		dropormoduleflag = flag;
		if (flag == MAIN)	{
			ptr = maintextarray;
		} else if (flag == DROP) {
			ptr = droptextarray;
		} else {
			ptr = moduletextarray;
		}
		for (int i = 0; i < ptr.length; i++) {
			labels[i].setText(ptr[i]);
		}
	}

	/**
	 * Leaves a 30-pixel margin on the left and right, with none at the top or bottom.
	 */
	public Insets getInsets() {
		return new Insets(0, 30, 0, 30);
	}

	// Methods from ReConfPanel
	void processReConfEvent() {
		if (isProcessReconfDone()){  
			return;	  
		}

		parent.showStatus("Accessing Traffic Cop...");
		recordTrafficCop(comm);
		parent.showStatus("Reading I/O health...");
		modHealth = new ModuleHealth(comm,trafficCop.isTCopValid());
		parent.showStatus("         ");

		// The redraw follows the view doLabels last recorded. While still UNDEFINED, only the
		// tables are refreshed and the fields stay as they are.
		if (dropormoduleflag == MAIN) {
			setMultiDropData(currentDrop, getNumberOfDrops());
		} else if (dropormoduleflag == DROP) {
			setDropData(currentDrop, currentRack);
		} else if (dropormoduleflag == MODULE) {
			setModuleData(currentDrop, currentRack, currentSlot);
		}
	}    

	public boolean isRackExist(short dropnum, short rack){
		// Any rack number at or below the traffic cop's rack count for the drop, including zero or
		// a negative number, counts as existing.
		if (rack <= trafficCop.getTCOPRacks(dropnum)){
			return(true);
		}else {
			return(false);
		}
	}

	public void setTrafficCop(TrafficCop trafficCop) {
		// A non-null traffic cop starts a full reread through processReConfEvent. RioMultiDropCard
		// hands its own traffic cop over this way when it reconfigures.
		this.trafficCop = trafficCop;
		if(trafficCop != null) {
			processReConfEvent();	    
		}
	}

	/**
	 * One-based drop last set by setDropData or setModuleData.
	 */
	public short getCurrentDrop() { 
		return currentDrop; 
	}
}
