package com.prinofen.factorycast;

import com.prinofen.factorycast.comm.ClientHandlerInterface;

import java.io.Serializable;

/**
 * A variable object for writing booleans (bits) of information to the device.
 */
public class SetBool
extends SetRef
implements Serializable
{
	static final long serialVersionUID = -5842231542723535794L;

	/**
	 * Constructor that sets quantity to 1.
	 */
	public SetBool()
	{
		// Type code 1 is kept as the datatype, so symbols resolving to another numeric type are
		// rejected.
		super((short) 1);
	}

	/**
	 * @param server an object whose class implements the ClientHandlerInterface
	 */
	public SetBool(ClientHandlerInterface server)
	{
		super(server, (short) 1);
	}

	/**
	 * Returns the value of the first element of this bit request.
	 */
	public boolean getValue()
	{
		// Index 0 of the value array, which is rebuilt lazily from the stored numbers.
		return getValues()[0];
	}

	/**
	 * Sets the value of the first element of this bit request.
	 */
	public void setValue(boolean b)
	{
		// Stored as byte 1 or 0; getValues casts the built value object to boolean[].
		setNumberValue( b ? (byte)1 : (byte)0 );
	}

	/**
	 * Returns an array of current boolean values.
	 */
	public boolean[] getValues()
	{
		return (boolean[])getValueObject();
	}

	/**
	 * Returns the value of the specified element of this bit request.
	 */
	public boolean getValues(int offset)
	{
		// An offset outside the quantity throws ArrayIndexOutOfBoundsException.
		return getValues()[offset];
	}

	/**
	 * Sets an array of boolean values.
	 */
	public void setValues(boolean[] data)
	{
		Number nums[] = new Number[data.length];
		for (int i=0; i < data.length; i++) {
			// Each element becomes byte 1 or 0, and the quantity becomes data.length.
			nums[i] = data[i] ? (byte)1 : (byte)0;
		}
		setNumberValues(nums);
	}

	/**
	 * Sets the value of an element of this bit request.
	 */
	public void setValues(int offset, boolean newvalue)
	{
		setNumberValues(offset, newvalue ? (byte)1 : (byte)0);
	}

//////////////////////////////////////
// Implementation details
//////////////////////////////////////
	protected void fireValuePropertyChange( Object oldValue )
	{
		boolean[] newValues = getValues();

		// "value" is fired only when one element exists; "values" always fires, and a null old
		// value means it is never suppressed.
		if (newValues.length == 1) {
			firePropertyChange("value", null, Boolean.valueOf(newValues[0]));
		}
		firePropertyChange("values", null, newValues);
	}
}
