/*
 * Attaches an index and an input or output flag to a channel's number monitor; the caller sets
 * both after construction.
 */
package com.prinofen.sysdiag.pbf.zoom;

import com.prinofen.factorycast.MonitorNumber;
import com.prinofen.factorycast.comm.ValueAdaptor;

/**
 * Monitor of a channel value, with its index and input/output direction.
 */
public class MonitorRefChannel extends MonitorNumber {
    /**
     * Stays -1 until setIndex is called.
     */
    private int index = -1;
    private boolean isAnInput;

    protected MonitorRefChannel(ValueAdaptor adaptor) {
        super(adaptor);
    }

    protected MonitorRefChannel(ValueAdaptor adaptor, short idDataType) {
        super(adaptor);
        setDatatype(idDataType);
    }

    public boolean isInput() {
        return isAnInput;
    }


    public void setInput(boolean b) {
        isAnInput = b;
    }

    public int getIndex() {
        return index;
    }


    public void setIndex(int i) {
        index = i;
    }
}
