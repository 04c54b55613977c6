package com.prinofen.factorycast;

import com.prinofen.factorycast.comm.ValueAdaptor;

import java.io.Serializable;

/**
 * Subscription reference bean to a PLC 32-bit IEEE float.
 *
 * The <code>quantity</code> property can be greater than 1 which specifies
 * the number of contiguous float values to obtain.
 *
 * @see MonitorRef
 */
public class MonitorReal extends MonitorRef implements Serializable {

    static final long serialVersionUID = -8279313201623249899L;

/* Constructors
 *************************************************************/

    /** Constructs a monitor reference without an adaptor. */
    public MonitorReal() {
        super((short) 8);
    }//MonitorReal

    /**
     * Constructs a subscription reference to a PLC 32-bit float.
     *
     * Once the monitor is registered, 32-bit float value changes are
     * received through the specified adaptor.
     *
     * @param  adaptor the adaptor to receive value change notifications.
     * @see #register()
     */
    public MonitorReal(ValueAdaptor adaptor) {
        super(adaptor, (short) 8);
    }//MonitorReal(ValueAdaptor)

    /**
     * Returns the first value in the current value array.
     *
     * @return the first value in the current value array.
     * @see #getValues()
     */
    public float getValue() {
        // Before any update this returns 0.0f. The placeholder length comes from getQuantity(),
        // which is never below 1.
        return getValues()[0];
    }//getValue

    /**
     * Returns the most recent value array read from the PLC.
     *
     * @return the most recent value array read from the PLC.
     * @see #getValue()
     */
    public float[] getValues() {
        // The cached array is returned itself, not a copy.
        float[] data = (float[])getValueObject();

        // The placeholder is not stored, so each call before the first update allocates a new
        // array.
        if(data == null)
            data = new float[getQuantity()];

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
    public float getValues(int n) {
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

        float[] values = getValues();
        // "value" fires only for a single element. With quantity above 1, only "values" fires.
        if(values.length == 1)
            firePropertyChange("value", (oldVal == null ? null : new Float(((float[])oldVal)[0])), new Float(values[0]));
        // Arrays compare by identity, so this fires for every new array instance, even with equal
        // contents.
        firePropertyChange("values", oldVal, values);
    }//fireValuePropertyChange

}//MonitorReal
