package com.prinofen.factorycast;

import com.prinofen.dt.DT;
import com.prinofen.factorycast.comm.BadDataTypeException;
import com.prinofen.factorycast.comm.ClientHandlerInterface;

import java.io.Serializable;

/**
 * <code>GetNumber</code> is a <A href="http://java.sun.com/beans/docs/">Java Bean</A> that polls a reference on a FactoryCast online server.
 * This object may be used when the reference type is not known in advance.  
 * Numeric data types are returned as Number objects. 
 * @see GetRef
 */
public class GetNumber extends GetRef implements Serializable {

	static final long serialVersionUID = -1140942020292550872L;
	
	private transient Number nValues[];

	/** 
	* Constructs a <code>GetNumber</code> bean.
	*/
	public GetNumber() { 
		super((short)0);
		}
	
	/** 
	* Constructs a <code>GetNumber</code> bean.
	* @param chi the <code>ClientHandlerInterface</code>
	*/
	public GetNumber(ClientHandlerInterface chi) {
		super(chi, (short)0);
		}

	/**
	* Returns the value of the reference.
	*/
	public Number getValue() {
		return getValues()[0];
		}

	/** 
	* Returns the values starting at the initial reference location.
	*/
	public Number[] getValues() {
		if (nValues == null)
			return getNumberValues(new short[getQuantity()], (short)4);
		return nValues;
		}

	/**
	* Returns the value of the reference at the location plus an offset due to 
	* the array index.
	* @param index the array index
	*/
	public Number getValues(int index) {
		return getValues()[index];
		}

	/** 
	* Sets the type of reference.
	*/
	public void setDatatype(short dt) {
		super.setDatatype(dt);
		}

	/**
	* Overrides <code>fireValuePropertyChange</code>. 
	* Fires the event with the array of <code>Number</code> values.
	*/
	protected void fireValuePropertyChange(Object value) { 
		nValues = getNumberValues(getValueObject(), getValueType());
		if (nValues != null) {
			if (nValues.length == 1)
				firePropertyChange("value", null, nValues[0]);
			firePropertyChange("values", null, nValues);
			}
		}
	
	protected void validateDatatype(short dt) throws BadDataTypeException {
		if (dt == 9)
			throw new BadDataTypeException(DT.toName(dt));
		}
	
	// Converts the raw value array of the given datatype code into Number objects.
	static Number[] getNumberValues(Object value, short type) {
		Number[] nValues = null;
		if (value != null) {
			switch (type) {
				case 1:
				case 27: {
					boolean v[] = (boolean[])value;
					nValues = new Number[v.length];
					for (int i = 0; i < v.length; i++)
						nValues[i] = new Byte(v[i] ? (byte)1 : (byte)0);
					break;
					}
				case 2: {
					byte v[] = (byte[])value;
					nValues = new Number[v.length];
					for (int i = 0; i < v.length; i++)
						nValues[i] = new Byte(v[i]);
					break;
					}
				case 3:
				case 4:
				case 22:
				case 28: {
					short v[] = (short[])value;
					nValues = new Number[v.length];
					for (int i = 0; i < v.length; i++)
						nValues[i] = new Short(v[i]);
					break;
					}
				case 5:
				case 6:
				case 14:
				case 15:
				case 26: 
				case 29: {
					int v[] = (int[])value;
					nValues = new Number[v.length];
					for (int i = 0; i < v.length; i++)
						nValues[i] = new Integer(v[i]);
					break;
					}
				case 7:
				case 10:
				case 16:
				case 30:
				case 31: {
					long v[] = (long[])value;
					nValues = new Number[v.length];
					for (int i = 0; i < v.length; i++)
						nValues[i] = new Long(v[i]);
					break;
					}
				case 8: {
					float v[] = (float[])value;
					nValues = new Number[v.length];
					for (int i = 0; i < v.length; i++)
						nValues[i] = new Float(v[i]);
					break;
					}
				}
			}
		return nValues;
		}
	}
