/*
 * Holds a device's drop number, reference and image name as a mutable value whose equality covers
 * all three fields. equals(Object) checks the type and delegates to the typed overload. hashCode
 * mixes the same three fields, so equal objects get equal hashes.
 */
package com.prinofen.sysdiag.pbf.zoom;

/**
 *  Class permitting to abstract device identification
 */
public class DeviceIdentification 
{
	private int dropNumber;
	private String reference;
	private String imageName;
	
	public DeviceIdentification(int dropNumber, String reference, String imageName)
	{
		this.dropNumber  = dropNumber;
		this.reference = reference;
		this.imageName = imageName;
	}

	public int getDropNumber() {
		return dropNumber;
	}
	public void setDropNumber(int dropNumber) {
		this.dropNumber = dropNumber;
	}
	public String getImageName() {
		return imageName;
	}
	public void setImageName(String imageName) {
		this.imageName = imageName;
	}
	public String getReference() {
		return reference;
	}
	public void setReference(String reference) {
		this.reference = reference;
	}
	@Override
	public boolean equals(Object obj)
	{
		if(!(obj instanceof DeviceIdentification))
			return(false);
		return(equals((DeviceIdentification)obj));
	}
	@Override
	public int hashCode()
	{
		// The setters change this hash, so an instance should not be modified while it is a key in
		// a hash-based collection.
		int hash = dropNumber;
		// Example: drop 3 with both strings null gives 3 * 31 * 31 = 2883.
		hash = 31 * hash + (reference == null ? 0 : reference.hashCode());
		hash = 31 * hash + (imageName == null ? 0 : imageName.hashCode());
		return(hash);
	}
	public boolean equals(DeviceIdentification deviceIdent)
	{
		if(deviceIdent==null)
			return(false);
		if(dropNumber!=deviceIdent.dropNumber)
			return(false);
		// reference and imageName must be non-null on this object, since equals is called on them.
		if(!reference.equals(deviceIdent.reference))
			return(false);
		if(!imageName.equals(deviceIdent.imageName))
			return(false);

		return(true);
		
	}
}
