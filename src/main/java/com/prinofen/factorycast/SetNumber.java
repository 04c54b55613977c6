package com.prinofen.factorycast;

import com.prinofen.dt.DT;
import com.prinofen.factorycast.comm.BadDataTypeException;
import com.prinofen.factorycast.comm.ClientHandlerInterface;

import java.io.Serializable;

/**
 * Objects of this class can write an array numeric values to a device.
 * Several values are supported, and the actual data format depends on
 * the Ref's type.
 */
public class SetNumber
extends SetRef
implements Serializable
{
	static final long serialVersionUID = 4348888481677211695L;

	/**
	 * Constructor that sets qty to 1.
	 */
	public SetNumber()
	{
		// Datatype 0: the value type comes from the address or symbol table at send time.
		super((short) 0);
	}

	/**
	 * @param server an object whose class implements the ClientHandlerInterface
	 */
	public SetNumber(ClientHandlerInterface server)
	{
		super(server, (short) 0);
	}

	/**
	 * Returns the value of the first element of this request.
	 */
	public Number getValue()
	{
		// Returns the stored Number as given, not converted to the device type.
		Number[] nums = getNumberValues();
		return nums[0];
	}

	/**
	 * Sets the value of the first element of this request.
	 */
	public void setValue(Number data)
	{
		setNumberValue(data);
	}

	/**
	 * Returns an array of current values that this Ref specifies.
	 */
	public Number[] getValues()
	{
		return getNumberValues();
	}

	/**
	 * Returns the value of the specified element of this request.
	 */
	public Number getValues(int offset)
	{
		return getNumberValues()[offset];
	}

	/**
	 * Sets an array of values that this Ref specifies.
	 */
	public void setValues(Number[] data)
	{
		setNumberValues(data);
	}

	/**
	 * Sets the value of an element of this request.
	 */
	public void setValues(int offset, Number newvalue)
	{
		setNumberValues(offset, newvalue);
	}

	/**
	 * Public here; the SetRef override also resets the value type and the cached value array.
	 */
	public void setDatatype( short dataType )
	{
		super.setDatatype(dataType);
	}

	protected void fireValuePropertyChange( Object oldValue )
	{
		// Listeners receive the stored Number array itself.
		Number[] newValues = getValues();

		if (newValues.length == 1) {
			firePropertyChange("value", null, newValues[0]);
		}
		firePropertyChange("values", null, newValues);
	}

	protected void validateDatatype(short dataType)
	throws BadDataTypeException
	{
		switch (dataType)
		{
			// Strings are the only type refused; numeric types pass.
			case 9: // string type
				throw new BadDataTypeException(DT.toName(dataType));
		}
	}
}
