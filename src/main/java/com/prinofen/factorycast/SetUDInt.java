package com.prinofen.factorycast;

import com.prinofen.factorycast.comm.ClientHandlerInterface;

import java.io.Serializable;

/**
 * A variable object for writing 32-bit unsigned integers to the device.
 */
public class SetUDInt
extends SetRef
implements Serializable
{
	static final long serialVersionUID = -1764062459195921928L;

	/**
	 * Constructor that sets quantity to 1.
	 */
	public SetUDInt()
	{
		// Type code 7 stays the datatype; a symbol of another numeric type fails checkDatatype.
		super((short) 7);
	}

	/**
	 * @param server an object whose class implements the ClientHandlerInterface
	 */
	public SetUDInt(ClientHandlerInterface server)
	{
		super(server, (short) 7);
	}

	/**
	 * Returns the value of the first element of this integer request.
	 * Because the maximum unsigned 32-bit integer value exceeds Integer.MAX_VALUE,
	 * a long type is used to return the value.
	 */
	public long getValue()
	{
		// Index 0 of the long array built lazily by getValueObject.
		return getValues()[0];
	}

	/**
	 * Sets the value of the first element of this integer request.
	 * Because the maximum unsigned 32-bit integer value exceeds Integer.MAX_VALUE,
	 * a long type is used to set the value.
	 */
	public void setValue(long data)
	{
		// Replaces all stored values with one Long, so the quantity becomes 1.
		setNumberValue( new Long(data) );
	}

	/**
	 * Returns an array of current integer values that this Ref specifies.
	 * Because the maximum unsigned 32-bit integer value exceeds Integer.MAX_VALUE,
	 * an array of long types is used to return the elements.
	 */
	public long[] getValues()
	{
		// The value object is cast to long[] even though the device type is 32 bits wide.
		return (long[])getValueObject();
	}

	/**
	 * Returns the value of the specified element of this integer request.
	 * Because the maximum unsigned 32-bit integer value exceeds Integer.MAX_VALUE,
	 * a long type is used to return the value.
	 */
	public long getValues(int offset)
	{
		// An offset outside the quantity throws ArrayIndexOutOfBoundsException.
		return getValues()[offset];
	}

	/**
	 * Sets an array of values that this Ref specifies.
	 * Because the maximum unsigned 32-bit integer value exceeds Integer.MAX_VALUE,
	 * an array of long types is used to set the elements.
	 */
	public void setValues(long[] data)
	{
		Number nums[] = new Number[data.length];
		for (int i=0; i < data.length; i++) {
			// The new array sets the quantity to data.length.
			nums[i] = Long.valueOf(data[i]);
		}
		setNumberValues(nums);
	}

	/**
	 * Sets the value of an element of this integer request.
	 * Because the maximum unsigned 32-bit integer value exceeds Integer.MAX_VALUE,
	 * a long type is used to set the values.
	 */
	public void setValues(int offset, long newvalue)
	{
		// An equal value at the offset fires no event and keeps the cached array.
		setNumberValues(offset, Long.valueOf(newvalue));
	}

//////////////////////////////////////
// Implementation details
//////////////////////////////////////
	protected void fireValuePropertyChange( Object oldValue )
	{
		long[] newValues = getValues();

		// "value" exists only for a single element; "values" always fires, with a null old value
		// so it is never suppressed.
		if (newValues.length == 1) {
			firePropertyChange("value", null, Long.valueOf(newValues[0]));
		}
		firePropertyChange("values", null, newValues);
	}
}
