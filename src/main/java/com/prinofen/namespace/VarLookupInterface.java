package com.prinofen.namespace;

import com.prinofen.vars.VarInfo;

/**
 * Looks up the PLC variables of a symbol table: the description of a symbol, and whether
 * a run of addresses may be written.
 */
public interface VarLookupInterface {

	/** The variable of the given symbol name, or null if the table has none. */
	public VarInfo get(String name);

	/** True if any of the used references starting at the given address is read-only. */
	public boolean isReadOnly(String name, int used);
}
