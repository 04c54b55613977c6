package com.prinofen.factorycast;

import com.prinofen.factorycast.comm.ValueAdaptor;

import java.io.Serializable;

/**
 * Subscription reference bean to a PLC boolean value.
 *
 * The <code>quantity</code> property can be greater than 1 which specifies
 * the number of contiguous boolean values to obtain.
 *
 * @see MonitorRef
 * @see MonitorBits
 */
public class MonitorBool extends MonitorRef implements Serializable {

    static final long serialVersionUID = 5153294407569610863L;

/* Constructors
 *************************************************************/

    /** Constructs a monitor reference without an adaptor. */
    public MonitorBool() {
        super((short) 1);
    }//MonitorBool

    /**
     * Constructs a subscription reference to a PLC boolean value.
     *
     * Once the monitor is registered, boolean value changes are
     * received through the specified adaptor.
     *
     * @param  adaptor the adaptor to receive value change notifications.
     * @see #register()
     */
    public MonitorBool(ValueAdaptor adaptor) {
        super(adaptor, (short) 1);
    }//MonitorBool(ValueAdaptor)

    /**
     * Returns the first value in the current value array.
     *
     * @return the first value in the current value array.
     * @see #getValues()
     */
    public boolean getValue() {
        // Before any update this returns false. The placeholder has getQuantity() elements, and
        // ReadRef keeps that at 1 or more.
        return getValues()[0];
    }//getValue

    /**
     * Returns the most recent value array read from the PLC.
     *
     * @return the most recent value array read from the PLC.
     * @see #getValue()
     */
    public boolean[] getValues() {
        // The cached array is returned itself, not a copy.
        boolean[] data = (boolean[])getValueObject();

        // The placeholder is not stored, so each call before the first update allocates a fresh
        // array.
        if(data == null)
            data = new boolean[getQuantity()];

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
    public boolean getValues(int n) {
        return getValues()[n];
    }//getValues

/*
 * Abstract Methods
 *************************************************************/

    /** {@inheritDoc} */
    protected void fireValuePropertyChange(Object oldVal) {
        // Dropping the old array on an initial update makes listeners receive a full notification.
        if(fInitialUpdate)
            oldVal = null;

        boolean[] values = getValues();
        // "value" fires only for single-element arrays. With quantity above 1, only "values"
        // fires.
        if(values.length == 1)
            firePropertyChange("value", (oldVal == null ? null : new Boolean(((boolean[])oldVal)[0])), new Boolean(values[0]));
        // Arrays compare by identity in PropertyChangeSupport, so this fires whenever a new array
        // instance arrives, even with equal contents.
        firePropertyChange("values", oldVal, values);
    }//fireValuePropertyChange

}//MonitorBool
