package com.prinofen.sysdiag.qbf;

import com.prinofen.factorycast.CommBean;

import java.applet.Applet;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.Panel;
import java.awt.event.ActionListener;

/**
 * RioMultiDropCard is the container for the radio buttons image buttons in
 * RIO Header diagnostics window.
 *  */
public class RioMultiDropCard  extends ReConfPanel {

	private static final long serialVersionUID = 4539898049351959590L;
	private static final Color myBackground = Color.white;
	private RioDropsPanel riohdrPanel;
	private ActionListener rcardlistener = null;
	private CommBean comm;
	private Applet applet;
	/**
	 * Constructor. */

	public RioMultiDropCard(Applet applet, CommBean comm, RioDropsPanel riohdrPanel, ActionListener rcardlistener) {
		super(comm);
		this.riohdrPanel = riohdrPanel;
		this.comm = comm;
		this.applet = applet;
		this.rcardlistener = rcardlistener;
		setLayout(new FlowLayout(FlowLayout.CENTER,5,5));
		setBackground(myBackground);
		
		// The number of drops comes from the traffic cop data of the panel
		short numberofdrops = riohdrPanel.getNumberOfDrops();
		
		riohdrPanel.setMultiDropData(numberofdrops);
		addImageButtons(applet, comm, this, rcardlistener);
	} // Constructor



	/**
	 * addImageButtons
	 *
	 *  Adds the drops to the group of radio buttons */

	void addImageButtons(Applet applet, CommBean comm, Panel rcardpane, ActionListener rcardlistener) {

		short dnumber = 0;
		short count = 0;

		String droptype = "    ";
		String dropname = "    ";

		for (short current = 0; current < riohdrPanel.getNumberOfDrops(); current++) {
			dnumber = riohdrPanel.getDropNumber(current);

			// Check drop type
			// ---------------
			if (riohdrPanel.getDropType((short)(dnumber - 1)) == 0)
				droptype = "800 I/0";
			else
				droptype = "Quantum I/O";

			dropname = new String( droptype + " Drop");
			add(new IndvPanel(applet, dnumber, "miniplc.gif", false, "CRA 93x", dropname, rcardlistener), count);
			count++;
		}
	} // addImageButtons


	/**
	 * processReConfEvent()
	 *
	 *       Synchronize the layout.
	 *
	 *       Major Steps:
	 *      1. Remove all components in the layout.
	 *       2. setTrafficCop() on the RioHeader, which in turn sets labels.
	 *      3. Call addImageButtons() to re-populate cards.
	 *      4. validate();
	 *      5. Force a garbage collect.
	 *
	 */
	void processReConfEvent() {
		removeAll();
		riohdrPanel.setTrafficCop(trafficCop);
		addImageButtons(applet, comm, this, rcardlistener);
		validate();
		System.gc();
	} // processReConfEvent

}
