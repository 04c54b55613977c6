package com.prinofen.factorycast.comm.xbf;

/**
 * Reads the I/O modules of a Premium rack: the status of a module and the image of a
 * discrete module, in the rack or through an access path (slot, rack and module on a bus).
 */
public interface PremiumIOInterface {

	public StatusModule getStatusModule(short rack, short module) throws Exception;

	public StatusModule getStatusModule(short rack, short module, short slot, short mrack, short mmodule) throws Exception;

	public DigitalModuleImage getDigitalModuleImage(short rack, short module) throws Exception;

	public DigitalModuleImage getDigitalModuleImage(short rack, short module, short slot, short mrack, short mmodule) throws Exception;
}
