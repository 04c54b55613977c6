package com.prinofen.factorycast.comm;

/**
 * A request to write values of a data type to an address or symbol. The values are an
 * array of the type's Java form (boolean[], byte[], short[], int[], long[], float[]).
 */
public class SetRefRequest extends Request {

	private Object values;

	public SetRefRequest(String netAddr, String address, short valueType, short quantity, Object values) {
		super(netAddr, address, valueType, quantity);
		this.values = values;
	}

	public Object getValues() {
		return values;
	}

	/**
	 * Converts numbers to the value array of the given data type; null if the type has no
	 * array form. A string (type 9) is the low byte of each number.
	 */
	public static Object createValueObject(Number[] values, short dt) {
		int n = (values != null) ? values.length : 0;
		Object res = GetRefResponse.createValues(n, dt);
		for (int i = 0; i < n; i++) {
			Number v = values[i];
			if (res instanceof boolean[])
				((boolean[]) res)[i] = v.longValue() != 0;
			else if (res instanceof byte[])
				((byte[]) res)[i] = v.byteValue();
			else if (res instanceof short[])
				((short[]) res)[i] = v.shortValue();
			else if (res instanceof int[])
				((int[]) res)[i] = v.intValue();
			else if (res instanceof long[])
				((long[]) res)[i] = v.longValue();
			else if (res instanceof float[])
				((float[]) res)[i] = v.floatValue();
		}
		return res;
	}
}
