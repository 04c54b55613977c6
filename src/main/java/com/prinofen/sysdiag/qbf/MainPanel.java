/*
 * Builds and maintains the applet's rack view: one card shows a rack's slots as icons with name
 * labels and health LEDs, and two more cards show digital or analog detail for a chosen module.
 * initRackData works out how many slots the rack has and what sits in each. It draws on the
 * traffic cop's module list and drops, the CPU page, the configuration extension and the module ID
 * library. initRackDisplay then turns that module array into panels and registers live monitors
 * for the CPU and RIO head LEDs. The constructor runs both for rack 1, and rack selection,
 * reconfiguration events and clicks rebuild or navigate from there, with cardName and currentRack
 * carrying state between calls.
 */
package com.prinofen.sysdiag.qbf;

import com.prinofen.factorycast.CommBean;
import com.prinofen.factorycast.GetBool;
import com.prinofen.factorycast.GetInt;
import com.prinofen.factorycast.GetUInt;
import com.prinofen.factorycast.MonitorBool;
import com.prinofen.factorycast.MonitorUInt;
import com.prinofen.factorycast.comm.xbf.ENetStatistics;
import com.prinofen.lcomm.xbf.ENetStats;
import com.prinofen.sysdiag.MessageDisplay;
import com.prinofen.sysdiag.RowLayout;

import java.applet.Applet;
import java.awt.Button;
import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Locale;
import java.util.Vector;

/**
 * provides the mainpane of the applet
 * <p>(displays all i/o modules)
 *
 */
class MainPanel extends ReConfPanel implements ActionListener {
	/**
	 * The <code>serialVersionUID</code> for serialization
	 */
	private static final long serialVersionUID = -6737305982925552283L;

	//constants for module types
	private static final short	RUNLITE = 64;
	/**
	 * Bit mask tested in the word read from 800105; a clear bit is what sets rioHealth.
	 */
	private static final short HEADFAIL = 16;
	/**
	 * prodType codes stored on each ImageButtonX; modules matched only from the ID library keep
	 * prodType 0.
	 */
	private static final short	CPU		= 1;
	private static final short	NOE		= 2;
	private static final short	NOM		= 3;
	private static final short	CPS		= 4;
	private static final short	RIO		= 5;
	private static final short	CRP811		= 6;
	
	/**
	 * Static caches shared by all instances: the constructor and processReConfEvent set them to
	 * null so the next initRackData reads them again, and updateRack clears rackInfo alone.
	 */
	private static ConfigExtension configExt;
	private static PageA0 pageA0;
	private static ModuleList rackInfo;
	/**
	 * Module ID library, created on first construction and never reset by this class.
	 */
	private static ModuleIDs modIDList;
	/**
	 * Set to the CPU slot the first time a non-DIO drop's head slot equals it and kept from then
	 * on, since it is static; passed to the detail panels as the head slot.
	 */
	private static short	cpuHeadSlot;
	private ModuleHealth modHealth;
	private DigitalPanel digitalPanel;
	private AnalogPanel analogPanel;
	/**
	 * 1-based slot of the module the applet is connected through, or 0 when none is found;
	 * initRackData sets it to 0 before searching, so the starting 0x80 is replaced by the
	 * constructor's first call.
	 */
	private short myNoeSlot = (short) 0x80;

	private Locale mylocale;
	/**
	 * Indexed by slot minus one; 16 entries cover the largest rack size initRackData rounds to.
	 */
	private LEDPanel healthPanel[] = new LEDPanel[16];
	private MainPanel mainPage;
	private CardLayout card2 = new CardLayout();
	private ModuleListener moduleListener;
	private CPUModListener cpuModListener;
	private HECPUModListener hecpuModListener;
	private CRPModListener crpModListener;
	private MLPrevButtonListener backButtonListener;
	/**
	 * Indexed by slot minus one, like healthPanel.
	 */
	protected Label label1[] = new Label[16];
	private boolean rioHealth = false;
	private MonitorUInt monitorBean;
	/**
	 * The HE CPU run/stop monitor is kept outside monitors and is deregistered only when
	 * initRackDisplay replaces it.
	 */
	private MonitorBool monitorRunStopHECPU;
	private Vector monitors = new Vector(); // registered MonitorUInt beans of the displayed rack
	/**
	 * One button per slot, rebuilt by each initRackData call; its length equals numberOfModules.
	 */
	private ImageButtonX module[];
	
	/**
	 * Name of the card last shown, on either card2 or the outer card; the back button listener and
	 * processReConfEvent decide what to do from it.
	 */
	private String cardName = "mainpane";
	private CommBean comm;
	private Applet applet;
	private CardLayout card;
	private Panel cardcontainer;
	private Panel buttonpanel;
	private Button backbutton;
	/**
	 * Slot count of the displayed rack after rounding, one of 0, 4, 6, 10 or 16.
	 */
	private int numberOfModules = 0;
	// Images to be displayed in the module card
	private static Image im;
	private static Image ime;
	private static Image ihecpu;
	private static Image ihesafcpu;
	private static Image imS;
	// GUI to change rack, placed in the upper part of main pane
	ChangeRackPanel rackButtonPanel ;
	Panel rackPanel;
	/**
	 * Rack being shown, 1 for the local rack; updateRack compares against it so a repeated
	 * selection does nothing.
	 */
	private short currentRack;

	/**
	 * constructor builds the mainpane (mainpane card)
	 * @param applet
	 * @param comm  CommBean
	 * @param mylocale  Locale
	 * @param server  Server
	 * @param bpanel  Panel (the buttonpanel of ModuleLayoutApplet class)
	 * @param backbutton  Button
	 * @param card CardLayout
	 * @param cardcontainer Panel
	 * @param myCop TrafficCop
	 */

	MainPanel(Applet applet, CommBean comm, Locale mylocale, String server,
				Panel bpanel, Button backbutton, CardLayout card, Panel cardcontainer, TrafficCop myCop){
		super(comm);
		setTrafficCop(myCop);
		this.comm	=  comm;
		this.applet = applet;
		this.backbutton	= backbutton;
		this.buttonpanel = bpanel;
		this.card 	= card;
		this.cardcontainer = cardcontainer;
		this.mylocale =mylocale;
//
// get images for display in module picture
		URL cb = applet.getCodeBase();
		applet.showStatus(ControllerStrings.getString("S_MDESC"));

// analyse Modules (build library file)
		if (modIDList == null) modIDList = new ModuleIDs(mylocale, server);
		// Loaded before initRackData, which gives im to every new slot button and swaps in imS,
		// ihecpu or ihesafcpu as modules are identified.
		im = applet.getImage(cb,"images/module.gif");    // default icon
		ime = applet.getImage(cb,"images/empty.gif");    // empty slot
		ihecpu = applet.getImage(cb,"images/hiendcpu.gif");  // HECPU
		ihesafcpu = applet.getImage(cb,"images/hiecpuS.gif");  // HE safety CPU
		imS = applet.getImage(cb,"images/moduleS.gif");  // safety module
		// start with the local rack, read anew for this page
		currentRack = 1 ;
		// Clearing the static caches makes initRackData read the module list, CPU page and
		// configuration extension again instead of reusing data from an earlier instance.
		rackInfo = null;
		pageA0 = null;
		configExt = null;
		// Must run before initRackDisplay below, which lays out the module array this call builds.
		initRackData(currentRack) ;
		setLayout(this.card2);
		// Create two sub panel, on for the rack button and one for the rack display
		Panel cardPanel = new Panel() ;
		// The selector starts on currentRack with the rack count from getTCOPRacks, the same bound
		// processReConfEvent checks against.
		rackButtonPanel = new ChangeRackPanel(applet,currentRack, myCop.getTCOPRacks((short) 1));
		// Layout of the main pane
		GridBagLayout cardLayout = new GridBagLayout() ;
		GridBagConstraints cardconst = new GridBagConstraints() ;
		cardconst.gridwidth = 1 ;
		cardconst.gridheight = 1 ;
		cardPanel.setLayout(cardLayout) ;

		// Displays the rackButton and the rack in mainpane
		cardconst.gridx = 0 ;
		cardconst.gridy = 0 ;
		cardconst.fill = GridBagConstraints.BOTH;
                // Negative vertical insets let the rack selector extend 5 pixels past its cell
                // above and below.
                cardconst.insets = new Insets(-5,0,-5,0);
		cardPanel.add(rackButtonPanel, cardconst) ;
		cardconst.gridx = 0 ;
		cardconst.gridy = 1 ;
		rackPanel = new Panel();
		initRackDisplay(currentRack, rackPanel);
        cardconst.insets = new Insets(0,0,0,0);
		// Only the rack row gets weight, so it takes any extra space when the pane grows.
		cardconst.weightx = 65;
		cardconst.weighty = 65;
		cardPanel.add(rackPanel, cardconst) ;
		// card2 holds three cards on this panel, mainpane, digital and analog; actionPerformed and
		// the back button switch between them by these names.
		add(cardPanel, "mainpane");
		//add local card components
	    setBackground(ModuleLayoutApplet.myBackground);
		applet.showStatus(ControllerStrings.getString("S_CTRLDATA"));

		analogPanel = new AnalogPanel(comm, backbutton);
		digitalPanel = new DigitalPanel(comm, backbutton);
		add(digitalPanel,"digital");
		add(analogPanel,"analog");
		
		this.cardName = "mainpane";
		this.card2.show(this, cardName);
		this.mainPage = this;
		applet.showStatus(ControllerStrings.getString("S_COMPLETE"));
		if (this.backButtonListener==null ){
			//add listener for prevButton
			this.backButtonListener	= new MLPrevButtonListener();
			backbutton.addActionListener(backButtonListener);
		}
		// Rack selector events with command RackSelection go to updateRack, which rebuilds only
		// when the chosen rack differs.
		this.rackButtonPanel.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent evt){
				if (evt.getActionCommand().equals("RackSelection"))
					updateRack(rackButtonPanel.getNCurrentRack());
			}
		
		}) ;
	}
	/**
	 * Rebuilds middleCard from the module array prepared by initRackData, which must therefore run
	 * first for the same rack. Monitors from the previous layout are deregistered first so old
	 * beans stop driving LEDs that are no longer shown. Each slot gets a panel holding a label, an
	 * LED and the module button. It ends by asking modHealth for every slot's health, which an
	 * IOHealthListener applies to the LEDs using the collected product names.
	 */
	void initRackDisplay(short rackNumber, Panel middleCard){
		for (int m = 0; m < monitors.size(); m++) ((MonitorUInt) monitors.get(m)).deregister();
		monitors.clear();
		middleCard.removeAll() ;
		middleCard.setLayout(new RowLayout(0));
		GridBagConstraints gbconst = new GridBagConstraints();
		GridBagLayout gbl = new GridBagLayout();		
		// Product names by slot, handed to IOHealthListener.
		String modulename[] = new String[numberOfModules];  // holds module names
		Font lblfont = new Font("Arial Unicode MS",Font.BOLD,9);
		gbconst.gridwidth = 1;
		gbconst.gridheight = 1;
		gbconst.gridx = 1;
		gbconst.gridy = 1;
		// Read once per rebuild to give the CPU LED its starting colour before its monitor
		// reports.
		boolean cpuHealth = getCPUHealth();
	
	for (int i = 0; i< numberOfModules; i++) {

// add module name
			Panel modpanel = new Panel();
			modpanel.setLayout(gbl);
			String ps;
			// A module with status text shows the first seven characters of its product name, and
			// ps keeps the first three as a type prefix; for example CRP 93x 00 gives the label
			// CRP 93x and ps CRP, so such names need at least seven characters.
			if (module[i].getStatusText()!= null) {
				String tmpStr = module[i].productName;
				ps =tmpStr.substring(0,3);
				label1[i] = new ModuleLabel(tmpStr.substring(0, 7), lblfont);
			}else{
				String tmpStr = module[i].productName;
				// The slot marked 2NDSLOTHECPU by initRackData is hidden and disabled along with
				// its label and panel.
				if (tmpStr.equals("2NDSLOTHECPU")){
					module[i].productName = "???";
					ps =  "???";
					label1[i] = new Label();
					label1[i].setVisible(false);
					label1[i].setEnabled(false);
					module[i].setVisible(false);
					module[i].setEnabled(false);
					modpanel.setVisible(false);
					modpanel.setEnabled(false);
				}else{
					// Any other slot without status text is drawn with the empty-slot image and
					// the unknown status.
					ps = "???";
					label1[i] = new Label();
					module[i].setImage(ime);
					module[i].setStatusText(ControllerStrings.getString("S_UNKNOWN"));
				}
			}

			gbconst.insets = new Insets(0,2,0,2);
			gbconst.fill = GridBagConstraints.HORIZONTAL;
			gbconst.anchor = GridBagConstraints.NORTH ;
			modpanel.add(label1[i], gbconst);
			// CPS is recognised only here, from the name prefix, because initRackData never
			// assigns that type.
			if (ps.equals("CPS")) module[i].prodType = CPS;

// add LED
// LED is lit on the NOE we are logged to, on a healthy RIO head and on a running CPU
			if ((i == myNoeSlot-1)||
					((module[i].prodType == RIO)&&(rioHealth))||
					((module[i].prodType == CPU)&&(cpuHealth))) {
				// myNoeSlot is 1-based, hence the minus one in the test above; myNoeSlot 0 gives
				// -1 and matches no slot. Green is only the starting state; the monitors
				// registered below and the final health request can change it.
				healthPanel[i] = new LEDPanel(Color.green);
			} else {
				healthPanel[i] = new LEDPanel(Color.black);
			}
			healthPanel[i].setBackground(Color.black);
				
			// Slots with ps ??? show no LED or label; unknown ones still show their empty-slot
			// icon.
			if (ps.equals("???")) {
				healthPanel[i].setVisible(false);
				label1[i].setVisible(false);
			}

			gbconst.insets = new Insets(19,5,0,0);
			gbconst.fill = GridBagConstraints.NONE;
			gbconst.anchor = GridBagConstraints.NORTHWEST ;
			modpanel.add(healthPanel[i], gbconst);

			// A new ModuleListener is made for each slot and attached to its button further down.
			moduleListener = new ModuleListener(applet, this, backbutton);

// CPU beans not installed for CPS
			if (module[i].prodType == CPU) {
				// HE CPUs are watched through the boolean %S12 and other CPUs through word 800101,
				// matching getCPUHealth; only one HE CPU monitor exists, so the old one is
				// deregistered before it is replaced, while the word monitor is added to monitors
				// for the next rebuild.
				if (QuantumCPUInfo.isHECPU(comm)) {
					hecpuModListener = new HECPUModListener(healthPanel[i]);
					if (monitorRunStopHECPU != null) monitorRunStopHECPU.deregister();
					monitorRunStopHECPU = new MonitorBool(comm.getAdaptor());
					monitorRunStopHECPU.addPropertyChangeListener(hecpuModListener);
					monitorRunStopHECPU.setAddress("%S12");
					monitorRunStopHECPU.setQuantity( (short) 1);
					monitorRunStopHECPU.register();
				} else {
					cpuModListener = new CPUModListener(healthPanel[i]);
					monitorBean = new MonitorUInt(comm.getAdaptor());
					monitorBean.addPropertyChangeListener(cpuModListener);
					monitorBean.setAddress("800101");
					monitorBean.setQuantity( (short) 1);
					monitorBean.register();
					monitors.add(monitorBean);
				}
			} else if (module[i].prodType == RIO) {
				// The RIO head LED follows the word seven past the drop status address, e.g. a
				// status address of 300 is watched at 307; when the RIO info is not valid nothing
				// is registered and the LED keeps its starting colour.
				RIOCommInfo rioStatusInfo = new RIOCommInfo();
				RIOCommStatus	commInfo = new RIOCommStatus(comm, applet, rioStatusInfo);
				if (commInfo.rioInfoValid){
					crpModListener = new CRPModListener(healthPanel[i]);
					monitorBean = new MonitorUInt(comm.getAdaptor());
					monitorBean.addPropertyChangeListener(crpModListener);
					int newadd = Integer.valueOf( commInfo.getDropStatusAddress() );
					newadd += 7;
					monitorBean.setAddress(Integer.toString(newadd));
					monitorBean.setQuantity((short)1);
					monitorBean.register();
					monitors.add(monitorBean);
				}
			}

			module[i].addMouseListener(moduleListener);
			modulename[i] = module[i].productName; // for the healthbyte

// add module icon
			gbconst.insets = new Insets(0,0,0,0);
			gbconst.fill = GridBagConstraints.NONE;
			gbconst.anchor = GridBagConstraints.WEST ;
			modpanel.add(module[i], gbconst);

			middleCard.add(modpanel);
		}
			// ask for values of all modules
		modHealth.getHealth((short) 1, rackNumber, new IOHealthListener(modulename,healthPanel));


	}

	/**
	 * Fills module with one button per slot of the given rack and sets each one's name, type,
	 * image, status text and menu items. The slot count is the highest slot seen in any source,
	 * rounded up to 4, 6, 10 or 16; CPU, drop head, NOE and Profibus slots count toward it only on
	 * rack 1, so remote racks rely on the module list alone. Later steps override earlier ones:
	 * library match, then NOM, CPU, RIO head, Profibus, NOE and finally the connected module. It
	 * also sets rioHealth and myNoeSlot for initRackDisplay.
	 */
	private void initRackData(short rackNumber) {
		int highestSlot = 0;
		Vector headIsIn = new Vector(); // list of slots in which heads are
		numberOfModules = 0 ;
		// Read only when the cache is empty, that is after the constructor, updateRack or
		// processReConfEvent cleared it.
		if ( rackInfo == null ) rackInfo = trafficCop.getModuleList((short) 1, rackNumber);
//	Re-read Health
		applet.showStatus(ControllerStrings.getString("S_MHEALTH"));
		// Created once per instance and reused by every initRackDisplay call.
		if ( modHealth == null )modHealth = new ModuleHealth(comm, trafficCop.isTCopValid());
		applet.showStatus(ControllerStrings.getString("S_MSTATUS"));

			//	  Global data for CPU
		if ( pageA0 == null )pageA0 = new PageA0(comm);
		// The CPU slot counts toward the rack size only on rack 1 and only when it lies in 1..16.
		if (rackNumber == 1)
			if (pageA0.CPUSlot > 0) {
				if ((pageA0.CPUSlot <= 16) && (pageA0.CPUSlot > highestSlot))
					highestSlot = pageA0.CPUSlot;
			}
		final byte DIODROPTYPE = 2;
		int dioHeadSlot;
		//evaluate types in TCopDropArray
		//also store head RIO modules in list
		short nDrops = trafficCop.getTCopDrops();
			// only for the local rack
		if (rackNumber == 1) {
			int lastSlot = -1; // avoid counting head of multi-cable drops twice
			this.rioHealth = false;
		    // Every drop's head slot in 1..16 raises highestSlot, DIO drops included, so their
		    // heads are counted in the rack size.
		    for (short i = 0; i<nDrops; i++) {
		    	DropDescriptor dd = TrafficCop.dDescArray[i];
		    	byte slot = dd.headSlotNum;
				if ((slot > 0)&&(slot <= 16)&&(slot > highestSlot)) highestSlot = slot;
		    	if (dd.dropType != DIODROPTYPE) {
		    		//capture the CPU if it has a valid slot#
		    		if ((slot == pageA0.CPUSlot) && (cpuHeadSlot == 0)){
		    			cpuHeadSlot = pageA0.CPUSlot;
		    		}
			    	// A non-DIO drop whose slot differs from the CPU's is a RIO head; at most two
			    	// are recorded, and lastSlot keeps a head listed by consecutive drops from
			    	// being added twice. For each such drop word 800105 is read and a clear
			    	// HEADFAIL bit (value & 16 == 0) sets rioHealth; a failed read leaves it
			    	// unchanged.
			    	if ((slot > 0) && (slot != pageA0.CPUSlot)) { // a RIO head
				    	if (headIsIn.size() < 2) { // only 2 heads are supported
				    		if (lastSlot != slot) {
				    			headIsIn.add(new Integer(slot));
				    			lastSlot = slot;
				    		}
				    		GetUInt getter = new GetUInt(comm.getServer());
				    		getter.setAddress("800105");
				    		try {
				    			getter.readValues();
				    			if ((getter.getValue() & HEADFAIL) == 0) rioHealth= true;
				    		} catch (Exception e) {}
				    	}
			    	}
		    	}
		    }
		} else
			this.rioHealth = false;
		
		// retrieve noe and profibus slot numbers
		if (configExt==null)configExt= new ConfigExtension(comm, applet);
		// noeSlotList is walked only up to getNOECount entries, while the Profibus list is walked
		// in full.
		short [] noeSlotList = configExt.getNOESlotList();
		short [] profibusSlotList = configExt.getProfibusSlotList();
		if (rackNumber == 1) {
			for (int l=0; l < configExt.getNOECount(); l ++) {
				if ((noeSlotList[l] > 0) && (noeSlotList[l] <= 16) && (noeSlotList[l] > highestSlot)) highestSlot = noeSlotList[l];
			}
			for (int l=0; l < profibusSlotList.length; l ++) {
				if ((profibusSlotList[l] > 0) && (profibusSlotList[l] <= 16) && (profibusSlotList[l] > highestSlot)) highestSlot = profibusSlotList[l];
			}
		}
		// In remote racks, we rely on the highest configured module
		
		numberOfModules = highestSlot;
		// Each of the 16 module list entries whose personality is not 0x7FFF counts as occupied;
		// e.g. a last used entry at index 6 gives slot 7, which the rounding below raises to 10.
		for (int k=0; k<16; k++) {
			if (rackInfo.moduleList[k].personality != 0x7FFF) {
				int slot = k+1;
				if (slot > numberOfModules) numberOfModules = slot;
			}
		}
		// round up to a standard rack size
		if (numberOfModules <= 0) numberOfModules = 0;
		else if (numberOfModules <= 4 ) numberOfModules = 4 ;
		else if (numberOfModules <= 6) numberOfModules = 6 ;
		else if (numberOfModules <= 10) numberOfModules = 10 ;
		else if (numberOfModules <= 16) numberOfModules = 16 ;
		// Every slot starts as a default icon button holding its 0-based index; actionPerformed
		// uses instanceNumber+1 as the slot number.
		module = new ImageButtonX[numberOfModules] ;
		for (int i=0; i < numberOfModules ; i++) {
			this.module[i] = new ImageButtonX(im, applet);
			this.module[i].instanceNumber = i;
		}

		
		// Personalities and library IDs are compared as hexadecimal numbers; the first matching
		// entry not marked as 800 I/O supplies the description, name, byte counts, analog flag and
		// ID, and marked entries are passed over.
		if (modIDList.counter > 0) {
			applet.showStatus(ControllerStrings.getString("S_CHECKIO"));
			for (int k = 0; k < numberOfModules; k++) {
	    			String tempstr = Integer.toHexString(rackInfo.moduleList[k].personality);
				Short tempmodID = Short.valueOf(tempstr, 16);
				for (int j = 0; j < modIDList.counter; j++) {
					Short tempelem = Short.valueOf(modIDList.id[j], 16);
					if (tempmodID.equals(tempelem)) {
						if (!modIDList.is800IO[j]) {
							this.module[k].setStatusText(modIDList.desc[j]);
							this.module[k].productName = modIDList.name[j];
                                                        this.module[k].prodType = 0;    // temporary
							this.module[k].inputBytes = modIDList.inBytes[j];
							this.module[k].outputBytes = modIDList.outBytes[j];
							this.module[k].analogType = modIDList.analog[j];
							this.module[k].moduleId = tempelem;
							if ( modIDList.isSafety[j] == true) {
								this.module[k].setImage(imS);
							}
							break;	// found the correct description , so skip to next module			
						}
					}
				}
			}
		}
	// assign supported non-400Series module types (only on the local drop)
		if (rackNumber == 1) {
			for (short i = 0; i<nDrops; i++) {
				DropDescriptor dd = TrafficCop.dDescArray[i];
				// DIO drop heads outside the CPU slot get the NOM name, which is what
				// actionPerformed checks to open the DIO drop view.
				if (dd.dropType == DIODROPTYPE) {
					dioHeadSlot = dd.headSlotNum;
					if ((dioHeadSlot > 0) && (dioHeadSlot <= 16) && (dioHeadSlot != pageA0.CPUSlot)) {
						this.module[dioHeadSlot-1].setStatusText("NETWORK OPTION MODULE");
						this.module[dioHeadSlot-1].productName = "NOM 2xx 0x";
						this.module[dioHeadSlot-1].prodType = NOM;
									
					}						
				}
			}
			// CPUSlot is 1-based; for an HE CPU the next slot, when it lies inside the rack, is
			// marked 2NDSLOTHECPU so initRackDisplay hides it.
			if (pageA0.CPUSlot > 0) {
				this.module[pageA0.CPUSlot - 1].setStatusText(ControllerStrings.getString("S_CPUMOD"));
				this.module[pageA0.CPUSlot - 1].productName = QuantumCPUInfo.getCpuName(comm);
				this.module[pageA0.CPUSlot - 1].prodType = CPU;
				this.module[pageA0.CPUSlot - 1].setupMenuItem(ControllerStrings.getString("S_CPUITEM"));
				this.module[pageA0.CPUSlot - 1].setupMenuItem(ControllerStrings.getString("S_MBPITEM"));
				if (QuantumCPUInfo.isHECPU(comm)) {
					if (pageA0.CPUSlot < numberOfModules) this.module[pageA0.CPUSlot].productName = "2NDSLOTHECPU";
					if (QuantumCPUInfo.isHESAFETYCPU(comm)) {
						this.module[pageA0.CPUSlot - 1].setImage(ihesafcpu);
					} else {
						this.module[pageA0.CPUSlot - 1].setImage(ihecpu);
					}
				}
			}
		}
		// Recorded RIO heads keep a library name unless it is missing or starts with xxx; CRP 312
		// 00 heads get only the drop menu item, others also the status item.
		for (int head = 0; head < headIsIn.size(); head++) {
			int headSlot = ((Integer) headIsIn.get(head)).intValue() - 1;
			this.module[headSlot].setStatusText(ControllerStrings.getString("S_RIOHEAD"));
			if (this.module[headSlot].productName == null || this.module[headSlot].productName.startsWith("xxx")) {
				this.module[headSlot].productName = "CRP 93x 00";
			}
			this.module[headSlot].prodType = RIO;
			if (!this.module[headSlot].productName.equalsIgnoreCase("CRP 312 00")) {
				this.module[headSlot].setupMenuItem(ControllerStrings.getString("S_RIOSTTITEM"));
			}
			this.module[headSlot].setupMenuItem(ControllerStrings.getString("S_RIODRPITEM"));
		}
		// Profibus
		for ( int k = 0 ; k < profibusSlotList.length ; k++) {
			// Profibus slots are bounded by numberOfModules rather than 16 and are applied on any
			// rack.
			short slot = profibusSlotList[k] ;
			if (( slot > 0) && ( slot <= numberOfModules)) {
				this.module[slot-1].setStatusText(ControllerStrings.getString("S_CRP811"));
				this.module[slot-1].productName = "CRP 811 00";
				this.module[slot-1].prodType = CRP811;
			
			}	
		}
		// NOE and NOC
		this.myNoeSlot = 0;
		if (rackNumber == 1) {
			// NOE slots inside the rack keep a library name unless it is missing or starts with
			// xxx.
			for (int k = 0; k < configExt.getNOECount(); k++) {
				short slot = noeSlotList[k];
				if ((slot > 0) && (slot <= numberOfModules)) {
				
					this.module[slot-1].setStatusText(ControllerStrings.getString("S_NOE"));
					if (this.module[slot-1].productName == null ||
							this.module[slot-1].productName.startsWith("xxx")) {
						this.module[slot-1].productName = "NOE xx1 x0";
					}
					this.module[slot-1].prodType = NOE;
				}
			}
	
// find correct slot# of NOE we're logged to..
			int noeType = 0;
			try {
				// The Ethernet statistics give the module type in bits 4 to 7 of moduleStatus,
				// e.g. 0xA5 gives type 10, and the IP address with its first octet in
				// ipAddress[3]; the dotted text is compared with each configured non-NOC module's
				// address to find the slot. Any exception is printed and ends the search early.
				ENetStatistics enet = (ENetStatistics) comm.getServer().getExtension(ENetStatistics.class);
				ENetStats stats = enet.getNetworkStatistics();
				noeType = (stats.moduleStatus & 0xFF) >> 4;
				short[] quads = stats.ipAddress;
				// Octets are written from quads[3] down to quads[0].
				String ip = new StringBuilder().append(quads[3]).append(".").append(quads[2])
						.append(".").append(quads[1]).append(".").append(quads[0]).toString();

				for (int i = 0; i < configExt.getNOECount(); i++) {
// NOCs are skipped
					if (!configExt.getIsNoc(i)) {
						if (configExt.getIpAddr(i).equals(ip)) {
							this.myNoeSlot = configExt.getNOESlot(i);
							break;
						}
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
// set productName and status
			if (this.myNoeSlot > 0) {
				// The type code picks the product name and status text; codes not listed keep the
				// name already assigned.
				if (noeType == 0) {
// 10MB FC
					this.module[this.myNoeSlot-1].productName = "NOE 211 10";
					this.module[this.myNoeSlot-1].setStatusText("10MB FACTORYCAST MODULE");
				} else if (noeType == 3) {

// 10/100MB Ethernet
					this.module[this.myNoeSlot-1].productName = "NOE 771 00";
					this.module[this.myNoeSlot-1].setStatusText("10/100MB ETHERNET MODULE");
				} else if (noeType == 10) {

// 10/100MB FC
					this.module[this.myNoeSlot-1].productName = "NOE 771 10";
					this.module[this.myNoeSlot-1].setStatusText("10/100MB FACTORYCAST MODULE");
				} else if (noeType == 11) {

// 10/100MB Ethernet PlusUC
					this.module[this.myNoeSlot-1].productName = "NOE 771 01";
					this.module[this.myNoeSlot-1].setStatusText("10/100MB ETHERNET MODULE");
				} else if (noeType == 12) {

// 10/100MB FC PlusUC
					this.module[this.myNoeSlot-1].productName = "NOE 771 11";
					this.module[this.myNoeSlot-1].setStatusText("10/100MB FACTORYCAST MODULE");
				} else if (noeType == 13) {

// 10/100MB Embedded FactoryCast HMI
					this.module[this.myNoeSlot-1].productName = "NWM 100 00";
					this.module[this.myNoeSlot-1].setStatusText("10/100MB FACTORYCAST HMI MODULE");
				
				} else if (noeType == 5) {
// 10/100MB Ethernet/IP
					this.module[this.myNoeSlot-1].productName = "NOC 771 01";
					this.module[this.myNoeSlot-1].setStatusText("10/100MB ETHERNET/IP MODULE");
				}
			}
			
			// built-in Ethernet of the HECPU
			if ((noeType == 7) && (pageA0.CPUSlot > 0) && (QuantumCPUInfo.isHECPU(comm))) {
				// With type 7 and an HE CPU the CPU slot counts as the connected module, which
				// lights its LED in initRackDisplay, and it gains the Ethernet statistics menu
				// item.
				this.myNoeSlot = pageA0.CPUSlot;
				this.module[pageA0.CPUSlot-1].setupMenuItem(ControllerStrings.getString("S_ETHSTAITEM"));
			} 
			
			}
	}
	/**
	 * Rebuilds only when newRack differs from the rack shown; clearing rackInfo forces the module
	 * list to be read for the new rack, while the CPU page and configuration extension stay
	 * cached. validate lays out the rebuilt panels.
	 */
	private void updateRack(short newRack) {
		if (currentRack != newRack){
			currentRack = newRack;
			rackInfo = null ;
			initRackData(currentRack);
			initRackDisplay(currentRack, rackPanel);
			validate() ;
			applet.showStatus(ControllerStrings.getString("S_COMPLETE"));
	
		}
	}
	/**
	 * HE CPUs report running through %S12; other CPUs through word 800101, where running means the
	 * RUNLITE bit (64) is clear, e.g. 0x40 gives false and 0x00 gives true. Any read failure is
	 * printed and returns false.
	 */
	private boolean getCPUHealth() {
		boolean running = false;
		try {
			if (QuantumCPUInfo.isHECPU(comm)) {
				GetBool getter = new GetBool(comm.getServer());
				getter.setAddress("%S12");
				getter.readValues();
				running = getter.getValue();
			} else {
				GetInt getter = new GetInt(comm.getServer());
				getter.setAddress("800101");
				getter.readValues();
				running = ((getter.getValue() & RUNLITE) != RUNLITE);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return running;
	}
	/**
	 * Handles three kinds of event: command RIO opens the RIO drop view for MenuListener.slotno,
	 * command DIO opens the DIO drop view for the head slot carried in the event modifiers, and
	 * anything else is a click on a slot button. Drop views go on the outer card container and
	 * module details on card2; cardName records which was shown so the back button can undo it.
	 */
	public void actionPerformed(ActionEvent event) {
		if (event.getActionCommand() == "RIO") {
			// slotno is 1-based, hence the minus one for the array index.
			String headname = this.module[(short) (MenuListener.slotno - 1)].productName;
			RioCardMgr riocardPanel = new RioCardMgr(mylocale, comm, applet, modIDList, card, cardcontainer, MenuListener.slotno, headname);
			cardName = "riodrops";
			cardcontainer.add(riocardPanel, cardName);
			card.show(cardcontainer, cardName);
		} else if (event.getActionCommand() == "DIO") {
			short headslot = (short) event.getModifiers();
			String headname = this.module[(short) (headslot - 1)].productName;
			DioCardMgr diocardPanel = new DioCardMgr(mylocale, comm, applet, pageA0, modIDList, card, cardcontainer, headslot, headname);
        	
	// Only show up if we got all the adjunct info needed 
			if (diocardPanel.match) {
				cardName= "diodrops";
				cardcontainer.add(diocardPanel, cardName);
				card.show(cardcontainer, cardName);
			} else {
				diocardPanel = null;
			}
		} else {
			// A module with no input or output bytes has no I/O detail: NOMs open their DIO drop
			// view and the connected NOE, NWM or NOC opens its web page in the same window; any
			// other such module only sets cardName to local.
			ImageButtonX ib = (ImageButtonX) event.getSource();
// modules with no drop
			if ((ib.inputBytes <= 0) && (ib.outputBytes <= 0) ) {
	
// NOMs
				cardName="local";
				if (ib.productName.startsWith("NOM")) {
					DioCardMgr diocardPanel = new DioCardMgr(mylocale, comm, applet, pageA0, modIDList, card, cardcontainer, (short)(ib.instanceNumber+1) ,ib.productName);
	
// Only show up if we got all the adjunct info needed
					if (diocardPanel.match) {
						cardName = "diodrops";
						cardcontainer.add(diocardPanel, cardName);
						card.show(cardcontainer, cardName);
					} else {
						diocardPanel = null;
					}
				} else if ((ib.productName.startsWith("NOE") || ib.productName.startsWith("NWM") ||ib.productName.startsWith("NOC")) && (myNoeSlot == ib.instanceNumber+1)) {
// NOE
					try {
						String page;
						// Both pages resolve against the applet's document base; a malformed URL
						// is reported in a message dialog.
						if (ib.productName.startsWith("NOC")) page = "portstatistics.htm";
						else page = "ethernet.htm";
						URL urlDesc = new URL(applet.getDocumentBase(), page);
						applet.getAppletContext().showDocument(urlDesc,"_self");
					} catch (MalformedURLException e) {
						new MessageDisplay(applet, MessageStrings.getString("M_BADURL"), e.getMessage());
						e.printStackTrace();
					}
				}	 

			} else {
				
				// I/O modules show the digital or analog card on card2, chosen by analogType, for
				// drop 1, the current rack and the clicked slot; the button panel is relaid so the
				// now visible back button appears.
				backbutton.setVisible(true);			
				buttonpanel.invalidate();
				buttonpanel.getParent().validate();
				short drop = 1;
				short rack = currentRack;
				short slot = (short)(ib.instanceNumber+1);
	
				if(!ib.analogType) {
					cardName = "digital";
					digitalPanel.showActualModule(cpuHeadSlot,drop,rack,slot,comm,(short) 1,ib.productName);
				} else {
					cardName = "analog";
					analogPanel.showActualModule(cpuHeadSlot,drop,rack,slot,comm,(short) 1,ib.productName);
				}
				card2.show(this, cardName);
			}

		}
	}
	/**
	 * listener class for the previous button
	 *
	 */
	class MLPrevButtonListener implements ActionListener {
	    String tmp;
	    /**
	     * Undoes the last navigation by cardName: detail cards return to mainpane on card2, drop
	     * views return to the local card on the outer container, and the back button is hidden in
	     * both cases; other names leave the display as it is.
	     */
	    public void actionPerformed(ActionEvent e) {
			if (( cardName == "digital") || ( cardName=="analog")) {
			    cardName = "mainpane";
	    		card2.show(mainPage, cardName);
	    		backbutton.setVisible(false);

			} else if ((cardName == "riodrops") || (cardName == "diodrops")) {
			    cardName = "local";
				card.show(cardcontainer, cardName);
				backbutton.setVisible(false);

			} 
			System.gc();
	    }
	}

    /**
     * method that processes events from ConfigChangeManager
     * 
     */
    void processReConfEvent() {
            // handle the case that the previously selected rack
	    // is no longer present
	if ( this.currentRack > trafficCop.getTCOPRacks((short) 1) ){
		this.currentRack = 1 ;
	}
	// The selector gets the possibly reset rack and the new rack count, and all caches are cleared
	// so initRackData reads the new configuration in full.
	rackButtonPanel.setNCurrentRack(this.currentRack);
	rackButtonPanel.setNumberOfRack(trafficCop.getTCOPRacks((short) 1));
	rackInfo = null;
	pageA0 = null;
	configExt = null;
	initRackData(currentRack);
	initRackDisplay(this.currentRack, rackPanel);
	    // An open detail card stays only if its slot still holds a module of the same kind,
	    // digital or analog; it is then redrawn with the new data, otherwise the view returns to
	    // mainpane.
	    if ( this.cardName=="digital" ){
		    // getCurrentSlot is 1-based, hence the minus one.
		    ImageButtonX ib = module[digitalPanel.getCurrentSlot()-1];
		    if (ib.analogType == true) {
			// Need to switch to Main pane 
			backToMainCard(); 
		    } else {	
			digitalPanel.showActualModule(cpuHeadSlot,(short) 1,
						      this.currentRack,digitalPanel.getCurrentSlot(),
						      comm,(short) 1,ib.productName);
		    }

	    } else if (cardName == "analog"){
		    ImageButtonX ib = module[analogPanel.getCurrentSlot()-1];
		    if (ib.analogType == false) {
			// Need to switch to Main pane 
			backToMainCard(); 
		    } else {	
			analogPanel.showActualModule(cpuHeadSlot,(short) 1,
						     this.currentRack, analogPanel.getCurrentSlot(),
						     comm,(short) 1,ib.productName);
		    }

	    }
	    System.gc(); 
	    validate();
	    applet.showStatus(ControllerStrings.getString("S_COMPLETE"));
    }
    /**
     * Switches back to the Main Pane
     */
	private void backToMainCard(){ 
	    // Same effect as the back button pressed from a detail card.
	    cardName = "mainpane";
	    card2.show(mainPage, cardName);
	    backbutton.setVisible(false);
	    System.gc(); 
	} 
}
