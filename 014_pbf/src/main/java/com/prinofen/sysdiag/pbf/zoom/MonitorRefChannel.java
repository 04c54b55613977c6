package com.prinofen.sysdiag.pbf.zoom;

import com.prinofen.factorycast.MonitorNumber;
import com.prinofen.factorycast.comm.ValueAdaptor;

/**
 * This class gives reference to a channel of a product. It contains:
 * <li><code>index</code> the index of the value in the block,
 * <li><code>input</code> true if the channel is an input.
 */
public class MonitorRefChannel extends MonitorNumber {
	private boolean isAnInput;
	private int index = -1;

	protected MonitorRefChannel(ValueAdaptor valueAdaptor) {
		super(valueAdaptor);
	}
	
	protected MonitorRefChannel(ValueAdaptor valueAdaptor, short type) {
		super(valueAdaptor);
		setDatatype(type);
	}
	
	public boolean isInput() {
		return isAnInput;
	}
	
	public void setInput(boolean input) {
		isAnInput = input;
	}

	public int getIndex() {
		return index;
	}

	public void setIndex(int index) {
		this.index = index;
	}

}
