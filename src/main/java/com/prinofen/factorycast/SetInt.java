package com.prinofen.factorycast;

import com.prinofen.factorycast.comm.ClientHandlerInterface;

import java.io.Serializable;

/**
 * A variable object for writing 16-bit signed integers to the device.
 */
public class SetInt
extends SetRef
implements Serializable
{
	static final long serialVersionUID = -4188886274421026525L;

	/**
	 * Constructor that sets quantity to 1.
	 */
	public SetInt()
	{
		// Type code 4 stays the datatype; a symbol of another numeric type fails checkDatatype.
		super((short) 4);
	}

	/**
	 * @param server an object whose class implements the ClientHandlerInterface
	 */
	public SetInt(ClientHandlerInterface server)
	{
		super(server, (short) 4);
	}

	/**
	 * Returns the value of the first element of this integer request.
	 */
	public short getValue()
	{
		// Index 0 of the short array built lazily by getValueObject.
		return getValues()[0];
	}

	/**
	 * Sets the value of the first element of this integer request.
	 */
	public void setValue(short data)
	{
		// Replaces all stored values, so the quantity becomes 1.
		setNumberValue( Short.valueOf(data) );
	}

	/**
	 * Returns an array of current integer values that this Ref specifies.
	 */
	public short[] getValues()
	{
		return (short[])getValueObject();
	}

	/**
	 * Returns the value of the specified element of this integer request.
	 */
	public short getValues(int offset)
	{
		// An offset outside the quantity throws ArrayIndexOutOfBoundsException.
		return getValues()[offset];
	}

	/**
	 * Sets an array of values that this Ref specifies.
	 */
	public void setValues(short[] data)
	{
		Number nums[] = new Number[data.length];
		for (int i=0; i < data.length; i++) {
			// The new array sets the quantity to data.length.
			nums[i] = Short.valueOf(data[i]);
		}
		setNumberValues(nums);
	}

	/**
	 * Sets the value of an element of this integer request.
	 */
	public void setValues(int offset, short newvalue)
	{
		setNumberValues(offset, Short.valueOf(newvalue));
	}

//////////////////////////////////////
// Implementation details
//////////////////////////////////////
	protected void fireValuePropertyChange( Object oldValue )
	{
		short[] newValues = getValues();

		// "value" exists only for a single element; "values" always fires, with a null old value
		// so it is never suppressed.
		if (newValues.length == 1) {
			firePropertyChange("value", null, new Short(newValues[0]));
		}
		firePropertyChange("values", null, newValues);
	}
}
