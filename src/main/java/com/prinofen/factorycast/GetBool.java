package com.prinofen.factorycast;

import com.prinofen.factorycast.comm.ClientHandlerInterface;

import java.io.Serializable;

/**
 * <code>GetBool</code> is a <A href="http://java.sun.com/j2se/1.4/docs/guide/beans/index.html">Java Bean</A> that reads a boolean reference on a FactoryCast online server.
 *@see GetRef
 */
public class GetBool extends GetRef implements Serializable {

	static final long serialVersionUID = -6379252144332884635L;

	/**
	* Constructs a <code>GetBool</code> bean.
	*/
	public GetBool() {
		super((short)1);
		}		

	/**
	* Constructs a <code>GetBool</code> bean initialized with
	* an <code>ClientHandlerInterface</code>.
	*/
	public GetBool(ClientHandlerInterface chi) {
		super(chi, (short)1);
		}		

	/**
	* Returns the value of the reference.
	*/
	public boolean getValue() {
		// Before any read this is false; a zero quantity throws ArrayIndexOutOfBoundsException.
		return getValues()[0];
		}

	/**
	* Returns the values starting at the initial reference location.
	*/
	public boolean[] getValues() {
		boolean[] values = (boolean[])getValueObject();
		// Until a read stores values, each call returns a new all-false array of getQuantity()
		// entries that is never kept.
		if (values == null)
			values = new boolean[getQuantity()];
		return values;
		}

	/**
	* Returns the value of the reference at the location plus an offset due to
	* the array index.
	* @param index the array index
	*/
	public boolean getValues(int index) {
		return getValues()[index];
		}

	/**
	* Fires a property change with the value or values of the bean.
	* @param value the value object
	*/
	protected void fireValuePropertyChange(Object value) {
		boolean[] values = getValues();
		// The argument is ignored; "value" fires only for a single element, before "values", which
		// always fires.
		if (values.length == 1)
			firePropertyChange("value", null, new Boolean(values[0]));
		firePropertyChange("values", null, values);
		}
	}
