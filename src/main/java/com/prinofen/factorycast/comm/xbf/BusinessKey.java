package com.prinofen.factorycast.comm.xbf;

/**
 * Key of a business type within a product range in the business table
 * (/conf/business.pbf, see LinkTable); equal when range and business type are equal.
 */
public class BusinessKey extends RangeKey
{
	protected int business;

	public BusinessKey(int range, int business)
	{
		super(range);
		this.business = business;
	}

	public boolean equals(Object o)
	{
		return super.equals(o) && ((BusinessKey) o).business == business;
	}

	public int hashCode()
	{
		return super.hashCode() * 256 + business;
	}
}
