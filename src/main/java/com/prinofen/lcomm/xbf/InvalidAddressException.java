package com.prinofen.lcomm.xbf;

import com.prinofen.lcomm.XBFException;

/**
	Invalid address exception indicated that an invalid reference
	address was specified.
		Initialized when read or write request is made with bad
	argument.
*/

class InvalidAddressException extends XBFException
{
	InvalidAddressException()
	{
		super("InvalidAddress");
	}

	InvalidAddressException(String msg)
	{
		// Unlike the other exceptions, msg is passed through unlocalised. parse supplies the raw
		// address text.
		super("InvalidAddress",msg);
	}
}
