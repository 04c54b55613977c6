/*
 * Drives a three-level browser for remote I/O: a list of drops, then one card per rack of the
 * chosen drop, then a digital or analog view of one module. The cards live in a CardLayout owned
 * by the nested RioMainCardPanel. RioCardListener moves down a level on each selection,
 * PrevButtonListener and NextButtonListener move back and across racks, and processReConfEvent
 * re-checks the shown card after a reconfiguration. All of them share the manager's whichcard,
 * cardName, dropnumber, currentRack, modulenumber and rackpanel fields, and each step refreshes
 * riodropsPanel before showing a card.
 */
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

/**
 * One-column GridBag panel: title label, drops panel, separator, button row, and the card area
 * filling the rest.
 */
public class RioCardMgr extends Panel {

    /**
     * Level codes held in whichcard and passed to setTitle to pick the title format.
     */
    private static final short MAIN   = 0;
    private static final short DROP   = 1;
    private static final short MODULE = 2;

    private static final Color  myBackground = Color.white;

    private static final short MAX_DROPS   = 32;
    private static final short MAX_MODULES = 16;

    private CommBean comm;

    private String title;
    private Label  l1;
    /**
     * Rack count of the selected drop, read when a drop is chosen; Next stops at this value.
     */
    private short  numberofracks;
    /**
     * Module, rack and drop numbers are 1-based and are reduced by one before the index-based
     * riodropsPanel calls; currentRack 0 means the drop list is shown.
     */
    private short  modulenumber;
    private short  currentRack;
    private short  dropnumber;
    private Button backbutton;
    private Button nextbutton;

    private RioDropsPanel riodropsPanel;
    private Panel titlepanel;
    private Panel buttonPanel;
    /**
     * Rack cards for the selected drop at index rack number minus one, built on drop selection and
     * removed and nulled on return to the drop list.
     */
    private RioRackCard[] rackpanel = new RioRackCard[5];

    private AnalogPanel   analogPanel;
    private DigitalPanel  digitalPanel;

    private CardLayout cardlayout;
    private CardLayout parentcard;
    private Panel      parentcontainer;
    private RioMainCardPanel mainPanel;
    /**
     * Name of the card currently shown, used by Prev and processReConfEvent to tell the module
     * views from the rack and list cards.
     */
    private String cardName;

    private Applet parent;
    /**
     * Tracks which navigation level is active; it changes only when the list, rack and module
     * levels are entered or left.
     */
    private short whichcard; // 0 = rio configuration, 1 = rack configuration, 2 = module configuration

    /**
     * RioStrings.init runs first because the title label and setTitle both read localized strings.
     */
    RioCardMgr(Locale loc, CommBean commbean, Applet papplet, ModuleIDs registry, CardLayout pcard, Panel tail) {

        RioStrings.init(loc);

        this.comm = commbean;
        this.parent          = papplet;
        this.parentcard      = pcard;
        this.parentcontainer = tail;

        GridBagConstraints gbc = new GridBagConstraints();
        GridBagLayout      gbl = new GridBagLayout();

        setBackground(myBackground);
        setLayout(gbl);

        gbc.anchor = GridBagConstraints.WEST;
        gbc.fill    = GridBagConstraints.BOTH;
        gbc.gridwidth  = 1;
        gbc.gridheight = 1;
        gbc.gridx = 0;
        // Bottom inset of 10 sets the title apart from the drops panel.
        gbc.insets = new Insets(0, 0, 10, 0);
        gbc.gridy = 0;

        // titlepanel
        titlepanel = new Panel();

        title = RioStrings.getString("DEFAULTTITLE");
        gbl.setConstraints(titlepanel, gbc);
        l1 = new Label(title, Label.CENTER);
        l1.setFont(new Font("TimesRoman", Font.BOLD, 16));
        titlepanel.add(l1);
        add(titlepanel);

        gbc.gridwidth = 1;
        gbc.gridy++;
        riodropsPanel = new RioDropsPanel(title, papplet, commbean, registry);

        gbc.anchor = GridBagConstraints.WEST;
        gbc.fill = GridBagConstraints.BOTH;

        gbl.setConstraints(riodropsPanel, gbc);
        add(riodropsPanel);

        gbc.gridy++;
        SeparatorPanel separator = new SeparatorPanel();
        gbl.setConstraints(separator, gbc);
        add(separator);

        gbc.gridy++;
        // buttons are added to the button panel as needed
        buttonPanel = new Panel();
        // Negative vertical insets pull the button row closer to its neighbours.
        gbc.insets = new Insets(-5, 0, -5, 0);
        gbl.setConstraints(buttonPanel, gbc);
        buttonPanel.setBackground(myBackground);
        add(buttonPanel);

        // The back button must exist before mainPanel is built, since the RioMainCardPanel
        // constructor hands it to the digital and analog panels and attaches the Prev listener to
        // it.
        backbutton = new Button(" < ");
        PrevButtonListener prevlistener = new PrevButtonListener();
        buttonPanel.add(backbutton);

        gbc.gridy++;
        // REMAINDER width and the weights let the card area take the spare space of the panel.
        gbc.gridwidth = GridBagConstraints.REMAINDER;
        gbc.insets = new Insets(0, 0, 0, 0);
        gbc.fill  = GridBagConstraints.BOTH;
        gbc.weightx = 65; gbc.weighty = 65;
        RioCardListener listener = new RioCardListener();
        // The RioMainCardPanel constructor calls setTitle, so l1 and titlepanel have to be built
        // before this line.
        mainPanel = new RioMainCardPanel(this, papplet, riodropsPanel, listener);
        gbl.setConstraints(mainPanel, gbc);
        add(mainPanel);
    }
    /**
     * Rebuilds the title from the current numbers, e.g. DROP for drop 3, rack 2 gives DEFAULTTITLE
     * + FORDROPNO + "3" + RACKNO + "2"; MODULE further appends SLOTNO and the module number. Any
     * other value changes no text and only re-lays out the title.
     */
    void setTitle(short panel) {

        title = RioStrings.getString("DEFAULTTITLE");

        if (panel == MAIN)
            l1.setText(title);
        else if (panel == DROP) {
            String foo = title.concat(RioStrings.getString("FORDROPNO"));
            foo = foo.concat(Integer.toString(dropnumber));
            foo = foo.concat(RioStrings.getString("RACKNO"));
            l1.setText(foo.concat(Integer.toString(currentRack)));
        }
        else if (panel == MODULE) {
            String foo = title.concat(RioStrings.getString("FORDROPNO"));
            foo = foo.concat(Integer.toString(dropnumber));
            foo = foo.concat(RioStrings.getString("RACKNO"));
            foo = foo.concat(Integer.toString(currentRack));
            foo = foo.concat(RioStrings.getString("SLOTNO"));
            l1.setText(foo.concat(Integer.toString(modulenumber)));
        }
        // Invalidate then validate so the label is resized to fit the new text.
        l1.invalidate();
        titlepanel.validate();
    }
    /**
     * Converts the 1-based slot to indices for the current drop and rack, e.g. slot 4 on drop 2,
     * rack 1 queries (1, 0, 3); type 1 maps to "I", 0 to "O", any other value to "B".
     */
    String getIO(short slot) {
        short iotype = riodropsPanel.getIOType((short)(dropnumber-1),(short)(currentRack-1),(short)(slot-1));
        if (iotype == 1)
            return "I";
        else if (iotype == 0)
            return "O";
        else
            return "B";
    }
    /**
     * Back button: from a module view it returns to the rack card, from a rack card it steps to
     * the previous rack or the drop list, and from the drop list it leaves for the parent's
     * "local" card.
     */
    class PrevButtonListener implements ActionListener {
        String tmp;
        public void actionPerformed(ActionEvent e) {

            // Returning from a module view reshows the current rack card and the Next button that
            // was hidden when the module was opened.
            if (cardName == "digital" || cardName == "analog") {
                riodropsPanel.setDropData(dropnumber,currentRack);
                riodropsPanel.validate();
                setTitle(DROP);
                whichcard = DROP;
                cardName = "rack"+currentRack;
                cardlayout.show(mainPanel,cardName);
                if (nextbutton != null) {
                    nextbutton.setVisible(true);
                }
            }
            else if (currentRack > 0)  {
                currentRack--;
                if (currentRack == 0) {
                    whichcard = MAIN;
                    // Refresh the drops panel with every drop before showing the list again.
                    riodropsPanel.setMultiDropData(riodropsPanel.getNumberOfDrops());
                    riodropsPanel.validate();
                    setTitle(whichcard);
                    cardlayout.show(mainPanel,"main");
                    cardName = "main";
                    // Rack cards and the Next button are discarded so the next drop selection can
                    // build them for its own rack count.
                    if (nextbutton != null)
                        buttonPanel.remove(nextbutton);
                    if (rackpanel[0] != null)
                        mainPanel.remove(rackpanel[0]);
                    if (rackpanel[1] != null)
                        mainPanel.remove(rackpanel[1]);
                    if (rackpanel[2] != null)
                        mainPanel.remove(rackpanel[2]);
                    if (rackpanel[3] != null)
                        mainPanel.remove(rackpanel[3]);
                    if (rackpanel[4] != null)
                        mainPanel.remove(rackpanel[4]);
                    for (int i = 0; i < 5; i++)
                        rackpanel[i] = null;
                }
                else {
                    // Moving back means the current rack is no longer the last one, so Next is
                    // enabled again.
                    nextbutton.setEnabled(true);
                    riodropsPanel.setDropData(dropnumber,currentRack);
                    riodropsPanel.validate();
                    whichcard = DROP;
                    setTitle(whichcard);
                    cardName = "rack"+currentRack;
                    cardlayout.show(mainPanel,cardName);
                }
            }
            else {
                // currentRack is 0 here, so the drop list is showing and control passes to the
                // parent container's card layout.
                cardName = "local";
                parentcard.show(parentcontainer,cardName);
            }
            System.gc();
        }
    }
    /**
     * Advances one rack and disables itself on reaching the last, e.g. with 3 racks, currentRack 2
     * becomes 3 and Next is disabled; whichcard is already DROP.
     */
    class NextButtonListener implements ActionListener {
        public void actionPerformed(ActionEvent e) {

            if (currentRack < numberofracks) {
                currentRack ++;
                if (currentRack == numberofracks)
                    nextbutton.setEnabled(false);
                riodropsPanel.setDropData(dropnumber,currentRack);
                setTitle(DROP);
                cardName = "rack"+currentRack;
                cardlayout.show(mainPanel,cardName);
            }
        }
    }
    // Handles selections made on the drop list and rack cards
    class RioCardListener implements ActionListener {
        public void actionPerformed(ActionEvent e) {

            // Wait cursor covers the data lookups and card building below and is reset at the end.
            setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

            if (whichcard == MAIN) {
                // On the drop list the action command carries the drop number as decimal text.
                dropnumber = (new Integer(e.getActionCommand())).shortValue();
                whichcard = DROP;
                currentRack = 1;
                riodropsPanel.setDropData(dropnumber,currentRack);
                riodropsPanel.validate();
                // Rack count comes from the 0-based drop index, after the drop data has been
                // loaded for rack 1.
                numberofracks = riodropsPanel.getNumberOfRacks((short)(dropnumber-1));
                setTitle(whichcard);
                // Rack 1 card is always built; further racks and the Next button are built only
                // when the drop has 2 to 5 racks, so with 1 or more than 5 racks only rack 1 is
                // reachable.
                rackpanel[0] = new RioRackCard(parent,comm,riodropsPanel,dropnumber,(short)1,this);
                cardName = "rack1";
                mainPanel.add(cardName, rackpanel[0]);
                cardlayout.show(mainPanel, cardName);
                if ((numberofracks > 1) && (numberofracks <= 5)) {
                    nextbutton = new Button(" > ");
                    nextbutton.addActionListener(new NextButtonListener());
                    buttonPanel.add(nextbutton);
                    buttonPanel.validate();
                    if (numberofracks >= 2) {
                        rackpanel[1] = new RioRackCard(parent,comm,riodropsPanel,dropnumber,(short)2,this);
                        mainPanel.add("rack2", rackpanel[1]);
                    }
                    if (numberofracks >= 3) {
                        rackpanel[2] = new RioRackCard(parent,comm,riodropsPanel,dropnumber,(short)3,this);
                        mainPanel.add("rack3", rackpanel[2]);
                    }
                    if (numberofracks >= 4) {
                        rackpanel[3] = new RioRackCard(parent,comm,riodropsPanel,dropnumber,(short)4,this);
                        mainPanel.add("rack4", rackpanel[3]);
                    }
                    if (numberofracks == 5) {
                        rackpanel[4] = new RioRackCard(parent,comm,riodropsPanel,dropnumber,(short)5,this);
                        mainPanel.add("rack5", rackpanel[4]);
                    }
                }
            }
            else if (whichcard == DROP) {
                riodropsPanel.setDropData(dropnumber,currentRack);
                // On a rack card the action command carries the selected module number.
                modulenumber = (new Integer(e.getActionCommand())).shortValue();
                short dindex = (short)(dropnumber - 1);
                short rindex = (short)(currentRack - 1);
                String moduletype = rackpanel[rindex].getPersonality(dindex,rindex,(short)(modulenumber-1),whichcard);
                String moduletype3 = moduletype.substring(0,3);
                // Modules whose personality begins with CPS or unk (any case) or "???" open no
                // module view; the rack card stays shown.
                if (!moduletype3.equalsIgnoreCase("CPS")  &&
                    !moduletype3.equals("???")       &&
                    !moduletype3.equalsIgnoreCase("unk")) {
                    whichcard = MODULE;
                    riodropsPanel.setModuleData(dropnumber,currentRack,modulenumber);
                    riodropsPanel.validate();
                    short droptype = riodropsPanel.getDropType((short)(dropnumber-1));
                    // getHeadSlot takes the 1-based drop number, unlike the index-based calls
                    // around it.
                    short head_slot_number = riodropsPanel.getHeadSlot(dropnumber);
                    short slotnumber = riodropsPanel.getSlotNumber((short)(dropnumber-1),
                                                                   rindex,
                                                                   (short)(modulenumber-1));
                    boolean analog = riodropsPanel.getAnalog((short)(dropnumber-1),rindex,(short)(modulenumber-1));
                    // The analog flag chooses which module card fills in and is shown.
                    if (analog == false) {
                        cardName = "digital";
                        digitalPanel.showActualModule(head_slot_number,dropnumber,currentRack,slotnumber,comm,droptype,moduletype);
                    }
                    else {
                        cardName = "analog";
                        analogPanel.showActualModule(head_slot_number,dropnumber,currentRack,slotnumber,comm,droptype,moduletype);
                    }
                    cardlayout.show(mainPanel, cardName);
                    setTitle(whichcard);
                    // Next is hidden while a module is shown; Prev makes it visible again.
                    if (nextbutton != null)
                        nextbutton.setVisible(false);
                }
            }
            setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
        }
    }
    /**
     * Card container that extends ReConfPanel; its constructor installs the manager's card layout,
     * the list, digital and analog cards and the Prev listener, and processReConfEvent revalidates
     * the shown card.
     */
    static class RioMainCardPanel extends ReConfPanel {

        private final RioCardMgr cardMgr;

        RioMainCardPanel(RioCardMgr rioCardMgr,Applet papplet, RioDropsPanel riodropsPanel, RioCardListener listener) {

            super(rioCardMgr.comm);
            cardMgr = rioCardMgr;
            // The card layout is created here and stored on the manager, where the listeners use
            // it to switch cards.
            cardMgr.cardlayout = new CardLayout();
            setLayout(cardMgr.cardlayout);
            cardMgr.whichcard = MAIN;
            cardMgr.setTitle(cardMgr.whichcard);
            add("main", new RioMultiDropCard(papplet, rioCardMgr.comm, riodropsPanel, listener));
            cardMgr.digitalPanel = new DigitalPanel(rioCardMgr.comm, cardMgr.backbutton);
            add("digital", cardMgr.digitalPanel);
            cardMgr.analogPanel  = new AnalogPanel(rioCardMgr.comm, cardMgr.backbutton);
            add("analog", cardMgr.analogPanel);
            cardMgr.cardName = "main";
            cardMgr.cardlayout.show(this,"main");

            // Prev listener is attached only now, after cardlayout and the module panels it uses
            // exist.
            cardMgr.backbutton.addActionListener(cardMgr.new PrevButtonListener());
        }
        /**
         * Goes back to the drop list when the shown rack no longer exists, the module prefix is
         * CPS, "???" or unk, its slot number is 0, or its analog flag no longer matches the open
         * card; otherwise it redraws the module with fresh data.
         */
        void processReConfEvent() {
            if (cardMgr.cardName == "digital" || cardMgr.cardName == "analog") {
                // Rack count for the drop as reported by trafficCop; e.g. showing rack 4 when it
                // reports 3 forces a return to the list.
                short maxracks = trafficCop.getTCOPRacks(cardMgr.dropnumber);
                if (cardMgr.currentRack > maxracks) {
                    backToDropList();
                }
                else {
                    short dindex = (short) (cardMgr.dropnumber - 1);
                    short rindex = (short) (cardMgr.currentRack - 1);
                    String personality = cardMgr.rackpanel[rindex].getPersonality(dindex,rindex,
                                                                                            (short)(cardMgr.modulenumber-1),
                                                                                             cardMgr.whichcard);
                    String personality3 = personality.substring(0,3);
                    if (personality3.equalsIgnoreCase("CPS") ||
                        personality3.equals("???")           ||
                        personality3.equalsIgnoreCase("unk"))
                    {
                        backToDropList();
                    }
                    else {
                        short droptype = cardMgr.riodropsPanel.getDropType(dindex);
                        short head_slot_number = cardMgr.riodropsPanel.getHeadSlot(cardMgr.dropnumber);
                        short slotnumber = cardMgr.riodropsPanel.getSlotNumber(  dindex,
                                                                                rindex,
                                                                                (short) (cardMgr.modulenumber-1));
                        // Slot number 0 means no module is mapped to this position any more.
                        if (slotnumber == 0) {
                            backToDropList();
                        }
                        else if (cardMgr.cardName == "digital" && cardMgr.riodropsPanel.getAnalog(dindex,rindex,(short)(cardMgr.modulenumber-1)) == false) {

                            cardMgr.digitalPanel.showActualModule(head_slot_number,cardMgr.dropnumber,cardMgr.currentRack,slotnumber,cardMgr.comm,droptype,personality);
                            cardMgr.digitalPanel.invalidate();
                        }
                        else if (cardMgr.cardName == "analog" && cardMgr.riodropsPanel.getAnalog(dindex,rindex,(short)(cardMgr.modulenumber-1)) == true) {

                            cardMgr.analogPanel.showActualModule(head_slot_number,cardMgr.dropnumber,cardMgr.currentRack,slotnumber,cardMgr.comm,droptype,personality);
                            cardMgr.analogPanel.invalidate();

                        }
                        else {
                            backToDropList();
                        }
                    }
                }
            }
            else if (cardMgr.whichcard == DROP) { // currently on a rack card
                short maxracks = trafficCop.getTCOPRacks(cardMgr.dropnumber);
                if (cardMgr.currentRack > maxracks)
                    backToDropList();
            }
            // Relays out the card area whatever branch ran.
            validate();
        }

        /**
         * Same reset as Prev's return to the list: currentRack becomes 0, so a later Prev press
         * leaves for the parent's "local" card, and the rack cards and Next button are dropped for
         * rebuilding.
         */
        private void backToDropList() {
            cardMgr.currentRack = 0;
            cardMgr.whichcard = MAIN;
            cardMgr.riodropsPanel.setMultiDropData(cardMgr.riodropsPanel.getNumberOfDrops());
            cardMgr.riodropsPanel.validate();
            cardMgr.setTitle(cardMgr.whichcard);
            cardMgr.cardlayout.show(cardMgr.mainPanel,"main");
            cardMgr.cardName = "main";
            if (cardMgr.nextbutton != null)
                cardMgr.buttonPanel.remove(cardMgr.nextbutton);
            if (cardMgr.rackpanel[0] != null)
                cardMgr.mainPanel.remove(cardMgr.rackpanel[0]);
            if (cardMgr.rackpanel[1] != null)
                cardMgr.mainPanel.remove(cardMgr.rackpanel[1]);
            if (cardMgr.rackpanel[2] != null)
                cardMgr.mainPanel.remove(cardMgr.rackpanel[2]);
            if (cardMgr.rackpanel[3] != null)
                cardMgr.mainPanel.remove(cardMgr.rackpanel[3]);
            if (cardMgr.rackpanel[4] != null)
                cardMgr.mainPanel.remove(cardMgr.rackpanel[4]);
            for (int i = 0; i < 5; i++)
                cardMgr.rackpanel[i] = null;
        }
    }
}
