/*
 * Talks Modbus/TCP to a device. Each public read or write turns a string address into a reference
 * type and offset, then getRef or setRef splits the transfer into requests within a per-function
 * limit. PackRequestHeader and the function's bytes build each request in the shared request
 * buffer. ProcessXact sends it, reads the reply into respHdr and respData, and maps error replies
 * to a status code. Read chunks are concatenated in totalResp and decoded once into booleans,
 * integers or floats. All calls share these buffers and the transaction counter, so the methods
 * using them are synchronized.
 */
package com.prinofen.lcomm.xbf;

import com.prinofen.lcomm.ClientHandlerAdaptor;
import com.prinofen.dt.DT;
import com.prinofen.lcomm.FCIOException;
import com.prinofen.lcomm.GetRefRequest;
import com.prinofen.lcomm.GetRefResponse;
import com.prinofen.lcomm.SetRefRequest;
import com.prinofen.lcomm.StatusMessages;

import java.io.IOException;

/**
* Modbus/TCP ClientHandler implementation.
* @see	ClientHandlerAdaptor
*/

public class ClientHandler extends ClientHandlerAdaptor
{
	/**
	 * The MBAP header read back holds the transaction id, protocol id and length, two bytes each.
	 * The unit id, which the length also counts, arrives with the PDU in respData.
	 */
	private static final int MBAP_HDRSIZE = 6;
	private static final int MAX_MBP_MSGSIZE = 256;
	private static final int MBAP_PORT = 502;

	/**
	 * Holds one outgoing message, header plus PDU. It is rewritten from index 0 for every
	 * transaction, with msglen as the write cursor.
	 */
	private byte[] request = new byte[MBAP_HDRSIZE+MAX_MBP_MSGSIZE];
	private byte[] respHdr = new byte[MBAP_HDRSIZE];
	private byte[] respData = new byte[MAX_MBP_MSGSIZE];
	/**
	 * Collects the data bytes of every chunk of one read, in order, so decoding runs once after
	 * the last request.
	 */
	private byte[] totalResp = new byte[1024*128-4];

	/**
	 * Incremented per request and compared with the id echoed in the reply.
	 */
	private short xactID;
	private byte destID;
	private int msglen;

	/**
	 * Status numbering: 0 means success and Modbus exception codes keep their value. Function 126
	 * program errors are shifted up by 256, so the two kinds map to distinct StatusMessages
	 * entries.
	 */
	private static final int MBUS_ERR_BASE = 0;
	private static final int PGM_ERR_BASE = 256;

	/**
	 * 502 is the standard Modbus/TCP port.
	 */
	protected int getPort()
	{
		return MBAP_PORT;
    }


	/**
	 * Sends function 8 with the four data bytes below and parses the reply as ENetStats. A nonzero
	 * status from ProcessXact becomes an FCIOException.
	 */
	public synchronized Object getNetworkStatistics() throws IOException
	{
	/*	Build up the Modbus request and send it */
		PackRequestHeader((short)6,(byte)8);
		request[msglen++]=0;
		request[msglen++]=0x15;
		request[msglen++]=0;
		request[msglen++]=3;
		int status = ProcessXact();

		if (status != 0)
			throw new FCIOException(StatusMessages.get(status));
		// Statistics are parsed from index 7 of the reply; respData starts with the unit id and
		// the function code.
		return new ENetStats(respData,7);
	}

	/**
	 * Same request as getNetworkStatistics except for the last data byte. The reply body is not
	 * used.
	 */
	public synchronized void clearNetworkStatistics() throws IOException
	{
	/*	Build up the Modbus request and send it */
		PackRequestHeader((short)6,(byte)8);
		request[msglen++]=0;
		request[msglen++]=0x15;
		request[msglen++]=0;
		request[msglen++]=4;
		int status = ProcessXact();

		if (status != 0)
			throw new FCIOException(StatusMessages.get(status));
	}

	/**
	 * Datatype 1 is boolean, so checkRefType accepts only 0x and 1x addresses here.
	 */
	public boolean[] getDiscretes(String addr,short qty) throws IOException
	{
		GetRefResponse resp = getRef(new GetRefRequest(addr,qty,(short)1));
		if(resp.getErrorCode()!=0)
			throw new FCIOException(StatusMessages.get(resp.getErrorCode()));
		return (boolean[])resp.getValues();
	}

	public void setDiscretes(String addr,boolean[] values) throws IOException
	{
		int status = setRef(new SetRefRequest(addr,(short)1,values));
		if(status != 0)
			throw new FCIOException(StatusMessages.get(status));
	}

	public long[] getRegisters(String addr,short qty,short dataType) throws IOException
	{
		// boolean and float datatypes are not register types
		if((dataType == 1)||(dataType == 8))
			throw new UnsupportedDataTypeException(DT.toName(dataType));
		else
		{
			// Types 4 to 7 pass here, and any other code is rejected inside getRef.
			GetRefResponse resp = getRef(new GetRefRequest(addr,qty,dataType));
			if(resp.getErrorCode()!=0)
				throw new FCIOException(StatusMessages.get(resp.getErrorCode()));
			return (long[])resp.getValues();
		}
	}

	public void setRegisters(String addr,long[] values,short dataType) throws IOException
	{
		// boolean and float datatypes are not register types
		if((dataType == 1)||(dataType == 8))
			throw new UnsupportedDataTypeException(DT.toName(dataType));
		else
		{
			int status = setRef(new SetRefRequest(addr,dataType,values));
			if(status != 0)
				throw new FCIOException(StatusMessages.get(status));
		}
	}

	/**
	 * Each float spans two registers, which getRef decodes low word first.
	 */
	public float[] getReals(String addr,short qty) throws IOException
	{
		GetRefResponse resp = getRef(new GetRefRequest(addr,qty,(short)8));
		if(resp.getErrorCode()!=0)
			throw new FCIOException(StatusMessages.get(resp.getErrorCode()));
		return (float[])resp.getValues();
	}

	public void setReals(String addr,float[] values) throws IOException
	{
		int status = setRef(new SetRefRequest(addr,(short)8,values));
		if(status != 0)
			throw new FCIOException(StatusMessages.get(status));
	}

//----------------------------------------------------------------------------
// private implementation
//----------------------------------------------------------------------------
	synchronized GetRefResponse getRef(GetRefRequest req) throws IOException
	{
		// A parse failure surfaces as InvalidAddressException before anything is sent.
		Address984 start = Address984.parse(req.getAddress());
		byte refType = start.idRefType;
		int page = start.idPage;
		int offset = start.offset;
		short datatype = req.getDatatype();
		short qty = req.getQuantity();
		// Built from the caller's quantity before it is doubled below, so the values array counts
		// values, not registers.
		GetRefResponse resp = new GetRefResponse(qty,datatype);
		short xferqty;
		int   bytecnt = 0, xferbytes = 0, idx;
		byte   pid_refType, pduLen;

	// if not compatible with selected reftype, return bad response
		checkRefType(refType,datatype);

	// 32-bit datatypes occupy two registers each
		switch(datatype)
		{
		// Cases 6 to 8 double qty and fall through to break, so 10 floats become 20 registers.
		case 6:
		case 7:
		case 8:
			qty *= 2;
		case 4:
		case 5:
		case 1:
			break;
		default:
			throw new UnsupportedDataTypeException(DT.toName(datatype));
		}

		// Each reference type sets pduLen (unit id + function code + request bytes), the function
		// code and the most items one request may carry.
		switch(refType)
		{
		case Address984.ref0x:
			pduLen = 6;
			pid_refType = (byte)1;
			xferqty = 2000; /* max read per modbus discrete read command*/
			offset--; /* convert from 1-based addr to zero-based addr for modbus*/
			break;

		case Address984.ref3x:
			pduLen = 6;
			pid_refType = (byte)4;
			xferqty = 124; /* max read per modbus read input command*/
			offset--; /* convert from 1-based addr to zero-based addr for modbus*/
			break;

		case Address984.ref4x:
			pduLen = 6;
			pid_refType = (byte)3;
			xferqty = 124; /* max read per modbus read holding command*/
			offset--; /* convert from 1-based addr to zero-based addr for modbus*/
			break;

		// Memory offsets are used as parsed, without the 1-based adjustment.
		case Address984.refMem:
			pduLen = 8;
			pid_refType = (byte)126;
			xferqty = 123; /* max read per memory read command*/
			break;

		case Address984.ref1x:
			pduLen = 6;
			pid_refType = (byte)2;
			xferqty = 2000; /* max read per modbus read discrete command*/
			offset--; /* convert from 1-based addr to zero-based addr for modbus*/
			break;

		default:
			throw new IllegalReferenceTypeException("UnknownType");
		}

//--------------------------------------------------------------
// Main Loop that handles multiple reads until q reached
//--------------------------------------------------------------
		for(idx=0; qty>0; )
		{
			// Example of chunking: 300 16-bit registers from 400001 go as 124 at offset 0, 124 at
			// 124 and 52 at 248.
			xferqty = (qty > xferqty)?xferqty:qty;
			PackRequestHeader(pduLen,pid_refType);

			switch(refType)
			{
			case Address984.ref0x: /* Read Discrete */
			case Address984.ref1x:
				request[msglen++] = (byte)(0xff & offset>>8);
				request[msglen++] = (byte)(0xff & offset);
				request[msglen++] = (byte)(0xff & xferqty>>8);
				request[msglen++] = (byte)(0xff & xferqty);
				// 2000 bits fill exactly 250 bytes, so successive chunks keep the bits contiguous
				// in totalResp. A last chunk of 5 bits takes one byte.
				xferbytes = (xferqty+7)/8;
				// Data follows the unit id, the function code and the byte count.
				idx = 3;
				break;

			case Address984.ref3x: /* Read Input Reg */
			case Address984.ref4x: /* Read Holding Reg */
				request[msglen++] = (byte)(0xff & offset>>8);
				request[msglen++] = (byte)(0xff & offset);
				request[msglen++] = (byte)(0xff & xferqty>>8);
				request[msglen++] = (byte)(0xff & xferqty);
				xferbytes = xferqty*2;
				idx = 3;
				break;

			// Sends two fixed bytes, the count, the page as one byte and the offset high byte
			// first. These six bytes match pduLen 8.
			case Address984.refMem:
				request[msglen++] = 0x5;
				request[msglen++] = 0x3;
				request[msglen++] = (byte)(0xff & xferqty);
				request[msglen++] = (byte)page;
				request[msglen++] = (byte)(0xff&offset>>8);
				request[msglen++] = (byte)(0xff&offset);
				xferbytes = xferqty*2;
				// Memory-read data starts at index 8 of the reply.
				idx = 8;

				break;
			}

			// On failure, the partly filled resp is returned with the status as its error code,
			// which callers check.
			int status = ProcessXact();
			if(status != 0)
			{
				resp.setErrorCode(status);
				return resp;
			}

			// copy data into result array
			System.arraycopy(respData,idx,totalResp,bytecnt,xferbytes);

			// bytecnt advances in bytes while offset advances in items.
			bytecnt += xferbytes;
			qty -= xferqty;
			offset += xferqty;
		}

		// idx now walks totalResp, counting bits for discretes and bytes for registers.
		idx = 0;
		switch(refType)
		{
		case Address984.ref0x: // Boolean data type
		case Address984.ref1x:
		{
			boolean[] bArray = (boolean[])resp.getValues();
			for(int b1, b2, i=0; i < bArray.length; i++)
			{
				// Bits are least-significant first, so item 10 is bit 2 of byte 1.
				b1 = idx / 8;
				b2 = idx % 8;
				bArray[i] = ((totalResp[b1] & (1<<b2)) != 0);
				idx++;
			}
			break;
		}

		case Address984.ref3x:
		case Address984.ref4x:
		case Address984.refMem:
		{
			switch(datatype)
			{
			case 4: // signed 16-bit
			{
				long[] iArray = (long[])resp.getValues();
				for(int i=0; i<iArray.length; i++)
				{
					// The shifted high byte keeps its sign, so bytes FF FE give -2.
					iArray[i] = ((totalResp[idx]<<8)|(totalResp[idx+1]&0xff));
					idx += 2;
				}
				break;
			}

			case 5: // unsigned 16-bit
			{
				long[] iArray = (long[])resp.getValues();
				for(int i=0; i<iArray.length; i++)
				{
					// Masking to 16 bits makes bytes FF FE read as 65534.
					iArray[i] = ((totalResp[idx]<<8)|(totalResp[idx+1] & 0xff)) & 0xffff;
					idx += 2;
				}
				break;
			}

			case 6: // signed 32-bit, low word first
			{
				long[] iArray = (long[])resp.getValues();
				for(int i=0; i<iArray.length; i++)
				{
					// The first register is the low word, so bytes 00 01 00 02 give 0x00020001 =
					// 131073. The int shift of byte idx+2 carries the sign.
					iArray[i] = ((totalResp[idx+2] << 24)
									|((totalResp[idx+3] & 0xff)<<16)
									|((totalResp[idx] & 0xff)<< 8)
									|(totalResp[idx+1] & 0xff));
					idx+=4;
				}
				break;
			}

			case 7: // unsigned 32-bit, low word first
			{
				long[] iArray = (long[])resp.getValues();
				for(int i=0; i<iArray.length; i++)
				{
					// Long masks keep the value unsigned, so FF FF FF FF gives 4294967295.
					iArray[i] = (((long)totalResp[idx+2] & 0xff)<< 24
									|((long)totalResp[idx+3] & 0xff) <<16
									|((long)totalResp[idx] & 0xff)<< 8
									|((long)totalResp[idx+1] & 0xff));
					idx+=4;
				}
				break;
			}

			case 8: // float, low word first
			{
				float[] f = (float[])resp.getValues();
				for(int i=0; i<f.length; i++)
				{
					// Uses the same word order as type 6, then turns the bit pattern into a float.
					f[i] = Float.intBitsToFloat(
						 (totalResp[idx+2] << 24)
						|((totalResp[idx+3] & 0xff)<<16)
						|((totalResp[idx] & 0xff)<< 8)
						|(totalResp[idx+1] & 0xff)
						);
					idx+=4;
				}
				break;
			}
			default:
 				break;
			}
			break;
		}
		default:
			break;
		}
		return resp;
	}

	/**
	 * Writes in chunks and returns the first nonzero device status instead of throwing, and chunks
	 * sent before a failure stay written. Reference and type errors still throw.
	 */
	synchronized int setRef(SetRefRequest req) throws IOException
	{
		Address984 start = Address984.parse(req.getAddress());
		byte pid_refType, refType = start.idRefType;
		int offset = start.offset;
		short xferqty, qty = req.getQuantity();
		short datatype = req.getDatatype();
		Object values = req.getValues();
		int idx=0;
		short pduLen;

	//	if not compatible with selected reftype, return bad response
		checkRefType(refType,datatype);

	//	get modbus pid based on reference type
		switch(refType)
		{
		// Write Multiple Discretes - internal boolean
		case Address984.ref0x:
		{
			pid_refType = (byte)15;
			// 800 bits are exactly 100 bytes, so every full chunk ends on a byte boundary and idx
			// walks the values without gaps.
			xferqty = 800; /* max write per modbus write discrete command*/
			offset--; /* convert from 1-based addr to zero-based addr for modbus*/
			break;
		}

		// Write Multiple Register - internal register
		case Address984.ref4x:
		{
			pid_refType = (byte)16;
			// An even cap keeps each 32-bit value (two registers) inside one chunk, since the loop
			// below sends xferqty/2 values.
			xferqty = 100; /* max write per modbus write holding command*/
			offset--; /* convert from 1-based addr to zero-based addr for modbus*/
			break;
		}

		// Memory references cannot be written, and 1x and 3x are read-only here.
		case Address984.refMem:
		{
			throw new UnsupportedOperationException();
		}

		case Address984.ref3x:
		case Address984.ref1x:
			throw new IllegalReferenceTypeException("IllegalWrite");

		default:
			throw new IllegalReferenceTypeException("UnknownType");
		}

		// 32-bit datatypes occupy two registers each
		switch(datatype)
		{
		case 6:
		case 7:
		case 8:
			qty *= 2;
		case 4:
		case 5:
		case 1:
			break;
		default:
			throw new UnsupportedDataTypeException(DT.toName(datatype));
		}

//--------------------------------------------------------------
// Main Loop that handles multiple writes until q reached
//--------------------------------------------------------------
		while(qty > 0)
		{
			xferqty = (qty > xferqty)?xferqty:qty;
			switch(refType)
			{
			// Write Multiple Discretes - internal boolean
			case Address984.ref0x:
				// The 7 counts unit id, function code, address, quantity and byte count, so 10
				// coils give 7 + 2 = 9.
				pduLen = (short)(7 + (xferqty+7)/8);
				break;

			case Address984.ref4x:
				pduLen = (short)(7+xferqty*2);
				break;

			default:
				pduLen = 0;
				break;
			}

			PackRequestHeader(pduLen,pid_refType);
			// Start address and quantity go high byte first.
			request[msglen++] = (byte)(offset >> 8);
			request[msglen++] = (byte)offset;
			request[msglen++] = (byte)(xferqty >> 8);
			request[msglen++] = (byte)xferqty;

			int l;
			switch(refType)
			{
			// Write Multiple Discretes - internal boolean
			case Address984.ref0x:
			{
				// The byte count field is recovered from pduLen.
				request[msglen++] = (byte)(pduLen - 7);
				// 10 coils give one full byte and 2 bits in a second byte.
				int xferbytes = xferqty/8;
				int partial = xferqty%8;
				boolean[] bArray = (boolean[])values;

				for(int j=0; j<xferbytes; j++)
				{
					// Unrolled loop in which value idx sets bit i, least-significant first, so
					// true, false, true gives 0x05.
					request[msglen] = 0;
					int i = 0;
					if(bArray[idx++])
						request[msglen] |= (byte)(0x01<<i);
					i++;
					if(bArray[idx++])
						request[msglen] |= (byte)(0x01<<i);
					i++;
					if(bArray[idx++])
						request[msglen] |= (byte)(0x01<<i);
					i++;
					if(bArray[idx++])
						request[msglen] |= (byte)(0x01<<i);
					i++;
					if(bArray[idx++])
						request[msglen] |= (byte)(0x01<<i);
					i++;
					if(bArray[idx++])
						request[msglen] |= (byte)(0x01<<i);
					i++;
					if(bArray[idx++])
						request[msglen] |= (byte)(0x01<<i);
					i++;
					if(bArray[idx++])
						request[msglen] |= (byte)(0x01<<i);
					i++;

					msglen++;
				}
				if(partial > 0)
				{
					request[msglen] = 0;
					for(int i=0; i<partial; i++)
					{
						if(bArray[idx++])
							request[msglen] |= (byte)(0x01<<i);
					}
					msglen++;
				}
				break;
			}
			// Write Multiple Registers
			case Address984.ref4x:
			{
				request[msglen++] = (byte)(pduLen - 7);
				switch(datatype)
				{
				case 4:
				case 5:
				{
					int l2;
					long[] lArray = (long[])values;
					// Only the low 16 bits of each long are sent, high byte first.
					for(int i=0; i<xferqty; i++)
					{
						l2 = (int)lArray[idx++];
						request[msglen++] = (byte)(l2>>8);
						request[msglen++] = (byte)l2;
					}
					break;
				}
				case 6:
				case 7:
				{
					int l2;
					long[] lArray = (long[])values;
					// Sends the low word first, mirroring getRef, so 131073 goes as 00 01 00 02.
					for(int i=0; i<xferqty/2; i++)
					{
						l2 = (int)lArray[idx++];
						request[msglen++] = (byte)(l2>>8);
						request[msglen++] = (byte)l2;
						request[msglen++] = (byte)(l2>>24);
						request[msglen++] = (byte)(l2>>16);
					}
					break;
				}
				case 8:
				{
					float[] fArray = (float[])values;
					for(int i=0; i<xferqty/2; i++)
					{
						// Float bit patterns use the same word order.
						l = Float.floatToIntBits(fArray[idx++]);
						request[msglen++] = (byte)(l>>8);
						request[msglen++] = (byte)l;
						request[msglen++] = (byte)(l>>24);
						request[msglen++] = (byte)(l>>16);
					}
					break;
				}
				default:
					break;
				}
				break;
			}
			default:
				break;
			}

			// A failing chunk stops the loop, and later chunks are not sent.
			int status = ProcessXact();
			if(status != 0)
				return status;

			qty -= xferqty;
			offset += xferqty;
		}
		return 0;
	}


//----------------------------------------------------------------------------
// Protocol specific implementation stuff
//----------------------------------------------------------------------------
	private void PackRequestHeader(short pdulen, byte pid)
	{
		/* pack MBAP Hdr*/
		xactID++;
		// Resets msglen, so every request must start with this call. The caller then appends its
		// PDU after the eight header bytes.
		msglen = 0;
		request[msglen++]=(byte)(xactID >> 8);
		request[msglen++]=(byte)xactID;
		// The protocol id is always zero for Modbus.
		request[msglen++]=0;
		request[msglen++]=0;
		// The length covers the unit id, the function code and the data, as passed in pdulen.
		request[msglen++]=(byte)(pdulen >> 8);
		request[msglen++]=(byte)pdulen;
		request[msglen++] = destID;
		request[msglen++] = pid;
	}


	private int ProcessXact() throws IOException
	{
		int bytes_read, datalen;
		short src_xactID;
		try
		{
			/* Write the request so 'raw' protocol spoken on other end*/
			output.write(request, 0, msglen);

			/* Read the MBAP Header*/
			bytes_read = input.read(respHdr);
			// read may return fewer bytes than asked, so this loops until the header is full or
			// the stream ends. A first read of -1 means EOFMBAP.
			while(bytes_read > 0 && bytes_read < respHdr.length)
			{
				int n = input.read(respHdr, bytes_read, respHdr.length - bytes_read);
				if(n < 0)
					break;
				bytes_read += n;
			}
			if(bytes_read != respHdr.length)
			{
				if(bytes_read==-1)
					throw new MBAPReadException("EOFMBAP");
				else
					throw new MBAPReadException("IncompleteMBAP");
			}

			/* extract the transaction ID*/
			src_xactID = (short)(((respHdr[0]<<8 &0xff00)
							|(respHdr[1]&0xff)));
			// Length of the unit id plus PDU that follow the header.
			datalen = (((respHdr[4]<<8)&0xff00)|(respHdr[5] & 0xff))&0xffff;

			/* make sure transactID = transactID*/
			if(xactID != src_xactID)
				throw new MBAPReadException("BadMBAP");

			/* the Modbus msg must fit in the response buffer*/
			if(datalen > respData.length)
				throw new MBAPReadException("BadMBAP");

			/* read the Modbus msg*/
			int total = input.read(respData,0,datalen);
			// The same partial-read loop fills the body, which starts at respData[0].
			while(total > 0 && total < datalen)
			{
				int n = input.read(respData, total, datalen - total);
				if(n < 0)
					break;
				total += n;
			}
			if(total != datalen)
			{
				if(total==-1)
					throw new MBAPReadException("EOFMBUS");
				else
					throw new MBAPReadException("IncompleteMBUS");
			}
		}
		catch(IOException ex)
		{
			// On an I/O failure the connection is reset before the exception is rethrown to the
			// caller.
			System.out.println("IOException processing Modbus transaction: " +ex.getMessage());
			System.out.println("Resetting connection to PLC!");
			reset();
			throw ex;
		}

		/* validate the response msg*/
		if((respData[1] & 0x80) != 0)
			return getModbusError(respData[2] & 0xff);

		// A function code with its high bit set, checked above, returns the Modbus exception code
		// from byte 2. Function 126 replies flag errors in byte 3 and give the code in byte 4,
		// returned as 256 + code.
		if(respData[1] == 126)
		{
			if((respData[3] & 0x80) != 0)
				return getProgramError(respData[4] & 0xff);
		}
		return 0;
	}

	private final static void checkRefType(byte refType,short datatype)
				throws IllegalReferenceTypeException
	{
		// disc is true only for 0x and 1x, which take datatype 1; no other reference type may use
		// datatype 1.
		boolean disc = !(refType != Address984.ref0x&&refType != Address984.ref1x);

		// discrete references take the boolean datatype (1) only
		if((disc&&(datatype!=1)) || (!disc&&(datatype==1)))
			throw new IllegalReferenceTypeException("MismatchDT");
	}

	private final static int getModbusError(int err)
	{
		return (MBUS_ERR_BASE + err);
	}

	private final static int getProgramError(int err)
	{
		return (PGM_ERR_BASE + err);
	}
}
