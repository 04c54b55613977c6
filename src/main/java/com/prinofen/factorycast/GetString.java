package com.prinofen.factorycast;

import com.prinofen.factorycast.comm.ClientHandlerInterface;

import java.io.Serializable;

/**
 * <code>GetString</code> is a <A href="http://java.sun.com/j2se/1.4/docs/guide/beans/index.html">Java Bean</A> that reads a string reference on a FactoryCast online server.
 * @see ReadRef
 */
public class GetString extends GetRef implements Serializable {

	static final long serialVersionUID = 5929238514859978546L;

	/**
	* Constructs a <code>GetString</code> bean.
	*/
	public GetString() {
		super((short)9);
		}		

	/**
	* Constructs a <code>GetString</code> bean initialized with
	* an <code>ClientHandlerInterface</code>.
	*/
	public GetString(ClientHandlerInterface chi) {
		super(chi, (short)9);
		}		

	/**
	* Returns the value of the reference.
	* If the server returns a null byte, the returned value will 
	* only return the response up to the null byte.
	*/
	public String getValue() {
		byte[] values = (byte[])getValueObject();
		if (values == null)
			return new String();
		// Stops at the first zero byte and decodes with the platform default charset.
		return new String(values, 0, strlen(values));
		}

	/**
	* Fires a property change with the value of the bean.
	* @param value the value object
	*/
	protected void fireValuePropertyChange(Object value) {
		// Only "value" fires, never "values"; the argument is ignored.
		firePropertyChange("value", null, getValue());
		}

	/**
	 * Length up to the first zero byte, or the whole array if there is none; for example {65, 66,
	 * 0, 67} gives 2.
	 */
	static int strlen(byte[] values) {
		int i = 0;
		while (i < values.length && values[i] != (byte)0)
			i++;
		return i;
		}
	}
