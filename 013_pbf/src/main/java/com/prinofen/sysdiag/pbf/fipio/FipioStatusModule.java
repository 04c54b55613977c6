/*
 * Keeps the StatusModule of a Fipio module's base and of its extension in two slots, chosen by a
 * short code. Any code other than EXTENSION selects the base slot.
 */
package com.prinofen.sysdiag.pbf.fipio;

import com.prinofen.factorycast.comm.xbf.StatusModule;

public class FipioStatusModule {

	public static final short BASE = 0;

	public static short EXTENSION = 1;

	public StatusModule smb = new StatusModule();

	public StatusModule sme = new StatusModule();

	/**
	 * Replaces both slots with new StatusModule objects when called.
	 */
	public void FipioStatusModule() {
		smb = new StatusModule();
		sme = new StatusModule();
	}

	public void setFipioStatusModule(StatusModule statusModule, short baseOrExtension) {
		if (baseOrExtension == EXTENSION) {
			sme = statusModule;
		}
		else {
			smb = statusModule;
		}

	}

	public StatusModule getFipioStatusModule(short baseOrExtension) {
		if (baseOrExtension == EXTENSION) {
			return sme;
		}
		else {
			return smb;
		}

	}

}
