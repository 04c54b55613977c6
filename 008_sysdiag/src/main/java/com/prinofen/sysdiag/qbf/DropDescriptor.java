/*
 * Stores one drop's configuration fields and the module descriptors of that drop. Call initModDesc
 * after numModulesCfgd is set; it resets the write position that setModDesc then advances.
 */
package com.prinofen.sysdiag.qbf;

public class DropDescriptor {

	public byte dropNumber;
	public byte dropType;
	public short dropLength;
	public byte asciiPortNum;
	public byte headSlotNum;
	public int holdupTime;
	public short numModulesCfgd;
	public short modStatTableAdd;
	public boolean readOnly;

	// Module descriptors of this drop
	protected ModuleDescriptor[] mDescArray;
	private static ModuleDescriptor mDesc;
	private int index = 0;

	public void initModDesc() {
		// The array is sized from numModulesCfgd, so a negative count throws.
		mDescArray = new ModuleDescriptor[numModulesCfgd];
		index = 0;
		for (int i = 0; i < numModulesCfgd; i++) {
			mDesc = new ModuleDescriptor();
			mDesc.slot = 0;
			mDescArray[i] = mDesc;
		}
	}

	public void setModDesc(ModuleDescriptor mDesc) {
		// Calls beyond numModulesCfgd since the last initModDesc throw
		// ArrayIndexOutOfBoundsException.
		mDescArray[index] = mDesc;
		index++;
	}

}
