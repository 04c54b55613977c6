package com.prinofen.factorycast;

import com.prinofen.factorycast.comm.ValueAdaptor;

import java.io.Serializable;

/**
 * Subscription reference bean to a PLC 16-bit unsigned integer.
 *
 * The <code>quantity</code> property can be greater than 1 which
 * specifies the number of contiguous values to obtain.
 *
 * @see MonitorRef
 */
public class MonitorUInt extends MonitorRef implements Serializable {

    static final long serialVersionUID = 5742083499888458537L;

/* Constructors
 *************************************************************/

    /** Constructs a monitor reference without an adaptor. */
    public MonitorUInt() {
        super((short) 5);
    }//MonitorUInt

    /**
     * Constructs a subscription reference to a PLC
     * 16-bit unsigned integer.
     *
     * Once the monitor is registered, 16-bit unsigned integer value changes
     * are received through the specified adaptor.
     *
     * @param  adaptor the adaptor to receive value change notifications.
     * @see #register()
     */
    public MonitorUInt(ValueAdaptor adaptor) {
        super(adaptor, (short) 5);
    }//MonitorUInt(ValueAdaptor)

    /**
     * Returns the first value in the current value array.
     *
     * @return the first value in the current value array.
     * @see #getValues()
     */
    public int getValue() {
        // int holds the full 16-bit unsigned range, 0 to 65535. Before any update this returns 0.
        return getValues()[0];
    }//getValue

    /**
     * Returns the most recent value array read from the PLC.
     *
     * @return the most recent value array read from the PLC.
     * @see #getValue()
     */
    public int[] getValues() {
        // The cached array is returned itself, not a copy.
        int[] data = (int[])getValueObject();

        // The placeholder is not stored, so each call before the first update allocates a new
        // array.
        if(data == null)
            data = new int[getQuantity()];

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
    public int getValues(int n) {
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

        int[] values = getValues();
        // "value" fires only for a single element. With quantity above 1, only "values" fires.
        if(values.length == 1)
            firePropertyChange("value", (oldVal == null ? null : new Integer(((int[])oldVal)[0])), new Integer(values[0]));
        // Arrays compare by identity, so this fires for every new array instance, even with equal
        // contents.
        firePropertyChange("values", oldVal, values);
    }//fireValuePropertyChange

}//MonitorUInt
