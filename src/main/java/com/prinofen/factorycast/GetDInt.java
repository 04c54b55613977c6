package com.prinofen.factorycast;

import com.prinofen.factorycast.comm.ClientHandlerInterface;

import java.io.Serializable;

/**
 * <code>GetDInt</code> is a <A href="http://java.sun.com/j2se/1.4/docs/guide/beans/index.html">Java Bean</A> that reads a double integer reference on a FactoryCast online server.
 *@see GetRef
 */
public class GetDInt extends GetRef implements Serializable {

	static final long serialVersionUID = -1024598773861996439L;

	/**
	* Constructs a <code>GetDInt</code> bean.
	*/
	public GetDInt() {
		super((short)6);
		}		

	/**
	* Constructs a <code>GetDInt</code> bean initialized with
	* an <code>ClientHandlerInterface</code>.
	*/
	public GetDInt(ClientHandlerInterface chi) {
		super(chi, (short)6);
		}		

	/**
	* Returns the value of the reference.
	*/
	public int getValue() {
		// Before any read this is 0; a zero quantity throws ArrayIndexOutOfBoundsException.
		return getValues()[0];
		}

	/**
	* Returns the values starting at the initial reference location.
	*/
	public int[] getValues() {
		// The cast expects an int[]; a value object of another array type throws
		// ClassCastException.
		int[] values = (int[])getValueObject();
		if (values == null)
			values = new int[getQuantity()];
		return values;
		}

	/**
	* Returns the value of the reference at the location plus an offset due to
	* the array index.
	* @param index the array index
	*/
	public int getValues(int index) {
		return getValues()[index];
		}

	/**
	* Fires a property change with the value or values of the bean.
	* @param value the value object
	*/
	protected void fireValuePropertyChange(Object value) {
		int[] values = getValues();
		// The argument is ignored; "value" fires only for a single element, ahead of "values",
		// which always fires.
		if (values.length == 1)
			firePropertyChange("value", null, new Integer(values[0]));
		firePropertyChange("values", null, values);
		}
	}
