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

//===========================================================================
//===========================================================================
//
//   DIO Card Manager
//
//===========================================================================
//===========================================================================

class DioCardMgr extends Panel
              
{
    //===========================================================================
    //   Constants
    //===========================================================================

    private static final Color myBackground = Color.white;
        
    private static final short DIO_DROP_TYPE = 2;

    /**
     * Values of whichcard: MAIN is the drop list, DROP the rack view, MODULE a digital or analog
     * module view.
     */
    private static final short MAIN    = 0;
    private static final short DROP    = 1;
    private static final short MODULE  = 2;
    
    /**
     * Static, so a change here applies to every DioCardMgr instance.
     */
    private static short numberofracks = 1;

    //===========================================================================
    //   Private variables
    //===========================================================================

    private CommBean comm = null;
    private PageA0 pageA0 = null;
    
    // Head selected in QBF pull down
    private short headselected = 0;
    
    // Head selected in panel
    private short hindex;
    
    private DioDropsPanel diodropsPanel;     // stores drops, racks and modules

    private DioMainCardPanel mainPanel;      // main panel
    private Panel titlepanel;
    private Label l1;
    private Panel buttonPanel;               // Back, Next buttons (shared by main and rack panels)
    private CardLayout cardlayout;           // used for panel management   
    private CardLayout parentcard;
    private Panel parentcontainer;
    private String cardName;

    private String headname;

    private short whichcard;
    /**
     * 0 while the drop list is shown, 1 or more while a rack or module view is shown.
     */
    private short currentRack;
    private short modulenumber;
    private short dropnumber;

    private Applet parent;
    private DioRackCard rackpanel;           // panel with rack view
    private AnalogPanel analogPanel;         // analog
    private DigitalPanel digitalPanel;       // digital
    private Button backbutton;               // Base button
    private Button nextbutton;               // to jump from one rack to next

    /**
     * True only once a head slot index was found for the selected head.
     */
    boolean match = false;

    //===========================================================================
    //   Constructor
    //===========================================================================

  
    DioCardMgr(Locale locale, CommBean c, Applet parent, PageA0 p, ModuleIDs mIDs, 
        CardLayout parentcard, Panel parentcontainer, short headselected, String headname)
    {

        // Must run before any DioStrings.getString call, including the title read below.
        DioStrings.init(locale);
        this.comm = c;

        this.parent = parent;
        this.pageA0 = p;
        this.parentcard = parentcard;
        this.parentcontainer = parentcontainer;
        this.headselected = headselected;
        this.headname = headname;
        
        String title = DioStrings.getString("DEFAULTTITLE");

        // Instantiate the drops panel. For this panel, the header is the default title.

        diodropsPanel =
            new DioDropsPanel(title, parent, c, mIDs, headselected, headname);
            
        // If no drops exist for head, just exit
        
        hindex = diodropsPanel.getHeadSlotIndex(headselected);
        // With no head slot, match stays false and no child component is built, so setTitle and
        // the listeners must not run for this instance.
        if (hindex < 0)
            return;
            
        match = true;

        // Main panel
        GridBagConstraints gridbag = new GridBagConstraints();
        GridBagLayout layout = new GridBagLayout();
        setBackground(Color.white);
        setLayout(layout);
        gridbag.anchor = GridBagConstraints.WEST;
        gridbag.fill = GridBagConstraints.BOTH;
        gridbag.gridwidth = 1;
        gridbag.gridheight = 1;
        gridbag.gridx = 0;
        gridbag.insets = new Insets(0, 0 , 10, 0);
        gridbag.gridy = 0;
        
        // Title panel (contains flow layout panel)
        titlepanel = new Panel();
        // GridBagLayout.setConstraints stores a copy, which is why the single gridbag object can
        // be changed and reused for each following row.
        layout.setConstraints(titlepanel, gridbag);
        l1 = new Label(title, Label.CENTER);
        l1.setFont(new Font("Arial Unicode MS",Font.BOLD,16));
        titlepanel.add(l1);
        add(titlepanel);
        
        // The drops panel has been instantiated above;
        // place it in the main panel.
         
        gridbag.gridwidth = 1;
        gridbag.gridy++;
        gridbag.anchor = GridBagConstraints.WEST;
        gridbag.fill = GridBagConstraints.BOTH;
        layout.setConstraints(diodropsPanel, gridbag);
        add(diodropsPanel);
        gridbag.gridy++;

        // A simple separator panel
        SeparatorPanel separatorpanel = new SeparatorPanel();
        layout.setConstraints(separatorpanel, gridbag);
        add(separatorpanel);
        gridbag.gridy++;

        //------- Create the button box

        buttonPanel = new Panel();

        // Adjust insets for button panel to bring it in closer to the drop tree
        gridbag.insets = new Insets(-5,0,-5,0);
        layout.setConstraints(buttonPanel, gridbag);
        buttonPanel.setBackground(myBackground);
        add(buttonPanel);

        //-------     Back button

        backbutton = new Button(" < ");
        new PrevButtonListener();
        buttonPanel.add(backbutton);
        gridbag.gridy++;

        //-------     Panels panel (for rack view and module views)

        gridbag.gridwidth = GridBagConstraints.REMAINDER;
        gridbag.insets = new Insets(0, 0 , 0, 0);
        gridbag.fill = GridBagConstraints.BOTH;      // both direction relative
        // The weights are set only after the earlier rows are placed, so the card panel alone
        // takes the extra space; the rows above keep the default weight of 0.
        gridbag.weightx = 65.0;
        gridbag.weighty = 65.0;

        // The listener that we pass to all the select buttons on all the racks.
        DioCardListener cardListener = new DioCardListener();

        // This constructor assigns cardlayout, whichcard, digitalPanel and analogPanel and
        // registers the Back listener, so backbutton, l1 and titlepanel must already exist before
        // this line.
        mainPanel = new DioMainCardPanel(parent, diodropsPanel, cardListener);
        layout.setConstraints(mainPanel, gridbag);
        add(mainPanel);
        
   }
    

    //===========================================================================
    //   Inner class for handling card events
    //===========================================================================

    class DioCardListener implements ActionListener
    {        
 
        public void actionPerformed (ActionEvent actionEvent)
        {
            setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
            if (whichcard == MAIN) // MAIN -> RACK
            {
                // Adjust rack number
                currentRack = 1;
                // The action command carries the drop number as decimal text; anything else throws
                // NumberFormatException.
                dropnumber = Integer.valueOf(actionEvent.getActionCommand()).shortValue(); 
                
                whichcard = DROP;
                
                // hindex is a 0-based index (0 is the CPU head in setTitle), and setDropData
                // receives it plus one.
                diodropsPanel.setDropData((short)(hindex+1), dropnumber, currentRack);
                diodropsPanel.validate();
                setTitle(whichcard);

                // Create a rack panel and put it in the panels container
                rackpanel= new DioRackCard(parent, comm, pageA0, diodropsPanel, headselected, dropnumber, (short) 1, this);
                // Name the panel "diorack1" so we can use that as its id
                cardName = "diorack1";
                // Only one rack card exists at a time; it is removed again whenever the view
                // returns to the drop list.
                mainPanel.add(cardName, rackpanel);

                // Show the "diorack1" panel in the container
                cardlayout.show(mainPanel, cardName);
               
            }
            else if (whichcard == DROP)     // DROP -> MODULE
            {
                // Show the digital or analog panel for the module selected in the rack panel.

                diodropsPanel.setDropData((short)(hindex+1), dropnumber, currentRack);
                modulenumber =  Integer.valueOf(actionEvent.getActionCommand()).shortValue();  
                
                // Module and drop numbers are 1-based and the lookups take 0-based indexes, e.g.
                // module 3 on drop 2 reads index 2 on drop 1.
                int module = modulenumber - 1;
                int drop = dropnumber - 1;
                String persReply =
                    rackpanel.getPersonality(hindex, (short)drop, (short)module, whichcard);
                // A CPS power module or a missing or spare slot has no module panel.
                String type = persReply.substring(0,3);
                // The early return skips the cursor reset at the end of the method, so it resets
                // the cursor itself; whichcard stays DROP and the rack view stays shown.
                if(type.equalsIgnoreCase("CPS") || type.equals("???") || type.equalsIgnoreCase("unk")) {
                    setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
                    return;
                }

                whichcard = MODULE;

                diodropsPanel.setModuleData(dropnumber, currentRack, modulenumber);
                diodropsPanel.validate();
                
                // Get the module's slot number.
        
                short moduletype = 2;
                short slotnum = diodropsPanel.getSlotNumber(hindex, (short)drop, (short)module);
                short head = headselected;
                // For a head named CPU..., the slot passed to the module panel comes from the
                // drops panel instead of the pull-down selection.
                if (headname.startsWith("CPU")) {
                    head = diodropsPanel.getCPUHeadSlot();
                }
                if (!diodropsPanel.getAnalog(hindex, (short)drop, (short)module)){
                    // Digital panel
                    cardName = "digital";
                    digitalPanel.showActualModule(head, dropnumber, currentRack, slotnum, comm, moduletype, persReply);
                }
                else {
                    cardName = "analog";
                    analogPanel.showActualModule(head, dropnumber, currentRack, slotnum, comm, moduletype, persReply);
                }
           
                cardlayout.show(mainPanel, cardName);
                setTitle(whichcard);
                if (nextbutton != null) {
                    nextbutton.setVisible(false);
                }
            }// end module

            // Reached by both branches, so the wait cursor set above is always cleared except on
            // the early return, which clears it itself.
            setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
        }
    }


    //===========================================================================
    // Card panel holding the drop list, rack, digital and analog views
    class DioMainCardPanel extends ReConfPanel
    {


        DioMainCardPanel(Applet parent, DioDropsPanel diodropsPanel, DioCardListener cardListener)
        {
            // Uses the outer comm, which the outer constructor sets before this panel is built.
            super(DioCardMgr.this.comm);

            // Assigns the outer cardlayout; the listeners and backToDropList use it, so none of
            // them can run before this.
            cardlayout = new CardLayout();
            setLayout(cardlayout);

            // setTitle here uses l1, which the outer constructor creates before building this
            // panel.
            whichcard = MAIN;
            setTitle(whichcard);

            // Add the drop list panel to this panel.
            
            add("diomain", new DioMultiDropCard(parent, comm, diodropsPanel, hindex, cardListener));


            // Instantiate panel for digital I/O devices

            digitalPanel = new DigitalPanel(comm,backbutton);
            // These card names must match the literals tested in processReConfEvent and
            // PrevButtonListener.
            add("digital", digitalPanel);

            // Instantiate panel for analog I/O devices

            analogPanel = new AnalogPanel(comm,backbutton);
            add("analog", analogPanel);

            // cardName is compared with == throughout, which holds only because every value tested
            // for is assigned from the same string literal; runtime-built names such as
            // "diorack"+n never equal "digital" or "analog".
            cardName = "diomain";
            cardlayout.show(this, cardName);

            // Set up a listener for the Back button.
            PrevButtonListener prevButtonListener = new PrevButtonListener();
            backbutton.addActionListener(prevButtonListener);

        }
        
        //********************DioMainCardPanel Reconfigure**********************************
        void processReConfEvent()
        {
           // set the TrafficCop for this MainPanel to the ReConfigure TrafficCop
            diodropsPanel.setTrafficCop(trafficCop);
           // if the header slot is NOT present, the only valid display is "local head"
           if (!diodropsPanel.isHeadExist(headselected))         
                backToLocalRack();
           else if (((cardName == "digital") || (cardName == "analog")) && (!diodropsPanel.isDropExist(headselected, dropnumber)))
                // a module panel is visible but its drop is gone
                backToDropList();
           else if ((whichcard == DROP) && (!diodropsPanel.isDropExist(headselected, dropnumber))) {
                // drop panel was visible, now it is not
                backToDropList();
           }
           else if ((cardName == "digital") || (cardName == "analog")) { // see if the card still matches the configuration
                // check the configuration of the slot
                int module = modulenumber - 1;
                int drop = dropnumber - 1;
                short slotnum = diodropsPanel.getSlotNumber(hindex, (short)drop, (short)module);
                short head = headselected;
                
                // if the slot is gone, restore to "diomain" card
               if(slotnum == 0)        // empty or spare
                    backToDropList();
               else { // if the type matches, set the values
                   // A CPS power module or a missing or spare slot has no module panel.
                    String persReply =
                                rackpanel.getPersonality(hindex, (short)drop, (short)module, whichcard);
                                
                    String type = persReply.substring(0,3);
                    // The shown panel keeps its previous values when the slot now reports a module
                    // with no panel.
                    if(type.equalsIgnoreCase("CPS") || type.equals("???") || type.equalsIgnoreCase("unk")) {
                        validate();
                        return;
                    }
                    
                    short moduletype = 2;
                    // if the card is DO/DI, check its panel type
                   if (headname.startsWith("CPU")) {
                        head = diodropsPanel.getCPUHeadSlot();
                   }
                    // The shown panel is refreshed only if the slot is still the same kind, analog
                    // or digital; otherwise the view falls back to the drop list.
                    if ((cardName == "digital") && 
                        (!diodropsPanel.getAnalog(hindex, (short)drop, (short)module))) { // the card is a digital panel
                        digitalPanel.showActualModule(head, dropnumber, currentRack, slotnum, comm, moduletype, persReply);
                        digitalPanel.invalidate();
                    }   
                    else if ((cardName == "analog") && 
                             (diodropsPanel.getAnalog(hindex, (short)drop, (short)module))) { // the card is an analog panel
                        analogPanel.showActualModule(head, dropnumber, currentRack, slotnum, comm, moduletype, persReply);
                        analogPanel.invalidate();
                    }
                    else
                        backToDropList();
                }
            }

            validate();
        }
        
        //************************backToLocalRack*******************************************
        // Called when the selected head no longer exists.
        private void backToLocalRack() {
            // Shows a card of the parent container, leaving this manager.
            cardName = "local";
            parentcard.show(parentcontainer, cardName);
        }
        
        //************************backToDropList*******************************************
        // When the drop type has changed, this will display the drop list card in the
        // main panel.
        private void backToDropList() {

            // Resets to the same state the Back button reaches when stepping below rack 1.
            currentRack = 0;
            whichcard = MAIN;
            diodropsPanel.setMultiDropData(diodropsPanel.getNumberOfDrops(hindex));
            diodropsPanel.validate();
            setTitle(whichcard);
            cardName = "diomain";
            // The drop list is shown before the rack card is removed, so the visible card is never
            // the one removed.
            cardlayout.show(mainPanel, cardName);
            if (nextbutton != null) {
                buttonPanel.remove(nextbutton);
            }
            if (rackpanel != null) {
                mainPanel.remove(rackpanel);
            }
            rackpanel = null;
        }
        
    }
    
    //===========================================================================
    //   Nested classes - button listeners
    //===========================================================================

    // "Next" button - for moving on to next rack
    class NextButtonListener implements ActionListener
    {
        public void actionPerformed(java.awt.event.ActionEvent evt)
        {
            // If we are beyond the limit of the number of racks, do nothing.
            if (currentRack < numberofracks)
            {
                currentRack++;
                // Disabled on reaching the last rack so that a further press cannot step past it.
                if (currentRack == numberofracks) {
                   nextbutton.setEnabled(false);
                }
                diodropsPanel.setDropData(hindex+1, dropnumber, currentRack);
                setTitle(DROP);
                // The card name follows the diorack<n> pattern, so rack 2 shows "diorack2".
                cardName = "diorack"+currentRack;
                cardlayout.show(mainPanel,  cardName);
            }
        }
    }


    //==================================================================================
    // "Prev" button - for moving back one card

    class PrevButtonListener implements ActionListener
    {
        /**
         * Back steps up one level: module view to rack view, rack view to drop list, drop list to
         * the "local" card of the parent container.
         */
        public void actionPerformed(java.awt.event.ActionEvent evt)
        {
            if ((cardName == "digital") || (cardName == "analog"))  {
                diodropsPanel.setDropData(hindex+1, dropnumber, currentRack);
                diodropsPanel.validate();
                setTitle(DROP);
                whichcard = DROP;
                // For rack 1 this is "diorack1", the name the rack card was added under.
                cardName = "diorack"+currentRack;
                cardlayout.show(mainPanel,  cardName);
                if (nextbutton != null){
                    nextbutton.setVisible(true);
                }
            }
            
            else if (currentRack > 0)
            {
                currentRack--;
                if (currentRack == 0)
                {
                    whichcard = MAIN;
                    diodropsPanel.setMultiDropData(diodropsPanel.getNumberOfDrops(hindex));
                    diodropsPanel.validate();
                    setTitle(whichcard);
                    cardName = "diomain";
                    cardlayout.show(mainPanel, cardName);
                    if (nextbutton != null) {
                        buttonPanel.remove(nextbutton);
                    }
                    if (rackpanel != null) {
                        mainPanel.remove(rackpanel);
                    }
                    rackpanel = null;
                }
            }
            
            else   //Return to header panel
            {
                cardName = "local";
                parentcard.show(parentcontainer, cardName);
            }
            System.gc();
        }
    }

    // Set the title for the current view level.
    private void setTitle(short level) {
        // hindex 0 is titled CPU, 1 NOM1, and any other value NOM2; the module title carries both
        // the drop and the module number.
        String title = DioStrings.getString("DEFAULTTITLE");
        if (level == MAIN) {
            title = title.concat(DioStrings.getString("DROPSFOR"));
            if (hindex == 0) {
                l1.setText(title.concat(DioStrings.getString("CPU")));
            }
            else if (hindex == 1) {
                l1.setText(title.concat(DioStrings.getString("NOM1")));
            }
            else {
                l1.setText(title.concat(DioStrings.getString("NOM2")));
            }
        }
        else if (level == DROP) {
            String dropBlurb = title.concat(DioStrings.getString("FORDROP")).concat(Integer.toString(dropnumber));
            l1.setText(dropBlurb);
        }
        else if (level == MODULE) {
            String dropBlurb = title.concat(DioStrings.getString("FORDROP")).concat(Integer.toString(dropnumber)).concat(DioStrings.getString("FORSLOT"));
            l1.setText(dropBlurb.concat(Integer.toString(modulenumber)));      
        }
        l1.invalidate();
        titlepanel.validate();
    }
    
    //----------------------------------------------------------
    // Return a simple string "I", "O", or "B", for the selected point
    
    private String getIO(short point) {
        // point is 1-based: point 1 reads index 0. An I/O type of 1 gives "I", 0 gives "O", and
        // any other value "B".
        int drop = dropnumber - 1;
        short iotype = diodropsPanel.getIOType(hindex, (short)drop, (short)(point - 1));

        if (iotype == 1)
            return "I";
        else if (iotype == 0)
            return "O";
        else
            return "B";
    }
}
