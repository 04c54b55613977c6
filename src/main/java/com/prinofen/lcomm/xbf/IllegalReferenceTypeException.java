package com.prinofen.lcomm.xbf;

import com.prinofen.lcomm.XBFException;
import com.prinofen.lcomm.XBFExceptionMessages;

/**
	Illegal reference type exception is thrown when a referenced by
	a <i>Class</i> method is restricted.<br>
*/

class IllegalReferenceTypeException extends XBFException
{
	IllegalReferenceTypeException()
	{
		super("IllegalReferenceType");
	}

	IllegalReferenceTypeException(String msg)
	{
		// The message is used as a key for XBFExceptionMessages.get, not as literal text.
		super("IllegalReferenceType",XBFExceptionMessages.get(msg));
	}
}
