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

public class RioCardMgr extends Panel {

	private static final long serialVersionUID = 1L;

	/* Class Globals */
	private static final short MAIN = 0;
	private static final short DROP = 1;
	private static final short MODULE = 2;

	private static final Color myBackground = Color.white;

	private static final short MAX_DROPS = 32;
	private static final short MAX_MODULES = 16;

	/* Member Variables */
	private CommBean comm;

	private String title;
	private Label l1;
	private short numberofracks;
	private short modulenumber; // 1 based!
	private short currentRack;
	private short dropnumber; // Must be 1 based!!

	private Button backbutton;
	private Button nextbutton;
	private RioDropsPanel riodropsPanel;

	private Panel titlepanel;
	private Panel buttonPanel;

	private RioRackCard[] rackpanel = new RioRackCard[5];

	private AnalogPanel analogPanel;
	private DigitalPanel digitalPanel;

	private CardLayout cardlayout;
	private CardLayout parentcard;
	private Panel parentcontainer;
	private RioMainCardPanel mainPanel;
	private String cardName;

	private Applet parent;
	// Used to identify which card is being displayed in the array.
	private short whichcard;

	RioCardMgr(Locale locale, CommBean comm, Applet parent, ModuleIDs modIDList, CardLayout card, Panel container, short headslot, String headname) {
		// Initialize the string table.
		RioStrings.init(locale);

		this.comm = comm;
		this.parent = parent;

		this.parentcard = card;
		this.parentcontainer = container;

		GridBagConstraints constraints = new GridBagConstraints();
		GridBagLayout gbLayout = new GridBagLayout();
		this.setBackground(Color.white);
		this.setLayout(gbLayout);

		// Construct the title panel
		constraints.anchor = GridBagConstraints.WEST;
		constraints.fill = GridBagConstraints.BOTH;
		constraints.gridwidth = 1;
		constraints.gridheight = 1;
		constraints.gridx = 0;
		constraints.insets = new Insets(0, 0, 10, 0); // seperator from top row
														// items
		constraints.gridy = 0;
		titlepanel = new Panel();
		title = RioStrings.getString("DEFAULTTITLE");
		gbLayout.setConstraints(titlepanel, constraints);
		l1 = new Label(title, Label.CENTER);
		l1.setFont(new Font("Arial Unicode MS", Font.BOLD, 16));

		titlepanel.add(l1);
		this.add(titlepanel);

		// Add RIO Status panel to Card Manager
		constraints.gridwidth = 1;
		constraints.gridy++;
		riodropsPanel = new RioDropsPanel(title, parent, comm, modIDList);
		constraints.anchor = GridBagConstraints.WEST;
		constraints.fill = GridBagConstraints.BOTH;
		gbLayout.setConstraints(riodropsPanel, constraints);
		this.add(riodropsPanel);

		// add seperator panel
		constraints.gridy++;
		SeparatorPanel sepPanel = new SeparatorPanel();
		gbLayout.setConstraints(sepPanel, constraints);
		this.add(sepPanel);

		// Add the button panel
		constraints.gridy++;
		buttonPanel = new Panel();
		constraints.insets = new Insets(-5, 0, -5, 0);
		gbLayout.setConstraints(buttonPanel, constraints);
		buttonPanel.setBackground(myBackground);
		this.add(buttonPanel);
		// Create the button(s)
		backbutton = new Button(" < ");
		buttonPanel.add(backbutton);

		// Initialize the card panel
		constraints.gridy++;
		constraints.gridwidth = GridBagConstraints.REMAINDER;
		constraints.insets = new Insets(0, 0, 0, 0); // noinset
		constraints.fill = GridBagConstraints.BOTH; // Take up remaining space
		constraints.weightx = 65;
		constraints.weighty = 65;
		RioCardListener cardlistener = new RioCardListener();
		mainPanel = new RioMainCardPanel(parent, riodropsPanel, cardlistener, headslot, headname);
		gbLayout.setConstraints(mainPanel, constraints);
		this.add(mainPanel);

	} // end RioCardMgr

	/*-- This class listens to the card action command --*/
	class RioCardListener implements ActionListener {
		public void actionPerformed(ActionEvent e) {
			RioCardMgr.this.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

			if (whichcard == RioCardMgr.MAIN) {
				// Set drop # selected from multidroppanel which is now
				// current drop
				dropnumber = new Integer(e.getActionCommand()).shortValue();
				whichcard = DROP; // Currently on rack card.
				currentRack = 1; // default to rack 1

				// Set the rack (drop status panel) data
				riodropsPanel.setDropData(dropnumber, currentRack);
				riodropsPanel.validate();

				// get number of racks
				numberofracks = riodropsPanel.getNumberOfRacks((short) (dropnumber - 1));

				setTitle(whichcard);

				// Create the rackpanel and slot panels for the given drop
				// number
				rackpanel[0] = new RioRackCard(parent, comm, riodropsPanel, dropnumber, (short) 1, this);
				cardName = "rack1";
				mainPanel.add(cardName, rackpanel[0]);

				// Show the rack card
				cardlayout.show(mainPanel, cardName);

				// Conditionally show next button. Next button should not show
				// if there are no more racks
				if ((numberofracks > 1) && (numberofracks <= 5)) {
					nextbutton = new Button(" > ");
					nextbutton.addActionListener(new NextButtonListener());
					buttonPanel.add(nextbutton);
					buttonPanel.validate();

					if (numberofracks >= 2) {
						rackpanel[1] = new RioRackCard(parent, comm, riodropsPanel, dropnumber, (short) 2, this);
						mainPanel.add("rack2", rackpanel[1]);
					}
					if (numberofracks >= 3) {
						rackpanel[2] = new RioRackCard(parent, comm, riodropsPanel, dropnumber, (short) 3, this);
						mainPanel.add("rack3", rackpanel[2]);
					}
					if (numberofracks >= 4) {
						rackpanel[3] = new RioRackCard(parent, comm, riodropsPanel, dropnumber, (short) 4, this);
						mainPanel.add("rack4", rackpanel[3]);
					}
					if (numberofracks == 5) {
						rackpanel[4] = new RioRackCard(parent, comm, riodropsPanel, dropnumber, (short) 5, this);
						mainPanel.add("rack5", rackpanel[4]);
					}
				}

			} else if (whichcard == DROP) {

				// Process module selected in rackpanel which is the current
				// module
				riodropsPanel.setDropData(dropnumber, currentRack);

				modulenumber = new Integer(e.getActionCommand()).shortValue();
				short dindex = (short) (dropnumber - 1);
				short rindex = (short) (currentRack - 1);

				String tmpString = rackpanel[rindex].getPersonality(dindex, rindex, (short) (modulenumber - 1), whichcard);
				String tmp1String = tmpString.substring(0, 3);
				if (tmp1String.equalsIgnoreCase("CPS") || tmp1String.equals("???") || tmp1String.equalsIgnoreCase("unk")) { // processor/empty
					// slot or error
					RioCardMgr.this.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
					return;
				}

				// Show the module data
				whichcard = MODULE; // make local card panel display this one
				riodropsPanel.setModuleData(dropnumber, currentRack, modulenumber);
				riodropsPanel.validate();

				// Now show the module in its appropriate subpanel
				short droptype = riodropsPanel.getDropType(dindex);
				short headSlot = riodropsPanel.getHeadSlot(dropnumber);
				short thisSlot = riodropsPanel.getSlotNumber(dindex, rindex, (short) (modulenumber - 1));

				if (riodropsPanel.getAnalog(dindex, rindex, (short) (modulenumber - 1)) == false) {
					// Digital module
					cardName = "digital";

					digitalPanel.showActualModule(headSlot, dropnumber, currentRack, thisSlot, comm, droptype, tmpString);
				} else {
					// Analog module
					cardName = "analog";

					analogPanel.showActualModule(headSlot, dropnumber, currentRack, thisSlot, comm, droptype, tmpString);
				}

				cardlayout.show(mainPanel, cardName);

				// Set the title of the module panel
				setTitle(whichcard);

				// Hide next button if there is one
				if (nextbutton != null) {
					nextbutton.setVisible(false);
				}
			}

			RioCardMgr.this.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
		} // end action performed for card Listener
	} // end card listener-- inner class

	/*-- This class contains the card layout and the cards --*/
	class RioMainCardPanel extends ReConfPanel {

		private static final long serialVersionUID = 1L;

		RioMainCardPanel(Applet parent, RioDropsPanel riodropsPanel, RioCardListener listener, short headslot, String headname) {
			super(comm);

			cardlayout = new CardLayout();

			this.setLayout(cardlayout);

			// Put the main card up first.
			whichcard = MAIN;
			setTitle(whichcard);
			RioMultiDropCard multidroppanel = new RioMultiDropCard(parent, comm, riodropsPanel, listener, headslot, headname);

			this.add("main", multidroppanel);

			// Create digital panel card
			digitalPanel = new DigitalPanel(comm, backbutton);
			this.add("digital", digitalPanel);

			// same for analog panel
			analogPanel = new AnalogPanel(comm, backbutton);
			this.add("analog", analogPanel);

			cardName = "main"; // for back button ref
			cardlayout.show(this, "main");

			// Attach a prev button listener for card handling
			backbutton.addActionListener(new PrevButtonListener());
		}// end RioMainCardPanel

		void processReConfEvent() {
			/*
			 * since rack, slot card panels are static, at least in the back, we
			 * have to account for this so these don't point to a nonexistant
			 * rack or slot in the case of drop/module reconf.
			 */

			if (cardName != "digital" && cardName != "analog") {
				if (whichcard == DROP) {
					short numOfRack = trafficCop.getTCOPRacks(dropnumber);
					// if current rack higher than now configured number,
					// switch to Main Card
					if (currentRack > numOfRack)
						backToDropList();
				}
			} else {
				// Code for Rio Analog and Digital Card
				short numOfRack = trafficCop.getTCOPRacks(dropnumber);
				// If current rack higher than now configured number, switch to
				// Main Card
				if (currentRack > numOfRack)
					backToDropList();
				else {
					short dindex = (short) (dropnumber - 1);
					short rindex = (short) (currentRack - 1);

					String tmpString = rackpanel[rindex].getPersonality(dindex, rindex, (short) (modulenumber - 1), whichcard);
					// Check for specific errors within the rackpanel,
					// thisSlot=0 means no module found in that slot
					String tmp1String = tmpString.substring(0, 3);

					if (tmp1String.equalsIgnoreCase("CPS") || tmp1String.equals("???") || tmp1String.equalsIgnoreCase("unk")) {
						backToDropList();
						validate();
						return;
					}

					short droptype = riodropsPanel.getDropType(dindex);
					short headSlot = riodropsPanel.getHeadSlot(dropnumber);
					short thisSlot = riodropsPanel.getSlotNumber(dindex, rindex, (short) (modulenumber - 1));
					if (thisSlot == 0)
						backToDropList();
					else {
						if ((cardName == "digital") && (riodropsPanel.getAnalog(dindex, rindex, (short) (modulenumber - 1)) == false)) {
							digitalPanel.showActualModule(headSlot, dropnumber, currentRack, thisSlot, comm, droptype, tmpString);
							digitalPanel.invalidate();
						} else if ((cardName == "analog") && (riodropsPanel.getAnalog(dindex, rindex, (short) (modulenumber - 1)))) {
							analogPanel.showActualModule(headSlot, dropnumber, currentRack, thisSlot, comm, droptype, tmpString);
							analogPanel.invalidate();
						} else
							backToDropList();
					}
				}
			}
			// Revalidate the panel
			validate();
		}

		private void backToDropList() {
			// If currently on rack card, switch to multi drop (main) card
			// currentrack==0 means it is showing main drop card
			currentRack = 0;
			whichcard = MAIN;
			riodropsPanel.setMultiDropData(riodropsPanel.getCurrentDrop(), riodropsPanel.getNumberOfDrops());
			riodropsPanel.validate();
			setTitle(whichcard);
			cardlayout.show(mainPanel, "main");
			cardName = "main"; // for back button ref

			if (nextbutton != null)
				buttonPanel.remove(nextbutton);

			// get rid of rack cards if there are any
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

	}// end RioMainCardPanel -- inner class

	/*-- This class handles the prev button listener --*/
	class PrevButtonListener implements ActionListener {
		String tmp;

		public void actionPerformed(ActionEvent e) {

			// currentRack should be 0 if front main card is showing
			// Check to see which card is up, main or rack, if the Prev button
			// was pressed.
			if ((cardName != "digital") && (cardName != "analog")) {
				// If we are NOT on first rack, then go back, else, go to main
				// card
				if (currentRack > 0) {
					currentRack--;
					// back to main card now
					if (currentRack == 0) {
						whichcard = MAIN;
						riodropsPanel.setMultiDropData(riodropsPanel.getCurrentDrop(), riodropsPanel.getNumberOfDrops());
						riodropsPanel.validate();
						setTitle(whichcard);
						cardlayout.show(mainPanel, "main");
						cardName = "main"; // for back button ref
						if (nextbutton != null)
							buttonPanel.remove(nextbutton);

						// get rid of rack cards if there are any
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
					} else {
						// re-enable next button, if disabled
						nextbutton.setEnabled(true);

						// To be safe, set drop/rack info before (re)drawing
						// rack panel
						riodropsPanel.setDropData(dropnumber, currentRack);
						riodropsPanel.validate();

						whichcard = DROP;
						setTitle(DROP);
						cardName = "rack" + currentRack;
						cardlayout.show(mainPanel, cardName);
					}
				}
				// else we're going back to the main driver card
				else {
					cardName = "local";
					parentcard.show(parentcontainer, cardName);
				}
			}

			else { // display rack card on 'back'
				// restore the drop/rack data before returning
				riodropsPanel.setDropData(dropnumber, currentRack);
				riodropsPanel.validate();

				whichcard = DROP; // Rack card is up now
				setTitle(DROP);
				cardName = "rack" + currentRack;
				cardlayout.show(mainPanel, cardName);
				if (nextbutton != null)
					nextbutton.setVisible(true);
			}

			// Collect garbage from recently deleted card panel
			System.gc();
		}
	}

	/*-- This class handles the next button listener --*/
	class NextButtonListener implements ActionListener {

		public void actionPerformed(ActionEvent e) {
			if (currentRack < numberofracks) {
				currentRack++;

				// If we are on last rack, then disable next button
				if (currentRack == numberofracks)
					nextbutton.setEnabled(false);

				// To be safe, set drop/rack info before (re)drawing rack panel
				riodropsPanel.setDropData(dropnumber, currentRack);
				setTitle(DROP);
				cardName = "rack" + currentRack;
				cardlayout.show(mainPanel, cardName);
			}

		}

	}

	/*-- These are the class methods --*/

	// Note: we also access the parent's layout when going back to the main card
	// The title is based on which card is up
	void setTitle(short whichcard) {
		// Get default title
		title = RioStrings.getString("DEFAULTTITLE");

		if (whichcard == MAIN)
			l1.setText(title);
		else if (whichcard == DROP) {
			// Drop Card is up. Append the message for becoming the dropnum
			// (one-based)
			String t = title.concat(RioStrings.getString("FORDROPNO"));
			t = t.concat(Integer.toString(dropnumber)); // Pass drop number
			// the newly selected drop

			t = t.concat(RioStrings.getString("RACKNO"));
			l1.setText(t.concat(Integer.toString(currentRack))); // Pass rack
			// number,
			// assumed
			// already
			// checked for
			// nonzero
		} else if (whichcard == MODULE) {
			// Module Card is up
			String t = title.concat(RioStrings.getString("FORDROPNO"));
			t = t.concat(Integer.toString(dropnumber)); // Pass drop number
			// the newly selected drop
			t = t.concat(RioStrings.getString("RACKNO"));
			t = t.concat(Integer.toString(currentRack)); // For this rack
			// Finally, concatenate the slot number
			String s = (RioStrings.getString("SLOTNO"));
			s = s.concat(Integer.toString(modulenumber)); // Pass slot number
			// of interest
			l1.setText(t.concat(s));
		}

		l1.invalidate();
		titlepanel.validate();
	}// end setTitle

	String getIO(short modulenumber) // one-based
	{
		short iotype = riodropsPanel.getIOType((short) (dropnumber - 1), (short) (currentRack - 1), (short) (modulenumber - 1));

		if (iotype == 1)
			return "I";
		else if (iotype == 0)
			return "O";
		else
			return "B";
	}
}
