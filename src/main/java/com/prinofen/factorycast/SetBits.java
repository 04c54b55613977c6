package com.prinofen.factorycast;

import com.prinofen.factorycast.comm.BadDataTypeException;
import com.prinofen.factorycast.comm.ClientHandlerInterface;

import java.io.Serializable;
import java.util.BitSet;

/**
 * A variable object for writing sequences of bits to the device.
 */
public class SetBits
extends SetRef
implements Serializable
{
	static final long serialVersionUID = -4211260980049956054L;
	private BitSet bitset;
	/**
	 * Kept apart from the inherited values array and returned by getQuantity instead of its
	 * length.
	 */
	private short qty = 1;

	/**
	 * Constructor that sets qty to 1.
	 */
	public SetBits()
	{
		// Datatype 0 lets checkDatatype accept any symbol type.
		super((short) 0);
	}

	/**
	 * @param server an object whose class implements the ClientHandlerInterface
	 */
	public SetBits(ClientHandlerInterface server)
	{
		super(server, (short) 0);
	}

	/**
	 * Returns the current number of bit values.
	 */
	public short getQuantity()
	{
		return qty;
	}

	/**
	 * Sets the current number of bit values.
	 */
	synchronized public void setQuantity(short quantity)
	{
		// Zero, negative and unchanged quantities are ignored without an event.
		if ((this.qty != quantity) && (quantity > 0))
		{
			Short old = Short.valueOf(this.qty);
			this.qty = quantity;
			clearValueObject();
			fireQuantityPropertyChange(old);
		}
	}

	/**
	 * Sets a new set of bit values.
	 */
	synchronized public void setValue(BitSet b)
	{
		if (b != null)
		{
			BitSet old = this.bitset;
			// Cloned on the way in and out, so neither caller can change the stored bits later.
			bitset = (BitSet)b.clone();
			clearValueObject();
			fireValuePropertyChange(old);
		}
	}

	/**
	 * Returns the current set of bit values.
	 */
	public BitSet getValue()
	{
		return (BitSet)((bitset != null) ? bitset.clone() : new BitSet());
	}

	public void setDatatype( short dataType )
	{
		super.setDatatype(dataType);
	}

	protected void fireValuePropertyChange( Object oldValue )
	{
		firePropertyChange("value", oldValue, bitset.clone());
	}

	protected void validateDatatype(short dataType)
	throws BadDataTypeException
	{
		// Only for its exception: types without a bit width throw BadDataTypeException.
		GetBits.getBitsPerValue(dataType);
	}

	protected final Number[] getNumberValues()
	{
		int bitspv = 0; //Number-of-Bits-Per-Value
		try
		{
			bitspv = GetBits.getBitsPerValue(getValueType());
		}
		catch (BadDataTypeException e) //value type not supported for bits
		{
			// A value type with no bit width yields null instead of an array.
			return null;
		}

		// Convert the elements of the BitSet to numeric values.

		/*
			Elements of the bitset are read from bit number 0 (low byte) to n.
			Make shiftmask have its most significant bit equal 1, for the
			number of bits in each value.
		*/
		int shiftmask = 1 << (bitspv - 1);
		Number[] values = new Number[qty];
		// Bit b runs on across values, first bit most significant: with 8 bits per value, bits 0
		// and 7 set give a first value of 128 + 1 = 129.
		for (int b=0, v=0; v < (int)qty; v++)
		{
			int n = 0;
			for (int i=0; i < bitspv; i++)
			{
				if (bitset.get(b++))
					n |= (shiftmask >>> i);
			}
			values[v] = new Integer( n );
		}
		return values;
	}
}
