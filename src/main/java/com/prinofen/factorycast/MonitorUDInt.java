package com.prinofen.factorycast;

import com.prinofen.factorycast.comm.ValueAdaptor;

import java.io.Serializable;

/**
 * Subscription reference bean to a PLC 32-bit unsigned integer.
 *
 * The <code>quantity</code> property can be greater than 1 which specifies
 * the number of contiguous values to obtain.
 *
 * @see MonitorRef
 */
public class MonitorUDInt extends MonitorRef implements Serializable {

    static final long serialVersionUID = -3499867740901766719L;

/* Constructors
 *************************************************************/

    /** Constructs a monitor reference without an adaptor. */
    public MonitorUDInt() {
        super((short) 7);
    }//MonitorUDInt

    /**
     * Constructs a subscription reference to a PLC 32-bit unsigned integer.
     *
     * Once the monitor is registered, 32-bit unsigned integer value changes
     * are received through the specified adaptor.
     *
     * @param  adaptor the adaptor to receive value change notifications.
     * @see #register()
     */
    public MonitorUDInt(ValueAdaptor adaptor) {
        super(adaptor, (short) 7);
    }//MonitorUDInt(ValueAdaptor)

    /**
     * Returns the first value in the current value array.
     *
     * @return the first value in the current value array.
     * @see #getValues()
     */
    public long getValue() {
        // long holds the full 32-bit unsigned range, 0 to 4294967295, without sign loss. Before
        // any update this returns 0.
        return getValues()[0];
    }//getValue

    /**
     * Returns the most recent value array read from the PLC.
     *
     * @return the most recent value array read from the PLC.
     * @see #getValue()
     */
    public long[] getValues() {
        // The cached array is returned itself, not a copy.
        long[] data = (long[])getValueObject();

        // The placeholder is not stored, so each call before the first update allocates a new
        // array.
        if(data == null)
            data = new long[getQuantity()];

        return data;
    }//getValues

    /**
     * Returns the nth value in the current value array.
     *
     * @param  n the index within the value array to return.
     * @return the nth value in the current value array.
     * @see #getValue()
     * @see #getValues()
     * @throws ArrayIndexOutOfBoundsException if the <code>n</code> parameter
     *         is out of range for the array size.
     */
    public long getValues(int n) {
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

        long[] values = getValues();
        // "value" fires only for a single element. With quantity above 1, only "values" fires.
        if(values.length == 1)
            firePropertyChange("value", (oldVal == null ? null : new Long(((long[])oldVal)[0])), new Long(values[0]));
        // Arrays compare by identity, so this fires for every new array instance, even with equal
        // contents.
        firePropertyChange("values", oldVal, values);
    }//fireValuePropertyChange

}//MonitorUDInt
