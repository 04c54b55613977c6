package com.prinofen.factorycast;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.Serializable;

/**
 * MonitorAdapter converts typed monitor property changes to generic
 * string 'value', 'values', 'status', 'subscribed' and 'registered'
 * properties, so that listeners can receive updates independent of
 * the monitor's value type.
 */
public class MonitorAdapter implements PropertyChangeListener, Serializable {

    /**
     * Every cached field is transient, so a deserialized adapter reports "0", "" and "false" until
     * the next event arrives. PropertyChangeSupport writes out only those listeners that are
     * Serializable.
     */
    static final long serialVersionUID = 7692511955667220836L;

    private transient String[] values;
    private transient String status;
    private transient String registered;
    private transient String subscribed;

    /** The object responsible for firing bound property change events. */
    protected PropertyChangeSupport boundSupport = new PropertyChangeSupport(this);

/* Bound Properties
 *************************************************************/

/**
 * Returns the first value in the current value array.
 *
 * @return the first value in the current value array, or "0" if no
 *         value has been received.
 * @see #getValues()
 */
public String getValue() {
    // An empty array received as 'values' makes this throw ArrayIndexOutOfBoundsException.
    return ((values != null) ? values[0] : "0");
}//getValue

/**
 * Returns the most recent value array received.
 *
 * @return the most recent value array, or an array holding "0" if no
 *         value has been received.
 * @see #getValue()
 */
public String[] getValues() {
    // Returns the cached array itself, not a copy, so changes made by a caller are seen by later
    // getters and listeners.
    if(values != null)
        return values;
    return new String[]{ "0" };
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
public String getValues(int n) {
    // With nothing received yet, every n returns "0", even one that is out of range.
    return ((values != null) ? values[n] : "0");
}//getValues

/**
 * Returns the most recent status string received.
 *
 * @return the current status string.
 */
public String getStatus() {
    return ((status != null) ? status : "");
}//getStatus

/**
 * Returns "true" if the monitor is currently registered,
 * and "false" otherwise.
 *
 * @return registered status of the monitor.
 * @see MonitorRef#register()
 */
public String getRegistered() {
    return ((registered != null) ? registered : "false");
}//getRegistered

/**
 * Returns "true" if the monitor is currently subscribed,
 * and "false" otherwise.
 *
 * @return subscribed status of the monitor.
 * @see #getStatus()
 */
public String getSubscribed() {
    return ((subscribed != null) ? subscribed : "false");
}//getSubscribed

/*
 * Property Listeners
 *************************************************************/

/**
 * Adds a PropertyChangeListener to the adapter.  The listener registers
 * for changes to all properties within this adapter.
 *
 * @param  listener the listener to add
 * @see #removePropertyChangeListener(PropertyChangeListener)
 */
public synchronized void addPropertyChangeListener(PropertyChangeListener listener) {
    boundSupport.addPropertyChangeListener(listener);
}//addPropertyChangeListener(PropertyChangeListener)

/**
 * Removes a PropertyChangeListener from the adapter.  The removed listener
 * is no longer notified of changes to properties within this adapter.
 *
 * @param  listener the listener to remove
 * @see #addPropertyChangeListener(PropertyChangeListener)
 */
public synchronized void removePropertyChangeListener(PropertyChangeListener listener) {
    boundSupport.removePropertyChangeListener(listener);
}//removePropertyChangeListener(PropertyChangeListener)

/*
 * Property Update Handler
 *************************************************************/

/**
 * {@inheritDoc}
 */
public void propertyChange(PropertyChangeEvent pe) {

    // Update value and values
    String s = pe.getPropertyName();

    // Every event fires with a null old value. PropertyChangeSupport skips a change only when old
    // and new are equal and non-null, so listeners are always notified, even of repeats.
    if(s.equals("value")) {
        // A single 'value' replaces the whole array with one element. A null new value throws
        // NullPointerException here.
        values = new String[1];
        values[0] = pe.getNewValue().toString();
        boundSupport.firePropertyChange("value", null, values[0]);
    }//if
    else if(s.equals("values")) {
        Object value = pe.getNewValue();

        // Number[] is tested first, so arrays of any Number subclass go through toString.
        if(value instanceof Number[]) {
            Number[] array = (Number[])value;
            values = new String[array.length];

            for(int i = 0; i < array.length; i++)
                values[i] = array[i].toString();
        }//if
        else if(value instanceof boolean[]) {
            boolean[] array = (boolean[])value;
            values = new String[array.length];

            for(int i = 0; i < array.length; i++)
                values[i] = (array[i] ? "1" : "0");
        }//else
        else if(value instanceof byte[]) {
            byte[] array = (byte[])value;
            values = new String[array.length];

            for(int i = 0; i < array.length; i++)
                values[i] = "" + (array[i]);
        }//else
        else if(value instanceof short[]) {
            short[] array = (short[])value;
            values = new String[array.length];

            for(int i = 0; i < array.length; i++)
                values[i] = "" + (array[i]);
        }//else
        else if(value instanceof int[]) {
            int[] array = (int[])value;
            values = new String[array.length];

            for(int i = 0; i < array.length; i++)
                values[i] = "" + (array[i]);
        }//else
        else if(value instanceof long[]) {
            long[] array = (long[])value;
            values = new String[array.length];

            for(int i = 0; i < array.length; i++)
                values[i] = "" + (array[i]);
        }//else
        else if(value instanceof float[]) {
            float[] array = (float[])value;
            values = new String[array.length];

            for(int i = 0; i < array.length; i++)
                values[i] = "" + (array[i]);
        }//else
        else {
            // An unknown type keeps the previous values and fires nothing.
            System.out.println("Unknown value type for 'values' property!");
            return;
        }//else

        // Listeners receive the same array instance that getValues() returns.
        boundSupport.firePropertyChange("values", null, values);
    }//else if
    else if(s.equals("subscribeStatus")) {
        // The new value must be a String or null. A null status reads back as "" through
        // getStatus().
        status = (String)pe.getNewValue();
        boundSupport.firePropertyChange("status", null, status);
    }//else if
    else if(s.equals("subscribed")) {
        // 'subscribed' fires before the Boolean cast below. A non-Boolean value therefore reaches
        // listeners and then throws ClassCastException.
        subscribed = pe.getNewValue().toString();
        boundSupport.firePropertyChange("subscribed", null, subscribed);

        // clear status for unsubscribes
        if(!(((Boolean)pe.getNewValue()).booleanValue())) {
            // When subscribed goes false the status is cleared, so stale messages do not outlive
            // the subscription.
            status = "";
            boundSupport.firePropertyChange("status", null, status);
        }//if
    }//else if
    else if(s.equals("registered")) {
        // Same ordering as 'subscribed': the flag event first, then the status clear on false.
        registered = pe.getNewValue().toString();
        boundSupport.firePropertyChange("registered", null, registered);

        // clear status for unregisters
        if(!(((Boolean)pe.getNewValue()).booleanValue())) {
            status = "";
            boundSupport.firePropertyChange("status", null, status);
        }//if
    }//else if
}//propertyChange

}//MonitorAdapter
