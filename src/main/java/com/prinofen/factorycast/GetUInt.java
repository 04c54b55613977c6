package com.prinofen.factorycast;

import com.prinofen.factorycast.comm.ClientHandlerInterface;

import java.io.Serializable;

/**
 * <code>GetUInt</code> is a <A href="http://java.sun.com/j2se/1.4/docs/guide/beans/index.html">Java Bean</A> that reads an unsigned integer reference on a FactoryCast online server.
 * @see GetRef
 */
public class GetUInt extends GetRef implements Serializable {

	static final long serialVersionUID = -8611916331256897550L;
	
	/**
	* Constructs a <code>GetUInt</code> bean.
	*/
	public GetUInt() {
		super((short)5);
		}		

	/**
	* Constructs a <code>GetUInt</code> bean initialized with
	* an <code>ClientHandlerInterface</code>.
	*/
	public GetUInt(ClientHandlerInterface chi) {
		super(chi, (short)5);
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
		int[] values = (int[])getValueObject();
		// Until a read stores values, each call returns a new zeroed int[] of getQuantity()
		// entries that is never kept.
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
		// The argument is ignored; "value" fires only for one element, before "values", which
		// always fires.
		if (values.length == 1)
			firePropertyChange("value", null, new Integer(values[0]));
		firePropertyChange("values", null, values);
		}
	}
