/*
 * Builds a vertical table of LiveLabelApplet rows inside one applet, all bound to a single shared
 * communications manager. N_ROWS sets the row count. Each row reads the table's own parameters
 * through a forwarding AppletStub, first without a prefix and then with "R<n>_" overrides. start
 * finds the manager once and binds every row to its CommBean.
 */
package com.prinofen.factorycast;

import java.applet.Applet;
import java.applet.AppletContext;
import java.applet.AppletStub;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.net.URL;

/*
 *  Create a vertical table of one or more LiveLabels
 */
public class LiveTableApplet extends Applet {
	/**
	 * Gives the anonymous stub a reference to the table applet, whose environment it forwards.
	 */
	private final Applet thisApplet = this;
	private CommBean comm;
	private LiveLabelApplet[] rows = new LiveLabelApplet[0];

	public void init() {
		//-- Get the number of rows to display
		String nRows = getParameter("N_ROWS");
		if (nRows != null) {
			try {
				// A non-numeric N_ROWS is logged and leaves the table with zero rows.
				rows = new LiveLabelApplet[Integer.parseInt(nRows)];
			}
			catch (NumberFormatException e) {
				System.out.println("NumberFormatException parsing N_ROWS parameter: " + e.getMessage());
			}
		}

		//-- Create an AppletStub to pass-along our environment to the LiveLabelApplets
		AppletStub stub = new AppletStub() {
			public void appletResize(int width, int height) {
			}

			public boolean isActive() {
				return thisApplet.isActive();
			}

			public URL getDocumentBase() {
				return thisApplet.getDocumentBase();
			}

			public URL getCodeBase() {
				return thisApplet.getCodeBase();
			}

			// Each row therefore reads this table's parameters, which lets the table's page carry
			// both shared and per-row settings.
			public String getParameter(String name) {
				return thisApplet.getParameter(name);
			}

			public AppletContext getAppletContext() {
				return thisApplet.getAppletContext();
			}
		};

		//-- Assemble the applet
		GridBagConstraints gb = new GridBagConstraints();
		setLayout(new GridBagLayout());

		//-- Add the LiveLabels
		gb.gridx = 0;
		gb.gridy = 0;
		gb.gridwidth = 1;
		gb.gridheight = 1;
		// Weights of 1.0 in both directions make every row fill the full width and share the
		// height equally.
		gb.fill = GridBagConstraints.BOTH;
		gb.weightx = 1.0;
		gb.weighty = 1.0;

		for (int i = 0; i < rows.length; i++) {
			LiveLabelApplet r = new LiveLabelApplet();
			r.setStub(stub);
			// Unprefixed parameters set defaults common to all rows; the "R1_", "R2_" ... pass
			// then overrides them for that row only.
			r.initParams("");
			r.initParams("R" + (i+1) + "_");
			r.initLabels();
			rows[i] = r;

			add(r, gb);
			gb.gridy++;
		}
	}

	public void start() {
		//-- Locate the communications bean
		String param = getParameter("GLOBAL_COMM_MGR");
		boolean fGlobal = (param != null) && param.equalsIgnoreCase("TRUE");
		AppletContext context = fGlobal ? null : getAppletContext();
		LiveLabelMgrApplet mgr = LiveLabelMgrApplet.findCommMgr(context);
		if (mgr == null) {
			for (int i = 0; i < rows.length; i++)
				rows[i].setErrorState();
			return;
		}

	    CommBean mgr_comm = mgr.getCommBean();
    	// Rows are rebound only when the manager's CommBean changes, and the manager is signalled
    	// once for the whole table rather than once per row.
    	if (comm != mgr_comm) {
    		for (int i = 0; i < rows.length; i++)
    			rows[i].start(mgr_comm);
    		comm = mgr_comm;
    		mgr.clientModified();
		}
	}
}
