package com.prinofen.factorycast;

import com.prinofen.dt.DT;
import com.prinofen.factorycast.comm.BadDataTypeException;
import com.prinofen.factorycast.comm.ClientHandlerInterface;
import com.prinofen.factorycast.comm.FCIOException;
import com.prinofen.factorycast.comm.InvalidAccessException;
import com.prinofen.factorycast.comm.InvalidAddressException;
import com.prinofen.factorycast.comm.InvalidSymbolTableException;
import com.prinofen.factorycast.comm.NotFoundException;
import com.prinofen.factorycast.comm.Request;
import com.prinofen.factorycast.comm.SetRefRequest;
import com.prinofen.factorycast.comm.SetRefResponse;
import com.prinofen.factorycast.comm.StatusMessages;
import com.prinofen.factorycast.comm.UtilInterface;
import com.prinofen.misc.GlobalConfig;
import com.prinofen.namespace.VarLookupInterface;
import com.prinofen.vars.VarInfo;

import java.io.Serializable;

/**
 * The base class for objects who represent PLC data that we write.
 */
public abstract class SetRef
extends Ref
implements ServerChangeListener, Serializable
{
	static final long serialVersionUID = 2385222702371577736L;
	private	transient VarLookupInterface varLookupAccess;
	/**
	 * Transient cache of the values in device form; cleared whenever the values, datatype, value
	 * type or address change.
	 */
	private transient Object valueObj;
	/**
	 * The default is one value of 0, so the quantity starts at 1.
	 */
	private Number[] values = { Long.valueOf(0) };
	/**
	 * Read by SetString when values deserializes as null.
	 */
	String strval;

	protected SetRef(short dataType)
	{
		super(dataType);
	}

	protected SetRef(ClientHandlerInterface server, short dataType)
	{
		super(dataType);
		this.server = server;
	}

	/**
	 * Returns the number of values in this request.
	 */
	public short getQuantity()
	{
		return (values != null) ? (short)values.length : 0;
	}

	/**
	 * Sets the symbolic name or address of this variable.
	 *<p>
	 * If there is already a running server connection,
	 * then the caller should invoke <code>sendValues()</code>
	 * in order to send the new address value to the server.
	 * @see #sendValues
	 */
	synchronized public void setAddress( String s )
	{
		// A new address may have another type, so the value type goes back to 0 and is resolved on
		// the next send.
		setValueType((short) 0);
		clearValueObject();
		super.setAddress( s );
	}

	/**
	 * Specifies an access object to make <code>sendValues()</code> check for
	 * write access.
	 */
	public void enableAccessChecking(VarLookupInterface varLookup)
	{
		varLookupAccess = varLookup;
	}

	/**
	 * Writes the current value of this variable to the device.
	 */
	final synchronized public void sendValues()
	throws Exception
	{
		// Without a server nothing is sent and no exception is thrown.
		if (server == null) {
			System.out.println("SetRef: server == null!");
			return;
		}

		// Must come first: validation and the cached array both depend on the resolved value type.
		setValueType();

		//verify that the datatype of this object is compatible with the value type.
		validateDatatype(getValueType());

		SetRefRequest req = new SetRefRequest(getNetAddr(),
			getAddress(), getValueType(), getQuantity(), getValueObject());

		// Write access is checked only after enableAccessChecking was given a lookup.
		if (varLookupAccess != null)
		{
			checkWriteAccess(req);
		}

		SetRefResponse resp;
		try
		{
			resp = server.setRef( req );
			// A non-zero error code becomes an FCIOException; the status event fires only on
			// success.
			if (resp.getErrorCode() != 0)
			{
				throw new FCIOException(StatusMessages.get(resp.getErrorCode()));
			}
		}
		catch (ClassCastException e)
		{
			// A ClassCastException is reported as a bad datatype, named after the declared
			// datatype.
			throw new BadDataTypeException(DT.toName(getDatatype()));
		}
		fireStatusPropertyChange();
	}

	/**
	 * A convenience method which calls <code>sendValues()</code>
	 * and prints the message of any error.
	 */
	public void doAction()
	{
		try {
			sendValues();
		}
		catch (Exception e) {
			// Errors are printed only; callers cannot tell that the send failed.
			System.out.println(e.getMessage());
		}
	}

	synchronized public void serverChanged(ServerChangeEvent e)
	{
		server = e.getServer();
	}

	/**
	 * Subclasses should return an array of numbers that can fit into a net value array.
	 */
	protected Number[] getNumberValues()
	{
		return values;
	}

	protected final synchronized void setNumberValue(Number val)
	{
		setNumberValues(new Number[]{ val }); // quantity == 1
	}

	protected final synchronized void setNumberValues(Number[] vals)
	{
		short old = getQuantity();
		// Stored by reference, not copied.
		this.values = vals; // forget what was stored before
		clearValueObject();
		// The quantity event comes before the value event; it is suppressed when the quantity is
		// unchanged.
		fireQuantityPropertyChange( Short.valueOf(old) );
		fireValuePropertyChange( null );
	}

	protected final synchronized void setNumberValues(int offset, Number val)
	{
		// Null values or an out-of-range offset throw; a null val throws on equals; an equal value
		// changes nothing and fires nothing.
		if (values != null)
		{
			if (!val.equals(values[offset]))
			{
				values[offset] = val;
				clearValueObject();
				fireValuePropertyChange( null );
			}
		}
		else
			throw new ArrayIndexOutOfBoundsException();
	}

	/**
	 * Updates the quantity property.
	 * Subclasses can override this method.
	 */
	protected void fireQuantityPropertyChange( Object oldValue )
	{
		firePropertyChange("quantity", oldValue, getQuantity());
	}

	public synchronized void setDatatype( short dataType )
	{
		setValueType((short) 0);
		clearValueObject();
		super.setDatatype(dataType);
	}

	synchronized protected final Object getValueObject()
	{
		// Built lazily; until a send resolves the value type, the declared datatype is used.
		if (valueObj == null)
		{
			// valueType would have been determined previously by sendValues()
			short valueType = getValueType();
			//If at runtime valueType not determined yet (if sendValues for this obj was never called)
			// ...then base on the var datatype
			if (valueType == 0) {
				valueType = getDatatype();
			}
			valueObj = SetRefRequest.createValueObject( getNumberValues(), valueType);
		}
		return valueObj;
	}

	synchronized protected final void clearValueObject()
	{
		valueObj = null;
	}

////////////////////////////////////////////////////////////////////
// private implementation details
////////////////////////////////////////////////////////////////////
	private void setValueType()
	throws Exception
	{
		// Resolved only once, until setAddress or setDatatype resets it to 0.
		if (getValueType() == 0)
		{
			// Determine the value type from the address or the symbol table.
			UtilInterface cu = server.getUtil();
			if (cu.isDirectAddress(getAddress()))
			{
				// For a direct address the declared datatype wins; only datatype 0 falls back to
				// the first type the address yields.
				setValueType(getDatatype()); // if the datatype is not set, set it after getting value from address
				if (getValueType() == 0)
				{
					short[] types = cu.getDataTypesFromAddress(getAddress());
					setValueType(types[0]);
				}
			}
			else
			{
				// Get the address from the symbol table.
				VarLookupInterface vli = null;
				if (server.isSymbolTableOK())
					vli = server.getVarLookup();

				if (vli == null)
					throw new InvalidSymbolTableException();

				VarInfo vi = vli.get(getAddress());
				if (vi == null)
					throw new NotFoundException(getAddress());

				// Get the dataType from the symbol table.
				short t = vi.getDataType();
				// The symbol type is mapped to a numeric type before it is compared with the
				// datatype.
				t = com.prinofen.dt.DT.getNumericDataType(t);

				checkDatatype(t);

				// In debug mode symbol writes are refused, but only after the type check has
				// passed.
				if (server.isDebugModeEnabled())
					throw new InvalidAccessException(getAddress());

				setValueType(t);
			}

			// No usable type from either path means the address is invalid.
			if (getValueType() == 0)
				throw new InvalidAddressException(getAddress());

			// The cache may hold the array in the datatype, so it is rebuilt in the resolved type.
			clearValueObject();
		}
	}

	private void checkWriteAccess(Request req)
	throws Exception
	{
		// no namespace file => no access checking
		if (GlobalConfig.getNamespaceFile() == null)
			return;

		UtilInterface cu = server.getUtil();
		if (cu.isDirectAddress(req.getAddress()))
		{
			// A direct write spans quantity × refs per value, e.g. 3 values of a 2-ref type cover
			// 6 refs.
			int n = DT.getNumRefs(req.getDatatype());
			String addr = cu.normalizeAddress(req.getAddress());
			if (varLookupAccess.isReadOnly(addr, req.getQuantity()*n))
			{
				String[] addrs = cu.getAddressSeries(req.getAddress(), req.getDatatype(), req.getQuantity());
				StringBuffer sb = new StringBuffer(addrs[0]);
				// The message names a single address, or the first and last of the series.
				if (addrs.length > 1)
					sb.append(" - " + addrs[addrs.length-1]);
				throw new InvalidAccessException(sb.toString());
			}
		}
		else
		{
			VarInfo vi = varLookupAccess.get(req.getAddress());
			// Symbols unknown to the access lookup are allowed.
			if (vi != null && vi.isReadOnly())
				throw new InvalidAccessException(req.getAddress());
		}
	}
}
