package com.prinofen.factorycast;

import com.prinofen.factorycast.comm.ValueAdaptor;

import java.io.Serializable;

/**
 * Subscription reference bean to a PLC 8-bit unsigned integer.
 *
 * The <code>quantity</code> property can be greater than 1 which specifies
 * the number of contiguous byte values to obtain.
 *
 * @see MonitorRef
 */
public class MonitorUShort extends MonitorRef implements Serializable {

    static final long serialVersionUID = 7992291865948977383L;

/* Constructors
 *************************************************************/

    /** Constructs a monitor reference without an adaptor. */
    public MonitorUShort() {
        super((short) 3);
    }//MonitorUShort

    /**
     * Constructs a subscription reference to a PLC 8-bit unsigned
     * integer.
     *
     * Once the monitor is registered, 8-bit unsigned integer value changes
     * are received through the specified adaptor.
     *
     * @param  adaptor the adaptor to receive value change notifications.
     * @see #register()
     */
    public MonitorUShort(ValueAdaptor adaptor) {
        super(adaptor, (short) 3);
    }//MonitorUShort(ValueAdaptor)

    /**
     * Returns the first value in the current value array.
     *
     * @return the first value in the current value array.
     * @see #getValues()
     */
    public short getValue() {
        // short holds the full 8-bit unsigned range, 0 to 255. Before any update this returns 0.
        return getValues()[0];
    }//getValue

    /**
     * Returns the most recent value array read from the PLC.
     *
     * @return the most recent value array read from the PLC.
     * @see #getValue()
     */
    public short[] getValues() {
        // The cached array is returned itself, not a copy.
        short[] data = (short[])getValueObject();

        // The placeholder is not stored, so each call before the first update allocates a new
        // array.
        if(data == null)
            data = new short[getQuantity()];

        return data;
    }//getValues

    /**
     * Returns the nth value in the current value array.
     *
     * @param  n the index within the value array to return.
     * @return the nth value in the current value array.
     * @see #getValue()
     * @see #getValues()
     * @throws ArrayIndexOutOfBoundsException if the <b>n</b> parameter
     *         is out of range for the array size.
     */
    public short getValues(int n) {
        return getValues()[n];
    }//getValues

/*
 * Abstract Methods
 *************************************************************/

    /** {@inheritDoc} */
    protected void fireValuePropertyChange(Object oldVal) {
        // Dropping the old array on an initial update forces full notification.
        if(fInitialUpdate)
            oldVal = null;

        short[] values = getValues();
        // "value" fires only for a single element. With quantity above 1, only "values" fires.
        if(values.length == 1)
            firePropertyChange("value", (oldVal == null ? null : new Short(((short[])oldVal)[0])), new Short(values[0]));
        // Arrays compare by identity, so this fires for every new array instance, even with equal
        // contents.
        firePropertyChange("values", oldVal, values);
    }//fireValuePropertyChange

}//MonitorUShort
