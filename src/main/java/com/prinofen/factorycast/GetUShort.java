package com.prinofen.factorycast;

import com.prinofen.factorycast.comm.ClientHandlerInterface;

import java.io.Serializable;

/**
 * <code>GetUShort</code> is a <A href="http://java.sun.com/j2se/1.4/docs/guide/beans/index.html">Java Bean</A> that reads an unsigned short reference on a FactoryCast online server.
 * @see GetRef
 */
public class GetUShort extends GetRef implements Serializable {

	/**
	 * Changing this breaks deserialization of GetUShort beans saved earlier.
	 */
	static final long serialVersionUID = -9095808869010068963L;

	/**
	* Constructs a <code>GetUShort</code> bean.
	*/
	public GetUShort() {
		super((short)3);
		}		

	/**
	* Constructs a <code>GetUShort</code> bean initialized with
	* an <code>ClientHandlerInterface</code>.
	*/
	public GetUShort(ClientHandlerInterface chi) {
		super(chi, (short)3);
		}		

	/**
	* Returns the value of the reference.
	*/
	public short getValue() {
		return getValues()[0];
		}

	/** 
	* Returns the values starting at the initial reference location.
	*/
	public short[] getValues() {
		// The cast expects a short[]; another array type throws ClassCastException.
		short[] values = (short[])getValueObject();
		if (values == null)
			values = new short[getQuantity()];
		return values;
		}

	/** 
	* Returns the value of the reference at the location plus an offset due to
	* the array index.
	* @param index the array index
	*/
	public short getValues(int index) {
		// Before any read every index reads 0; an out-of-range index throws
		// ArrayIndexOutOfBoundsException.
		return getValues()[index];
		}

	/** 
	* Fires a property change with the value or values of the bean.
	* @param value the value object
	*/
	protected void fireValuePropertyChange(Object value) {
		short[] values = getValues();
		// "value" fires only for one element, ahead of "values", which always fires.
		if (values.length == 1)
			firePropertyChange("value", null, new Short(values[0]));
		firePropertyChange("values", null, values);
		}
	}
