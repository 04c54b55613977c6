package com.prinofen.factorycast;

import com.prinofen.dt.DT;
import com.prinofen.factorycast.comm.FCIOException;
import com.prinofen.factorycast.comm.GetRefRequest;
import com.prinofen.factorycast.comm.StatusMessages;
import com.prinofen.factorycast.comm.ValueAdaptor;
import com.prinofen.factorycast.comm.ValueChangeEvent;
import com.prinofen.vars.VarInfo;

import java.io.Serializable;

/**
 * Subscription reference bean to a PLC VarRef of a specified data type.
 *
 * The <code>quantity</code> property can be greater than 1 which
 * specifies the number of contiguous elements to obtain.
 *
 * Acceptable MonitorRef datatypes are defined by the concrete subclasses.
 *
 * @see ReadRef
 * @see #register()
 * @see #deregister()
 */
public abstract class MonitorRef extends ReadRef implements ServerChangeListener, Serializable {

    static final long serialVersionUID = 6151484835299385166L;

    // ValueListener reference to this object
    private static final String callbackName = "updateValue";
    /**
     * A distinct instance, but the comparison in updateValue uses equals, so any empty status
     * counts as OK.
     */
    private static final String OK = new String();

    /**
     * Updates lock on this object rather than on the monitor. They therefore do not wait on the
     * synchronized setters or on register.
     */
    private UpdateControl updateControl = new UpdateControl();

/* Local Data Members
 *************************************************************/

    // runtime data
    private transient ValueAdaptor adaptor;
    /**
     * These fields are transient, so a deserialized monitor has no adaptor and is neither
     * registered nor subscribed.
     */
    private transient int xactID;
    private transient boolean fRegistered;
    private transient boolean fSubscribed;
    private transient String subscribeMsg;

    // runtime controls
    protected transient boolean fInitialUpdate;

/* Constructors
 *************************************************************/

    /**
     * Constructs an unregistered subscription reference with the
     * specified datatype to a PLC value.
     *
     * @param  datatype the datatype type definition for value(s).
     */
    protected MonitorRef(short datatype) {
        super(datatype);
    }//MonitorRef

    /**
     * Constructs a subscription reference to a PLC value of the
     * specified datatype.
     *
     * Once the monitor is registered, value changes are received
     * through the specified adaptor.
     *
     * @param  adaptor the adaptor to receive value change notifications.
     * @param  datatype the datatype type definition for value(s).
     * @see #register()
     */
    protected MonitorRef(ValueAdaptor adaptor, short datatype) {
        super(datatype);
        // Holding the adaptor does not subscribe anything until register() is called.
        this.adaptor = adaptor;
    }//MonitorRef

    /**
     * Returns <code>true</code> if the monitor is currently registered
     * with its adaptor, and <code>false</code> otherwise.
     *
     * A monitor must be registered to receive ValueChangeEvents.
     *
     * @return registered status of the monitor.
     * @see #register()
     * @see #deregister()
     */
    public boolean isRegistered() {
        return fRegistered;
    }//isRegistered

    /**
     * Returns <code>true</code> if the monitor is currently subscribed, and
     * <code>false</code> otherwise.  A monitor is subscribed when setup is
     * successful and it is receiving updates.
     *
     * @return subscribed status of the monitor.
     * @see #setValues(Object)
     */
    public boolean isSubscribed() {
        return fSubscribed;
    }//isSubscribed

    /** Returns a human-readable status message about subscribe status. */
    public String getSubscribeStatus() {
        // A null message reads back as the empty OK status.
        return ((subscribeMsg != null) ? subscribeMsg : OK);
    }//getSubscribeStatus

    /**
     * Sets the address of the data location for the monitor.
     *
     * A registered monitor is re-registered for the new location.
     *
     * @param  s the item address to set
     * @see #register()
     * @see #deregister()
     * @see #getAddress()
     */
    public synchronized void setAddress(String s) {
        // s must not be null, or this throws NullPointerException. Re-registration happens only
        // when the value really changes and the monitor is registered.
        if(!s.equals(getAddress())) {
            super.setAddress(s);
            if(fRegistered) {
                deregister();
                register();
            }//if
        }//if
    }//setAddress

    /**
     * Sets the network address for communication with the PLC.
     *
     * A registered monitor is re-registered for the new address.
     *
     * @param  s the network address to set.
     * @see #register()
     * @see #deregister()
     * @see #getNetAddr()
     */
    public synchronized void setNetAddr(String s) {
        if(!s.equals(getNetAddr())) {
            super.setNetAddr(s);
            if(fRegistered) {
                deregister();
                register();
            }//if
        }//if
    }//setNetAddr

    /**
     * Sets the quantity of datatype elements for the monitor.
     *
     * A registered monitor is re-registered for the new quantity.
     *
     * @param  qty the new quantity of cells to set.
     * @param  fMultipleRanks <code>true</code> to access multiple ranks
     * of data, <code>false</code> for single rank.
     * @see #register()
     * @see #deregister()
     * @see #getQuantity()
     */
    public synchronized void setQuantity(short qty, boolean fMultipleRanks) {
        // A change to either the quantity or the rank flag triggers re-registration.
        if((qty != getQuantity()) || (fMultipleRanks != isMultipleRanks())) {
            super.setQuantity(qty, fMultipleRanks);
            if(fRegistered) {
                deregister();
                register();
            }//if
        }//if
    }//setQuantity

/* Cyclic Update Methods
 *************************************************************/

    /**
     * Registers a subscription on the monitor's address and quantity properties.
     *
     * After a monitor is registered, it fires property changes whenever the
     * monitor changes status or the data it represents is detected to have
     * changed.
     *
     * @see #deregister()
     * @see #getAddress()
     * @see #getQuantity()
     */
    public synchronized void register() {
        // register() does nothing without an adaptor or when already registered, so repeated calls
        // are harmless.
        if(adaptor == null)
            return;

        if(fRegistered)
            return;

        // get variable info for a variable reference
        VarInfo var = getVarInfo(getAddress());
        // Variable info overrides the network address and datatype. Because fRegistered is still
        // false, these setters do not recurse into deregister and register.
        if(var != null) {
            String netaddr = var.getNetworkAddress();

            if(netaddr != null) {
                setNetAddr(netaddr);
                setDatatype(DT.getNumericDataType(var.getDataType()));
            }//if
        }//if

        // register subscription request with the adaptor
        GetRefRequest request = new GetRefRequest(getNetAddr(), getAddress(),
                                                  getQuantity(), getDatatype(),
                                                  isMultipleRanks());

        // The registered flag and its event come before the adaptor call.
        setRegistered(true);
        // xactID is kept so that deregister can pass it back to the adaptor.
        xactID = adaptor.registerEventHandler(this, callbackName, request);
    }//register

    /**
     * Removes any subscription to this monitor's address and quantity properties.
     *
     * @see #register()
     */
    public synchronized void deregister() {
        if(adaptor == null)
            return;

        if(!fRegistered)
            return;

        // this should never fail - just in case
        if(!adaptor.deregisterEventHandler(this, callbackName, xactID))
            System.out.println("MonitorRef.deregister(): Item not found by adaptor!");

        // 'subscribed' false fires before 'registered' false.
        setSubscribed(false);
        setRegistered(false);
    }//deregister

/* ServerChangeListener Methods
 *************************************************************/

    /**
     * {@inheritDoc}
     *
     * Deregisters from the current adaptor and moves the
     * subscription to the new adaptor.
     */
    public synchronized void serverChanged(ServerChangeEvent se) {
        // move the subscription to the new comm port
        if(fRegistered)
            deregister();

        // register with the next server
        adaptor = se.getAdaptor();
        // With a null adaptor the monitor stays deregistered. Otherwise it registers even if it
        // was not registered before the change.
        if(adaptor != null) {
            server = se.getCommBean().getServer();
            register();
        }//if
    }//serverChanged

/* Update Handler Method
 *************************************************************/

    /**
     * Updates the monitor's values.
     *
     * When a monitor is registered, it receives notification each time a value
     * change is detected. If values pass datatype checking, values are then
     * cached and status is reported through {@link #getSubscribeStatus()}
     * and PropertyChange events.
     *
     * @see #register()
     * @see #deregister()
     */
    public void updateValue(ValueChangeEvent pe) {

        // block multi-threaded updates
        synchronized(updateControl) {

            // Status-only events run with fInitialUpdate true, so setSubscribeStatus sends a null
            // old value and always notifies.
            fInitialUpdate = true;

            try {
                // intercept special status events from client
                int status = pe.getStatus();
                if(status == 65536) {           // status message
                    // For these status codes the event value must be a char[].
                    char[] sMsg = (char[])pe.getValue();
                    setSubscribeStatus(new String(sMsg));
                    return;
                }//if
                else if(status == 65537) {      // subscription lost
                    setSubscribed(false);
                    return;
                }//if
                else if(status == 65539) {      // subscription established
                    setSubscribed(true);
                    setSubscribeStatus("");
                    return;     // wait for the polling update event
                }//if

                // ignore unsolicited updates:
                // === adaptor: update from own adaptor
                // !== adaptor: ignore update unless already subscribed
                fInitialUpdate = (pe.getSource() == adaptor);
                // Every update from the current adaptor counts as initial. Updates from another
                // source are dropped until the monitor is subscribed.
                if(!fSubscribed && !fInitialUpdate)
                    return;

                // Any accepted update marks the monitor subscribed, including one that carries an
                // error status.
                setSubscribed(true);

                if(status == 65538) {           // status message while subscribed
                    char[] sMsg = (char[])pe.getValue();
                    setSubscribeStatus(new String(sMsg));
                    return;
                }//if
                else if(status != 0) {
                    // Nonzero statuses become a message, and the cached values stay as they were.
                    setSubscribeStatus(StatusMessages.get(status));
                    return;
                }//else if

                // check for supported value datatype
                try {
                    // The value type is stored before the checks. On failure the type is updated
                    // but the values are not.
                    setValueType(pe.getDatatype());
                    checkDatatype(getValueType());
                    validateDatatype(getValueType());
                }//try
                catch(FCIOException fciox) {
                    // Datatype failures are reported only as status, and the previous values are
                    // kept.
                    setSubscribeStatus(fciox.getMessage());
                    return;
                }//catch

                // force full notification if the previous status was not ok
                if(!getSubscribeStatus().equals(OK))
                    fInitialUpdate = true;

                // update the values
                setValues(pe.getValue());

                // set the status to ok
                setSubscribeStatus(OK);

                // The status event fires only on initial updates, to avoid repeating it on every
                // value change.
                if(fInitialUpdate)
                    fireStatusPropertyChange();
            }//try
            catch(Exception x) {
                // Any other exception is printed and swallowed, so it never propagates to the
                // caller delivering the event.
                x.printStackTrace();
            }//catch

        }//synchronized
    }//updateValue

    /**
     * Sets the datatype of the values for the monitor.
     *
     * A registered monitor is re-registered for the new datatype.
     *
     * @param  dt the datatype type definition to set.
     * @see #register()
     * @see #deregister()
     * @see #getDatatype()
     */
    public synchronized void setDatatype(short dt) {
        // Re-registration happens only on a real change, and only while registered.
        if(dt != getDatatype()) {
            super.setDatatype(dt);
            if(fRegistered) {
                deregister();
                register();
            }//if
        }//if
    }//setDatatype

/*
 * Bound Property Handlers
 * *************************************************************/

    /**
     * Helper method providing bound property support
     * for changes to the registered value.
     *
     * @param  b the new value state for the registered attribute.
     */
    private void setRegistered(boolean b) {
        // Boolean compares by value, so setting the same state twice fires only once.
        Boolean old = new Boolean(fRegistered);
        fRegistered = b;
        firePropertyChange("registered", old, new Boolean(fRegistered));
    }//setRegistered

    /**
     * Helper method providing bound property support
     * for changes to the subscribed value.
     *
     * @param  b the new value state for the subscribed attribute.
     */
    private void setSubscribed(boolean b) {
        // Boolean compares by value, so setting the same state twice fires only once.
        Boolean old = new Boolean(fSubscribed);
        fSubscribed = b;
        firePropertyChange("subscribed", old, new Boolean(fSubscribed));
    }//setSubscribed

    /**
     * Helper method providing bound property support
     * for changes to the subscription status.
     *
     * @param  s the new subscription status message.
     */
    private void setSubscribeStatus(String s) {
        // On initial updates a null old value forces the event, even when the text is unchanged.
        String old = (fInitialUpdate ? null : subscribeMsg);

        // A non-empty message gets the address appended: "Bad type" for address "A1" becomes "Bad
        // type for A1". Null and "" are stored as given.
        if((s != null) && !s.equals(""))
            subscribeMsg = new StringBuffer(s).append(" for ").append(getAddress()).toString();
        else
            subscribeMsg = s;

        firePropertyChange("subscribeStatus", old, subscribeMsg);
    }//setSubscribeStatus

}//MonitorRef
