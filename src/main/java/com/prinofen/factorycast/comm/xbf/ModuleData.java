package com.prinofen.factorycast.comm.xbf;

/**
 * What the modules table (/conf/modules.pbf, see LinkTable) tells of one module reference:
 * its product name, the slots it takes in the rack (1; 2 when it also takes the slot before it,
 * -2 when it also takes the slot after it) and, for a table of version 1 or more, the kind of
 * processor or communication module it is.
 */
public class ModuleData
{
	private String productName;
	private int usedSlots;
	private String flags;

	/**
	 * @param productName the product name, e.g. "TSX DEY 16D2"
	 * @param usedSlots 1, 2 or -2
	 * @param flags the words UC, SCY, FIPIO, PCMCIA, ETHERNET that apply, separated by blanks
	 */
	public ModuleData(String productName, int usedSlots, String flags)
	{
		this.productName = productName;
		this.usedSlots = usedSlots;
		this.flags = " " + flags.toUpperCase() + " ";
	}

	public String getProductName()
	{
		return productName;
	}

	public int getUsedSlotsNumber()
	{
		return usedSlots;
	}

	/** @return true for a processor (its rack panel shows its communication channels) */
	public boolean isUc()
	{
		return has("UC");
	}

	/** @return true for a SCY communication module */
	public boolean isScy()
	{
		return has("SCY");
	}

	/** @return true for a processor with a Fipio link */
	public boolean isFipio()
	{
		return has("FIPIO");
	}

	/** @return true for a module with a PCMCIA slot */
	public boolean hasPcmcia()
	{
		return has("PCMCIA");
	}

	/** @return true for a processor with an embedded Ethernet link */
	public boolean isEthernet()
	{
		return has("ETHERNET");
	}

	private boolean has(String flag)
	{
		return flags.indexOf(" " + flag + " ") >= 0;
	}
}
