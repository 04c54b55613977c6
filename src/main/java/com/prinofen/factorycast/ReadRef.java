package com.prinofen.factorycast;

import java.io.Serializable;

/**
 * Reference bean to a PLC VarRef value of a specified data type.
 *
 * The <code>quantity</code> property can be greater than 1 which
 * specifies the number of contiguous elements to obtain.
 *
 * Acceptable ReadRef datatypes are defined by the concrete subclasses.
 *
 * @see Ref
 * @see MonitorRef
 */
public abstract class ReadRef extends Ref implements Serializable {

    static final long serialVersionUID = 6039227376464916873L;

/* Local Data Members
 *************************************************************/

    private transient Object valueObj;

    /**
     * Quantity and the rank flag are serialized, unlike the transient cached value.
     */
    private short qty;
    private boolean fMultipleRanks;

/* Constructors
 *************************************************************/

    /**
     * Constructs a reference for a PLC value of the
     * specified datatype.
     *
     * @param  datatype the datatype type definition for value(s).
     */
    protected ReadRef(short datatype) {
        super(datatype);
        // Starting at 1, and ignoring values below 1, keeps every placeholder array at least one
        // element long.
        qty = 1;
        fMultipleRanks = false;
    }//ReadRef

    /**
     * Returns the quantity of datatype elements defined for the reference.
     *
     * @return the quantity of datatype elements defined for the reference.
     * @see #setQuantity(short)
     * @see #setQuantity(short,boolean)
     */
    public short getQuantity() {
        return qty;
    }//getQuantity

    /**
     * Sets the quantity of datatype elements for a single-rank reference.
     *
     * @param  qty the new quantity of cells to set.
     * @see #getQuantity()
     */
    public void setQuantity(short qty) {
        // The single-argument form always resets multiple-rank access to false.
        setQuantity(qty, false);
    }//setQuantity

    /**
     * Sets the quantity of datatype elements for the reference.
     * Quantities less than 1 are ignored.
     *
     * @param  qty the new quantity of cells to set.
     * @param  multiRank <code>true</code> to access multiple ranks
     *         of data, <code>false</code> for single rank.
     * @see #getQuantity()
     */
    public synchronized void setQuantity(short qty, boolean multiRank) {
        // The rank flag is applied even when the quantity below is rejected.
        fMultipleRanks = multiRank;

        // Zero and negative quantities are ignored, so qty never drops below 1.
        if(qty > 0) {
            Short oldVal = new Short(this.qty);
            this.qty = qty;
            // Short compares by value, so an unchanged quantity fires no event.
            firePropertyChange("quantity", oldVal, new Short(qty));
        }//if
    }//setQuantity

    /**
     * {@inheritDoc}
     *
     * Method returns the value of the last update.
     */
    protected final Object getValueObject() {
        // Returned without copying. Subclass getters hand out this same object.
        return valueObj;
    }//getValueObject

    /** Returns <code>true</code> if multiple ranks of data are accessed. */
    protected final boolean isMultipleRanks() {
        return fMultipleRanks;
    }//isMultipleRanks

    /**
     * Sets the value array for the reference bean and fires the
     * value property change.
     *
     * @param val the new value array.
     */
    protected void setValues(Object val) {
        // The previous value is captured before replacement so that subclasses can report it as
        // the old value.
        Object oldVal = this.valueObj;
        this.valueObj = val;
        fireValuePropertyChange(oldVal);
    }//setValues

}//ReadRef
