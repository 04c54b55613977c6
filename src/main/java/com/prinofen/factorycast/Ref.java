package com.prinofen.factorycast;

import com.prinofen.dt.DT;
import com.prinofen.factorycast.comm.BadDataTypeException;
import com.prinofen.factorycast.comm.ClientHandlerInterface;
import com.prinofen.vars.VarInfo;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.Serializable;

/**
 * The base class for variables that reference a device address or symbol.
 */
public abstract class Ref
implements Serializable
{
	static final long serialVersionUID = 8742209513681298795L;
	/**
	 * Transient, so it is 0 after deserialization and SetRef resolves it again on the next send.
	 */
	private transient short idValueType;
	private short idDataType;  //save this as non-transient, so deserialization restores it
	private String address = "";
	private String m_netAddr = "";
	/**
	 * Transient, so it is null after deserialization until a server is assigned again.
	 */
	protected transient ClientHandlerInterface server;
	private PropertyChangeSupport	boundSupport;	// bound properties

	/**
	 * Returns the error code of this variable.
	 * Subclasses can override this method; the default implementation
	 * always returns 0, meaning that the reference is OK.
	 */
	public int getStatus()
	{
		return 0;
	}

	/**
	 * Returns the target network address of this variable; empty by default.
	 * Subclasses can override this method.
	 */
	public String getNetAddr()
	{
		return m_netAddr;
	}

	/**
	 * Returns the symbol name or address that this variable references.
	 */
	public String getAddress()
	{
		return address;
	}

	/**
	 * Returns information about the variable with the given name.
	 *
	 * @param name a symbolic name
	 */
	public VarInfo getVarInfo(String name)
	{
		// Returns null when there is no server or when the lookup throws; the exception is only
		// logged.
		VarInfo vi = null;
		if (server != null) {
			try {
				vi = server.getVarLookup().get(name);
			}
			catch (Exception e) {
				System.out.println("getVarInfo exception for Ref object: " + name);
			}
		}
		return vi;
	}

	/**
	 * Returns the data type of this variable, as defined by the DT class.
	 */
	public short getDatatype()
	{
		return idDataType;
	}

	/**
	 * Returns the data type used for the values sent to the device,
	 * or 0 if it has not been determined yet.
	 */
	public short getValueType()
	{
		return idValueType;
	}

	/**
	 * Sets the target network address of this variable.
	 *
	 * @param s the IP address or host name
	 */
	public void setNetAddr( String s )
	{
		// PropertyChangeSupport fires no event when the old and new values are equal and non-null.
		String old = m_netAddr;
		this.m_netAddr = s;
		firePropertyChange( "netAddr", old, m_netAddr );
	}

	/**
	 * Sets the symbolic name or address of this variable.
	 */
	public void setAddress( String s )
	{
		String old = address;
		address = s;
		firePropertyChange("address", old, address);
	}

	public synchronized void addPropertyChangeListener(PropertyChangeListener l)
	{
		boundSupport.addPropertyChangeListener(l);
	}

	public synchronized void removePropertyChangeListener(PropertyChangeListener l)
	{
		boundSupport.removePropertyChangeListener(l);
	}

	protected void firePropertyChange( String propertyName , Object oldValue, Object newValue )
	{
		boundSupport.firePropertyChange(propertyName, oldValue, newValue);
	}


	protected Ref(short dataType)
	{
		// Must be created before anything calls firePropertyChange, which dereferences it.
		boundSupport = new PropertyChangeSupport(this);

		idDataType = dataType;
	}

	protected void setDatatype( short dataType )
	{
		// Boxed so listeners get Short objects; setting the same type fires no event.
		Short old = Short.valueOf(idDataType);
		this.idDataType = dataType;
		firePropertyChange("datatype", old, Short.valueOf(idDataType));
	}

	protected void setValueType(short dataType)
	{
		// Fires no event, unlike setDatatype.
		idValueType = dataType;
	}

	/**
	 * Subclasses should return an array (such as an int[] or byte[])
	 * containing the value(s) of the variable.
	 */
	protected abstract Object getValueObject();

	protected abstract void fireValuePropertyChange( Object oldValue );

	/**
	 * Checks the given data type to ensure compatibility with variable
	 * type of this object.
	 *
	 * If not, then throw the BadDataTypeException.
	 */
	protected void validateDatatype(short dataType)
	throws BadDataTypeException
	{
	}

	/**
	 * Checks the given data type to ensure compatibility with variable
	 * type of this object.
	 *
	 * If not, then throw the BadDataTypeException.
	 */
	protected final void checkDatatype(short dataType)
	throws BadDataTypeException
	{
		// A datatype of 0 accepts any type; otherwise the types must match exactly, e.g. 4 against
		// 6 throws.
		if ((idDataType != 0) && (idDataType != dataType))
			throw new BadDataTypeException(DT.toName(idDataType));
	}

	/**
	 * The old value is null, so this event always reaches listeners even though the status never
	 * changes.
	 */
	protected final void fireStatusPropertyChange()
	{
		// the status is always 0; just let everybody know
		firePropertyChange("status", null, Integer.valueOf(0));
	}
}
