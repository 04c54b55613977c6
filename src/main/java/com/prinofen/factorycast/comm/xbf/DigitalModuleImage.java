package com.prinofen.factorycast.comm.xbf;

/**
 * The image of a discrete module: per channel whether it is an output (the structure) and
 * its state, a sum of STATE flags (value, forced, fault, ...); the fallback mode; whether it
 * can be configured. Two images are equal when all of that is.
 */
public class DigitalModuleImage {

	/** The state flags, in the order the PLC sends their bit fields. */
	public static final int[] STATE = { 1, 2, 4, 8, 16, 32, 64, 128 };

	private boolean valid;
	private int def;
	private boolean configurable;
	private boolean[] structure = new boolean[0];
	private int inputNumber;
	private int outputNumber;
	private int[] state = new int[0];

	public void setDataValidity(boolean b) {
		valid = b;
	}

	public boolean containsValidData() {
		return valid;
	}

	public int getDefault() {
		return def;
	}

	public void setDefault(int d) {
		def = d;
	}

	public boolean isConfigurable() {
		return configurable;
	}

	public void setConfigurable(boolean b) {
		configurable = b;
	}

	public boolean[] getStructure() {
		return structure;
	}

	public void setStructure(boolean[] s) {
		structure = s;
	}

	public int getInputNumber() {
		return inputNumber;
	}

	public void setInputNumber(int n) {
		inputNumber = n;
	}

	public int getOutputNumber() {
		return outputNumber;
	}

	public void setOutputNumber(int n) {
		outputNumber = n;
	}

	public int[] getState() {
		return state;
	}

	public void setState(int[] s) {
		state = s;
	}

	/**
	 * Adds the channels another image of the same module holds (e.g. its outputs to its inputs):
	 * its outputs and the channels whose state it gives.
	 */
	public void add(DigitalModuleImage d) {
		if ((state == null) && (d.state != null)) {
			state = d.state;
			structure = d.structure;
		}
		for (int i = 0; (d.state != null) && (state != d.state) && (i < d.state.length) && (i < state.length); i++)
			if (d.structure[i] || (d.state[i] != 0)) {
				state[i] = d.state[i];
				structure[i] = d.structure[i];
			}
		inputNumber += d.inputNumber;
		outputNumber += d.outputNumber;
	}

	public boolean equals(Object o) {
		if (!(o instanceof DigitalModuleImage))
			return false;
		DigitalModuleImage d = (DigitalModuleImage) o;
		return (d.valid == valid) && (d.def == def) && (d.configurable == configurable)
			&& java.util.Arrays.equals(d.structure, structure) && (d.inputNumber == inputNumber)
			&& (d.outputNumber == outputNumber) && java.util.Arrays.equals(d.state, state);
	}

	public int hashCode() {
		return java.util.Arrays.hashCode(state) * 31 + inputNumber * 7 + outputNumber + def;
	}
}
