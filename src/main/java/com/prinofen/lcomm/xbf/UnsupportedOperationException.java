/*
 * Package-private exception for an unsupported operation, passing a fixed code string to
 * XBFException.
 */
package com.prinofen.lcomm.xbf;

/**
 * Within this package the simple name means this class, not java.lang's.
 */
class UnsupportedOperationException extends com.prinofen.lcomm.XBFException
{
	UnsupportedOperationException()
	{
		super("UnsupportedOperation"); //$NON-NLS-1$
	}

	UnsupportedOperationException(String message)
	{
		super("UnsupportedOperation", message); //$NON-NLS-1$
	}
}
