package com.prinofen.factorycast.comm.xbf;

/**
 * Key of a product range (the first byte of a module identification) in the
 * ranges table (/conf/ranges.pbf, see LinkTable); equal when the range is equal.
 */
public class RangeKey
{
	protected int range;

	public RangeKey(int range)
	{
		this.range = range;
	}

	public boolean equals(Object o)
	{
		return o != null && o.getClass() == getClass() && ((RangeKey) o).range == range;
	}

	public int hashCode()
	{
		return range;
	}
}
