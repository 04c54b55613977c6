/*
 * Package-private exception for an unsupported data type; both constructors pass the same fixed
 * code string to XBFException.
 */
package com.prinofen.lcomm.xbf;

class UnsupportedDataTypeException extends com.prinofen.lcomm.XBFException
{
	UnsupportedDataTypeException()
	{
		super("UnsupportedDataType"); //$NON-NLS-1$
	}

	UnsupportedDataTypeException(String message)
	{
		super("UnsupportedDataType", message); //$NON-NLS-1$
	}
}
