/*
 * Builds a white panel of drop buttons for one remote I/O head. On construction and on each
 * reconfiguration event it reads drop numbers and types from the shared drops panel. It adds one
 * IndvPanel per distinct drop number, then writes the distinct count back to that panel.
 */
package com.prinofen.sysdiag.qbf;

import com.prinofen.factorycast.CommBean;

import java.applet.Applet;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.Panel;
import java.awt.event.ActionListener;

public class RioMultiDropCard extends ReConfPanel 
{
	private static final long serialVersionUID = 4539898049351959590L;
	private static final Color myBackground = Color.white;
	private RioDropsPanel riohdrPanel;
	private ActionListener rcardlistener;
	private CommBean comm;
	private Applet applet;
	private String headname;

	private int CRP_93X_PERSONA = 0x0101;
	private int CRP_312_PERSONA = 0x0190;

	public RioMultiDropCard(Applet applet, CommBean comm, RioDropsPanel hpanel, ActionListener rcardlistener, short headslot, String headname)
	{
		super(comm);
		riohdrPanel = hpanel;
		this.comm = comm;
		this.applet = applet;
		this.rcardlistener = rcardlistener;
		this.headname = headname;
		
		setLayout(new FlowLayout(FlowLayout.CENTER,5,5));
		setBackground(myBackground);
		
		short numberofdrops = riohdrPanel.getNumberOfDrops();
		riohdrPanel.setMultiDropData(numberofdrops,headslot,headname);
		addImageButtons(applet,comm,this,rcardlistener);
	}
	void addImageButtons(Applet applet, CommBean comm, Panel cPanel, ActionListener rcardlistener)
	{
		String tmpString = "";
		String descStr = "";
		boolean found = false;
		int el = 0;
		short index;
		short droptype;
		// A zero entry marks an unused slot, so a drop number of zero is never recorded.
		short[] indexArr = new short[riohdrPanel.getNumberOfDrops()];
		/* one panel per distinct drop number from the Traffic Cop */	
		for (short i=0; i<indexArr.length; i++) {			
			index = riohdrPanel.getDropNumber(i);
			// Types are looked up by zero-based position, so drop number 3 reads type entry 2.
			droptype = riohdrPanel.getDropType((short) (index - 1));
			found = false;
			// The scan stops at the first empty slot, which is where a new number gets stored.
			for (el=0; indexArr[el]!=0; el++) {
				if (index == indexArr[el]) {
					found = true;
					break;
				}
			}
			if (found==false) {
				indexArr[el] = index;
				// Type 0 is labelled 800 I/O; any other type is labelled Quantum I/O.
				if (droptype == 0) {
					// 800 I/O
					tmpString = "800 I/0"; 
				}
				else {					
					tmpString = "Quantum I/O";
				}
				descStr = new String(tmpString+" Drop");
				IndvPanel indv = new IndvPanel(applet, index,"miniplc.gif", false, headname,descStr,rcardlistener,true);
				add(indv);			
			}
		}
		// count the distinct drops found
		for (el=0; el < indexArr.length && indexArr[el] != 0; el++ )  ;
		// For drops 1, 2, 1 the array holds 1, 2, 0, so the count becomes 2.
		riohdrPanel.setNumberOfDrops((short) el);
	}
	@Override
	void processReConfEvent() {
		// Old buttons are cleared first, otherwise the rebuild would append duplicates.
		removeAll();
		riohdrPanel.setTrafficCop(trafficCop);
		addImageButtons(applet, comm, this, rcardlistener);
		this.validate();
		System.gc();
	}
}
