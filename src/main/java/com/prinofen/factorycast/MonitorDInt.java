package com.prinofen.factorycast;

import com.prinofen.factorycast.comm.ValueAdaptor;

import java.io.Serializable;

/**
 * Subscription reference bean to a PLC 32-bit signed integer.
 *
 * The <code>quantity</code> property can be greater than 1 which specifies
 * the number of contiguous values to obtain.
 *
 * @see MonitorRef
 */
public class MonitorDInt extends MonitorRef implements Serializable {

    static final long serialVersionUID = 4796138809293953574L;

/* Constructors
 *************************************************************/

    /** Constructs a monitor reference without an adaptor. */
    public MonitorDInt() {
        super((short) 6);
    }//MonitorDInt

    /**
     * Constructs a subscription reference to a PLC 32-bit integer.
     *
     * Once the monitor is registered, 32-bit integer value changes are
     * received through the specified adaptor.
     *
     * @param  adaptor the adaptor to receive value change notifications.
     * @see #register()
     */
    public MonitorDInt(ValueAdaptor adaptor) {
        super(adaptor, (short) 6);
    }//MonitorDInt(ValueAdaptor)

    /**
     * Returns the first value in the current value array.
     *
     * @return the first value in the current value array.
     * @see #getValues()
     */
    public int getValue() {
        // Before any update this returns 0. The placeholder has getQuantity() elements, which
        // ReadRef keeps at 1 or more.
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
 * *************************************************************/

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

}//MonitorDInt
