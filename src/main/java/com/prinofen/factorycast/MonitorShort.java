package com.prinofen.factorycast;

import com.prinofen.factorycast.comm.ValueAdaptor;

import java.io.Serializable;

/**
 * Subscription reference bean to a PLC 8-bit signed integer.
 *
 * The <code>quantity</code> property can be greater than 1 which specifies
 * the number of contiguous byte values to obtain.
 *
 * @see MonitorRef
 */
public class MonitorShort extends MonitorRef implements Serializable {

    static final long serialVersionUID = 8110834988862456123L;

/* Constructors
 *************************************************************/

    /** Constructs a monitor reference without an adaptor. */
    public MonitorShort() {
        super((short) 2);
    }//MonitorShort

    /**
     * Constructs a subscription reference to a PLC 8-bit integer.
     *
     * Once the monitor is registered, 8-bit integer value changes are
     * received through the specified adaptor.
     *
     * @param  adaptor the adaptor to receive value change notifications.
     * @see #register()
     */
    public MonitorShort(ValueAdaptor adaptor) {
        super(adaptor, (short) 2);
    }//MonitorShort(ValueAdaptor)

    /**
     * Returns the first value in the current byte array.
     *
     * @return the first value in the current byte array.
     * @see #getValues()
     */
    public byte getValue() {
        // Before any update this returns 0. The placeholder length comes from getQuantity(), which
        // is never below 1.
        return getValues()[0];
    }//getValue

    /**
     * Returns the most recent byte array read from the PLC.
     *
     * @return the most recent byte array read from the PLC.
     * @see #getValue()
     */
    public byte[] getValues() {
        // The cached array is returned itself, not a copy.
        byte[] data = (byte[])getValueObject();

        // The placeholder is not stored, so each call before the first update allocates a new
        // array.
        if(data == null)
            data = new byte[getQuantity()];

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
    public byte getValues(int n) {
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

        byte[] values = getValues();
        // "value" fires only for a single element. With quantity above 1, only "values" fires.
        if(values.length == 1)
            firePropertyChange("value", (oldVal == null ? null : new Byte(((byte[])oldVal)[0])), new Byte(values[0]));
        // Arrays compare by identity, so this fires for every new array instance, even with equal
        // contents.
        firePropertyChange("values", oldVal, values);
    }//fireValuePropertyChange

}//MonitorShort
