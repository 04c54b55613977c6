package com.prinofen.factorycast;

import com.prinofen.factorycast.comm.ClientHandlerInterface;

import java.io.Serializable;

/**
 * A variable object for writing 32-bit signed integers to the device.
 */
public class SetDInt
extends SetRef
implements Serializable
{
	static final long serialVersionUID = 5683024649743340898L;

	/**
	 * Constructor that sets quantity to 1.
	 */
	public SetDInt()
	{
		// Type code 6 stays the datatype; a symbol of another numeric type fails checkDatatype.
		super((short) 6);
	}

	/**
	 * @param server an object whose class implements the ClientHandlerInterface
	 */
	public SetDInt(ClientHandlerInterface server)
	{
		super(server, (short) 6);
	}

	/**
	 * Returns the value of the first element of this integer request.
	 */
	public int getValue()
	{
		// Index 0 of the int array built lazily by getValueObject.
		return getValues()[0];
	}

	/**
	 * Sets the value of the first element of this integer request.
	 */
	public void setValue(int data)
	{
		// Replaces all stored values, so the quantity becomes 1.
		setNumberValue( Integer.valueOf(data) );
	}

	/**
	 * Returns an array of current integer values that this Ref specifies.
	 */
	public int[] getValues()
	{
		return (int[])getValueObject();
	}

	/**
	 * Returns the value of the specified element of this integer request.
	 */
	public int getValues(int offset)
	{
		// An offset outside the quantity throws ArrayIndexOutOfBoundsException.
		return getValues()[offset];
	}

	/**
	 * Sets an array of values that this Ref specifies.
	 */
	public void setValues(int[] data)
	{
		Number nums[] = new Number[data.length];
		for (int i=0; i < data.length; i++) {
			// The new array sets the quantity to data.length.
			nums[i] = Integer.valueOf(data[i]);
		}
		setNumberValues(nums);
	}

	/**
	 * Sets the value of an element of this integer request.
	 */
	public void setValues(int offset, int newvalue)
	{
		setNumberValues(offset, Integer.valueOf(newvalue));
	}

//////////////////////////////////////
// Implementation details
//////////////////////////////////////
	protected void fireValuePropertyChange( Object oldValue )
	{
		int[] newValues = getValues();

		// "value" exists only for a single element; "values" always fires, with a null old value
		// so it is never suppressed.
		if (newValues.length == 1) {
			firePropertyChange("value", null, Integer.valueOf(newValues[0]));
		}
		firePropertyChange("values", null, newValues);
	}
}
