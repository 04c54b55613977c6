package com.prinofen.factorycast;

import com.prinofen.factorycast.comm.ClientHandlerInterface;

import java.io.Serializable;

/**
 * <code>GetReal</code> is a <A href="http://java.sun.com/j2se/1.4/docs/guide/beans/index.html">Java Bean</A> that reads a real reference on a FactoryCast online server.
 * @see GetRef
 */
public class GetReal extends GetRef implements Serializable {

	static final long serialVersionUID = -608816137282813964L;

	/**
	* Constructs a <code>GetReal</code> bean.
	*/
	public GetReal() {
		super((short)8);
		}		

	/**
	* Constructs a <code>GetReal</code> bean initialized with
	* an <code>ClientHandlerInterface</code>.
	*/
	public GetReal(ClientHandlerInterface chi) {
		super(chi, (short)8);
		}		

	/**
	* Returns the value of the reference.
	*/
	public float getValue() {
		// Before any read this is 0.0f; a zero quantity throws ArrayIndexOutOfBoundsException.
		return getValues()[0];
		}

	/**
	* Returns the values starting at the initial reference location.
	*/
	public float[] getValues() {
		// The cast expects a float[]; another array type throws ClassCastException.
		float[] values = (float[])getValueObject();
		if (values == null)
			values = new float[getQuantity()];
		return values;
		}

	/** 
	* Returns the value of the reference at the location plus an offset due to 
	* the array index.
	* @param index the array index
	*/
	public float getValues(int index) {
		return getValues()[index];
		}

	/**
	* Fires a property change with the value or values of the bean.
	* @param value the value object
	*/
	protected void fireValuePropertyChange(Object value) { 
		float values[] = getValues();
		// The argument is ignored; "value" fires only for one element, before "values", which
		// always fires.
		if (values.length == 1)
			firePropertyChange("value", null, new Float(values[0]));
		firePropertyChange("values", null, values);
		}
	}
