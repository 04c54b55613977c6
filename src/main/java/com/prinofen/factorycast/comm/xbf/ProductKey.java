package com.prinofen.factorycast.comm.xbf;

/**
 * Key of a product type within a range and business type in the products table
 * (/conf/products.pbf, see LinkTable); equal when the three numbers are equal.
 */
public class ProductKey extends BusinessKey
{
	protected int product;

	public ProductKey(int range, int business, int product)
	{
		super(range, business);
		this.product = product;
	}

	public boolean equals(Object o)
	{
		return super.equals(o) && ((ProductKey) o).product == product;
	}

	public int hashCode()
	{
		return super.hashCode() * 256 + product;
	}
}
