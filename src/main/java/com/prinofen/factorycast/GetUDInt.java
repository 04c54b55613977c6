package com.prinofen.factorycast;

import com.prinofen.factorycast.comm.ClientHandlerInterface;

import java.io.Serializable;

/**
 * <code>GetUDInt</code> is a <A href="http://java.sun.com/j2se/1.4/docs/guide/beans/index.html">Java Bean</A> that reads an unsigned double integer reference on a FactoryCast online server.
 * @see GetRef
 */
public class GetUDInt extends GetRef implements Serializable {

	/**
	 * Changing this breaks deserialization of GetUDInt beans saved earlier.
	 */
	static final long serialVersionUID = 5427529956072201253L;

	/**
	* Constructs a <code>GetUDInt</code> bean.
	*/
	public GetUDInt() {
		super((short)7);
		}		

	/**
	* Constructs a <code>GetUDInt</code> bean initialized with
	* an <code>ClientHandlerInterface</code>.
	*/
	public GetUDInt(ClientHandlerInterface chi) {
		super(chi, (short)7);
		}		

	/**
	* Returns the value of the reference.
	*/
	public long getValue() {
		return getValues()[0];
		}

	/**
	* Returns the values starting at the initial reference location.
	*/
	public long[] getValues() {
		// The cast expects a long[]; another array type throws ClassCastException.
		long[] values = (long[])getValueObject();
		// Before any read, each call returns a new zeroed array of getQuantity() entries that is
		// never stored.
		if (values == null)
			values = new long[getQuantity()];
		return values;
		}

	/**
	* Returns the value of the reference at the location plus an offset due to
	* the array index.
	* @param index the array index
	*/
	public long getValues(int index) {
		return getValues()[index];
		}

	/**
	* Fires a property change with the value or values of the bean.
	* @param value the value object
	*/
	protected void fireValuePropertyChange(Object value) {
		long[] values = getValues();
		// "value" fires only for one element, ahead of "values", which always fires.
		if (values.length == 1)
			firePropertyChange("value", null, new Long(values[0]));
		firePropertyChange("values", null, values);
		}
	}
