package com.prinofen.sysdiag.qbf;

import com.prinofen.factorycast.CommBean;

import java.applet.Applet;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.Panel;
import java.awt.event.ActionListener;

public class RioMultiDropCard extends ReConfPanel {

	private static final long serialVersionUID = 4539898049351959590L;
	private final static Color myBackground	= Color.white;
	private RioDropsPanel riohdrPanel;
	private ActionListener rcardlistener;
	private CommBean comm;
	private Applet applet;
	private String headname;
	private int CRP_93X_PERSONA = 0x101;
	private int CRP_312_PERSONA = 0x190;

	public RioMultiDropCard(Applet applet, CommBean pcomm, RioDropsPanel hdrPanel, ActionListener alistener, short headslot, String headname)	{
		super(pcomm);

		this.riohdrPanel = hdrPanel;
		this.comm = pcomm;
		this.applet = applet;
		this.rcardlistener = alistener;
		this.headname = headname;

		setLayout(new FlowLayout(FlowLayout.CENTER, 5, 5));
		setBackground(myBackground);
		short numberOfDrops = riohdrPanel.getNumberOfDrops();
		riohdrPanel.setMultiDropData(numberOfDrops, headslot, headname);

		//Always add an image
		addImageButtons(applet, pcomm, this, alistener);

	}

	/**
	 * Adds one image button for each distinct drop.
	 */
	void addImageButtons(Applet applet, CommBean comm, Panel panel, ActionListener alistener) {

		String label = "",
		tip = "";
		boolean found = false;
		int x = 0, y = 0;

		// Looping through the drops:
		int i, j;
		short[] dropnums = new short[riohdrPanel.getNumberOfDrops()];
		for (i = 0; i < dropnums.length; i++) {
			short dropID = riohdrPanel.getDropNumber((short)i);
			short dropType = riohdrPanel.getDropType((short)(dropID-1));
			String dropLabel;
			// Scan forward list to see if this drop is already done:
			found = false;
			for (j = 0; dropnums[j] != 0; j++) {
				if (dropID == dropnums[j])	{
					found = true;
					break;
				}
			}
			if (!found)	{
				dropnums[j] = dropID;
				if (dropType == 0x0000)	{
					dropLabel = "800 I/0";
				} else {
					dropLabel = "Quantum I/O";
				}
				dropLabel = new String(dropLabel + " Drop");
				//The mini-plc is a generic icon. Should add a different one for each drop:
				IndvPanel ip = new IndvPanel(applet, dropID, "miniplc.gif",
																		 false, headname, dropLabel, alistener, true);
				this.add(ip);
			}
		}
		// Count the drops found:
		for (j = 0; j < dropnums.length && dropnums[j] != 0; j++) {}
		riohdrPanel.setNumberOfDrops((short)j);
		return;
 	}

	void processReConfEvent() {
		removeAll();
		riohdrPanel.setTrafficCop(trafficCop);

		//Always add an image
		addImageButtons(applet, comm, this, rcardlistener);

		validate();
		System.gc();
	}
}
