/*
 * Shows one rack of a controller as a row of slot buttons, each with a label and a health LED, and
 * switches to detail cards when a slot is clicked. initRackData works out how many slots to show
 * and fills the module array from the rack's module list, the drop descriptors, the configured
 * network and gateway slots and the local network statistics. initRackDisplay then builds one
 * panel per slot from that array and registers monitors that drive the LEDs, so it must run after
 * initRackData. The rack list, PageA0, configuration extension, ID list and CPU head slot are
 * static and shared by every instance; updateRack and processReConfEvent null some of them to
 * force a re-read before rebuilding.
 */
package com.prinofen.sysdiag.qbf;

import com.prinofen.factorycast.CommBean;
import com.prinofen.factorycast.GetBool;
import com.prinofen.factorycast.GetInt;
import com.prinofen.factorycast.GetUInt;
import com.prinofen.factorycast.MonitorBool;
import com.prinofen.factorycast.MonitorUInt;
import com.prinofen.factorycast.comm.xbf.ENetStatistics;
import com.prinofen.factorycast.comm.xbf.ENetStats;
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

class MainPanel extends ReConfPanel implements ActionListener {
	private static final long serialVersionUID = -6737305982925552283L;

	/**
	 * Status bits: getCPUHealth counts a non-HE CPU healthy when RUNLITE is clear, and
	 * initRackData sets rioHealth when HEADFAIL is clear in a value it reads.
	 */
	private static final short RUNLITE = 0x40;
	private static final short HEADFAIL = 0x10;

	/**
	 * Codes stored in ImageButtonX.prodType; modules matched from the ID list get 0.
	 */
	private static final short CPU = 1;
	private static final short NOE = 2;
	private static final short NOM = 3;
	private static final short CPS = 4;
	private static final short RIO = 5;
	private static final short CRP811 = 6;

	/**
	 * Built lazily on first use; processReConfEvent sets it back to null so the next initRackData
	 * reads the configuration again.
	 */
	private static ConfigExtension configExt;

	private static PageA0 pageA0;

	private ModuleHealth modHealth;
	private static ModuleList rackInfo;
	private DigitalPanel digitalPanel;
	private AnalogPanel analogPanel;
	private static ModuleIDs modIDList;
	/**
	 * Set to the CPU slot the first time a non-NOM drop has its head there; it is only written
	 * while still 0, and is passed to the digital and analog panels.
	 */
	private static short cpuHeadSlot;
	/**
	 * One-based slot of the module serving this page; initRackData resets it to 0, which never
	 * equals i+1, so no slot LED is lit for that reason.
	 */
	private short myNoeSlot=128;
	private Locale mylocale;
	/**
	 * Sixteen is the largest slot count initRackData can produce, so these arrays fit every rack.
	 */
	private LEDPanel healthPanel[]=new LEDPanel[16];
	private MainPanel mainPage;
	private CardLayout card2=new CardLayout();
	private ModuleListener moduleListener;
	private CPUModListener cpuModListener;
	private HECPUModListener hecpuModListener;
	private CRPModListener crpModListener;
	private MLPrevButtonListener backButtonListener;
	protected Label label1[] =new Label[16];
	private boolean rioHealth=false;
	private MonitorUInt monitorBean;
	private Vector monitors=new Vector(); // the registered MonitorUInt beans of the rack shown
	private MonitorBool monitorRunStopHECPU;
	private ImageButtonX [] module;
	/**
	 * Name of the card shown, either in card2 (mainpane, digital, analog) or in the outer card
	 * container (riodrops, diodrops, local); the back button listener chooses its target from it.
	 */
	private String cardName="mainpane";
	private CommBean comm;
	private Applet applet;
	private CardLayout card;
	private Panel cardcontainer;
	private Panel buttonpanel;
	private Button backbutton;
	/**
	 * Slot count after rounding up to 0, 4, 6, 10 or 16 in initRackData.
	 */
	private int numberOfModules=0;

	private static Image im;
	private static Image ime;
	private static Image ihecpu;
	private static Image ihesafcpu;
	private static Image imS;
	ChangeRackPanel rackButtonPanel;
	Panel rackPanel;
	private short currentRack;

	MainPanel(Applet applet,CommBean comm,Locale mylocale,String modid_name,Panel buttonpanel,Button backbutton,CardLayout card,Panel cardcontainer,TrafficCop trafficCop)
	{
		super(comm);
		setTrafficCop(trafficCop);
		this.comm=comm;
		this.applet=applet;
		this.backbutton=backbutton;
		this.buttonpanel=buttonpanel;
		this.card=card;
		this.cardcontainer=cardcontainer;
		this.mylocale=mylocale;
		URL codeBase = applet.getCodeBase();
		applet.showStatus(ControllerStrings.getString("S_MDESC"));


		// Loaded once and shared by all instances, unlike the images below which are fetched again
		// on each construction.
		if(modIDList==null)
			modIDList = new ModuleIDs(mylocale,modid_name);
		im=applet.getImage(codeBase, "images/module.gif");
		ime=applet.getImage(codeBase, "images/empty.gif");
		ihecpu=applet.getImage(codeBase, "images/hiendcpu.gif");
		ihesafcpu=applet.getImage(codeBase, "images/hiecpuS.gif");
		imS=applet.getImage(codeBase, "images/moduleS.gif");
		currentRack = (short)1;
		// Must come before initRackDisplay, which reads module and numberOfModules.
		initRackData(currentRack);

		setLayout(card2);

		//Panel panelForCardLayout is to show the rack and the change rack button
		Panel panelForCardLayout = new Panel();
		rackButtonPanel = new ChangeRackPanel(applet,currentRack,trafficCop.getTCOPRacks((short) 1));

		GridBagLayout g = new GridBagLayout();
		GridBagConstraints c = new GridBagConstraints();
		c.gridwidth = 1;
		c.gridheight = 1;
		panelForCardLayout.setLayout(g);
		c.gridx=0;
		c.gridy=0;
		c.fill=(GridBagConstraints.BOTH);
		// Negative top and bottom insets pull the rack selector close to the rack row.
		c.insets =new Insets(-5,0,-5,0);
		panelForCardLayout.add(rackButtonPanel,c);
		c.gridx=0;
		c.gridy=1;
		rackPanel = new Panel();
		initRackDisplay(currentRack,rackPanel);
		c.insets = new Insets(0,0,0,0);
		c.weightx=65;
		c.weighty=65;
		panelForCardLayout.add(rackPanel, c);

		// The rack view becomes the mainpane card of card2; the digital and analog cards are added
		// next and mainpane is shown first.
		add(panelForCardLayout,cardName);

		setBackground(ModuleLayoutApplet.myBackground);


		applet.showStatus(ControllerStrings.getString("S_CTRLDATA"));

		analogPanel = new AnalogPanel(comm,backbutton);
		digitalPanel=new DigitalPanel(comm,backbutton);
		add(digitalPanel, "digital");
		add(analogPanel, "analog");


		cardName="mainpane";
		card2.show(this,cardName);
		mainPage=this;
		applet.showStatus(ControllerStrings.getString("S_COMPLETE"));

		// On a new instance this field is still null, so each MainPanel attaches one listener to
		// the shared back button.
		if(backButtonListener==null)
		{
			backButtonListener=new MLPrevButtonListener();
			backbutton.addActionListener(backButtonListener);
		}
		
		/**
		 * To receive the action from rackButtonPanel
		 */
		rackButtonPanel.addActionListener(new java.awt.event.ActionListener(){
   			public void actionPerformed(java.awt.event.ActionEvent event){
   				// updateRack does nothing when the selected rack is already shown.
   				if(event.getActionCommand().equals("RackSelection"))
   					updateRack(rackButtonPanel.getNCurrentRack());
   			}
		});
		
		
	}

	/**
	 * to build the display (label, health LED and button) of each module of the rack
	 * @param rackNumber
	 * @param rackPanel
	 */
	void initRackDisplay(short rackNumber,Panel rackPanel){
		// Clears the previous build and deregisters its MonitorUInt beans before new ones are
		// made; the HE CPU MonitorBool is not in this vector and is replaced separately below.
		rackPanel.removeAll();
		rackPanel.setLayout(new RowLayout(0));
		for(int m=0;m<monitors.size();m++)
			((MonitorUInt)monitors.get(m)).deregister();
		monitors.clear();

		// One constraints object and one GridBagLayout serve every slot panel; insets, fill and
		// anchor are set again before each add.
		GridBagConstraints c = new GridBagConstraints();
		GridBagLayout g = new GridBagLayout();

		String labelForHealth[]=new String[numberOfModules];
		Font defaultFont=new Font("Arial Unicode MS",Font.BOLD,9);
		c.gridwidth=1;
		c.gridheight=1;
		c.gridx=1;
		c.gridy=1;

		// Read once per rebuild; the LED colour below uses this snapshot, and later changes arrive
		// through the monitors.
		boolean CPUHealth = getCPUHealth();
		for(int i=0;i<numberOfModules;i++){
			Panel panelTmp=new Panel();
			panelTmp.setLayout(g);
			String labelTmp;
			// Three cases: a slot with status text is labelled from its product name, the slot
			// flagged as the HE CPU's second slot is hidden, and any other slot is shown as empty.
			// The first case needs a name of at least seven characters or substring throws.
			if(module[i].getStatusText()!=null)
			{
				String productName = module[i].productName;
				labelTmp=productName.substring(0,3);
				label1[i]=new ModuleLabel(productName.substring(0,7), defaultFont);
			}
			else if(module[i].productName.equals("2NDSLOTHECPU"))
			{
				module[i].productName = "???";
				labelTmp="???";
				label1[i]=new Label();
				label1[i].setVisible(false);
				label1[i].setEnabled(false);
				module[i].setVisible(false);
				module[i].setEnabled(false);
				panelTmp.setVisible(false);
				panelTmp.setEnabled(false);
			}

			else
			{
				labelTmp="???";
				label1[i]=new Label();
				module[i].setImage(ime);
				module[i].setStatusText(ControllerStrings.getString("S_UNKNOWN"));
			}

			c.insets = new Insets(0,2,0,2);
			c.fill=(GridBagConstraints.HORIZONTAL);
			c.anchor=(GridBagConstraints.NORTH);

			panelTmp.add(label1[i], c);

			// Power supplies are recognised only by the first three characters of their product
			// name.
			if(labelTmp.equals("CPS")){
				module[i].prodType=CPS;
			}

			// Green when the slot is this page's own module, a RIO head while rioHealth holds, or
			// a healthy CPU; otherwise black. For example, with myNoeSlot 3 the LED at index 2
			// starts green.
			if( ((i==(myNoeSlot-1)) ||
				((module[i].prodType==RIO) && rioHealth) )||((module[i].prodType==CPU) && CPUHealth) )
				healthPanel[i]=new LEDPanel(Color.green);
			else
				healthPanel[i]=new LEDPanel(Color.black);
			healthPanel[i].setBackground(Color.black);
			// Unknown and empty slots keep their button but hide the label and LED.
			if(labelTmp.equals("???")){
				healthPanel[i].setVisible(false);
				label1[i].setVisible(false);
			}
			c.insets = new Insets(19, 5, 0, 0);
			c.fill=GridBagConstraints.NONE;
			c.anchor=(GridBagConstraints.NORTHWEST);
			panelTmp.add(healthPanel[i], c);
			// A new listener is made for every slot; the field keeps only the last one.
			moduleListener=new ModuleListener(applet,this,backbutton);

			if(module[i].prodType==CPU)
			{
				// An HE CPU is watched through a boolean monitor; the earlier one is deregistered
				// first, since a rebuild would otherwise leave it registered.
				if(QuantumCPUInfo.isHECPU(comm))
				{
					hecpuModListener = new HECPUModListener(healthPanel[i]);
					if(monitorRunStopHECPU!=null)
						monitorRunStopHECPU.deregister();
					monitorRunStopHECPU = new MonitorBool(comm.getAdaptor());
					monitorRunStopHECPU.addPropertyChangeListener(hecpuModListener);
					monitorRunStopHECPU.setAddress("%S12");
					monitorRunStopHECPU.setQuantity((short)1);
					monitorRunStopHECPU.register();
				}
				else
				{
					cpuModListener=new CPUModListener(healthPanel[i]);
					monitorBean = new MonitorUInt(comm.getAdaptor());
					monitorBean.addPropertyChangeListener(cpuModListener);
					monitorBean.setAddress("800101");
					monitorBean.setQuantity((short)1);
					monitorBean.register();
					monitors.add(monitorBean);
				}
			}
			else if(module[i].prodType==RIO)
			{
				RIOCommInfo rioCommInfo=new RIOCommInfo();
				RIOCommStatus rioCommStatus=new RIOCommStatus(comm,applet,rioCommInfo);
				// A RIO head gets a monitor only when its communication info is valid.
				if (rioCommStatus.rioInfoValid)
				{
					crpModListener=new CRPModListener(healthPanel[i]);
					monitorBean=new MonitorUInt(comm.getAdaptor());
					monitorBean.addPropertyChangeListener(crpModListener);
					//monitored register lies 7 words after the drop status address
					int rStatusReg = Integer.valueOf(rioCommStatus.getDropStatusAddress());
					rStatusReg+=7;
					monitorBean.setAddress(Integer.toString(rStatusReg));
					monitorBean.setQuantity((short)1);

					monitorBean.register();
					monitors.add(monitorBean);
				}
			}

			module[i].addMouseListener(moduleListener);
			labelForHealth[i]=module[i].productName;

			c.insets = new Insets(0,0,0,0);
			c.fill=(GridBagConstraints.NONE);
			c.anchor=(GridBagConstraints.WEST);
			panelTmp.add(module[i],c);
			rackPanel.add(panelTmp);


		}
		// Asks once for the health of the whole rack, passing the per-slot names and LEDs so the
		// listener can update them.
		modHealth.getHealth(CPU, rackNumber, new IOHealthListener(labelForHealth,healthPanel));
		
	}

	/**
	 * to initiate module and rack array
	 * @param rackNumber
	 */
	private void initRackData(short rackNumber){


		// maxSlot grows to the highest slot in the range 1 to 16 among the CPU, drop heads,
		// network modules and gateways, all counted on rack 1 only.
		short maxSlot=0;
		Vector vecHeadSlots = new Vector();
		numberOfModules = 0 ;
		
		// Cached across racks; updateRack and processReConfEvent null it so the list for the new
		// rack is fetched.
		if(rackInfo == null)
			rackInfo= trafficCop.getModuleList((short)1, rackNumber);
		applet.showStatus(ControllerStrings.getString("S_MHEALTH"));
		if(modHealth == null)
			modHealth=new ModuleHealth(comm,trafficCop.isTCopValid());
		applet.showStatus(ControllerStrings.getString("S_MSTATUS"));
		if(pageA0==null)
			pageA0=new PageA0(comm);
		if( rackNumber == 1 && pageA0.CPUSlot>0 && pageA0.CPUSlot<=16
				&& pageA0.CPUSlot>maxSlot)
			maxSlot = pageA0.CPUSlot;

		short dropCount = trafficCop.getTCopDrops();
		byte prevHeadSlot = -1;
		if(rackNumber == 1 ){
		rioHealth = false;
		// On rack 1, each drop descriptor may raise maxSlot, set cpuHeadSlot and record a RIO head
		// slot; other racks leave rioHealth false.
		for (short loopIndex =0 ; loopIndex < dropCount; loopIndex++)
		{
			DropDescriptor tmpDDesc;
			tmpDDesc = TrafficCop.dDescArray[loopIndex] ;

			if(tmpDDesc.headSlotNum > 0 && tmpDDesc.headSlotNum<=16
					&& tmpDDesc.headSlotNum>maxSlot)
				maxSlot = tmpDDesc.headSlotNum;
			if(tmpDDesc.dropType !=  NOM &&
			   tmpDDesc.headSlotNum == pageA0.CPUSlot && cpuHeadSlot == 0)
				   cpuHeadSlot = pageA0.CPUSlot;
			if (tmpDDesc.dropType !=  NOM &&
				tmpDDesc.headSlotNum > 0 &&
				tmpDDesc.headSlotNum != pageA0.CPUSlot)
			{
				// At most two head slots are kept; the repeat check compares only with the last
				// slot added.
				if(vecHeadSlots.size() < 2)
				{
					// each head slot is recorded only once
					if(prevHeadSlot != tmpDDesc.headSlotNum)
					{
						vecHeadSlots.add(new Integer(tmpDDesc.headSlotNum));
						prevHeadSlot = tmpDDesc.headSlotNum;
					}

					// Every qualifying drop reads the same address, and rioHealth becomes true if
					// any read has HEADFAIL clear; a failed read leaves it unchanged.
					GetUInt tmpBean;
					tmpBean = new GetUInt(comm.getServer());
					tmpBean.setAddress("800105");
					try{
					tmpBean.readValues();

					if((tmpBean.getValue()&HEADFAIL) == 0 )
						rioHealth = true;
					}
					catch (Exception e) {
					}
				}
			}
		} // end for
		}
		else rioHealth = false;


		if(configExt == null)
			configExt = new ConfigExtension(comm,applet);
		short[] noeSlotList=configExt.getNOESlotList();
		short[] pbGateSlots=configExt.getProfibusSlotList();
		if(rackNumber == 1){
			int noeCount = configExt.getNOECount();
			for(int i=0;i<noeCount;i++)
				if(noeSlotList[i]>0 && noeSlotList[i]<=16 && noeSlotList[i]>maxSlot)
					maxSlot = noeSlotList[i];
			for(int i=0;i<pbGateSlots.length;i++)
				if (pbGateSlots[i]>0 && (pbGateSlots[i]<=16) && (pbGateSlots[i]>maxSlot))
					maxSlot = pbGateSlots[i];
		}

		numberOfModules = maxSlot;

		// Any slot whose personality is not 0x7fff also raises the count, so the result is the
		// higher of maxSlot and the last such slot.
		for(int i=0;i<16;i++)
			if(rackInfo.moduleList[i].personality != 0x7fff &&
					((i+1) > numberOfModules) )
				numberOfModules = i+1;
		// Rounds up to a standard rack size: 3 gives 4, 7 gives 10, 12 gives 16, and 0 stays 0.
		if (numberOfModules <=0)
			numberOfModules = 0;
		else if ( numberOfModules <= 4)
			numberOfModules = 4;
		else if ( numberOfModules <= 6)
			numberOfModules = 6;
		else if ( numberOfModules <= 10)
			numberOfModules = 10;
		else if ( numberOfModules <= 16)
			numberOfModules = 16;
		// Every slot starts with the generic image and no status text; the passes below fill in
		// what is known.
		module=new ImageButtonX[numberOfModules];

		for(int i=0;i<numberOfModules;i++){
			module[i]=new ImageButtonX(im,applet);
			module[i].instanceNumber = i;
		}


		if(modIDList.counter>0)
		{
		applet.showStatus(ControllerStrings.getString("S_CHECKIO"));
			for(int i=0;i<numberOfModules;i++)
			{
				// The personality and each ID string are both parsed as base-16 Shorts, so they
				// compare numerically; the first match not flagged as 800 I/O wins, and flagged
				// matches are skipped.
				Short moduleIDHX=new Short(Integer.toHexString(rackInfo.moduleList[i].personality),16);
				for(int j=0;j<modIDList.counter;j++)
				{
					Short moduleIDVAL=new Short(modIDList.id[j], 16);
					if(moduleIDHX.equals(moduleIDVAL))
					{
						if(! modIDList.is800IO[j])
						{
							module[i].setStatusText(modIDList.desc[j]);
							module[i].productName = modIDList.name[j];
							module[i].prodType=0;
							module[i].inputBytes= modIDList.inBytes[j];
							module[i].outputBytes=modIDList.outBytes[j];
							module[i].analogType= modIDList.analog[j];
							module[i].moduleId=moduleIDVAL;
							if(modIDList.isSafety[j]){
								module[i].setImage(imS);
							}
							break;
						}
					}
				}
			}
		}

		if(rackNumber == 1 )
		{
			for (short loopIndex =0 ; loopIndex < dropCount; loopIndex++)
			{
				DropDescriptor tmpDDesc;
				tmpDDesc = TrafficCop.dDescArray[loopIndex] ;

				// NOM head slots were counted into maxSlot above, so head-1 is inside the array.
				if(tmpDDesc.dropType ==  NOM)
				{
					int head = tmpDDesc.headSlotNum;
					if( head >0 && head <=16 && head!=pageA0.CPUSlot)
					{
						module[head-1].setStatusText("NETWORK OPTION MODULE");
						module[head-1].productName = "NOM 2xx 0x";
						module[head-1].prodType=NOM;
					}
				}

			}
			if(pageA0.CPUSlot>0 )
			{
				module[pageA0.CPUSlot-1].setStatusText(ControllerStrings.getString("S_CPUMOD"));
				module[pageA0.CPUSlot-1].productName = QuantumCPUInfo.getCpuName(comm);
				module[pageA0.CPUSlot-1].prodType=CPU;
				module[pageA0.CPUSlot-1].setupMenuItem(ControllerStrings.getString("S_CPUITEM"));
				module[pageA0.CPUSlot-1].setupMenuItem(ControllerStrings.getString("S_MBPITEM"));
				if(QuantumCPUInfo.isHECPU(comm))
				{
					// Flags the slot after an HE CPU so initRackDisplay hides it; the check keeps
					// the index inside the array.
					if(pageA0.CPUSlot<numberOfModules)
						module[pageA0.CPUSlot].productName="2NDSLOTHECPU";

					if(QuantumCPUInfo.isHESAFETYCPU(comm))
					{
						module[pageA0.CPUSlot-1].setImage(ihesafcpu);
					}
					else{
						module[pageA0.CPUSlot-1].setImage(ihecpu);

					}
				}
			}

		}


		// Head slots are stored one-based, so 1 is subtracted to index the array.
		for(int i=0;i<vecHeadSlots.size();i++)
		{
			int headSlotNum = ((Integer)vecHeadSlots.get(i)).intValue() - 1;

			module[headSlotNum].setStatusText(ControllerStrings.getString("S_RIOHEAD"));
			if (module[headSlotNum].productName == null || module[headSlotNum].productName.equals(""))
				module[headSlotNum].productName = "CRP 93x 00";
			module[headSlotNum].prodType=RIO;
			// A module with the name tested here skips the station menu item but still gets the
			// drop item.
			if (!(module[headSlotNum].productName.equalsIgnoreCase("CRP 312 00")))
				module[headSlotNum].setupMenuItem(ControllerStrings.getString("S_RIOSTTITEM"));
			module[headSlotNum].setupMenuItem(ControllerStrings.getString("S_RIODRPITEM"));
		}

		for(int i=0; i<pbGateSlots.length; i++)
		{
			short pbGateSlot = pbGateSlots[i] ;
			// Gateway slots beyond the array are ignored.
			if (pbGateSlot > 0 && pbGateSlot <= numberOfModules){
				//Set the status of the PROFIBUS Gateway Controller module and specific product name
				module[pbGateSlot-1].setStatusText(ControllerStrings.getString("S_CRP811"));
				module[pbGateSlot-1].productName = "CRP 811 00";
				module[pbGateSlot-1].prodType=CRP811;
			}
		}
		// Cleared before the lookup below so racks other than 1 never mark a slot as this page's
		// module.
		myNoeSlot=0;

		if(rackNumber == 1){
		   for(int i=0;i<configExt.getNOECount();i++)
		   {
					int slotNum = noeSlotList[i];
					if(slotNum>0 && slotNum<=numberOfModules){
					module[slotNum-1].setStatusText(ControllerStrings.getString("S_NOE"));
					if (module[slotNum-1].productName == null || module[slotNum-1].productName.equalsIgnoreCase(""))
						module[slotNum-1].productName = "NOE xx1 x0";
					module[slotNum-1].prodType=NOE;
					}
				}

			int moduleType=0;
			try{
				ENetStats nstat= ((ENetStatistics)comm.getServer().getExtension(ENetStatistics.class)).getNetworkStatistics();
				// Takes bits 4 to 7 of the low byte; a moduleStatus of 0x00A5 gives 0xA5 >> 4 =
				// 10.
				moduleType=(nstat.moduleStatus & 0x00FF)>>4;
				short [] iparr=nstat.ipAddress;
				String ipAddStr=""+iparr[3]+"."+iparr[2]+"."+iparr[1]+"."+iparr[0];
				for(int i=0;i<configExt.getNOECount();i++){
					if(!configExt.getIsNoc(i) && (configExt.getIpAddr(i)).equals(ipAddStr)){
						myNoeSlot=configExt.getNOESlot(i);
						break;
					}
				}

			}
			catch (Exception e)
			{
				e.printStackTrace();
			}


			// Product name and status text follow moduleType; a type not listed keeps the name set
			// earlier.
			if(myNoeSlot > 0){
				if(moduleType==0)
					module[myNoeSlot-1].productName = "NOE 211 10";
				else if(moduleType==3)
					module[myNoeSlot-1].productName = "NOE 771 00";
				else if(moduleType==10)
					module[myNoeSlot-1].productName = "NOE 771 10";
				else if(moduleType==11)
					module[myNoeSlot-1].productName = "NOE 771 01";
				else if(moduleType==12)
					module[myNoeSlot-1].productName = "NOE 771 11";
				else if(moduleType==13)
					module[myNoeSlot-1].productName = "NWM 100 00";
				else if(moduleType==5)
					module[myNoeSlot-1].productName = "NOC 771 01";

				if(moduleType==0)
					module[myNoeSlot-1].setStatusText("10MB FACTORYCAST MODULE");
				else if(moduleType==3)
					module[myNoeSlot-1].setStatusText("10/100MB ETHERNET MODULE");
				else if(moduleType==10)
					module[myNoeSlot-1].setStatusText("10/100MB FACTORYCAST MODULE");
				else if(moduleType==11)
					module[myNoeSlot-1].setStatusText("10/100MB ETHERNET MODULE");
				else if(moduleType==12)
					module[myNoeSlot-1].setStatusText("10/100MB FACTORYCAST MODULE");
				else if(moduleType==13)
					module[myNoeSlot-1].setStatusText("10/100MB FACTORYCAST HMI MODULE");
				else if(moduleType==5)
					module[myNoeSlot-1].setStatusText("10/100MB ETHERNET/IP MODULE");
			}
			// With type 7 on an HE CPU, the CPU slot itself counts as this page's module and gets
			// the extra menu item.
			if(moduleType==7 && pageA0.CPUSlot >0 && QuantumCPUInfo.isHECPU(comm)){
				myNoeSlot=pageA0.CPUSlot;
				module[pageA0.CPUSlot-1].setupMenuItem(ControllerStrings.getString("S_ETHSTAITEM"));
			}

		}//end if rackNumber==1

	}

	private void  updateRack(short rackNumber)
	{
		// The display is rebuilt only when the rack changes; clearing rackInfo forces the module
		// list of the new rack to be read.
		if (this.currentRack != rackNumber)
		{
			this.currentRack = rackNumber;
			rackInfo=null;
			initRackData(this.currentRack);
			initRackDisplay(this.currentRack,rackPanel);

			validate();
			applet.showStatus(ControllerStrings.getString("S_COMPLETE"));
		}
	}

	/**
	 * to read the health of CPU
	 * @return true if CPU is healthy,false if CPU is not healthy
	 */
	private boolean getCPUHealth(){
		boolean CPUHealth = false;
		try{
			if(QuantumCPUInfo.isHECPU(comm))
			{
				GetBool getbool = new GetBool(comm.getServer());
				getbool.setAddress("%S12");
				getbool.readValues();
				CPUHealth = getbool.getValue();
			}
			else
			{
				GetInt getInt = new GetInt(comm.getServer());
				getInt.setAddress("800101");
				getInt.readValues();
				CPUHealth = (getInt.getValue() & RUNLITE) != RUNLITE;
			}
		}
		catch (Exception e) {
			e.printStackTrace();
		}

		return CPUHealth;
	}
	public void actionPerformed(ActionEvent e) {
		if(e.getActionCommand()=="RIO"){
			// The slot number comes from MenuListener.slotno, a one-based slot set outside this
			// class.
			String modulename = module[(short)(MenuListener.slotno-1)].productName;
			RioCardMgr rioDrops=new RioCardMgr(mylocale,comm,applet,modIDList,card,cardcontainer,MenuListener.slotno,modulename);
				cardName="riodrops";
				cardcontainer.add(rioDrops,cardName);
				card.show(cardcontainer, cardName);
		}

		else if(e.getActionCommand()=="DIO"){
			//the slot number is carried in the event modifiers
			short slotNumber = (short)e.getModifiers();
			String moduleName = module[(short)(slotNumber-1)].productName;
			DioCardMgr nomDioCard=new DioCardMgr(mylocale,comm,applet,pageA0,modIDList,card,cardcontainer,slotNumber,moduleName);
			// When the drop manager finds no match, nothing is shown and the current card stays.
			if(nomDioCard.match)
			{
				cardName="diodrops";
				cardcontainer.add(nomDioCard,cardName);
				card.show(cardcontainer, cardName);
			}
			else
			{
				nomDioCard = null;
			}
		}

		else
		{
			ImageButtonX buttonSControl=(ImageButtonX)e.getSource();
			// Modules with input or output bytes open the digital or analog card, chosen by
			// analogType; others are handled by name below.
			if(buttonSControl.inputBytes>0 || buttonSControl.outputBytes>0){
				int mode = 1;
				short selectedRack = currentRack;
				short moduleNumber = (short)(buttonSControl.instanceNumber+1);
				short RackType =1;
				// The back button is shown and its panel laid out again so it appears before the
				// card switch.
				backbutton.setVisible(true);
				buttonpanel.invalidate();
				buttonpanel.getParent().validate();
				if(!buttonSControl.analogType){
					cardName="digital";
					digitalPanel.showActualModule(cpuHeadSlot,(short)mode,selectedRack,moduleNumber,comm,RackType,buttonSControl.productName);
				}
				else{
					cardName="analog";
					analogPanel.showActualModule(cpuHeadSlot,(short)mode,selectedRack,moduleNumber,comm,RackType,buttonSControl.productName);
				}
				card2.show(this,cardName);
			}
			else{

				cardName="local";
				DioCardMgr dioCard;

				if(buttonSControl.productName.startsWith("NOM")){
					dioCard=new DioCardMgr(mylocale,comm,applet,pageA0,modIDList,card,cardcontainer,(short)((buttonSControl.instanceNumber)+1),buttonSControl.productName);
					if(dioCard.match)
					{
						cardName="diodrops";
						cardcontainer.add(dioCard,cardName);
						card.show(cardcontainer, cardName);
					}
					else
					{
						dioCard=null;
					}
				}
				else if((buttonSControl.productName.startsWith("NOE") || buttonSControl.productName.startsWith("NWM") || buttonSControl.productName.startsWith("NOC")) && myNoeSlot==buttonSControl.instanceNumber+1) {
					try {
						String htmlPage = "ethernet.htm";
						if(buttonSControl.productName.startsWith("NOC")) {
							htmlPage = "portstatistics.htm";
						}
						URL url= new URL(applet.getDocumentBase(),htmlPage);
						applet.getAppletContext().showDocument(url,"_self");
					}
					catch (MalformedURLException e1) {
						new MessageDisplay(applet,MessageStrings.getString("M_BADURL"),e1.getMessage() );
						e1.printStackTrace();
					}
				}
			}
		}
	}

	void processReConfEvent()
	{
		// Clamps the rack to 1 if the new configuration has fewer racks.
		if(currentRack>trafficCop.getTCOPRacks((short)1))
			currentRack = 1;

		rackButtonPanel.setNCurrentRack(currentRack);
		rackButtonPanel.setNumberOfRack(trafficCop.getTCOPRacks((short)1));

		// Clears the shared caches so initRackData reads the module list, PageA0 and configuration
		// again; cpuHeadSlot is kept.
		rackInfo = null;
		pageA0 = null;
		configExt = null;
		initRackData(currentRack);

		initRackDisplay(currentRack,rackPanel);

		// If a detail card is open, its slot is checked against the rebuilt array; a slot whose
		// analog or digital kind changed returns to the rack view, otherwise the card is
		// refreshed.
		if(cardName == "digital")
		{
			ImageButtonX imgBtn = module[digitalPanel.getCurrentSlot()-1];
			if(imgBtn.analogType)
			{
				backToMainCard();
			}
			else
				digitalPanel.showActualModule(cpuHeadSlot,(short)1,currentRack,digitalPanel.getCurrentSlot(),comm,(short)1,imgBtn.productName);
		}
		else if(cardName == "analog")
		{
			ImageButtonX imgBtn = module[analogPanel.getCurrentSlot()-1];
			if(!imgBtn.analogType)
			{
				backToMainCard();
			}
			else
				analogPanel.showActualModule(cpuHeadSlot,(short)1,currentRack,analogPanel.getCurrentSlot(),comm,(short)1,imgBtn.productName);

		}

		System.gc();
		validate();


		applet.showStatus(ControllerStrings.getString("S_COMPLETE"));
	}

	/**
	 * Returns from either detail card to the rack view and hides the back button.
	 */
	private void backToMainCard()
	{
		cardName="mainpane";
		card2.show(mainPage,cardName);
		backbutton.setVisible(false);
		System.gc();
	}

	/**
	 * Digital and analog cards go back to the rack view inside this panel; the drop cards go to
	 * the local card of the outer container. Any other card leaves the display as it is.
	 */
	class MLPrevButtonListener implements ActionListener
	{
		String tmp;
		public void actionPerformed(ActionEvent e)
		{

			if(cardName == "digital" || cardName=="analog")
			{
				 cardName="mainpane";
				 card2.show(mainPage,cardName);
				 backbutton.setVisible(false);
			}
			else if(cardName == "riodrops" || cardName=="diodrops")
			{
				cardName="local";
				card.show(cardcontainer, cardName);
				backbutton.setVisible(false);

			}
			System.gc();
		}
	}
}
