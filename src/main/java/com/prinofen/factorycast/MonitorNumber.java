package com.prinofen.factorycast;

import com.prinofen.dt.DT;
import com.prinofen.factorycast.comm.BadDataTypeException;
import com.prinofen.factorycast.comm.ValueAdaptor;

import java.io.Serializable;

/**
 * Subscription reference bean to a PLC signed numeric value.
 *
 * The <code>quantity</code> property can be greater than 1 which
 * specifies the number of contiguous elements to obtain.
 *
 * Values are converted to <code>Number</code> objects according to the
 * datatype of the received values.  Datatype 9 (string) is rejected.
 *
 * @see MonitorRef
 * @see GetNumber
 */
public class MonitorNumber extends MonitorRef implements Serializable {

    static final long serialVersionUID = 4081889410360578876L;

    /**
     * Rebuilt from the received value on every update and not serialized.
     */
    private transient Number[] nValues;

/* Constructors
 *************************************************************/

    /** Constructs a monitor reference without an adaptor. */
    public MonitorNumber() {
        // The datatype starts at 0. setDatatype is public on this class, so callers choose the
        // type.
        super((short) 0);
    }//MonitorNumber

    /**
     * Constructs a subscription reference to a PLC signed numeric value.
     *
     * Once the monitor is registered, numeric value changes are
     * received through the specified adaptor.
     *
     * @param  adaptor the adaptor to receive value change notifications.
     * @see #register()
     */
    public MonitorNumber(ValueAdaptor adaptor) {
        super(adaptor, (short) 0);
    }//MonitorNumber(ValueAdaptor)

    /**
     * Returns the first value in the current value array.
     *
     * @return the first value in the current value array.
     * @see #getValues()
     */
    public Number getValue() {
        // Before any update this returns a zero from the placeholder, which has at least one
        // element.
        return getValues()[0];
    }//getValue

    /**
     * Returns the most recent value array read from the PLC.
     *
     * @return the most recent value array read from the PLC.
     * @see #getValue()
     */
    public Number[] getValues() {
        if(nValues == null) {
            // no update yet: zero values as 16-bit integers
            short[] values = new short[getQuantity()];
            // The placeholder is rebuilt on every call and never cached.
            return GetNumber.getNumberValues(values, (short) 4);
        }//if
        // The cached array is returned itself, not a copy.
        return nValues;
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
    public Number getValues(int n) {
        return getValues()[n];
    }//getValues

    /** {@inheritDoc} */
    public void setDatatype(short dt) { super.setDatatype(dt); }

/*
 * Abstract Methods
 * *************************************************************/

    /** {@inheritDoc} */
    protected void fireValuePropertyChange(Object oldVal) {
        // The old array is captured before nValues is replaced. It is null on an initial update to
        // force notification.
        Number[] oldvalues = (fInitialUpdate ? null : nValues);

        // If GetNumber returns null, nothing fires and later getters fall back to the zero
        // placeholder.
        nValues = GetNumber.getNumberValues(getValueObject(), getValueType());
        if(nValues != null) {
            if(nValues.length == 1)
                firePropertyChange("value", (oldvalues == null ? null : oldvalues[0]), nValues[0]);
            firePropertyChange("values", oldvalues, nValues);
        }//if
    }//fireValuePropertyChange

    /** {@inheritDoc} */
    protected void validateDatatype(short dt) throws BadDataTypeException {
        // Runs after checkDatatype in updateValue. This class adds only the rejection of datatype
        // 9.
        if(dt == 9)
            throw new BadDataTypeException(DT.toName(dt));
    }//validateDatatype

}//MonitorNumber
