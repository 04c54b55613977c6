package com.prinofen.factorycast;

import com.prinofen.factorycast.comm.ClientHandlerInterface;

import java.io.Serializable;

/**
 * <code>GetShort</code> is a <A href="http://java.sun.com/j2se/1.4/docs/guide/beans/index.html">Java Bean</A> that reads a byte reference on a FactoryCast online server.
 * @see GetRef
 */
public class GetShort extends GetRef implements Serializable {

	/**
	 * Changing this breaks deserialization of GetShort beans saved earlier.
	 */
	static final long serialVersionUID = 8941735479426749778L;

	/**
	* Constructs a <code>GetShort</code> bean.
	*/
	public GetShort() {
		super((short)2);
		}		

	/**
	* Constructs a <code>GetShort</code> bean initialized with
	* an <code>ClientHandlerInterface</code>.
	*/
	public GetShort(ClientHandlerInterface chi) {
		super(chi, (short)2);
		}		

	/**
	* Returns the value of the reference.
	*/
	public byte getValue() {
		return getValues()[0];
		}

	/**
	* Returns the values starting at the initial reference location.
	*/
	public byte[] getValues() {
		// The cast expects a byte[]; another array type throws ClassCastException.
		byte[] values = (byte[])getValueObject();
		if (values == null)
			values = new byte[getQuantity()];
		return values;
		}

	/**
	* Returns the value of the reference at the location plus an offset due to
	* the array index.
	* @param index the array index
	*/
	public byte getValues(int index) {
		// Throws ArrayIndexOutOfBoundsException when index is negative or not below the array
		// length.
		return getValues()[index];
		}

	/**
	* Fires a property change with the value or values of the bean.
	* @param value the value object
	*/
	protected void fireValuePropertyChange(Object value) {
		byte[] values = getValues();
		// The argument is ignored; "value" fires only for one element, before "values", which
		// always fires.
		if (values.length == 1)
			firePropertyChange("value", null, new Byte(values[0]));
		firePropertyChange("values", null, values);
		}
	}
