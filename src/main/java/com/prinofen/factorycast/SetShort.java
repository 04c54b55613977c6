package com.prinofen.factorycast;

import com.prinofen.factorycast.comm.ClientHandlerInterface;

import java.io.Serializable;

/**
 * A variable object for writing 8-bit signed integers to the device.
 */
public class SetShort
extends SetRef
implements Serializable
{
	static final long serialVersionUID = -962117115740160393L;

	/**
	 * Constructor that sets quantity to 1.
	 */
	public SetShort()
	{
		super((short) 2);
	}

	/**
	 * @param server an object whose class implements the ClientHandlerInterface
	 */
	public SetShort(ClientHandlerInterface server)
	{
		super(server, (short) 2);
	}

	/**
	 * Returns the value of the first element of this integer request.
	 */
	public byte getValue()
	{
		return getValues()[0];
	}

	/**
	 * Sets the value of the first element of this integer request.
	 */
	public void setValue(byte data)
	{
		setNumberValue( Byte.valueOf(data) );
	}

	/**
	 * Returns an array of current integer values that this Ref specifies.
	 */
	public byte[] getValues()
	{
		return (byte[])getValueObject();
	}

	/**
	 * Returns the value of the specified element of this integer request.
	 */
	public byte getValues(int offset)
	{
		return getValues()[offset];
	}

	/**
	 * Sets an array of values that this Ref specifies.
	 */
	public void setValues(byte[] data)
	{
		Number nums[] = new Number[data.length];
		for (int i=0; i < data.length; i++) {
			nums[i] = Byte.valueOf(data[i]);
		}
		setNumberValues(nums);
	}

	/**
	 * Sets the value of an element of this integer request.
	 */
	public void setValues(int offset, byte newvalue)
	{
		setNumberValues(offset, Byte.valueOf(newvalue));
	}

//////////////////////////////////////
// Implementation details
//////////////////////////////////////
	protected void fireValuePropertyChange( Object oldValue )
	{
		byte[] newValues = getValues();

		if (newValues.length == 1) {
			firePropertyChange("value", null, new Byte(newValues[0]));
		}
		firePropertyChange("values", null, newValues);
	}
}
