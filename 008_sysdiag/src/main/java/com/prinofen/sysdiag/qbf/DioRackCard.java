package com.prinofen.sysdiag.qbf;

import com.prinofen.factorycast.CommBean;
import com.prinofen.sysdiag.RowLayout;

import java.applet.Applet;
import java.awt.Color;
import java.awt.event.ActionListener;

public class DioRackCard extends ReConfPanel {

	/*----------------------------------------------------------------
					P R I V A T E  D A T A
	*/

	private final static Color myBackground = java.awt.Color.white;
	/**
	 * Caps both per-slot arrays; getHighestSlotNumber never returns more than 16, so slot indexes
	 * stay within 0..15.
	 */
	private final static short MAX_MODULES = 16;

	private LEDPanel[] healthPanel = new LEDPanel[MAX_MODULES];
	private String[] modulename = new String[MAX_MODULES];

	// Keep track of parent applet
	private Applet applet;

	/**
	 * Bean for communications
	 */
	private CommBean comm;

	private PageA0 pageA0;

	private short dropnumber, headnumber;
	private short dindex, currentRack; // generalized index for dropsPanel
	private ActionListener cardlistener;

	// Our "parent" header panel!  It is used here to read in and process all
	// of the MOMV data for this dropcard.
	private DioDropsPanel diohdrPanel;

	private static final short MAIN = 0, DROP = 1, MODULE = 2;

	private DioHealthListener healthListener;

	public DioRackCard(
		Applet applet,
		CommBean cb,
		PageA0 pageA0,
		DioDropsPanel diohdrPanel,
		short headnumber,
		short dropnumber,
		short currentRack,
		ActionListener cardlistener) {
		super(cb);

		this.applet = applet;
		comm = cb;
		this.pageA0 = pageA0;

		// Get a reference to the parent panel that keeps data for drop header nodes
		this.diohdrPanel = diohdrPanel;

		// Cache stuff in case of refresh, etc
		this.headnumber = headnumber;

		this.currentRack = currentRack;
		this.dropnumber = dropnumber;
		this.cardlistener = cardlistener;

		// set up the row layout manager
		setLayout(new RowLayout(1));

		setBackground(myBackground);

		addImageButtons();

	}
	/**
	 * Add a standard set of I/O buttons and other relevant buttons...
	 * 
	 */
	private void addImageButtons() {

		int slot, limit;

		short headSlotIndex, dropIndex;
		headSlotIndex = diohdrPanel.getHeadSlotIndex(headnumber);
		dropIndex = (short) (dropnumber - 1);
		short slotNumber;
		String modname = "module.gif", pers = "    ", toolTip = "    ";

		diohdrPanel.getNumberOfDrops(headSlotIndex);

		limit = getHighestSlotNumber(headSlotIndex, dropIndex);

		short panel = 0;
		// limit is a rounded rack size, so slots past the highest configured one are still drawn,
		// and each is asked for its slot number.
		for (slot = 0; slot < limit; slot++) {
			slotNumber = diohdrPanel.getSlotNumber(headSlotIndex, dropIndex, (short) slot);

			// Slot number 0 gets the empty image and the "???-???" name, which IndvPanel takes to
			// mean no name field, no rollover listener and a hidden LED.
			if (slotNumber == 0) {
				pers = "???-???";
				toolTip = "Unknown module type or empty slot";
				modname = "empty.gif";
			} else {
				// Get the module personality and description
				pers = getPersonality(headSlotIndex, dropIndex, (short) (slotNumber - 1), DROP);
				toolTip = diohdrPanel.getDesc(headSlotIndex, dropIndex, (short) (slotNumber - 1));
				modname = "module.gif";
			}

			// Buttons are numbered from 1, and this number is what click events report to
			// cardlistener.
			panel++;
			IndvPanel ip =
				new IndvPanel(applet, panel, modname, true, pers, toolTip, cardlistener, false);
			add(ip, slot);

			// Add health led that indicates a good or bad module
			healthPanel[slot] = ip.getLEDPanel();
			// healthPanel and modulename share the slot index and are handed to DioHealthListener;
			// an empty slot still puts a hidden LED here.
			modulename[slot] = new String(pers);
		} /* End of module buttons */

		short headSlot = diohdrPanel.getHeadSlot(headSlotIndex);

		healthListener = new DioHealthListener(comm, headSlot, dropnumber, modulename, healthPanel);
		diohdrPanel.modHealth.setupMonitoring(healthListener, pageA0.quantity);
	}
	// Round the highest configured slot number up to a rack size
	// of four, six, ten or sixteen slots.
	private short getHighestSlotNumber(short headSlotIndex, short dropIndex) {

		short temp = diohdrPanel.getHighestSlotNumber(headSlotIndex, dropIndex);
		short limit;

		// For example, a highest slot of 7 gives 10, and 0 gives 4.
		if (temp <= 4)
			limit = 4;
		else if (temp <= 6)
			limit = 6;
		else if (temp <= 10)
			limit = 10;
		else
			limit = 16;

		return limit; // Return the value
	}

	String getPersonality(short headSlotIndex, short dropIndex, short slotIndex, short level) {
		String pers = diohdrPanel.getPersonality(headSlotIndex, dropIndex, slotIndex);
		// Null and "???" both become "???". Below module level a nine-character name keeps only
		// its first seven characters.
		if (pers == null || pers.equals("???"))
			pers = "???";
		else {
			// Shorten to seven characters except at module level
			if (pers.length() >= 7 && level != MODULE)
				pers = pers.substring(0, 7);
		}
		return pers;
	}
	/**
	 * Rebuild the module buttons after a reconfiguration
	 * 
	 */
	@Override
	void processReConfEvent() {

		// Without a traffic cop the current buttons are left as they are.
		if (trafficCop == null)
			return;

		diohdrPanel.setTrafficCop(trafficCop);
		// Buttons are cleared before the drop check, so a drop that no longer exists leaves an
		// empty card.
		removeAll();
		if (!diohdrPanel.isDropExist(headnumber, dropnumber))
			return;

		addImageButtons();

		// Needed so the newly added buttons are laid out and shown.
		validate();
	}
}
