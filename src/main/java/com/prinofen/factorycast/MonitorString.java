package com.prinofen.factorycast;

import com.prinofen.factorycast.comm.ValueAdaptor;

import java.io.Serializable;

/**
 * Subscription reference bean to a PLC string.
 *
 * A single reference specifies a single string.  The received bytes
 * are converted to a <code>String</code>.
 *
 * @see MonitorRef
 */
public class MonitorString extends MonitorRef implements Serializable {

    static final long serialVersionUID = 5335673317553074640L;

/* Constructors
 *************************************************************/

    /** Constructs a monitor reference without an adaptor. */
    public MonitorString() {
        super((short) 9);
    }//MonitorString

    /**
     * Constructs a subscription reference to a PLC string.
     *
     * Once the monitor is registered, string value changes are
     * received through the specified adaptor.
     *
     * @param  adaptor the adaptor to receive value change notifications.
     * @see #register()
     */
    public MonitorString(ValueAdaptor adaptor) {
        super(adaptor, (short) 9);
    }//MonitorString(ValueAdaptor)

    /**
     * Returns the most recent string value read from the PLC.
     *
     * @return the most recent string value read from the PLC.
     */
    public String getValue() {
        // Before any update the cache is null and an empty string is returned.
        byte[] data = (byte[])getValueObject();

        if(data == null)
            return new String();

        // Only the length reported by GetString.strlen is decoded, using the platform default
        // charset.
        return new String(data, 0, GetString.strlen(data));
    }//getValue

/*
 * Abstract Methods
 *************************************************************/

    /** {@inheritDoc} */
    protected void fireValuePropertyChange(Object oldVal) {
        // Dropping the old value on an initial update forces notification.
        if(fInitialUpdate)
            oldVal = null;

        // Only "value" fires here. String equality is by content, so unchanged text fires nothing
        // unless the old value is null.
        firePropertyChange("value", (oldVal == null ? null : new String((byte[])oldVal)), getValue());
    }//fireValuePropertyChange

}//MonitorString
