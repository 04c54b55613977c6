package com.prinofen.factorycast;

import com.prinofen.factorycast.comm.BadDataTypeException;
import com.prinofen.factorycast.comm.ValueAdaptor;

import java.io.Serializable;
import java.util.BitSet;

/**
 * Subscription reference bean to a PLC bit string.
 *
 * The received values are converted to a {@link java.util.BitSet BitSet}.
 * Datatypes accepted are those for which {@link GetBits} can determine
 * a number of bits per value.
 *
 * @see MonitorRef
 * @see MonitorBool
 * @see GetBits
 */
public class MonitorBits extends MonitorRef implements Serializable {

    static final long serialVersionUID = -7725352245314669999L;

    /**
     * Rebuilt from the received value on every update and not serialized.
     */
    private transient BitSet bitset;

/* Constructors
 *************************************************************/

    /** Constructs a monitor reference without an adaptor. */
    public MonitorBits() {
        // The datatype starts at 0. setDatatype is public on this class, so callers choose the
        // type.
        super((short) 0);
    }//MonitorBits

    /**
     * Constructs a subscription reference to a PLC bit string.
     *
     * Once the monitor is registered, bit string value changes are
     * received through the specified adaptor.
     *
     * @param  adaptor the adaptor to receive value change notifications.
     * @see #register()
     */
    public MonitorBits(ValueAdaptor adaptor) {
        super(adaptor, (short) 0);
    }//MonitorBits(ValueAdaptor)

    /**
     * Returns a copy of the {@link java.util.BitSet BitSet} representing
     * values at this reference.
     *
     * @return a copy of the current value set.
     */
    public BitSet getValue() {
        // The clone keeps callers from altering the cached bits. Before the first update an empty
        // BitSet is returned.
        return ((bitset != null) ? (BitSet)bitset.clone() : new BitSet());
    }//getValue

    /** {@inheritDoc} */
    public void setDatatype(short dt) { super.setDatatype(dt); }

/*
 * Abstract Methods
 * *************************************************************/

    /** {@inheritDoc} */
    protected void fireValuePropertyChange(Object oldVal) {
        // A null old value on an initial update forces the event even when the bits are unchanged.
        BitSet oldbits = (fInitialUpdate ? null : bitset);

        // The bits are built from the datatype actually received, not the configured one.
        bitset = GetBits.createBitSet(getValueObject(), getValueType());
        firePropertyChange("value", oldbits, getValue());
    }//fireValuePropertyChange

    /** {@inheritDoc} */
    protected void validateDatatype(short dt) throws BadDataTypeException {
        // The result is discarded. Only the BadDataTypeException thrown for a type with no bit
        // width matters.
        GetBits.getBitsPerValue(dt);    // check valid datatype
    }//validateDatatype

}//MonitorBits
