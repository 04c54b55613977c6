/*
 * Holds one module's rack and slot, personality, input and output byte counts, references, BCD
 * flags and safety flag.
 */
package com.prinofen.sysdiag.qbf;

public class ModuleDescriptor {

	short rack;
	short slot;
	int modulePerson;
	short numInputBytes;
	short inputsReference;
	boolean inputsBCD;
	int inStartReference;
	short numOutputBytes;
	short outputsReference;
	boolean outputsBCD;
	int outStartReference;
	boolean safety;

}
