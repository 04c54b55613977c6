package com.prinofen.factorycast;

import com.prinofen.factorycast.comm.ClientHandlerInterface;

import java.io.Serializable;

/**
 * A variable object for writing 32-bit floating-point numbers to the device.
 */
public class SetReal
extends SetRef
implements Serializable
{
	static final long serialVersionUID = 6095456471486067865L;

	/**
	 * Constructor that sets quantity to 1.
	 */
	public SetReal()
	{
		// Type code 8 stays the datatype; a symbol of another numeric type fails checkDatatype.
		super((short) 8);
	}

	/**
	 * @param server an object whose class implements the ClientHandlerInterface
	 */
	public SetReal(ClientHandlerInterface server)
	{
		super(server, (short) 8);
	}

	/**
	 * Returns the value of the first element of this request.
	 */
	public float getValue()
	{
		// Index 0 of the float array built lazily by getValueObject.
		return getValues()[0];
	}

	/**
	 * Sets the value of the first element of this request.
	 */
	public void setValue(float data)
	{
		// Replaces all stored values, so the quantity becomes 1.
		setNumberValue( Float.valueOf(data) );
	}

	/**
	 * Returns an array of current values that this Ref specifies.
	 */
	public float[] getValues()
	{
		return (float[])getValueObject();
	}

	/**
	 * Returns the value of the specified element of this request.
	 */
	public float getValues(int offset)
	{
		// An offset outside the quantity throws ArrayIndexOutOfBoundsException.
		return getValues()[offset];
	}

	/**
	 * Sets an array of values that this Ref specifies.
	 */
	public void setValues(float[] data)
	{
		Number nums[] = new Number[data.length];
		for (int i=0; i < data.length; i++) {
			// The new array sets the quantity to data.length.
			nums[i] = Float.valueOf(data[i]);
		}
		setNumberValues(nums);
	}

	/**
	 * Sets the value of an element of this request.
	 */
	public void setValues(int offset, float newvalue)
	{
		setNumberValues(offset, Float.valueOf(newvalue));
	}

//////////////////////////////////////
// Implementation details
//////////////////////////////////////
	protected void fireValuePropertyChange( Object oldValue )
	{
		float[] newValues = getValues();

		// "value" exists only for a single element; "values" always fires, with a null old value
		// so it is never suppressed.
		if (newValues.length == 1) {
			firePropertyChange("value", null, new Float(newValues[0]));
		}
		firePropertyChange("values", null, newValues);
	}
}
