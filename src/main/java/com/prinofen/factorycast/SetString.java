package com.prinofen.factorycast;

import com.prinofen.factorycast.comm.ClientHandlerInterface;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.Serializable;

/**
 * A variable object for writing strings to the device.
 */
public class SetString
extends SetRef
implements Serializable
{
	static final long serialVersionUID = 574447952539972163L;

	/**
	 * @param server an object whose class implements the ClientHandlerInterface
	 */
	public SetString(ClientHandlerInterface server)
	{
		// Type code 9 is the string type that SetNumber refuses.
		super(server, (short) 9);
	}

	/**
	 * Constructor that sets quantity to 1.
	 */
	public SetString()
	{
		super((short) 9);
	}

	/**
	 * Returns the current string of this request.
	 */
	public String getValue()
	{
		byte[] bytes = (byte[])getValueObject();
		// The text ends where GetString.strlen says, not at the full buffer length.
		return new String(bytes, 0, GetString.strlen(bytes));
	}

	/**
	 * Sets a new string for this request object.
	 */
	public void setValue(String data)
	{
		// The quantity is a fixed byte length: "ab" with quantity 4 gives a, b, 0, 0; with the
		// default quantity 1 only the first byte is kept.
		setStringValue(data.getBytes(), getQuantity());
	}

	/**
	 * Sets the quantity of this request object.
	 */
	public void setQuantity(short quantity)
	{
		// Resizing keeps the existing bytes, cutting them off or padding them with zeros.
		setStringValue( (byte[])getValueObject(), quantity );
	}

	protected void fireValuePropertyChange( Object oldValue )
	{
		firePropertyChange("value", null, getValue());
	}

	private void setStringValue(byte[] the_data, int dataLen)
	{
		Number[] array = new Number[ dataLen ];
		for (int i=0; i < dataLen ; i++)
		{
			array[i] = i < the_data.length ? new Byte( the_data[i] ) : new Byte((byte)0);
		}
		setNumberValues(array);
	}

	private void readObject(ObjectInputStream in)
	throws IOException
	{
		try
		{
			in.defaultReadObject();

			// Values deserialized as null are rebuilt from strval, one byte per character.
			if (getNumberValues() == null)
			{
				setStringValue(strval.getBytes(), strval.length());
			}
		}
		catch (ClassNotFoundException e)
		{
			// A missing class is only logged; the object stays as far as it was read.
			System.err.println("ClassNotFoundException reading SetString object: " + e.getMessage());
		}
	}
}
