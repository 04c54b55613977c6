package com.prinofen.lcomm.xbf;

import com.prinofen.lcomm.XBFException;
import com.prinofen.lcomm.XBFExceptionMessages;

/**
	Used internally within the <i>xbf</i> class, bear in mind
		that this exception class extends <code>com.prinofen.lcomm.XBFException</code>
	in order to ensure that <code>com.prinofen.lcomm.XBFException</code> is the only
	class-Exception that ever reaches the <i>com.prinofen.lcomm</i> classes
	and/or their individual interfaces.
*/

class MBAPReadException extends XBFException
{
	MBAPReadException()
	{
		super("MBAPRead");
	}

	MBAPReadException(String msg)
	{
		// msg is a message key resolved through XBFExceptionMessages.get, not literal text.
		super("MBAPRead",XBFExceptionMessages.get(msg));
	}
}
