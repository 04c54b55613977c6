package com.prinofen.sysdiag.qbf;

import com.prinofen.factorycast.CommBean;

import java.applet.Applet;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.event.ActionListener;

public class DioMultiDropCard extends ReConfPanel {

	private static final long serialVersionUID = -1218627618109604691L;
/*----------------------------------------------------------------
				P R I V A T E  D A T A
*/

	private final static Color myBackground = java.awt.Color.white;

	// Keep track of parent applet
	private Applet applet;
	// Index of the head whose drops are shown
	private int hindex;

	// Our "parent" header panel!
	private DioDropsPanel headPanel;
	private ActionListener dCardListener;

	public DioMultiDropCard(
		Applet applet,
		CommBean cb,
		DioDropsPanel headPanel,
		int hindex,
		ActionListener cardlistener) {
		super(cb);

		this.applet = applet;
		this.hindex = hindex;
		this.headPanel = headPanel;
		this.dCardListener = cardlistener;

		// set up the flow layout manager
		// align to center, horiz, vert gaps of 5, 5
		setLayout(new FlowLayout(FlowLayout.CENTER, 5, 5));

		setBackground(myBackground);

		// now create image buttons for each of the drops for this head
		headPanel.setMultiDropData(headPanel.getNumberOfDrops((short) hindex));
		addImageButtons();
	}
	/**
	 * Add a standard multidrop set of buttons
	 *
	 */
	private void addImageButtons() {

		String modname = "    ";
		String pers = "    ";

		short numdrops = headPanel.getNumberOfDrops((short) hindex);
		for (short i = 0; i < numdrops; i++) {
			short drop = headPanel.getDropNumber((short) hindex, i);
			String toolTip = new String("Quantum I/O" + " Drop");
			add(
				new IndvPanel(
					applet,
					drop,
					"miniplc.gif",
					false,
					"CRA 21x",
					toolTip,
					dCardListener,
					false),
				i);
		}

	}
	/**
	 * Rebuild the drop buttons after a reconfiguration
	 *
	 */
	@Override
	void processReConfEvent() {

		removeAll();
		headPanel.setTrafficCop(trafficCop);
		addImageButtons();

		validate();
		System.gc();
	}
}
