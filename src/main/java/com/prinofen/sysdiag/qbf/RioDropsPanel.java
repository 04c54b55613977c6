/*
 * Loads the remote I/O layout reported by the TrafficCop into static tables indexed by drop, rack
 * and slot, and shows one of three views (head, drop or module) in six read-only text fields next
 * to six labels. The constructor and processReConfEvent both run recordTrafficCop, which clears
 * the tables and lets saveTrafficCop refill them, and then build a fresh ModuleHealth. The
 * set*Data methods fill the fields from those tables, and doLabels swaps the label texts to match
 * the view. The tables are static, so all instances share the latest load, while numberofdrops and
 * the current view belong to each instance. The getters expose the tables, mostly by zero-based
 * drop, rack and slot indices.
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

class RioDropsPanel extends ReConfPanel {
	private static final long serialVersionUID = -5656816750100322465L;
	private static final short		MAX_RIO_HEADS = 2;
	private static final short		MAX_NO_OF_DROPS = 32;
	private static final short		MAX_RACKS = 5;
	private static final short		MAX_NO_OF_MODULES = 16;
	private static final short		TEXTFIELDSIZE = 10;
	/**
	 * saveTrafficCop skips any drop descriptor whose type equals this value.
	 */
	private static final short		DIODROPTYPE = 2;
	/**
	 * The iotype values are derived from module byte counts in initmodulevars, and OUTPUT is also
	 * the reset default.
	 */
	private static final short		BOTH = 2;
	private static final short		INPUT = 1;
	private static final short		OUTPUT = 0;
	/**
	 * The view modes are stored in dropormoduleflag. UNDEFINED holds until the first set*Data
	 * call, so a reload before then redraws nothing.
	 */
	private static final short		MAIN = 0;
	private static final short		DROP = 1;
	private static final short		MODULE = 2;
	private static final short		UNDEFINED = 3;
	private static int trafficcopaddress;
	private static short trafficcoplength = 0;
	private static short totalnumberofdrops;
	private static short indextodropdesc = 0;
	/**
	 * saveTrafficCop resets this to 0 and counts accepted drops. It stays 1 if the first load
	 * stops before saveTrafficCop runs.
	 */
	private short numberofdrops = 1;/* initially non zero for first call */
	private static short dropnumberindex = 0;
	private static short crpSlot;
	/**
	 * Indexed by drop number minus one, like droptypes, configuredmodules and racknumbers.
	 */
	private static short[] headslotnumbers = new short[MAX_NO_OF_DROPS];
	/**
	 * A compact list in the order drops were accepted, indexed by position and not by drop number:
	 * if drops 2 and 5 are accepted, dropnumbers[0] is 2 and dropnumbers[1] is 5.
	 */
	private static short[] dropnumbers = new short[MAX_NO_OF_DROPS];
	private static short[] droptypes = new short[MAX_NO_OF_DROPS];
	private static short[] configuredmodules = new short[MAX_NO_OF_DROPS];
	/**
	 * Holds the highest rack number seen per drop, not a count of racks: a drop whose modules are
	 * only in rack 3 stores 3.
	 */
	private static short[] racknumbers = new short[MAX_NO_OF_DROPS];
	private static short[][] highestslotnumber = new short[MAX_NO_OF_DROPS][MAX_RACKS];
	/**
	 * Counts only the modules whose personality was found in modIDList.
	 */
	private static short[][] modsperrack = new short[MAX_NO_OF_DROPS][MAX_RACKS];
	/**
	 * The three-dimensional tables are indexed [drop-1][rack-1][slot-1], so stored drops must be
	 * 1..32, racks 1..5 and slots 1..16, or an array index exception is thrown.
	 */
	private static short[][][] moduleracknumber = new short[MAX_NO_OF_DROPS][MAX_RACKS][MAX_NO_OF_MODULES];
	private static short[][][] moduleslotnumber = new short[MAX_NO_OF_DROPS][MAX_RACKS][MAX_NO_OF_MODULES];
	private static short[][][] moduleinputs = new short[MAX_NO_OF_DROPS][MAX_RACKS][MAX_NO_OF_MODULES];
	private static short[][][] moduleoutputs = new short[MAX_NO_OF_DROPS][MAX_RACKS][MAX_NO_OF_MODULES];
	private static boolean[][][] analog = new boolean[MAX_NO_OF_DROPS][MAX_RACKS][MAX_NO_OF_MODULES];
	private static short[][][] iotype = new short[MAX_NO_OF_DROPS][MAX_RACKS][MAX_NO_OF_MODULES];
	private static short[][][] modulepersonality = new short[MAX_NO_OF_DROPS][MAX_RACKS][MAX_NO_OF_MODULES];
	/**
	 * Holds "" after a reset, the module name when the lookup succeeds, "???-???" when the lookup
	 * fails during the load, and "Unknown" when it fails in initmodulevars.
	 */
	private static String[][][] personalitystrings = new String[MAX_NO_OF_DROPS][MAX_RACKS][MAX_NO_OF_MODULES];
	private static String[][][] descstrings = new String[MAX_NO_OF_DROPS][MAX_RACKS][MAX_NO_OF_MODULES];
	private static boolean[][][] safety = new boolean[MAX_NO_OF_DROPS][MAX_RACKS][MAX_NO_OF_MODULES];

	/**
	 * Built once on first construction and then shared by every instance.
	 */
	private static String[] maintextarray;
	private static String[] droptextarray;
	private static String[] moduletextarray;
	/**
	 * Fields sit in columns 1 and 3, rows 0 to 2. What reference, product and drm show depends on
	 * the current view.
	 */
	private TextField status = new TextField(TEXTFIELDSIZE);
	private TextField rack = new TextField(TEXTFIELDSIZE);
	private TextField slot = new TextField(TEXTFIELDSIZE);
	private TextField reference = new TextField(TEXTFIELDSIZE);
	private TextField product = new TextField(TEXTFIELDSIZE);
	private TextField drm = new TextField(TEXTFIELDSIZE);
	/**
	 * Labels sit in column 0 and column 2, rows 0 to 2. doLabels sets label i to text i of the
	 * chosen array.
	 */
	private Label labels[] = new Label[6];
	private ModuleIDs modIDList;
	private Applet parent;
	private CommBean comm;
	ModuleHealth modHealth;
	private int dropormoduleflag = UNDEFINED;
	/**
	 * These are remembered so that processReConfEvent can redraw the same view. currentSlot is a
	 * 1-based slot number.
	 */
	private short currentDrop;
	private short currentRack;
	private short currentSlot; 
	/**
	 * Set by the three-argument setMultiDropData and reused by the two-argument form and by
	 * setDropData.
	 */
	private String previousHeadName;
	private short previousHeadSlot;
	
	RioDropsPanel(String title, Applet p, CommBean cb, ModuleIDs modList)
	{
		super(cb);
		modIDList = modList;
		parent = p;
		comm = cb;
		initmaintextarray();
		initdroptextarray();
		initmoduletextarray();
		Font f = new Font("Arial Unicode MS", Font.BOLD, 12);
		Color greywhite = new Color(226,226,226); /* diminish look */
		status.setBackground(greywhite);
		status.setFont(f);
		// Every field is display-only and greyed the same way.
		status.setEditable(false);
		rack.setBackground(greywhite);
		rack.setFont(f);
		rack.setEditable(false);
		slot.setBackground(greywhite);
		slot.setFont(f);
		slot.setEditable(false);
		reference.setBackground(greywhite);
		reference.setFont(f);
		reference.setEditable(false);
		product.setBackground(greywhite);
		product.setFont(f);
		product.setEditable(false);
		drm.setBackground(greywhite);
		drm.setFont(f);
		drm.setEditable(false);
		for(int i=0; i<labels.length; i++) {
			labels[i] = new Label();
			labels[i].setFont(f);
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
		gbc.gridy = 0;;
		add(reference, gbc);
		gbc.gridy++;
		add(product, gbc);
		gbc.gridy++;
		add(drm, gbc);
		// GridBagLayout copies the constraints when a component is added, so changing insets here
		// affects only the labels added afterwards. The second label column also gets a 30 pixel
		// gap on its left.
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
		
		// showStatus reports progress while the TrafficCop is read, and the final blank string
		// clears the message.
		parent.showStatus("Accessing Traffic Cop...");
		recordTrafficCop(comm);
		parent.showStatus("Reading I/O health...");
		// ModuleHealth is built after the load and is told whether the TrafficCop is valid.
		modHealth = new ModuleHealth( comm, trafficCop.isTCopValid() );
		parent.showStatus("         ");
	}
	
	/**
	 * In module view the product field shows the input start reference and drm shows the output
	 * start reference.
	 */
	private void initmoduletextarray() {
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

	/**
	 * In drop view the reference field sits beside the read-only label and drm shows the rack
	 * count.
	 */
	private void initdroptextarray() {
		if(droptextarray == null) {
			droptextarray = new String[6];
			droptextarray[0] = RioStrings.getString("STATUS");
			droptextarray[1] = RioStrings.getString("RACK");
			droptextarray[2] = RioStrings.getString("HEADSLOT");
			droptextarray[3] = RioStrings.getString("READONLY");
			droptextarray[4] = RioStrings.getString("PRODUCTTYPE");
			droptextarray[5] = RioStrings.getString("NUMBEROFRACKS");
		}
	}

	/**
	 * In the main view drm shows the number of drops.
	 */
	private void initmaintextarray() {
		if(maintextarray == null) {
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
	 * Remembers the head name and slot for later redraws, then fills the main view. The rack field
	 * is fixed at "1".
	 */
	void setMultiDropData(short numberofdrops, short headslot,String headname) 
	{
		previousHeadName = headname;
		previousHeadSlot = headslot;
		
		status.setText(RioStrings.getString("OK"));
		status.setForeground(Color.green.darker());
		
		rack.setText("1");/* initially non zero for main index */
		reference.setText(headname);
		reference.setForeground(Color.black);
		product.setText(RioStrings.getString("QUANTUM"));
		
		drm.setText(new Integer(numberofdrops).toString());
		slot.setText(String.valueOf(headslot));/* head adapter slot */
		doLabels(MAIN);
	}

	void setMultiDropData(short dropnumber,short numberofdrops)
	{	
		status.setText(RioStrings.getString("OK"));
		status.setForeground(Color.green.darker());

		rack.setText("1");
		// A null or empty remembered name is shown as UNKNOWN.
		if (previousHeadName != null && !previousHeadName.equalsIgnoreCase(""))
			reference.setText(previousHeadName);
		else
			reference.setText( RioStrings.getString("UNKNOWN") );

		reference.setForeground(Color.black);
		product.setText(RioStrings.getString("QUANTUM"));
		drm.setText(new Integer(numberofdrops).toString());
		// A positive remembered head slot wins. Otherwise headslotnumbers[dropnumber - 1] is used,
		// which needs dropnumber in 1..32.
		if(previousHeadSlot > 0)
		{
			/* just in case it was not in the Traffic Cop */
			slot.setText(new Integer(previousHeadSlot).toString());
		} else
		{
			slot.setText(new Integer(headslotnumbers[dropnumber - 1]).toString());
		}
		slot.setForeground(Color.black);
		doLabels(MAIN);
	}

	void setDropData(int dropnumber,int racknumber)
	{
		// Drop 0 leaves every field unchanged but still switches the labels to the drop view.
		if(dropnumber != 0)
		{
			currentDrop = (short) dropnumber;
			currentRack = (short) racknumber;
			
			status.setText(RioStrings.getString("OK"));
			status.setForeground(Color.green.darker());

			rack.setText(new Integer(racknumber).toString());
			rack.setForeground(Color.black);
			// The drop number is made zero-based here, and drop type 0 is shown as 800 Series.
			if(is800IO((short)(dropnumber - 1)))
			{
				product.setText("800 Series");
			} 
			else
			{
				product.setText(RioStrings.getString("QUANTUM"));
			}
			product.setForeground(Color.black);

			// This is the highest rack number stored for the drop.
			short numracks = getNumberOfRacks((short)(dropnumber - 1));
			drm.setText(new Integer(numracks).toString());		
			drm.setForeground(Color.black);		
			// The reference field stands beside the read-only label in this view, and its text is
			// fixed.
			reference.setText("FALSE ");
			reference.setForeground(Color.black);
			if(previousHeadSlot > 0)
			{
				/* just in case it was not in the Traffic Cop */
				slot.setText(new Integer(previousHeadSlot).toString());
			} else
			{
				slot.setText(new Integer(headslotnumbers[dropnumber - 1]).toString());
			}
			slot.setForeground(Color.black);
		}
		doLabels(DROP);
	}

	void setModuleData(short dropnumber, short racknumber, short modulenumber)
	{
		currentDrop = dropnumber;
		currentRack = racknumber;
		currentSlot = modulenumber;
		rack.setText(new Integer(racknumber).toString());
		// modulenumber is treated as a 1-based slot number.
		initmodulevars(dropnumber, racknumber, modulenumber);
		doLabels(MODULE);
	}
	short getNumberOfRacks(short dropindex)
	{
		return racknumbers[dropindex];
	}
	/**
	 * Takes the maximum over all racks of the drop, or 0 when nothing is stored. For example,
	 * racks holding 4, 0 and 9 give 9.
	 */
	short getHighestSlotNumber(short dropindex)
	{
		short i = 0;
    	short last = 0;
    	for(i=0; i < MAX_RACKS; i++)
    	{
    		if(highestslotnumber[dropindex][i] > last)
    		{
    			last = highestslotnumber[dropindex][i];
    		}
    	}
		return last;
	}
	short getSlotNumber(short dropindex, short rack)
	{
		return highestslotnumber[dropindex][rack];
	}
	/**
	 * Unlike its neighbours, this takes a 1-based drop number.
	 */
	short getHeadSlot(short dropnumber) 
	{
		return headslotnumbers[dropnumber - 1];
	}
	/**
	 * All three arguments are zero-based.
	 */
	short getSlotNumber(short drop,short rack,short module)
	{
		return moduleslotnumber[drop][rack][module];
	}
	short getRackNumber(short drop,short rack,short index)
	{
		return moduleracknumber[drop][rack][index];
	}
	/**
	 * The index is a position in the compact accepted-drop list.
	 */
	short getDropNumber(short index)
	{
		return dropnumbers[index];
	}
	/**
	 * Indexed by zero-based drop number, not by the compact position used in getDropNumber.
	 */
	short getDropType(short index)
	{
		return droptypes[index];
	}
	TrafficCop getTrafficCop() {
		return trafficCop;
	}
	short getNumberOfDrops()
	{
		return numberofdrops;
	}
	/**
	 * Updates the displayed count as well as the stored one.
	 */
	void setNumberOfDrops(short numDrops) {
		numberofdrops = numDrops;
		drm.setText( String.valueOf(numberofdrops) );
	}
	/**
	 * Returns 0 for a negative index, and counts only recognized modules.
	 */
	short getNumberOfModules(short index,short rack)
	{	
		if(index >=0)
		{
			return modsperrack[index][rack];
		} else return 0;
	}
	String getPersonality(short drop, short rack, short module)
	{
		// A negative drop or module gives null.
		if(drop >= 0 && module >= 0 && rack <= MAX_RACKS)
		{
			return personalitystrings[drop][rack][module];
		} else return null;
	}
	String getDesc(short drop, short rack, short module)
	{
		if(drop >= 0 && module >= 0 && rack <= MAX_RACKS)
		{
			return descstrings[drop][rack][module];
		} else return null;
	}
	boolean is800IO(short drop)
	{
		// Reset fills droptypes with 0, so a drop missing from the last load also counts as 800
		// I/O. A negative drop gives false.
		if(drop >= 0 && drop <= MAX_NO_OF_DROPS && droptypes[drop] == 0)
		{
			return true;
		} else return false;
	}
	short getIOType(short drop, short rack, short module)
	{
		// A negative drop or module yields OUTPUT.
		if(drop >= 0 && module >= 0)
		{
			return iotype[drop][rack][module];
		} else return OUTPUT;
	}
	boolean getAnalog(short drop, short rack, short module)
	{
		if(drop >= 0 && module >= 0)
		{
			return analog[drop][rack][module];
		} else return false;
	}
	boolean getSafety(short drop, short rack, short module)
	{
		if(drop >= 0 && module >= 0)
		{
			return safety[drop][rack][module];
		} else return false;
	}
	private void initmodulevars(short dropnumber, short racknum, short modulenumber)
	{
		// All three arguments are 1-based and are made zero-based for table access.
		short dn = (short)(dropnumber - 1);
		short mn = (short)(modulenumber - 1);
		short rn = (short)(racknum - 1); 
		short slotnum = moduleslotnumber[dn][rn][mn];
		// A zero slot means no module was stored there, so the status shows Unknown and no health
		// request is made.
		if( slotnum != 0) {
			// Asks modHealth about this drop and rack, handing over a listener built on the status
			// field and this slot.
			modHealth.getHealth( dropnumber, racknum, new RioDropHdrListener(status, slotnum) );
		} else {
			status.setText( RioStrings.getString("UNKNOWN") );
		}
		rack.setText(new Integer(racknum).toString());
		slot.setText(new Integer(slotnum).toString());
		// Turns the personality into hex text for the lookup: 0x0302 gives "302", and a negative
		// short is sign-extended, so -1 gives "ffffffff".
		String tempstr = Integer.toHexString(modulepersonality[dn][rn][mn]);
		int i = modIDList.findStringIndex(tempstr, droptypes[dn]);
		// An index equal to modIDList.counter is treated as no match.
		if( i != modIDList.counter) {
			reference.setText(modIDList.name[i]);
			personalitystrings[dn][rn][mn] = modIDList.name[i];
			analog[dn][rn][mn] = modIDList.analog[i];
			safety[dn][rn][mn] = modIDList.isSafety[i];

			// Byte counts of 4 in and 2 out give BOTH, 4 in and 0 out give INPUT, and 0 in with 0
			// out falls through to OUTPUT.
			if ( (modIDList.inBytes[i] > 0) && (modIDList.outBytes[i] > 0) ) {
				iotype[dn][rn][mn] = BOTH;
			} else if (modIDList.inBytes[i] > 0) {
				iotype[dn][rn][mn] = INPUT;
			} else {
				iotype[dn][rn][mn] = OUTPUT;
			}
		} else {
			reference.setText( RioStrings.getString("UNKNOWN") );
			reference.setForeground(Color.magenta);
			personalitystrings[dn][rn][mn] = "Unknown";
		}
		// In module view the product and drm fields show the start references.
		product.setText( new Integer(moduleinputs[dn][rn][mn]).toString() );
		drm.setText( new Integer(moduleoutputs[dn][rn][mn]).toString() );
	}

	private void recordTrafficCop(CommBean comm)
	{
		// With no TrafficCop yet, setTrafficCop stores one and, since it is non-null, runs
		// processReConfEvent, which calls this method again. That inner call finds trafficCop set
		// and does the load, unless isProcessReconfDone() is true.
		if(trafficCop == null)
		{
			setTrafficCop(new TrafficCop(comm));
		}
		trafficcopaddress = trafficCop.getTCopAddress();
		// A zero address, length or drop count returns before any clearing, so the tables keep
		// what an earlier load stored.
		if(trafficcopaddress == 0)
		{
			return;
		}
		trafficcoplength = trafficCop.getTCopLength();
		if(trafficcoplength == 0)
		{
			return;
		}
		totalnumberofdrops = trafficCop.getTCopDrops();
		if(totalnumberofdrops == 0)
		{
			return;
		}
    	// Every table is cleared before refilling so that stale drops do not linger.
    	Arrays.fill(headslotnumbers, (short)0);
    	Arrays.fill(dropnumbers, (short)0);
    	Arrays.fill(droptypes, (short)0);
    	Arrays.fill(configuredmodules, (short)0);
    	Arrays.fill(racknumbers, (short)0);
    	for(int drop = 0; drop<MAX_NO_OF_DROPS; drop++)
    	{
    		for(int rack = 0; rack<MAX_RACKS; rack++)
    		{
    			highestslotnumber[drop][rack] = 0;
    			modsperrack[drop][rack] = 0;
    			for(int module = 0; module<MAX_NO_OF_MODULES; module++)
    			{
    				moduleracknumber[drop][rack][module] = 0;
    				moduleslotnumber[drop][rack][module] = 0;
    				moduleinputs[drop][rack][module] = 0;
    				moduleoutputs[drop][rack][module] = 0;
    				analog[drop][rack][module] = false;
    				// Strings are reset to "" so the getters do not return null for empty
    				// positions.
    				iotype[drop][rack][module] = OUTPUT;
    				modulepersonality[drop][rack][module] = 0;
    				personalitystrings[drop][rack][module] = "";
    				descstrings[drop][rack][module] = "";
    				safety[drop][rack][module] = false;
    			}
    		}
    	}
		saveTrafficCop();
	}

    /**
     * Walks the drop descriptors, fills the per-drop and per-module tables and counts accepted
     * drops. It always returns true.
     */
    private boolean saveTrafficCop()
    {
		indextodropdesc = 3;
		short dropnumber;
		short droptype;
		short dn;
		short headslotnumber;
		short slotnumber;
		short racknumber;
		short rn;
		short sn;
		numberofdrops = 0; /* initially zero */
		dropnumberindex = 0;
		for(short i=0; i<totalnumberofdrops; i++)
		{
			dropnumber =  (short)(TrafficCop.dDescArray[i].dropNumber);
			droptype = (short)(TrafficCop.dDescArray[i].dropType);
			// Skips, without counting, any descriptor whose type is DIODROPTYPE or whose drop
			// number equals 1, the value of DROP.
			if (droptype == DIODROPTYPE || dropnumber == DROP)
				continue;			
			headslotnumber = (short)(TrafficCop.dDescArray[i].headSlotNum);
			// crpSlot keeps the head slot of the last accepted drop.
			crpSlot = headslotnumber;
			// The drop number must be 1..32 for the indexing below.
			dn = (short)(dropnumber - 1);/* zero-based */
			headslotnumbers[dn] = headslotnumber;
			dropnumbers[dropnumberindex] = dropnumber;
			droptypes[dn] = droptype;
			dropnumberindex++;
			numberofdrops++;

			/* get configured modules */
			configuredmodules[dn] = TrafficCop.dDescArray[i].numModulesCfgd;

			// One pass per configured module of this drop.
			for(int j = 0; j < configuredmodules[dn]; j++)
			{
				slotnumber = TrafficCop.dDescArray[i].mDescArray[j].slot;
				racknumber = TrafficCop.dDescArray[i].mDescArray[j].rack;
				// skip entries without a slot or rack number
				if(slotnumber == 0 || racknumber == 0) {
					continue;
				}
				
				sn = (short) (slotnumber - 1);/* zero-based */
				rn = (short) (racknumber - 1);/* zero-based */
				moduleracknumber[dn][rn][sn] = racknumber;
				// Keeps the highest rack number seen for the drop.
				if(racknumber > racknumbers[dn])
				{
					racknumbers[dn] = racknumber;/* highest number of racks */
				}
				moduleslotnumber[dn][rn][sn] = slotnumber;
				if(highestslotnumber[dn][rn] < slotnumber)/* high slot count for each rack */
				{
					highestslotnumber[dn][rn] = slotnumber;
				}
				short personality = (short)(TrafficCop.dDescArray[i].mDescArray[j].modulePerson);
				modulepersonality[dn][rn][sn] = personality;
				String tempstr = Integer.toHexString(personality);
				// The lookup uses the drop type. A hit stores the name and description and counts
				// the module in modsperrack, while a miss stores "???-???" and leaves descstrings
				// as "".
				int k = modIDList.findStringIndex(tempstr,droptypes[dn]);
				if(k != modIDList.counter)
				{
					personalitystrings[dn][rn][sn] = modIDList.name[k];
					descstrings[dn][rn][sn] = modIDList.desc[k];
					modsperrack[dn][rn]++;
				} else personalitystrings[dn][rn][sn] = "???-???";
				safety[dn][rn][sn] = TrafficCop.dDescArray[i].mDescArray[j].safety;
				// Start references are narrowed to short.
				moduleinputs[dn][rn][sn] = (short)(TrafficCop.dDescArray[i].mDescArray[j].inStartReference);
				moduleoutputs[dn][rn][sn] = (short)(TrafficCop.dDescArray[i].mDescArray[j].outStartReference);
			}	
		}
		return true;
    }
    private void doLabels(int dropormoduleflag) {
    	// The stored mode is what processReConfEvent uses to redraw. Any value other than MAIN or
    	// DROP selects the module texts.
    	this.dropormoduleflag = dropormoduleflag;
    	String[] textarray;
    	if(dropormoduleflag == MAIN) {
    		textarray = maintextarray;
    	} else if(dropormoduleflag == DROP) {
    		textarray = droptextarray;
    	} else {
    		textarray = moduletextarray;
    	}
    	for(int i=0; i<textarray.length; i++) {
        	labels[i].setText(textarray[i]);
        }
    }
	@Override
	public Insets getInsets() {
	    // Gives a 30 pixel margin on the left and right.
	    return new Insets(0,30,0,30);
	}
	
	@Override
	void processReConfEvent() {
		// Does nothing at all when isProcessReconfDone() is true.
		if(isProcessReconfDone()) return;
		
		parent.showStatus("Accessing Traffic Cop...");
		recordTrafficCop(comm);
		parent.showStatus("Reading I/O health...");
		modHealth = new ModuleHealth( comm, trafficCop.isTCopValid() );
		parent.showStatus("         ");
		// Redraws the last view from the remembered drop, rack and slot. MAIN uses the
		// two-argument setMultiDropData, so the remembered head name and slot are reused, and
		// UNDEFINED redraws nothing.
		if(dropormoduleflag == MAIN) {
			setMultiDropData( currentDrop, getNumberOfDrops() );
		} else if(dropormoduleflag == DROP) {
			setDropData(currentDrop, currentRack);
		} else if(dropormoduleflag == MODULE) {
			setModuleData(currentDrop, currentRack, currentSlot);
		}
	}
	
	public boolean isRackExist(short dropNumber, short rackNumber) {
		// Any rack number not above the count the TrafficCop reports for the drop counts as
		// existing, including an equal one.
		if( rackNumber <= trafficCop.getTCOPRacks(dropNumber)) {
			return true;
		}
		return false;
	}
	
	@Override
	public void setTrafficCop(TrafficCop tCop) {
		trafficCop = tCop;
		// Storing null triggers no reload.
		if(tCop != null) {
			processReConfEvent();
		}
	}
	
	public short getCurrentDrop() {
		// This is the 1-based drop last set by setDropData or setModuleData, or 0 if neither has
		// set one.
		return currentDrop;
	}
}
