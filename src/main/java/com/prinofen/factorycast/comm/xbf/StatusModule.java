package com.prinofen.factorycast.comm.xbf;

import java.util.Vector;

/**
 * The status of a module (or of a sub-module, by channel): whether it is present and
 * configured, the identities of the configured and the present module, its status byte,
 * version and LEDs. Two statuses are equal when all of that, sub-modules included, is.
 */
public class StatusModule {

	public boolean present;
	public boolean configured;
	public ModuleKey configuredKey;
	public ModuleKey presentKey;
	public byte status;
	public byte ledsStates;
	public String version;
	public int submoduleChannel;
	private short slot;
	private boolean valid;
	private Vector submodules = new Vector();

	public void setDataValidity(boolean b) {
		valid = b;
	}

	public boolean containsValidData() {
		return valid;
	}

	public void addSubmodule(StatusModule sm) {
		submodules.addElement(sm);
	}

	public boolean isPresent() {
		return present;
	}

	public boolean isConfigured() {
		return configured;
	}

	public ModuleKey getConfiguredModuleIdent() {
		return configuredKey;
	}

	public ModuleKey getPresentModuleIdent() {
		return presentKey;
	}

	public byte getStatus() {
		return status;
	}

	public byte getLedsStates() {
		return ledsStates;
	}

	public String getVersion() {
		return version;
	}

	public void setPresent(boolean b) {
		present = b;
	}

	public void setConfigured(boolean b) {
		configured = b;
	}

	public void setPresentModuleIdent(short range, short business, short product, short catalog) {
		presentKey = new ModuleKey(range, business, product, catalog);
	}

	public void setConfiguredModuleIdent(short range, short business, short product, short catalog) {
		configuredKey = new ModuleKey(range, business, product, catalog);
	}

	public void setStatus(byte b) {
		status = b;
	}

	public void setLedsStates(byte b) {
		ledsStates = b;
	}

	public void setVersion(String v) {
		version = v;
	}

	public short getSlot() {
		return slot;
	}

	public void setSlot(short s) {
		slot = s;
	}

	public boolean equals(Object o) {
		if (!(o instanceof StatusModule))
			return false;
		StatusModule m = (StatusModule) o;
		return (m.present == present) && (m.configured == configured) && same(m.configuredKey, configuredKey)
			&& same(m.presentKey, presentKey) && (m.status == status) && (m.ledsStates == ledsStates)
			&& same(m.version, version) && (m.submoduleChannel == submoduleChannel)
			&& (m.valid == valid) && m.submodules.equals(submodules);
	}

	static boolean same(Object a, Object b) {
		return (a == null) ? (b == null) : a.equals(b);
	}

	public int hashCode() {
		return (presentKey != null ? presentKey.hashCode() : 0) * 31 + (configuredKey != null ? configuredKey.hashCode() : 0)
			+ status * 7 + ledsStates + (present ? 1 : 0) + (configured ? 2 : 0);
	}
}
