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
 * A class used by the RIO Header diagnostics page(s).
 * This class displays the information for either multiple drops, a single Quantum drop
 * or a single module within a quantum drop. It calls the recordTrafficCop() method to 
 * gather all the information to be displayed.
 * Note that the stuff here gets used by other classes. */

class RioDropsPanel extends ReConfPanel {

	private static final long serialVersionUID = -5656816750100322465L;

	// CONSTANTS
	//**********************************************************************/
	// Maximum allowable values
    private static final short MAX_RIO_HEADS      = 1  ;
    /**
     * Array sizes follow the index rules: drops use drop number minus 1, racks use rack number
     * minus 1, and modules use slot number minus 1. So drops 1 to 32, racks 1 to 5 and slots 1 to
     * 16 fit.
     */
    private static final short MAX_NO_OF_DROPS    = 32 ;
    private static final short MAX_RACKS          = 5  ;
    private static final short MAX_NO_OF_MODULES  = 16 ;

	private static final short TEXTFIELDSIZE = 10;

	// Drop type of discrete I/O drops, which are skipped
	private static final short DIODROPTYPE = 2;
	// I/O type of a module
	private static final short BOTH = 2;
	/**
	 * These are the values stored in iotype. OUTPUT (0) is also the default that recordTrafficCop
	 * writes into every iotype entry.
	 */
	private static final short INPUT = 1;
	private static final short OUTPUT = 0;
	// Values passed as parameters to doLabels() method
	private static final short MAIN = 0;
	/**
	 * These pick the label set in doLabels. They are kept in dropormoduleflag so
	 * processReConfEvent can redraw the same view. UNDEFINED means no view has been shown yet.
	 */
	private static final short DROP = 1;
	private static final short MODULE = 2;
	private static final short UNDEFINED = 3;
	
	/**
	 * The traffic cop state and all arrays below are static. Every instance shares them, so a read
	 * by one instance replaces what the others show.
	 */
	private static int trafficcopaddress;
	private static short trafficcoplength = 0;
	private static short totalnumberofdrops;
	private static short indextodropdesc = 0;
	private static short numberofdrops = 1;
	private static short dropnumberindex = 0;
	private static short crpSlot;
	
	// Array of marked headslotnumbers, dropnumbers, and droptypes
	// Used to record position of drops in the TCOP.
	// -------------------------------------------------
	// These arrays contain 32 elements
	private static short []headslotnumbers = new short[MAX_NO_OF_DROPS];
	/**
	 * dropnumbers is a compact list indexed by position in traffic cop order. The other per-drop
	 * arrays are indexed by drop number minus 1.
	 */
	private static short []dropnumbers = new short[MAX_NO_OF_DROPS];
	private static short []droptypes = new short[MAX_NO_OF_DROPS];
	private static short []configuredmodules = new short[MAX_NO_OF_DROPS];
	private static short []racknumbers = new short[MAX_NO_OF_DROPS];
	// There are 32 of 5x16 entries in the following arrays
	private static short [][] highestslotnumber = new short [MAX_NO_OF_DROPS][MAX_RACKS];
	/**
	 * modsperrack counts only modules whose personality was found in modIDList. racknumbers holds
	 * the highest rack number seen, not a count of racks.
	 */
	private static short [][] modsperrack = new short [MAX_NO_OF_DROPS][MAX_RACKS];
	private static short [][][] moduleracknumber = new short[MAX_NO_OF_DROPS][MAX_RACKS][MAX_NO_OF_MODULES];
	private static short [][][] moduleslotnumber = new short[MAX_NO_OF_DROPS][MAX_RACKS][MAX_NO_OF_MODULES];
	private static short [][][] moduleinputs = new short[MAX_NO_OF_DROPS][MAX_RACKS][MAX_NO_OF_MODULES];
	private static short [][][] moduleoutputs = new short[MAX_NO_OF_DROPS][MAX_RACKS][MAX_NO_OF_MODULES];
	/**
	 * analog and iotype are filled only by initmodulevars. They reflect only modules opened with
	 * setModuleData since the last traffic cop read.
	 */
	private static boolean [][][] analog = new boolean[MAX_NO_OF_DROPS][MAX_RACKS][MAX_NO_OF_MODULES];
	private static short [][][] iotype = new short[MAX_NO_OF_DROPS][MAX_RACKS][MAX_NO_OF_MODULES];
	private static short [][][] modulepersonality =  new short[MAX_NO_OF_DROPS][MAX_RACKS][MAX_NO_OF_MODULES];
	
	private static String [][][] personalitystrings =  new String[MAX_NO_OF_DROPS][MAX_RACKS][MAX_NO_OF_MODULES];
	private static String [][][] descstrings =  new String[MAX_NO_OF_DROPS][MAX_RACKS][MAX_NO_OF_MODULES];
	private static boolean [][][] safety =  new boolean[MAX_NO_OF_DROPS][MAX_RACKS][MAX_NO_OF_MODULES];
	private static String []maintextarray;
	private static String []droptextarray;
	private static String []moduletextarray;
	
	private TextField status   = new TextField(TEXTFIELDSIZE);
	private TextField rack     = new TextField(TEXTFIELDSIZE);
	private TextField slot      = new TextField(TEXTFIELDSIZE);
	private TextField reference = new TextField(TEXTFIELDSIZE);
	private TextField product = new TextField(TEXTFIELDSIZE); 
	private TextField drm    = new TextField(TEXTFIELDSIZE);
	/**
	 * There are six labels, one for each of the six strings in every text array. doLabels writes
	 * labels[i] for each entry.
	 */
	private Label [] labels = new Label[6];
	private ModuleIDs modIDList;
	private Applet parent;
	private CommBean comm;
	ModuleHealth modHealth;
	private int dropormoduleflag = UNDEFINED;
	private short currentDrop;
    private short currentRack;
	private short currentSlot;
	
	/**
	 * Constructor. */

	RioDropsPanel(String title, Applet parent, CommBean comm, ModuleIDs modIDList) {
		super(comm);
		// parent and comm must be set before recordTrafficCop below. When no traffic cop exists
		// yet, setTrafficCop runs processReConfEvent, which uses both.
		this.modIDList = modIDList;
		this.parent = parent;
		this.comm = comm;
		// The text arrays are static and built only once. Later instances reuse them.
		initmaintextarray();
		initdroptextarray();
		initmoduletextarray();

		Font labelFont = new Font("SansSerif",Font.BOLD,12);
		Color fieldBack = new Color( 226, 226, 226 );
		status.setBackground(fieldBack);
		status.setFont(labelFont);
		status.setEditable(false);
		rack.setBackground(fieldBack);
		rack.setFont(labelFont);
		rack.setEditable(false);
		slot.setBackground(fieldBack);	
		slot.setFont(labelFont);
		slot.setEditable(false);
		reference.setBackground(fieldBack);
		reference.setFont(labelFont);
		reference.setEditable(false);
		product.setBackground(fieldBack);
		product.setFont(labelFont);
		product.setEditable(false);
		drm.setBackground(fieldBack);
		drm.setFont(labelFont);
		drm.setEditable(false);
		for(int ii = 0; ii < labels.length; ii ++) {
			labels[ii] = new Label();
			labels[ii].setFont(labelFont);
		}
		
		// Labels go in columns 0 and 2, fields in columns 1 and 3.
		setLayout(new GridBagLayout());

		// GridBagLayout copies the constraints on each add, so later changes to gridy or insets
		// affect only components added afterwards.
		GridBagConstraints constraints = new GridBagConstraints();
			
		constraints.fill = GridBagConstraints.HORIZONTAL;
		constraints.gridwidth = 1;
		constraints.gridheight = 1;
		constraints.weightx = 1;
		constraints.weighty = 0;
		constraints.gridx = 1;
		constraints.gridy = 0;
		
		add(status, constraints);
		constraints.gridy++;
		add(rack, constraints);
		constraints.gridy++;
		add(slot, constraints);
	
		constraints.gridx = 3;
		constraints.gridy = 0;
		add(reference, constraints);
		constraints.gridy++;
		add(product, constraints);
		constraints.gridy++;
		add(drm, constraints);

		// The insets object stays in use for the following adds. Labels in column 2 therefore get
		// both this right inset of 10 and the left inset of 30.
		constraints.insets.right = 10;
		constraints.gridx = 0;
		constraints.gridy = 0;
		add(labels[0], constraints);
		constraints.gridy++;
		add(labels[1], constraints);
		constraints.gridy++;
		add(labels[2], constraints);
		
		constraints.insets.left = 30;
		constraints.gridx = 2;
		constraints.gridy = 0;
		add(labels[3], constraints);
		constraints.gridy++;
		add(labels[4], constraints);
		constraints.gridy++;
		add(labels[5], constraints);

		parent.showStatus("Accessing Traffic Cop...");
		// With no traffic cop yet, this reads it twice. setTrafficCop runs processReConfEvent,
		// which calls recordTrafficCop again, and then the outer call continues. dropormoduleflag
		// is still UNDEFINED, so no view is filled here.
		recordTrafficCop(comm);
		parent.showStatus("Reading I/O health...");
		modHealth = new ModuleHealth(comm, trafficCop.isTCopValid());
		parent.showStatus("         ");
	}



	/**
	 * Initialize the 'module' labels array. */

	private void initmoduletextarray() {
		// In the module set, indices 4 and 5 label the product and drm fields. For a module these
		// hold the values from moduleinputs and moduleoutputs.
		if (moduletextarray == null) {
			final short mNumStrings = 6;
			final short mStatIndex = 0;
			final short mRackIndex = 1;
			final short mHeadSlotIndex = 2;
			final short mReferenceIndex = 3;
			final short mProductTypeIndex = 4;
			final short mnumDropsIndex = 5;
			moduletextarray = new String[mNumStrings];
			moduletextarray[mStatIndex] = RioStrings.getString("STATUS");
			moduletextarray[mRackIndex] = RioStrings.getString("RACK");
			moduletextarray[mHeadSlotIndex] = RioStrings.getString("SLOT");
			moduletextarray[mReferenceIndex] = RioStrings.getString("REFERENCE");
			moduletextarray[mProductTypeIndex] = RioStrings.getString("INPUTSTARTREF");
			moduletextarray[mnumDropsIndex] = RioStrings.getString("OUTPUTSTARTREF");
		}
	}



	/**
	 * Initialize the 'drop' labels array. */

	private void initdroptextarray() {
		if (droptextarray == null) {
			final short mNumStrings = 6;
			final short mStatIndex = 0;
			final short mRackIndex = 1;
			final short mHeadSlotIndex = 2;
			final short mAccessIndex = 3;
			final short mProductTypeIndex = 4;
			final short mnumDropsIndex = 5;
			droptextarray = new String[mNumStrings];
			droptextarray[mStatIndex] = RioStrings.getString("STATUS");
			droptextarray[mRackIndex] = RioStrings.getString("RACK");
			droptextarray[mHeadSlotIndex] = RioStrings.getString("HEADSLOT");
			// In the drop set, the reference field is labelled as the read-only flag.
			droptextarray[mAccessIndex] = RioStrings.getString("READONLY");
			droptextarray[mProductTypeIndex] = RioStrings.getString("PRODUCTTYPE");
			droptextarray[mnumDropsIndex] = RioStrings.getString("NUMBEROFRACKS");
		}
	}



	/**
	 * Initialize the 'main' labels array. */

	private void initmaintextarray() {
		if (maintextarray == null) {
			final short mNumStrings = 6;
			final short mStatIndex = 0;
			final short mRackIndex = 1;
			final short mHeadSlotIndex = 2;
			final short mAccessIndex = 3;
			final short mProductTypeIndex = 4;
			final short mnumDropsIndex = 5;
			maintextarray = new String[mNumStrings];
			maintextarray[mStatIndex] = RioStrings.getString("STATUS");
			maintextarray[mRackIndex] = RioStrings.getString("RACK");
			maintextarray[mHeadSlotIndex] = RioStrings.getString("HEADSLOT");
			maintextarray[mAccessIndex] = RioStrings.getString("REFERENCE");
			maintextarray[mProductTypeIndex] = RioStrings.getString("PRODUCTTYPE");
			maintextarray[mnumDropsIndex] = RioStrings.getString("NUMBEROFDROPS");
		}
	}



	/**
	 * Sets the multi-drop data and the 'main' labels.
	 * Used by RioMultiDropCard to display details.
	 * The rack is always shown as 1. */

	void setMultiDropData(short n) {

		status.setText(RioStrings.getString("OK"));
		status.setForeground(Color.green.darker());
		rack.setText("1");
		
		reference.setText("CRP 93x 00");
		reference.setForeground(Color.black);
		product.setText(RioStrings.getString("QUANTUM"));
		drm.setText(new Integer(n).toString());
		// The slot field shows crpSlot, the head slot of the last drop record kept by
		// saveTrafficCop. drm shows n under the number-of-drops label.
		slot.setText(new Integer(crpSlot).toString());
		
		doLabels(MAIN);
	}



	/**
	 * Sets the drop data for a drop number (1-based) and rack,
	 * then sets the 'drop' labels. A drop number of 0 only sets the labels. */

	void setDropData(int drop, int d_rack) {

		// drop is 1-based. A value of 0 keeps the field text from before and only swaps the
		// labels.
		if(drop != 0) {

			currentDrop = (short)drop;
			currentRack = (short)d_rack;
			int drop_index = drop - 1;
			status.setText(RioStrings.getString("OK"));
			status.setForeground(Color.green.darker());
			rack.setText(new Integer(d_rack).toString());
			rack.setForeground(Color.black);
			if(is800IO((short)drop_index))
				product.setText("800 Series");
			else product.setText(RioStrings.getString("QUANTUM"));
			product.setForeground(Color.black);
			short num_racks = getNumberOfRacks((short)drop_index);
			drm.setText(new Integer(num_racks).toString());
			drm.setForeground(Color.black);
			// Under the drop label set, this field is the read-only flag.
			reference.setText("FALSE ");
			reference.setForeground(Color.black);
			slot.setText(new Integer(headslotnumbers[drop_index]).toString());
			slot.setForeground(Color.black);
		}
		doLabels(DROP);
	}



	/**
	 * Sets the module data.
	 * Calls initmodulevars() to get all required info and then calls doLabels(). */

	void setModuleData(short dropNum,short rackNum,short slotNum) {
		currentDrop = dropNum;
		currentRack = rackNum;
		currentSlot = slotNum;
		rack.setText(new Integer(rackNum).toString());
		initmodulevars(dropNum, rackNum, slotNum);
		doLabels(MODULE);
	}



   /**
	* Get the number of racks found in the traffic cop.
	* Parameter is the drop index.
	* Returns the highest configured rack number of the drop. */

	short getNumberOfRacks(short drop_index){
		// Returns the highest rack number seen for the drop, or 0 if the drop had no stored
		// modules.
		return racknumbers[drop_index];
	}



   /**
	* Get the highest slot number used in a given drop.
	* Iterate through all racks to get value.
	* Parameter is the drop index
	* Returns 0 if no module was found or the highest slot number. */

	short getHighestSlotNumber(short drop_index) {
		short highest = 0;
		for (short rack_index = 0; rack_index < MAX_RACKS; rack_index++) {
			if (highestslotnumber[drop_index][rack_index] > highest)
				highest =  highestslotnumber[drop_index][rack_index];
		}
		return highest;
	}



   /**
	* Get the highest slot number for a given rack. */

	short getSlotNumber(short drop_index, short rack_index) {
		return highestslotnumber[drop_index][rack_index];
	}



     /**
	* getHeadSlot
	*
	* Returns the slot number of the CRP head for the drop specified
	* by the parameter drop_num.
	* 
	* parameter drop_num is the drop number we want the slot number for.
	* Returns the slot number of the CRP  associated with input
    * argument drop_num
    */

	short getHeadSlot(short drop_num) {
		// Takes a 1-based drop number, unlike the other getters, which take drop_index.
		return headslotnumbers[drop_num -1];
	}



   /**
	* Get the slot number for a given module. */

	short getSlotNumber(short drop_index, short rack_index, short module_index) {
		return moduleslotnumber[drop_index][rack_index][module_index];
	}



   /**
	* Get the rack number for a given module */

	short getRackNumber(short drop_index, short rack_index, short module_index) {
		return moduleracknumber[drop_index][rack_index][module_index];
	}



   /**
	* getDropNumber
	*
	* Returns the drop number stored at the given position.
	*     
	* parameter drop_index 0 to 31
	* Returns short   
    */

	short getDropNumber(short drop_index) {
		// drop_index here is a position in the compact dropnumbers list, not drop number minus 1.
		return dropnumbers[drop_index];
	}



   /**
	* getDropType
	*
	* Returns the drop type recorded for a drop; 0 means 800 I/O.
	*
	* Parameter is index into array where desired drop type will be returned.
	*/

	short getDropType(short drop_index) {

		return droptypes[drop_index];
	}



	/**
	 * Get the Traffic Cop object. */

	TrafficCop getTrafficCop() {
		return trafficCop;
	}


   /**
	* Get number of drops
	*/

	 short getNumberOfDrops() {
		return  numberofdrops;
	}



	/**
	 * Get number of modules on a specific rack in a drop. */

	short getNumberOfModules(short drop_index, short rack_index) {
		// Only drop_index is checked, so rack_index must already be 0 to 4.
		if (drop_index >= 0)
			return modsperrack[drop_index][rack_index];
		return 0;
	}



	/**
	 * Get Personality String from a module. */

	String getPersonality(short drop_index, short rack_index, short module_index) {
		// return error if indexes are out of bounds
		if ((drop_index < 0) || (module_index < 0) || (rack_index > MAX_RACKS))
			return null;
		return personalitystrings[drop_index][rack_index][module_index];
	}



	/**
	 * Get Description String from a module. */

	String getDesc(short drop_index, short rack_index, short module_index) {
		// return error if indexes are out of bounds
		if ((drop_index < 0) || (module_index < 0) || (rack_index > MAX_RACKS))
			return null;
		return descstrings[drop_index][rack_index][module_index];
	}



	/**
	 * Get the 800 I/O flag. */

	boolean is800IO(short drop_index) {
		// return error if index is out of bounds
		if (drop_index < 0 || drop_index > MAX_NO_OF_DROPS)
			return false;
		
		// Compares with 0, the value OUTPUT holds. A drop type of 0 marks 800 I/O.
		return droptypes[drop_index] == OUTPUT;
	}	



	/**
	 * Get the I/O type */

	short getIOType(short drop_index, short rack_index, short module_index) {
		// return error if indexes are out of bounds
		if ((drop_index < 0) || (module_index < 0))
			return 0;
		return iotype[drop_index][rack_index][module_index];
	}



	/**
	 * Get the Analog flag
	 */

	boolean getAnalog(short drop_index, short rack_index, short module_index) {
		// return error if indexes are out of bounds
		if ((drop_index < 0) || (module_index < 0))
			return false;
		return analog[drop_index][rack_index][module_index];
	}



	/**
	 * Get the Safety flag - true if module is safety ready. */

	boolean getSafety(short drop_index, short rack_index, short module_index) {
		// return error if indexes are out of bounds
		if ((drop_index < 0) || (module_index < 0))
			return false;
		return safety[drop_index][rack_index][module_index];
	}


	
	/**
	 * initmodulevars()
	 * 
	 *     Parameters are the drop, rack and slot numbers (1-based) of the module.  
	 *
	 *     Get various flags and fill in global variables with data.
	 */

	private void initmodulevars(short dropNum,short rackNum,short slotNum){
		// Converts the 1-based numbers to array indices, so all three must be at least 1.
		short drop_index = (short)(dropNum - 1);
		short slot_index = (short)(slotNum - 1);
		short rack_index = (short)(rackNum -1);
		// A ModSlot of 0 means saveTrafficCop stored no module at this rack and slot.
		short ModSlot = moduleslotnumber[drop_index][rack_index][slot_index];
	
		// Need to check with QSE module health object to get status
		//--------------------------------------------------------------------
		if (ModSlot != 0)
			modHealth.getHealth(dropNum,rackNum,new RioDropHdrListener(status, ModSlot));
		else
			status.setText(RioStrings.getString("UNKNOWN"));
		rack.setText(new Integer(rackNum).toString());
		slot.setText(new Integer(ModSlot).toString());
		int person = (int)modulepersonality[drop_index][rack_index][slot_index];
		// The short is sign-extended before conversion. For example, 0x0107 gives "107", while
		// (short)0x8001 gives "ffff8001".
		String personality = Integer.toHexString(person);
		int idx = modIDList.findStringIndex(personality,droptypes[drop_index]);
		// findStringIndex signals "not found" by returning counter.
		if (idx != modIDList.counter ) {	// found name in the list
			reference.setText(modIDList.name[idx]);
			personalitystrings[drop_index][rack_index][slot_index] = modIDList.name[idx];
			analog[drop_index][rack_index][slot_index] = modIDList.analog[idx];
			safety[drop_index][rack_index][slot_index] = modIDList.isSafety[idx];
			// BOTH needs input and output bytes above 0. Only input bytes gives INPUT. Anything
			// else, including no bytes at all, gives OUTPUT.
			if ((modIDList.inBytes[idx] > 0) && (modIDList.outBytes[idx] > 0))
				iotype[drop_index][rack_index][slot_index] = BOTH;
			else if(modIDList.inBytes  [idx] > 0)
				iotype[drop_index][rack_index][slot_index] = INPUT;
			else iotype[drop_index][rack_index][slot_index] = OUTPUT;
		}
		else {						// no name exists yet
			reference.setText(RioStrings.getString("UNKNOWN"));
			reference.setForeground(Color.magenta);
			personalitystrings[drop_index][rack_index][slot_index] = "Unknown";
		}
		// For safety modules found in the table these are byte counts from modIDList. For all
		// others they are start references from the traffic cop.
		product.setText(new Integer(moduleinputs[drop_index][rack_index][slot_index]).toString());
		drm.setText(new Integer(moduleoutputs[drop_index][rack_index][slot_index]).toString());
	}

	/**
	 * recordTrafficCop
	 *
	 * Creates the trafficCop object if there is none, gets the traffic cop address, length,
	 * totaldrops.
	 * It initializes the class variables for traffic cop attributes
	 * It calls saveTrafficCop to fill in the static arrays
	 * Returns early if the address, length or number of drops is 0.
	 */

	 private void recordTrafficCop(CommBean comm) {
		if (trafficCop == null) {
			TrafficCop tc = new TrafficCop(comm);
			setTrafficCop(tc);
		}
		// An address, length or drop count of 0 returns before the arrays are cleared. The data
		// from the previous read then stays in place.
		trafficcopaddress = trafficCop.getTCopAddress();
		if (trafficcopaddress == 0)
			return ;
		trafficcoplength = trafficCop.getTCopLength();
		if (trafficcoplength == 0)
			return ;
		totalnumberofdrops = trafficCop.getTCopDrops();
		if (totalnumberofdrops == 0)
			return ;
		// saveTrafficCop writes only positions present in the traffic cop. Without this clearing,
		// modules from an earlier read would remain.
		Arrays.fill(headslotnumbers,(short)0);
		Arrays.fill(dropnumbers,(short)0);
		Arrays.fill(droptypes,(short)0);
		Arrays.fill(configuredmodules,(short)0);
		Arrays.fill(racknumbers,(short)0);

		for (int dindex=0; dindex < MAX_NO_OF_DROPS; dindex++) {
			for (int rindex=0; rindex < MAX_RACKS; rindex++) {
				highestslotnumber[dindex][rindex] = 0;
				modsperrack[dindex][rindex] = 0;
				for (int sindex=0; sindex < MAX_NO_OF_MODULES; sindex++) {
					moduleracknumber[dindex][rindex][sindex] = 0;
					moduleslotnumber[dindex][rindex][sindex] = 0;
					moduleinputs[dindex][rindex][sindex] = 0;
					moduleoutputs[dindex][rindex][sindex] = 0;
					analog[dindex][rindex][sindex] = false;
					iotype[dindex][rindex][sindex] = OUTPUT;
					modulepersonality[dindex][rindex][sindex] = 0;
					personalitystrings[dindex][rindex][sindex] = "";
					descstrings[dindex][rindex][sindex] = "";
					safety[dindex][rindex][sindex] = false;
				}
			}
		}
		saveTrafficCop();
	}



	/**
	 * saveTrafficCop
	 *
	 *  Reads the drop and module descriptions from the traffic cop.
	 *  The outer loop goes through all the drop records; discrete I/O
	 *  drops and drop 1 are skipped.
	 *
	 *  The inner loop goes through all the modules configured in a particular drop
	 *  and saves the vital info in the static arrays. */

	private boolean saveTrafficCop() {
		boolean crpindictionary = false;
		int slot_index = 0;
		int rack_index = 0;
		int drop_index = 0;

		indextodropdesc = UNDEFINED;

		numberofdrops = 0;
		dropnumberindex = 0;
		// Example: records for drops 1, 3 and 4 give dropnumbers {3, 4} and numberofdrops 2.
		// Per-drop data lands at indices 2 and 3.
		for (short index = 0; index < totalnumberofdrops; index++) {
			// Skip discrete I/O drops and drop 1.
			// ----------------------------------------------------------
			short dnumber = (short)trafficCop.dDescArray[index].dropNumber;
			short dtype = (short)trafficCop.dDescArray[index].dropType;
			// Skipped drops leave their per-drop entries at the 0 written by recordTrafficCop.
			if ((dtype == DIODROPTYPE) || (dnumber == 1))
				continue;
			short headslot = (short)trafficCop.dDescArray[index].headSlotNum;
			// Overwritten on every kept record, so crpSlot ends as the head slot of the last kept
			// drop.
			crpSlot = headslot;
			
			// Add record data to class-level arrays, shifting by 1 since Java
			// is zero-based and the rest of the world starts counting with 1.
			// ---------------------------------------------------------------
			headslotnumbers[dnumber - 1] = headslot;
			// dnumber must be 1 to 32 for the dnumber - 1 indexing above and below.
			// dropnumberindex and numberofdrops always advance together.
			dropnumbers[dropnumberindex] = dnumber;
			droptypes[dnumber - 1] = dtype;
			dropnumberindex++;
			numberofdrops++;
			
			// Record the number of configured modules
			// ------------------
			configuredmodules[dnumber - 1] = trafficCop.dDescArray[index].numModulesCfgd;
			// Walks the first numModulesCfgd entries of this drop's mDescArray.
			for (int module=0; module < configuredmodules[dnumber - 1] ; module++) {
				
				// Read rack and slot number of the module
				// --------------------------------------
				short moduleSlot = trafficCop.dDescArray[index].mDescArray[module].slot;
				short moduleRack = trafficCop.dDescArray[index].mDescArray[module].rack;
				// A rack or slot of 0 marks an unused entry. Skipping it also keeps the index
				// arithmetic below from reaching -1.
				if ((moduleSlot == 0) || (moduleRack == 0))
					continue;
				// Example: drop 3, rack 2, slot 5 is stored at [2][1][4].
				slot_index= moduleSlot - 1;
				rack_index = moduleRack - 1;
				moduleracknumber[dnumber - 1][rack_index][slot_index] = trafficCop.dDescArray[index].mDescArray[module].rack;
				if (moduleRack > racknumbers[dnumber - 1])
					racknumbers[dnumber - 1] = moduleRack;
				moduleslotnumber[dnumber - 1][rack_index][slot_index] =trafficCop.dDescArray[index].mDescArray[module].slot ;
				if (highestslotnumber[dnumber - 1][rack_index] < moduleSlot)
					highestslotnumber[dnumber - 1][rack_index] = moduleSlot;

				// Store flags from module attributes record
				// -----------------------------------------
				short personality =  (short)trafficCop.dDescArray[index].mDescArray[module].modulePerson;
				modulepersonality[dnumber - 1][rack_index][slot_index] = personality;
				String personality_string = Integer.toHexString((int)personality);
				
				// Look up name string and corresponding description in the ModuleID table
				// -----------------------------------------------------------------------
				int idx = modIDList.findStringIndex(personality_string,droptypes[dnumber - 1]);
				if (idx != modIDList.counter) {	// personality found 
					personalitystrings[dnumber - 1][rack_index][slot_index] = modIDList.name[idx];

					// Copy description to description array
					// -------------------------------------
					descstrings[dnumber - 1][rack_index][slot_index] = modIDList.desc[idx];

					// Increment number of modules per rack array
					// ------------------------------------------
					modsperrack[dnumber - 1][rack_index]++;
				}
				else
					personalitystrings[dnumber - 1][rack_index][slot_index] = "???-???";
				// Safety modules take their sizes from the module table,
				// others their start references from the traffic cop
				// -----------------------------------------------------------
				safety[dnumber - 1][rack_index][slot_index] = trafficCop.dDescArray[index].mDescArray[module].safety;
				// Only safety modules that were also found in the table take their sizes from it.
				if(safety[dnumber - 1][rack_index][slot_index] && idx != modIDList.counter) {
					moduleinputs[dnumber - 1][rack_index][slot_index] = (short)modIDList.inBytes[idx];
					moduleoutputs[dnumber - 1][rack_index][slot_index] = (short)modIDList.outBytes[idx];
				}
				else {
					moduleinputs[dnumber - 1][rack_index][slot_index] = (short)trafficCop.dDescArray[index].mDescArray[module].inStartReference;
					moduleoutputs[dnumber - 1][rack_index][slot_index] = (short)trafficCop.dDescArray[index].mDescArray[module].outStartReference;
				}
			}
		}
		return true;
	}



	/**
	 * doLabels
	 *
	 *     Replaces all current labels for a component with one of three sets.
	 *     @param flag an int indicating which set of lables to use:
	 *         0 for MAIN
	 *         1 for DROP
	 *         anything else for MODULE
	 */

	private void doLabels(int flag) {
		String[] textarray;

		// Remembered so processReConfEvent can redraw the same label set.
		dropormoduleflag = flag;
		if (flag == MAIN)
			textarray = maintextarray;
		else if (flag == DROP)
			textarray = droptextarray;
		else
			textarray = moduletextarray;
		// textarray must not hold more entries than labels, which has 6.
		for(int i=0; i<textarray.length; i++) {
			labels[i].setText(textarray[i]);
		}
	}
	
	public Insets getInsets(){
		// Gives the panel a 30-pixel margin on the left and right.
		return new Insets(0,30,0,30);
	}

	void processReConfEvent() {
		if(isProcessReconfDone())/* Configuration in progress in Config Dialog so return */
			return;	
		parent.showStatus("Accessing Traffic Cop...");
		recordTrafficCop(comm);
		parent.showStatus("Reading I/O health...");
		modHealth = new ModuleHealth(comm, trafficCop.isTCopValid());
		parent.showStatus("         ");
		// UNDEFINED redraws nothing.
		if (dropormoduleflag == MAIN)
			setMultiDropData(getNumberOfDrops());
		else if (dropormoduleflag == DROP)
			setDropData(currentDrop, currentRack);
		else if (dropormoduleflag == MODULE)
			setModuleData(currentDrop, currentRack, currentSlot);
	}


	/**
	 * isRackExist.
	 * 
	 * This method checks whether given rack exist or not. 
	 */
	public boolean isRackExist(short drop,short rack){
		// Returns true for any rack up to the traffic cop's rack count, including 0 and negative
		// values.
		int tcop_rackcount = trafficCop.getTCOPRacks(drop);
		if (rack > tcop_rackcount)
			return false;
		return true;
	}
	public void setTrafficCop(TrafficCop trafCop) {
		// A non-null traffic cop is re-read at once and the current view redrawn. null is only
		// stored.
		trafficCop = trafCop;
		if (trafCop != null)
			processReConfEvent();
	}

}
