/*
 * Reads one value from controller address MACH_STATUS when constructed, using a GetNumber bound to
 * the CommBean's server.
 */
package com.prinofen.sysdiag.qbf;

import com.prinofen.factorycast.CommBean;
import com.prinofen.factorycast.GetNumber;

public class GetRIOList {

	private CommBean comm;

	private static final String MACH_STATUS = "800052";
	private ModuleDescriptor moduleDesc;
	private DropDescriptor dropDesc;
	private int i, j, drop;
	private Number[] returnedArray = new Number[10];
	private boolean validTCop;

	GetRIOList(CommBean comm, RIOCommInfo riocommData) {

		// Read the machine status value from the controller
		GetNumber getnum = new GetNumber(comm.getServer());
		getnum.setAddress(MACH_STATUS);
		getnum.setQuantity((short) 1);
		getnum.setDatatype((short) 5);
		// A failed read is only printed, so construction still finishes and getValue is still
		// called.
		try {
			getnum.readValues();
		} catch (Exception ex) {
			ex.printStackTrace();
		}

		getnum.getValue();
	}
}
