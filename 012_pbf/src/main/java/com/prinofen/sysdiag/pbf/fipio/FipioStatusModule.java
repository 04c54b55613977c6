/*
 * Holds a base and an extension StatusModule for one Fipio module and picks one by a short
 * selector: only EXTENSION selects the extension entry, and any other value, BASE included,
 * selects the base one.
 */
package com.prinofen.sysdiag.pbf.fipio;

import com.prinofen.factorycast.comm.xbf.StatusModule;

public class FipioStatusModule {
	public final static short BASE = 0;
	public static short EXTENSION = (short) 1;

	public StatusModule smb = new StatusModule();
	public StatusModule sme = new StatusModule();

	public FipioStatusModule() {
	}

	public void setFipioStatusModule(StatusModule sm, short st) {
		if (st == EXTENSION) {
			sme = sm;
		} else {
			smb = sm;
		}
	}

	public StatusModule getFipioStatusModule(short st) {
		StatusModule sm;
		if (st == EXTENSION) {
			sm = sme;
		} else {
			sm = smb;
		}
		return sm;
	}

}
