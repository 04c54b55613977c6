package com.prinofen.factorycast.comm.xbf;

/**
 * The identity of a module model as the PLC reports it: product range, business type,
 * product type and catalog reference (e.g. 5 48 ... a Premium processor). Two keys are equal when all four are.
 */
public class ModuleKey {

	private int range;
	private int productType;
	private int businessType;
	private int catalogReference;

	public ModuleKey(int range, int businessType, int productType, int catalogReference) {
		this.range = range;
		this.productType = productType;
		this.businessType = businessType;
		this.catalogReference = catalogReference;
	}

	public int getProductRange() {
		return range;
	}

	public int getProductType() {
		return productType;
	}

	public int getBusinessType() {
		return businessType;
	}

	public int getCatalogReference() {
		return catalogReference;
	}

	public boolean equals(Object o) {
		if (!(o instanceof ModuleKey))
			return false;
		ModuleKey k = (ModuleKey) o;
		return (k.range == range) && (k.productType == productType) && (k.businessType == businessType)
			&& (k.catalogReference == catalogReference);
	}

	public int hashCode() {
		return (((range * 256 + productType) * 256) + businessType) * 256 + catalogReference;
	}

	public String toString() {
		return range + " " + businessType + " " + productType + " " + catalogReference;
	}
}
