package com.prinofen.factorycast.comm.xbf;

/**
 * Reads the I/O modules of a Premium rack: the status of a module and the image of a
 * discrete module, in the rack or through an access path (slot, rack and module on a bus); the
 * image of a channel of an intelligent module (CANopen master, Ethernet module), and the command
 * words written to it.
 */
public interface PremiumIOInterface {

	public StatusModule getStatusModule(short rack, short module) throws Exception;

	public StatusModule getStatusModule(short rack, short module, short slot, short mrack, short mmodule) throws Exception;

	public DigitalModuleImage getDigitalModuleImage(short rack, short module) throws Exception;

	public DigitalModuleImage getDigitalModuleImage(short rack, short module, short slot, short mrack, short mmodule) throws Exception;

	public DataChannelImage getChannelDataImage(short rack, short module, short channel, short type, boolean forced) throws Exception;

	public DataEthMasterImage getEthernetMasterDataImage(short rack, short module, short channel) throws Exception;

	public void setChannelDataImage(short rack, short module, short channel, DataChannelImage image) throws Exception;
}
