package com.prinofen.sysdiag.qbf;

import com.prinofen.factorycast.CommBean;
import com.prinofen.sysdiag.SeparatorPanel;

import java.applet.Applet;
import java.awt.Button;
import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Locale;

/* DioCardMgr controls the switching between pages in the distributed I/O diagnostics.  When instantiated 
it looks up the selected head and builds a DioDropsPanel with the drops of that head, which is the primary
panel for DioCardMgr.  Whether the page shows the drop list, a drop or a single module is controlled by
this class, which also wires the back button so that each level can return to the previous one.*/

class DioCardMgr extends Panel {
    private static final Color              myBackground = Color.white;
    private static final short              DIO_DROP_TYPE = 2;	
    private static short       numberofracks = 1;
    private short 		       headselected = 0;
    private CommBean 		   comm;
    private Applet	           parent;
    private PageA0             pageA0;
    private CardLayout         cardlayout;
    private CardLayout         parentcard;
    private Panel              parentcontainer;
    private DioRackCard        rackpanel;
    private DioMainCardPanel   mainPanel;
    private Panel              titlepanel;
    private String             headname;
    private Label       l1; 
    private DioDropsPanel      diodropsPanel;
    private Panel              buttonPanel;
    private Button             backbutton;
    private Button             nextbutton;	
    private short              dropnumber;
    private short              currentRack;
    private short              modulenumber;
    private short              whichcard;
    private short              hindex;
    private String             cardName;
    private DigitalPanel       digitalPanel;
    private AnalogPanel        analogPanel;

    //static final-- basic constants for all instances on this page
    private final static short MAIN = 0;
    private final static short DROP = 1;
    private final static short MODULE = 2;

    // set when the selected head was found
    boolean match = false; 

    DioCardMgr (Locale locale, CommBean comm, Applet parent, PageA0 pageA0, ModuleIDs moduleidentifyers, 
		    CardLayout parentcard, Panel parentcontainer, short head, String headname) {  
	// setup the Strings for the locale	    
	DioStrings.init(locale);	

	this.comm = comm;
	this.parent = parent;
	this.pageA0 = pageA0;	
	this.parentcard   = parentcard;
	this.parentcontainer = parentcontainer;
	this.headselected = head;
	this.headname = headname;
	String title = DioStrings.getString("DEFAULTTITLE");    
	// This is the link to the DropsPanel that organizes all of the drops and holds the data.
	diodropsPanel = new DioDropsPanel(title,parent,comm,moduleidentifyers, headselected,headname);
	// find the index of the selected head
	hindex = diodropsPanel.getHeadSlotIndex(headselected);	    	   		

	// Only build the page when the head was found
	if (hindex >= 0) {
	    match = true;

	    GridBagConstraints constraints = new GridBagConstraints();
	    GridBagLayout gbl = new GridBagLayout();
	    setBackground (Color.white);
	    setLayout (gbl);
	    constraints.anchor = GridBagConstraints.WEST;
	    constraints.fill   = GridBagConstraints.BOTH;
	    constraints.gridwidth  = 1;
	    constraints.gridheight = 1;
	    constraints.gridx = 0;
	    constraints.insets = new Insets(0,0,10,0);
	    constraints.gridy = 0;	    
	    titlepanel = new Panel();
	    gbl.setConstraints(titlepanel, constraints);
	    // Set up the title for this particular instances; this can also be changed dynamically
	    l1 = new Label(title,Label.CENTER);	    
	    l1.setFont(new Font("TimesRoman", Font.BOLD, 16));
	    titlepanel.add(l1);
	    add(titlepanel);

	    // Set up the droplist panel.
	    constraints.gridwidth  = 1;
	    // Rows run title 0, drops 1, separator 2, buttons 3, card panel 4.
	    constraints.gridy++;
	    constraints.anchor  = GridBagConstraints.WEST;
	    constraints.fill    = GridBagConstraints.BOTH;      
	    gbl.setConstraints(diodropsPanel, constraints);
	    add(diodropsPanel);

	    // DrawLine separation 
	    constraints.gridy++;
	    SeparatorPanel separatorPanel = new SeparatorPanel();
	    gbl.setConstraints(separatorPanel, constraints);
	    add(separatorPanel);

	    // Set up the buttonPanel for placement of the butons
	    constraints.gridy++;     
	    buttonPanel = new Panel();
	    // Negative top and bottom insets pull the button row 5 pixels into its neighbours.
	    constraints.insets = new Insets(-5,0,-5,0);
	    gbl.setConstraints(buttonPanel, constraints);
	    buttonPanel.setBackground(myBackground);
	    add(buttonPanel);
	    // ADD BUTTONS AND RELATED ACTION LISTENERS
	    // *****************************************************************
	    // Add a back button to return to previous menu        +++++++++++
	    backbutton = new Button(" < ");	    
	    new PrevButtonListener();	    
	    buttonPanel.add(backbutton);	    

	    // *****************************************************************
	    // Add a CardLayout panel to switch between drop list, drop and module views
	    constraints.gridy++; 
	    constraints.gridwidth = GridBagConstraints.REMAINDER;
	    constraints.insets = new Insets(0,0,0,0);
	    constraints.fill  = GridBagConstraints.BOTH;
	    // Only the card panel has nonzero weights, so it takes all extra space.
	    constraints.weightx = 65;
	    constraints.weighty = 65;
	    DioCardListener cardlistener = new DioCardListener();	    
	    mainPanel = new DioMainCardPanel( this, parent,diodropsPanel, cardlistener);
	    gbl.setConstraints(mainPanel, constraints);
	    add(mainPanel);
	}
    }

    private void setTitle(short whichcardtype) {
	String title = DioStrings.getString("DEFAULTTITLE");
	// hindex 0 titles the CPU head, 1 NOM1, and any other value NOM2.
	if (whichcardtype == MAIN) {
	    title = title.concat(DioStrings.getString("DROPSFOR"));
	    if (hindex == 0) {
		title = title.concat(DioStrings.getString("CPU"));
	    } else if (hindex == 1) {
		title = title.concat(DioStrings.getString("NOM1"));
	    } else {
		title = title.concat(DioStrings.getString("NOM2"));
	    }	    
	    l1.setText(title);
	} else if (whichcardtype == DROP) {
	    title = title.concat(DioStrings.getString("FORDROP"));
	    title = title.concat(Integer.toString(dropnumber));
	    l1.setText(title);
	} else if (whichcardtype == MODULE) {
	    title = title.concat(DioStrings.getString("FORDROP"));
	    title = title.concat(Integer.toString(dropnumber));
	    title = title.concat(DioStrings.getString("FORSLOT"));	    
	    title = title.concat(Integer.toString(modulenumber));
	    l1.setText(title);
	}
	// Revalidates the title panel so a longer text is laid out again.
	l1.invalidate();
	titlepanel.validate();	    
    }    

    /**
     * DioMainCardPanel is actually the initialization panel that builds the behavioral components
     * (MulltiDropCard, DigitaLPanel, Analog Panel) for the card layout.
     */

    static class DioMainCardPanel extends ReConfPanel {
	private final DioCardMgr owner;

	/**
	 * mainPanel is assigned only after this constructor returns, so everything here goes through
	 * own and this. Before this point the owner's cardlayout is null, and the owner's title label
	 * and back button must already exist.
	 */
	DioMainCardPanel(DioCardMgr own, Applet param, DioDropsPanel dropspanel, DioCardListener cardlistener) {
	    super(own.comm);

	    owner = own;

	    owner.cardlayout = new CardLayout();
	    setLayout(owner.cardlayout);

	    owner.whichcard = MAIN;
	    owner.setTitle(owner.whichcard);

	    // The drop list card is created with the head index and the card listener, so drop clicks
	    // reach DioCardListener.
	    add("diomain", new DioMultiDropCard(param,owner.comm,dropspanel,owner.hindex,cardlistener));

	    owner.digitalPanel = new DigitalPanel(owner.comm, owner.backbutton);
	    add("digital", owner.digitalPanel);

	    owner.analogPanel = new AnalogPanel(owner.comm, owner.backbutton);
	    add("analog", owner.analogPanel);

	    owner.cardName = "diomain";
	    // Uses this rather than owner.mainPanel, which is still null while this constructor runs.
	    owner.cardlayout.show(this, owner.cardName);

	    // Sets the handler for the Back button on this card. 
	    owner.backbutton.addActionListener (owner.new PrevButtonListener());	    
	}

	/**
	 * On reconfiguration, a missing head leaves for the local rack page. On a module card, a
	 * missing drop, a slot number of 0, or a module that switched between analog and digital
	 * returns to the drop list. Otherwise the module card is redrawn with current data.
	 */
	void processReConfEvent() {
	    owner.diodropsPanel.setTrafficCop(trafficCop);
	    if (!owner.diodropsPanel.isHeadExist(owner.headselected)) {
		backToLocalRack();		
	    } else if ((owner.cardName == "digital") || (owner.cardName == "analog")) {
		if (!owner.diodropsPanel.isDropExist(owner.headselected,owner.dropnumber)) {
		    backToDropList();		    		    
		} else {
		    short d = (short)(owner.dropnumber - 1);
		    short s = (short)(owner.currentRack - 1);
		    short m = owner.diodropsPanel.getSlotNumber(owner.hindex, d, (short)(owner.modulenumber - 1));
		    short h = owner.headselected;
		    if (m == 0) {
			backToDropList();
		    } else {
			String p = owner.rackpanel.getPersonality(owner.hindex,d, (short)(owner.modulenumber - 1), owner.whichcard); 
			// The personality must have at least three characters, or substring throws
			// StringIndexOutOfBoundsException.
			String prefix = p.substring(0,3);
			// CPS, ??? and unk personalities get no refresh; the card shown stays as it is.
			if (prefix.equalsIgnoreCase("CPS") || prefix.equals("???") || prefix.equalsIgnoreCase("unk")) {
			    ;
			} else {
			    // create a regular module or I/O module card layout
			    int instance = 2;
			    // For a CPU head the module is addressed through the CPU head slot instead of the
			    // selected head number.
			    if (owner.headname.startsWith("CPU")) {
				h = owner.diodropsPanel.getCPUHeadSlot();
			    }
			    // The card is refreshed only when the module is still the same kind as the card
			    // shown.
			    if (owner.cardName == "digital" && (!(owner.diodropsPanel.getAnalog(owner.hindex,d, (short)(owner.modulenumber - 1))))) {


				owner.digitalPanel.showActualModule(h, owner.dropnumber, owner.currentRack, m, owner.comm, (short)instance, p);
				owner.digitalPanel.invalidate();
			    } else if (owner.cardName == "analog" && (owner.diodropsPanel.getAnalog(owner.hindex, d, (short)(owner.modulenumber - 1)))) {
				owner.analogPanel.showActualModule(h, owner.dropnumber, owner.currentRack, m, owner.comm, (short)instance, p);
				owner.analogPanel.invalidate();
			    } else {
				backToDropList();				
			    }
			}    
		    }
		}
	    } else {
		if (owner.whichcard == DROP) {
		    if (!owner.diodropsPanel.isDropExist(owner.headselected,owner.dropnumber)) {
			backToDropList();			
		    }
		}
	    }
	    validate();
	}

	private void backToLocalRack() {
	    owner.cardName = "local";
	    owner.parentcard.show(owner.parentcontainer, owner.cardName);
	}

	/**
	 * Resets to the drop-list state so the next DioCardListener click is read as a drop selection.
	 * The rack card is removed, so that selection builds a new one.
	 */
	private void backToDropList() {
	    owner.currentRack = 0;
	    owner.whichcard = MAIN;
	    owner.diodropsPanel.setMultiDropData(owner.diodropsPanel.getNumberOfDrops(owner.hindex));
	    owner.diodropsPanel.validate();
	    owner.setTitle(owner.whichcard);		    		    
	    owner.cardName = "diomain";
	    owner.cardlayout.show(owner.mainPanel,owner.cardName);
	    if (owner.nextbutton != null) {
		owner.buttonPanel.remove(owner.nextbutton);
	    }
	    if (owner.rackpanel != null) {
		owner.mainPanel.remove(owner.rackpanel);
	    }
	    owner.rackpanel = null;		    			
	}
    }

    /**
     * DioCardListener defines the specific behavior of the panel an creates another 
     * level for the card layout.   These are the components that relate to the mode
     * of operation that is currently operating.When the module number is selected,
     * it carries this number to the CardListener which can create a new panel and switch
     * the focus of the card layout to the newly created one.   
     */
    class DioCardListener implements ActionListener {	
	public void actionPerformed(ActionEvent event) {
	    setCursor (Cursor.getPredefinedCursor (Cursor.WAIT_CURSOR));	    
	    if (whichcard == MAIN) {
		// Set to the drop number that was selected
		currentRack = 1;
		// The action command must be a decimal drop number within short range, or Integer throws
		// NumberFormatException. Drop numbers are 1-based; dropnumber - 1 indexes the drop.
		dropnumber = (new Integer(event.getActionCommand())).shortValue();
		// change the list and the title
		whichcard = DROP;
		// The head is passed 1-based, for example hindex 0 becomes 1.
		diodropsPanel.setDropData((short)(hindex+1),dropnumber,currentRack);
		diodropsPanel.validate();
		setTitle(whichcard);			
		// This listener goes to the rack card, so module clicks come back here with whichcard
		// DROP.
		rackpanel = new DioRackCard(parent, comm, pageA0, diodropsPanel, headselected, dropnumber, (short)1,this);						
		cardName = "diorack1";
		mainPanel.add(cardName,rackpanel);	
		cardlayout.show(mainPanel,cardName);
	    } else if (whichcard == DROP) {
		// Show the DROP card panel at the next level
		diodropsPanel.setDropData((short)(hindex+1),dropnumber,currentRack);
		// The module number is 1-based, like the drop number.
		modulenumber = (new Integer(event.getActionCommand())).shortValue();
		short d = (short)(dropnumber - 1);
		short s = (short)(currentRack - 1);
		// Get the module's personality
		String p = rackpanel.getPersonality(hindex,d, (short)(modulenumber - 1), whichcard);
		String prefix = p.substring(0,3);
		// For these prefixes whichcard stays DROP, so the click changes nothing on screen.
		if (prefix.equalsIgnoreCase("CPS") || prefix.equals("???") || prefix.equalsIgnoreCase("unk")) {
		    ;
		} else {
		    // create a regular Dio Card panel, set the load of the module and the I/O type
		    whichcard = MODULE;
		    diodropsPanel.setModuleData(dropnumber,currentRack,modulenumber);
		    diodropsPanel.validate();
		    int instance = 2;
		    short m = diodropsPanel.getSlotNumber(hindex,d, (short)(modulenumber - 1));
		    short h = headselected;
		    if (headname.startsWith("CPU")) {
			h = diodropsPanel.getCPUHeadSlot();
		    }
		    if (!(diodropsPanel.getAnalog(hindex,d, (short)(modulenumber - 1)))) {
			cardName = "digital";
			digitalPanel.showActualModule(h, dropnumber, currentRack, m, comm, (short)instance, p);
		    } else {
			cardName = "analog";			
			analogPanel.showActualModule(h, dropnumber, currentRack, m, comm, (short)instance, p);
		    }
		    cardlayout.show(mainPanel,cardName);
		    setTitle(whichcard);
		    // The next button is hidden while a module is shown; the back button makes it visible
		    // again.
		    if (nextbutton != null) {
			nextbutton.setVisible(false);
		    }
		}
	    }	    
	    setCursor (Cursor.getPredefinedCursor (Cursor.DEFAULT_CURSOR));	    
	}
    }

    /* NextButtonListener moves on to the next rack of the current drop */
    class NextButtonListener implements ActionListener {	
	public void actionPerformed(ActionEvent event) {
	    // The next button is disabled once the last rack is reached. The card name must match one
	    // added as "diorack" plus the rack number.
	    if (currentRack < numberofracks) {
		currentRack++;
		if (currentRack == numberofracks) {
		    nextbutton.setEnabled(false);
		}
		diodropsPanel.setDropData((short)(hindex+1),dropnumber,currentRack);
		setTitle(DROP);		
		cardName = "diorack" + currentRack;
		cardlayout.show(mainPanel,cardName);		
	    }

	}
    }
    /* PrevButtonListener steps back one level: from a module to its drop, from a drop
       to the drop list, and from the drop list to the local rack page */
    class PrevButtonListener implements ActionListener {	
	public void actionPerformed(ActionEvent event) {
	    // From a module card, back returns to the card of the current rack.
	    if ((cardName == "digital") || (cardName == "analog")) {
		diodropsPanel.setDropData((short)(hindex+1),dropnumber,currentRack);		
		diodropsPanel.validate();
		setTitle(DROP);				
		whichcard = DROP;
		cardName  = "diorack" + currentRack;				
		cardlayout.show(mainPanel,cardName);
		if (nextbutton != null) nextbutton.setVisible(true);
	    } else if (currentRack > 0) {
		// make the drop panel reflect
		currentRack--;
		if (currentRack == 0) {
		    whichcard = MAIN;
		    diodropsPanel.setMultiDropData(diodropsPanel.getNumberOfDrops(hindex));
		    diodropsPanel.validate();
		    setTitle(whichcard);			    
		    cardName  = "diomain";
		    cardlayout.show(mainPanel,cardName);
		    if (nextbutton != null) {
			buttonPanel.remove(nextbutton);
		    }
		    if (rackpanel != null) {
			mainPanel.remove(rackpanel);
		    }
		    rackpanel = null;		    		    
		}
	    } else {
		cardName = "local";
		parentcard.show(parentcontainer, cardName);
	    }
	    System.gc();		
	}
    }

    /**
     *
     * Gets the IO type from the DioDropsPanel
     */
    private String getIO(short slotnumber) {
	short b = diodropsPanel.getIOType(hindex, (short)(dropnumber-1), (short)(slotnumber-1));
	String t;	
	// A type of 1 gives "I", 0 gives "O", any other value "B"; slotnumber is 1-based.
	if (b == 1) { 
	    t = "I";
	} else if (b == 0) {
	    t = "O";
	} else { 
	    t = "B";
	}
	return t;	    	    
    }


}
