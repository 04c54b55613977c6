package com.prinofen.factorycast.comm;

import com.prinofen.namespace.VarLookupInterface;

/**
 * The connection to one PLC, as the beans use it: read and write variables, look up
 * symbols, and reach the protocol's extensions (e.g. PremiumIOInterface).
 */
public interface ClientHandlerInterface {

	public GetRefResponse getRef(GetRefRequest request) throws Exception;

	public SetRefResponse setRef(SetRefRequest request) throws Exception;

	public UtilInterface getUtil();

	public VarLookupInterface getVarLookup();

	public boolean isSymbolTableOK();

	public boolean isDebugModeEnabled();

	/** True if the PLC answers UMAS requests. */
	public boolean isUMASSupported() throws Exception;

	/** The name and version of the application the PLC runs. */
	public Object getProgramInfo() throws Exception;

	/** This handler as the given interface, or null if it does not implement it. */
	public Object getExtension(Class c);
}
