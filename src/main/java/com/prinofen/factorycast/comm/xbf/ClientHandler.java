/*
 * Runs request/reply exchanges with a controller over TCP port 502, each frame carrying a 7-byte
 * MBAP header, an XWAY header and one request. An operation resets reqOffset to the XWAY header
 * size, a *Map method writes the request into reqData, processXact sends it and reads the reply
 * into rspData, and a matching *Unmap method decodes it from rspOffset. connect must run first, as
 * it sets source, dest, xway and the buffers. These buffers and offsets are shared, so each
 * exchange runs under the object's lock. Some requests switch the XWAY gate to 4 for one exchange
 * and then restore it.
 */
package com.prinofen.factorycast.comm.xbf;

import com.prinofen.factorycast.comm.AlarmObject;
import com.prinofen.factorycast.comm.BadDataTypeException;
import com.prinofen.factorycast.comm.ClientHandlerAdaptor;
import com.prinofen.factorycast.comm.DiagnosticBufferHandlerInterface;
import com.prinofen.factorycast.comm.FCIOException;
import com.prinofen.factorycast.comm.GetRefRequest;
import com.prinofen.factorycast.comm.GetRefResponse;
import com.prinofen.factorycast.comm.InvalidAddressException;
import com.prinofen.factorycast.comm.N_mmi;
import com.prinofen.factorycast.comm.ResultReadNextError;
import com.prinofen.factorycast.comm.ServerHandlerInterface;
import com.prinofen.factorycast.comm.SetRefRequest;
import com.prinofen.factorycast.comm.SetRefResponse;
import com.prinofen.factorycast.comm.SubscriptionList;
import com.prinofen.factorycast.comm.UpdateRequest;
import com.prinofen.factorycast.comm.UtilInterface;
import com.prinofen.factorycast.comm.XBFExceptionMessages;
import com.prinofen.namespace.NameSpace;
import com.prinofen.namespace.VarLookupInterface;
import com.prinofen.namespace.VerInfo;

import java.io.IOException;
import java.net.URL;
import java.util.Vector;

/** this class handles all the xbf communication with the controller */

public class ClientHandler extends ClientHandlerAdaptor
							implements 
									PremiumConfigurationHandlerInterface, 
									PremiumIOInterface,
									CANopenHandlerInterface,
									DiagnosticBufferHandlerInterface {
	/**
	 * Size of the Modbus TCP MBAP header that processXact puts in front of every frame: two bytes
	 * of transaction id, two of protocol id, two of length and one unit byte.
	 */
	static final int MBAP_HEADER_SIZE=7;
	/**
	 * Number of XWAY source stations searchXWAYSource probes, counting down from 63. It is static
	 * and connect overwrites it from the configuration file, so a new value applies to every
	 * instance.
	 */
	static int SCAN_XWAY_NB=10;
	/**
	 * Payload sent by mirrorTest; the controller must echo it back unchanged for a source address
	 * to be accepted.
	 */
	static final String MIRROR_TEST_STRING="Sysdiag Test";

	// Buffers
	private byte[]		mbapHdr=new byte[MBAP_HEADER_SIZE];
	/**
	 * Outgoing frame: the MBAP header followed by a copy of reqData, with room for 1024 bytes
	 * after the header, so the XWAY header plus the request must fit in that.
	 */
	private byte[]		frameTest=new byte[1024+MBAP_HEADER_SIZE];
	/**
	 * Request buffer, allocated together with xway at the XWAY header size plus 1024 bytes. Its
	 * first getHeaderSize() bytes hold the mapped XWAY header and each *Map method writes its
	 * request right after them.
	 */
	private byte[]		reqData;
	/**
	 * Reply as read from the socket without the MBAP header; processXact sets rspOffset to the
	 * byte after the XWAY header, which is where every unmap method starts.
	 */
	private byte[]		rspData;

	//
	private short		xactID;
	/**
	 * When a map method returns, this is the length of header plus request, which is exactly what
	 * processXact sends.
	 */
	private int			reqOffset;	// current offset in reqData buffer
	private int			rspOffset;
	/**
	 * Byte count of the last reply after the MBAP header: its length field minus the unit byte.
	 */
	private int			rspLen;

	/**
	 * XWAY addresses of this client and of the controller; setGate changes dest.gate in place.
	 */
	private AddressXWAY	source;
	private AddressXWAY	dest;
	/**
	 * Writes and strips the XWAY header; it is rebuilt whenever the source station or the gate
	 * changes, and its header is then mapped into reqData again.
	 */
	private NetworkProtocolXWAY	xway;
	private NetworkProtocolXWAY	xway7;



/**
 * Only hands the server and variable lookup to the base class; connect still has to run before any
 * request, because it creates xway and the buffers.
 */
public ClientHandler(ServerHandlerInterface server_, VarLookupInterface varLookup_){
	super(server_, varLookup_);
}


// Util and other extensions
/*****************************************************************/

public Object getExtension(Class c){
	// Matches by class name: only these three interface names return this object, any other class
	// gives null.
	String interfaceName=c.getName();
	if (interfaceName.equals("com.prinofen.factorycast.comm.xbf.PremiumIOInterface")){
		return this;
	}
	else if (interfaceName.equals("com.prinofen.factorycast.comm.xbf.PremiumConfigurationHandlerInterface")){
		return this;
	}
	else if (interfaceName.equals("com.prinofen.factorycast.comm.xbf.CANopenHandlerInterface")){
		return this;
	}
	return null;
}


/**
 * Returns a new Util on each call.
 */
public UtilInterface getUtil(){
	return new Util();
}

/**
 * Acknowledges diagnostic entry id in one exchange; it returns true or throws ADBException.
 */
public synchronized boolean ackErrorDiagBuffer(N_mmi n_mmi, int id)
													throws Exception{
	System.out.println("ClientHandler:ackErrorDiagBuffer() : going to ack. id="
						+Integer.toHexString(id));
	reqOffset=xway.getHeaderSize();
	ackErrorMap(id);
	processXact();
	return ackErrorUnMap();
}

/**
 * Writes ten request bytes; only the low 16 bits of id go out, low byte first, so id 0x1234 gives
 * 0x34 then 0x12. Returns the number of bytes written.
 */
private int ackErrorMap(int id){
	int startOffset=reqOffset;
	reqData[reqOffset++] = (byte) 0x83;
	reqData[reqOffset++] = (byte) 0x07;
	reqData[reqOffset++] = (byte) 0x84;
	reqData[reqOffset++] = (byte) 0x01;
	reqData[reqOffset++] = (byte) (id&0x000000FF);
	reqData[reqOffset++] = (byte) ((id&0x0000FF00)>>8);
	reqData[reqOffset++] = (byte) 0xFF;
	reqData[reqOffset++] = (byte) 0x01;
	reqData[reqOffset++] = (byte) 0x00;
	reqData[reqOffset++] = (byte) 0x00;
    return reqOffset-startOffset;
}

/**
 * Only the first byte, which must be 0xB3, is checked; the following bytes are stepped over and
 * the method returns true. The catch replaces any failure, the 0xB3 check's own ADBException
 * included, with an ADBException without message.
 */
private boolean ackErrorUnMap()throws Exception {

	int version=0;
	int len=0;
	try{
    if (rspData[rspOffset++]!=(byte)0xB3)
		throw new ADBException("AckDiagBuffer");
	rspOffset++;
	rspOffset++;
    len =rspData[rspOffset++]|(rspData[rspOffset++]<<8);
	rspOffset++;
	rspOffset++;
	return true;
	}catch(Exception e){
		throw new ADBException();
	}
}

/**
 * The previous gate is restored in finally, so later requests use it again even when the exchange
 * or the reply check fails.
 */
public synchronized void clearCounter()throws Exception{
	// the request has to go through gate 4, the gate is changed temporarily
	int gate=getGate();
	setGate(4);
	try{
		reqOffset=xway.getHeaderSize();
			clearCounterMap();
			processXact();
		clearCounterUnmap();
	}finally{
		setGate(gate);
	}
}


/**
 * The request is the single byte 0xA4, with no 0x07 second byte as the other requests have.
 */
private int clearCounterMap(){
	int startOffset=reqOffset;
	reqData[reqOffset++] = (byte) 0xA4;
	return reqOffset-startOffset;
}

/**
 * The reply must start with 0xFE; anything else throws MirrorException.
 */
private void clearCounterUnmap() throws FCIOException{
	if (rspData[rspOffset++]!= (byte)0xFE)
		throw new MirrorException("BadResponse");
}

/**
 * Accepts three forms: host alone, host:dest and host:dest;source. With both addresses the channel
 * is built directly with no mirror probe; with only a destination searchXWAYSource probes source
 * stations; with a host alone the addresses come from conf/xway.txt read over HTTP from that host.
 * The base connection to the host is opened only after the XWAY setup.
 */
public synchronized void connect(String connectionString, boolean connectToAlarm)throws Exception{
	String host=new String(connectionString);
	int ix=connectionString.indexOf(":");
	if (ix!=-1){
		// gets the host part
		host=connectionString.substring(0,ix);

		// check if PC + XWAY connection (contains local xway addr)
		int ix2=connectionString.indexOf(";",ix+2);
		// The semicolon is searched from two characters after the colon, so the destination text
		// always has at least one character.
		if (ix2!=-1){
			// it got an xway destination address
			dest=AddressXWAY.parse(connectionString.substring(ix+1,ix2));
			// it got an xway src address
			source=AddressXWAY.parse(connectionString.substring(ix2+1));

			// Buffers are sized to the header plus 1024 bytes and the header is written once at
			// the start of reqData; requests are later written after it.
			xway=new NetworkProtocolXWAY(source, dest);
			reqData=new byte[xway.getHeaderSize()+1024];
			rspData=new byte[xway.getHeaderSize()+1024];
			xway.map(reqData,0);

		}else{
			//there is only a destination
			dest=AddressXWAY.parse(connectionString.substring(ix+1));

			// try all XWAY src addr
			source=searchXWAYSource(host, dest);
		}
	}else{
		//search in conf/xway.txt file in the web dir
		// get it from the server
		ConfigurationXWAY conf=new ConfigurationXWAY(new URL("http://"+host+"/conf/xway.txt"));
		dest=conf.dest;
		source=conf.source;
		// A positive scan count from the file replaces the static SCAN_XWAY_NB, and so the count
		// used by every instance.
		if (conf.scansNumber>0)
			SCAN_XWAY_NB=conf.scansNumber;

		initXWAY(host, dest, source);
	}
	super.connect(host, connectToAlarm);
	System.out.println("XWAY source (PBF) : network "+source.getNetwork()+", station "+source.getStation());
	System.out.println("XWAY destination (ETY) : network "+dest.getNetwork()+", station "+dest.getStation());

}


/**
 * Groups requests into UpdateRequestUnite batches. Memory objects (access 256) share a request
 * while the request stays under xway.APDUSize at 7 bytes per object after a 4-byte head, the
 * expected reply stays under it at one status byte plus data per object after a 4-byte head, and
 * fewer than 256 objects are taken; every other access gets a batch of its own. Batches are added
 * as they close, so the result order can differ from the input order.
 */
public Vector createRequests(GetRefRequest[] grr)throws Exception{
	Vector res=new Vector();
	NameSpace symbolTable=null;
	// Without a valid symbol table, AddressUnite.parse receives null.
	if (isSymbolTableOK())
		symbolTable=(NameSpace)varLookup;

	int count=0;
	Vector readReqLst=new Vector();
	Vector addrLst=new Vector();
	int dataSize=4;
	int reqSize=4;
	AddressUnite[] rs;
	GetRefRequest[] rs2;
	for (int j=0;j<grr.length;j++){
		AddressUnite addr;
		try{
			addr=AddressUnite.parse(grr[j], symbolTable);
		}catch(InvalidAddressException e){
			// An address that does not parse is answered at once with an error response carrying
			// 65536 and is left out of the batches; the other requests go on.
			client.valueChanged(SubscriptionList.createErrorResponse(grr[j].getXactID(), e.getMessage(), 65536));
			continue;
		}

		if (addr.access==256){
			int datSize;
			// Reply size of one object: a status byte plus the bits rounded up to whole bytes, so
			// 10 booleans take 1 + 1 + 1 = 3 bytes; type 7 takes 2 bytes a value, types 8 and 10
			// take 4. Any other type throws BadDataTypeException and ends the whole call.
			if ((addr.type==5)||(addr.type==6)){
				datSize = 1 + (addr.quantity - 1) / 8 + 1;
			}else if(addr.type==7)
				datSize=1+2*addr.quantity;
			else if(addr.type==8)
				datSize=1+4*addr.quantity;
			else if(addr.type==10)
				datSize=1+4*addr.quantity;
			else
				throw new BadDataTypeException();
			// a single object has to fit in one request
			if (4+datSize>=xway.APDUSize){
				throw new com.prinofen.factorycast.comm.UnsupportedOperationException();
			}
			// Adds the object to the open batch while request, reply and count limits all hold.
			// With APDUSize 128, a batch at reqSize 116 still takes an object (116 + 7 = 123 <
			// 128), but at 123 the next object closes it.
			if ((reqSize+7<xway.APDUSize)&&(dataSize+datSize<xway.APDUSize)&&(count+1<256)){
				dataSize+=datSize;
				reqSize+=7;
				count++;
			}else{
				// the request is full: put the pending objects in the list
				rs=new AddressUnite[count];
				rs2=new GetRefRequest[count];
				readReqLst.copyInto(rs2);
				addrLst.copyInto(rs);
				res.addElement(new UpdateRequestUnite(256, rs2, rs));
				readReqLst=new Vector();
				addrLst=new Vector();
				// The object that did not fit opens the new batch, so sizes restart at the head
				// plus this one object: 4 + 7 request bytes and 4 + datSize reply bytes.
				dataSize=4+datSize;
				reqSize=11;
				count=1;
			}
			readReqLst.addElement(grr[j]);
			addrLst.addElement(addr);

		}else{
			// Non-memory accesses carry one request each; getRefs(UpdateRequest) rejects access
			// 512 batches holding more than one.
			res.addElement(new UpdateRequestUnite(512, grr[j], addr));
		}
	}

	// the remaining memory elements
	if (count>0){
		// Closes the last open batch when objects are still pending.
		rs=new AddressUnite[count];
		rs2=new GetRefRequest[count];
		readReqLst.copyInto(rs2);
		addrLst.copyInto(rs);
		res.addElement(new UpdateRequestUnite(256, rs2, rs));
	}
	return res;
}



/**
 * Prints bytes offSet up to offMax-1 as unsigned hex; the bytes go to System.err while the prefix
 * and line end go to System.out.
 */
private void dump(byte[] b, int offSet, int offMax){
	System.out.print("* ");
	for (int i=offSet;i<offMax;i++){
		System.err.print(Integer.toHexString(b[i]<0?b[i]+256:b[i])+" ");
	}
	System.out.println("");
}


/**
 * Lists xway.headtmp as bracketed hex values.
 */
public String dumpXWAY(){
	String res="";
	for (int i=0;i<xway.headtmp.length;i++){
		res+=" ["+Integer.toHexString(xway.headtmp[i])+"]";
	}
	return res;
}



// IO
/********************************************************************/

public synchronized DigitalModuleImage getDigitalModuleImage(short rack, short module) throws Exception{
	// Reads the image of the module at rack and module, with no access path.
	reqOffset=xway.getHeaderSize();
		readDigitalModuleImageMap(new AddressUnite(rack, module));
		processXact();
		DigitalModuleImage res=new DigitalModuleImage();
		readDigitalModuleImageUnmap(res);
	return res;
}

/**
 * Same read for a module reached through an access path: slot, mrack and mmodule are sent as three
 * path bytes, each cut to its low byte.
 */
public synchronized DigitalModuleImage getDigitalModuleImage(short rack, short module,short slot, short mrack, short mmodule)throws Exception{
	byte[] mbus=new byte[3];
	reqOffset=xway.getHeaderSize();
	mbus[0]=(byte)slot;
	mbus[1]=(byte)mrack;
	mbus[2]=(byte)mmodule;
	readDigitalModuleImageMap(new AddressUnite( rack,  module, mbus));
	processXact();
	DigitalModuleImage res=new DigitalModuleImage();
	readDigitalModuleImageUnmap(res);
	return res;
}


// Channel images: the words of a channel, read (0x43) and written (0x48) by rank
/********************************************************************/

/** The channel's %IW words (as many as type says: 72 for a CANopen master) and its 8 %MW status words. */
public synchronized DataChannelImage getChannelDataImage(short rack, short module, short channel, short type, boolean forced) throws Exception{
	// Two exchanges, code 3 for the input words and code 5 for the status words; an exception in
	// either propagates and no image is returned.
	DataChannelImage res=new DataChannelImage();
	res.setPercentIW(readChannelWords(rack, module, channel, 3, type));
	res.setPercentMWStatus(readChannelWords(rack, module, channel, 5, 8));
	res.setDataValidity(true);
	return res;
}

/**
 * The Ethernet channel: %IW rank 0 (services), %MW ranks 0-12 (status, counters), 13-14 IP address,
 * 15-16 net mask, 17-18 gateway (high word first), 19-21 MAC address, 22-29 device name (2 characters a word, low byte first).
 */
public synchronized DataEthMasterImage getEthernetMasterDataImage(short rack, short module, short channel) throws Exception{
	DataEthMasterImage res=new DataEthMasterImage();
	// All 30 status words come in one exchange and the input word in a second. readChannelWords
	// sign-extends each high byte, so every field below masks with 0xFF.
	int[] mw=readChannelWords(rack, module, channel, 5, 30);
	res.setPercentIW(readChannelWords(rack, module, channel, 3, 1));
	int[] status=new int[13];
	System.arraycopy(mw, 0, status, 0, 13);
	res.setPercentMWStatus(status);
	// ip reads two words, high byte first: words 0xC0A8 and 0x0001 give 192.168.0.1.
	res.setIpAddress(ip(mw, 13));
	res.setNetMask(ip(mw, 15));
	res.setDefaultGateway(ip(mw, 17));
	StringBuffer mac=new StringBuffer();
	StringBuffer name=new StringBuffer();
	for (int i=0;i<6;i++){
		// Each MAC word gives its high byte first; OR-ing 0x100 before substring(1) keeps a
		// leading zero, so b = 0x0A becomes 0A.
		int b=(mw[19+i/2]>>(i%2==0?8:0))&0xFF;
		mac.append(i>0?":":"").append(Integer.toHexString(0x100|b).substring(1).toUpperCase());
	}
	// Name bytes come low byte first from words 22 to 29 and stop at the first zero byte, giving
	// at most 16 characters.
	for (int i=0;i<16&&((mw[22+i/2]>>(i%2*8))&0xFF)!=0;i++)
		name.append((char)((mw[22+i/2]>>(i%2*8))&0xFF));
	res.setMacAddress(mac.toString());
	res.setDeviceName(name.toString());
	res.setDataValidity(true);
	return res;
}

private static String ip(int[] w, int i){
	return ((w[i]>>8)&0xFF)+"."+(w[i]&0xFF)+"."+((w[i+1]>>8)&0xFF)+"."+(w[i+1]&0xFF);
}

/** Writes the image's %QW words (code 4) and command words (code 5) from rank 0. */
public synchronized void setChannelDataImage(short rack, short module, short channel, DataChannelImage image) throws Exception{
	// Each non-null array is written in its own exchange, %QW first; if the command write then
	// fails, the %QW words have already been sent.
	int[][] words={image.getPercentQW(), image.getPercentMWCmd()};
	for (int k=0;k<2;k++){
		if (words[k]==null)
			continue;
		reqOffset=xway.getHeaderSize();
		// The word count travels in one byte, so only lengths up to 255 are carried in full.
		channelWordsMap(0x48, rack, module, channel, 4+k, words[k].length);
		for (int i=0;i<words[k].length;i++){
			// Words go out low byte first.
			reqData[reqOffset++]=(byte)words[k][i];
			reqData[reqOffset++]=(byte)(words[k][i]>>8);
		}
		processXact();
		// A write reply must start with 0xFE; no other byte of it is checked.
		if (rspData[rspOffset]!=(byte)0xFE)
			throw new RIOException("BadResponse");
	}
}

/**
 * Reads quantity words of the given code from rank 0. The reply must start with 0x73 and carry a
 * zero status at offset 6; words start at offset 8, low byte first, with the high byte
 * sign-extended.
 */
private int[] readChannelWords(short rack, short module, short channel, int code, int quantity) throws Exception{
	reqOffset=xway.getHeaderSize();
	channelWordsMap(0x43, rack, module, channel, code, quantity);
	processXact();
	if (rspData[rspOffset]!=(byte)0x73)
		throw new RIOException("BadResponse");
	if (rspData[rspOffset+6]!=0)
		throw new RIOException(rspData[rspOffset+6]);
	int[] w=new int[quantity];
	for (int i=0;i<quantity;i++)
		w[i]=(rspData[rspOffset+8+2*i]&0xFF)|(rspData[rspOffset+9+2*i]<<8);
	return w;
}

/** request channel: code quantity from rank 0, as getRefIOMap asks for one object */
private void channelWordsMap(int request, short rack, short module, short channel, int code, int quantity){
	// Writes 12 bytes: request code, 0x07, an address length of 3 for rack, module and channel,
	// one object, then the object code, the quantity as a low byte with a zero high byte, and rank
	// 0 in two bytes.
	reqData[reqOffset++]=(byte)request;
	reqData[reqOffset++]=(byte)0x07;
	reqData[reqOffset++]=(byte)3;
	reqData[reqOffset++]=(byte)rack;
	reqData[reqOffset++]=(byte)module;
	reqData[reqOffset++]=(byte)channel;
	reqData[reqOffset++]=(byte)1;
	reqData[reqOffset++]=(byte)code;
	reqData[reqOffset++]=(byte)quantity;
	reqData[reqOffset++]=(byte)0;
	reqData[reqOffset++]=(byte)0;
	reqData[reqOffset++]=(byte)0;
}

// CANopen
/********************************************************************/

/** Reads object 0x1018 sub-indexes 1-3 of the slave (request 0x3C: node, index, sub-index -> 0x6C, status, 4 bytes). */
public synchronized String[] readCanSlaveIdentification(int node) throws Exception{
	// Three exchanges, one per sub-index; a failure in any of them throws and nothing is returned.
	String[] ident=new String[3];
	for (int sub=1;sub<=3;sub++){
		reqOffset=xway.getHeaderSize();
		reqData[reqOffset++]=(byte)0x3C;
		reqData[reqOffset++]=(byte)0x07;
		reqData[reqOffset++]=(byte)node;
		// The object index 0x1018 goes low byte first.
		reqData[reqOffset++]=(byte)0x18;
		reqData[reqOffset++]=(byte)0x10;
		reqData[reqOffset++]=(byte)sub;
		processXact();
		if (rspData[rspOffset]!=(byte)0x6C || rspData[rspOffset+1]!=0)
			throw new RIOException("BadResponse");
		long v=0;
		// The four data bytes are little-endian, so 0x78 0x56 0x34 0x12 give 0x12345678; OR-ing
		// 0x100000000 before substring(1) pads to eight hex digits, so 0xABC becomes 00000ABC.
		for (int i=3;i>=0;i--)
			v=(v<<8)|(rspData[rspOffset+2+i]&0xFF);
		ident[sub-1]=Long.toHexString(0x100000000L|v).substring(1).toUpperCase();
	}
	return ident;
}

/**
 * Requests the identification record of the Fipio device at slot and copies model and reference
 * strings into data; the result is true unless an exception is thrown.
 */
public synchronized boolean getFipioIdentificationVariable(short slot, FipioIdentVariable data) throws Exception{
	reqOffset=xway.getHeaderSize();
	getFipioIdentificationVariableMap(slot);
	processXact();
	return getFipioIdentificationVariableUnMap(slot, data);
}


/**
 * Nine bytes; only the slot byte varies, cut to its low 8 bits.
 */
private int getFipioIdentificationVariableMap(short slot){
	int startOffset=reqOffset;
	reqData[reqOffset++] = (byte) 0x82;
	reqData[reqOffset++] = (byte) 0x07;
	reqData[reqOffset++] = (byte) 0x96;
	reqData[reqOffset++] = (byte) 0x0A;
	reqData[reqOffset++] = (byte) 0x00;
	reqData[reqOffset++] = (byte) 0x00;
	reqData[reqOffset++] = (byte) 0xFF;
	reqData[reqOffset++] = (byte) slot;
	reqData[reqOffset++] = (byte) 0x10;
	return reqOffset-startOffset;
}

/**
 * Walks tag-length records after a 10-byte header. The header must echo the slot at offset 4, hold
 * a zero status at offset 6 and a non-zero length at offset 9, otherwise data is left untouched.
 * Records 0x81 give the model, 0xC0 and the 0x83 sub-record of 0xC1 give the reference, a long
 * 0x83 also gives tab_string2, and 0x84 gives tab_string8. Any exception becomes RNEException.
 */
private boolean getFipioIdentificationVariableUnMap(short slot2, FipioIdentVariable data)throws Exception {
	int comment_length = 0;
	int range = 0;
	int len = 0;
	int slotNumber = 0;
	int lim1 = 0;
	int lim2 = 0;
	byte i = 0;
	int max_slave_input_bytes = 0;
	int max_slave_output_bytes = 0;
	int mdl_id = 0;
	int tdl = 0;
	int tdl_section = 0;
	int lim_bus_slave = 0;
	int lim_bus_slave2 = 0;
	int lim_general = 0;
	int master_dl_sections = 0;
	int id_mod = 0;
	int master_inputs_size = 0;
	char[] tab_string= new char[32];
	char[] tab_string2= new char[32];
	char[] tab_string3= new char[32];
	char[] tab_string4= new char[32];
	char[] tab_string8= new char[32];

try{
	if (rspData[rspOffset++]!= (byte)0xB2)
		throw new RNEException("FipioIdentificationVariableUnMap");
	if ((rspData[rspOffset+4]==(byte)slot2)&&(rspData[rspOffset+6]==(byte)0x00)&&(rspData[rspOffset+9]!=(byte)0x00)){
		// index of the length byte
		len=rspOffset+9;
		rspOffset+=10;
		// The loop runs while the current position is below the value of the length byte.
		// Positions in this walk are stored through (byte) casts, so they stay in the range -128
		// to 127.
		while (rspOffset<rspData[len]){
			switch (rspData[rspOffset]){
			case (byte)0x81 :
				rspOffset++;
				// After the tag, the byte at rspOffset is the string length; the characters
				// follow, and a zero is stored after them in tab_string3.
				i= (byte)(rspOffset+1);
				while (i< (byte)((rspOffset+1)+(rspData[rspOffset]))){
					tab_string3[i-rspOffset-1]=(char)rspData[i];
					i++;
				}
				tab_string3[i-rspOffset-1]=(char)0;
				rspOffset=(byte)(rspOffset+rspData[rspOffset]+1);
				break;
			case (byte)0x87 :
				// 0x87 records are two bytes long and carry nothing read here.
				rspOffset=(byte)(rspOffset+2);
				break;
			case (byte)0xC0 :
				// 0xC0 record: bytes 6 to 20 are the 15-character reference, byte 21 the master
				// input size and byte 40 three 2-bit flag fields. lim_general 0 keeps the final
				// check from publishing unless a later 0xC1 sets it to 1.
				lim_general=0;
				i= (byte)(rspOffset+6);
				while (i<=(byte)(rspOffset+20)){
					tab_string[i-rspOffset-6]=(char)rspData[i];
					i++;
				}
				tab_string[i-rspOffset-6]=(char)0;
				master_inputs_size=(int) rspData[rspOffset+21];
				// flags
				lim1=(rspData[rspOffset+40]&3);
				lim2=((rspData[rspOffset+40]&0x0C)>>2);
				id_mod=((rspData[rspOffset+40]&0x30)>>4);
				// Skips the tag, the length byte at offset 1 and the body it counts.
				rspOffset=(byte)(rspOffset+rspData[rspOffset+1]+2);
				break;
			case (byte)0xC1 :
				// 0xC1 record: byte 1 is its body length and lim_bus_slave2 the position of the
				// body, so their sum bounds the sub-record scans below; the jump then skips a
				// block whose length is at offset 2.
				lim_general=1;
				max_slave_input_bytes=(rspData[rspOffset+7]&0x03);
				max_slave_output_bytes=((rspData[rspOffset+7]&0x0C)>>2);
				tdl_section=((rspData[rspOffset+7]&0x30)>>4);
				lim_bus_slave = rspData[rspOffset+1];
				lim_bus_slave2 = (byte) (rspOffset+2);
				rspOffset=(byte)(rspOffset+rspData[rspOffset+2]+3);

				zz:	{
					// First pass: remember the length-prefixed block that follows, skip it and
					// look ahead for a 0x83 sub-record, whose body length above 11 marks the
					// 17-section form that also carries tab_string2. If none is found,
					// master_dl_sections keeps its earlier value, 0 on the first 0xC1.
					slotNumber=rspOffset;
					rspOffset=(byte)(rspOffset+rspData[rspOffset]+1);

					while (rspOffset<lim_bus_slave2+lim_bus_slave){
						if (rspData[rspOffset]==(byte)0x83){
							if (rspData[rspOffset+1]>11){
								master_dl_sections=17;
							}else{
								master_dl_sections=16;
							}
							break zz;
						}else
							rspOffset=(byte)(rspOffset+rspData[rspOffset+1]+2);
					}
				}
				// Second pass from the remembered block: bytes 4 and 5, and in the 17-section form
				// bytes 10 and 11 as limits, then every sub-record up to the bound.
				rspOffset=slotNumber;
				tdl=(int) rspData[rspOffset+4];
				mdl_id=(int) rspData[rspOffset+5];
				if (master_dl_sections==17){
					lim1=(int) rspData[rspOffset+10];
					lim2=(int) rspData[rspOffset+11];
				}
				rspOffset=(byte)(rspOffset+rspData[rspOffset]+1);
				while (rspOffset<lim_bus_slave2+lim_bus_slave){
					switch (rspData[rspOffset]){
					case (byte)0x82 :
						// 0x82 sub-records set the limits from bytes 6 and 7.
						lim1=(int) rspData[rspOffset+6];
						lim2=(int) rspData[rspOffset+7];
						rspOffset=(byte)(rspOffset+rspData[rspOffset+1]+2);
						break;
					case (byte)0x83 :
						// Bytes 2 to 12 (11 characters) replace any reference taken from a 0xC0
						// record.
						i= (byte)(rspOffset+2);
						while (i<= (byte)(rspOffset+12)){
							tab_string[i-rspOffset-2]=(char)rspData[i];
							i++;
						}
						tab_string[i-rspOffset-2]=(char)0;

						if (master_dl_sections==17){
							i= (byte)(rspOffset+14);
							while (i<= (byte)(rspOffset+24)){
								tab_string2[i-rspOffset-14]=(char)rspData[i];
								i++;
							}
							tab_string2[i-rspOffset-14]=(char)0;
						}
						rspOffset=(byte)(rspOffset+rspData[rspOffset+1]+2);
						break;
					case (byte)0x84 :
						// Bytes 3 to 13 are kept for the extension reference.
						i= (byte)(rspOffset+3);
						while (i<= (byte)(rspOffset+13)){
							tab_string8[i-rspOffset-3]=(char)rspData[i];
							i++;
						}
						tab_string8[i-rspOffset-3]=(char)0;
						rspOffset=(byte)(rspOffset+rspData[rspOffset+1]+2);
						break;
					default :
						rspOffset=(byte)(rspOffset+rspData[rspOffset+1]+2);
					}
				}
				break;
			default :
				rspOffset=(byte)(rspOffset+rspData[rspOffset+1]+2);
			}
		}
		// Publishes only when the reference is neither empty nor starting with a space and the
		// last 0xC0/0xC1 record was 0xC1. RefComm needs a non-blank tab_string2, and RefExt is set
		// only after it. Each string ends at its first zero character.
		if ((tab_string[0]!=(char)0x20)&&(tab_string[0]!=(char)0x00)&&(lim_general==1)){
			for (range=0;(tab_string3[range]!=(char)0x00)&&(range<tab_string3.length);range++);
			data.setModel(new String(tab_string3,0,range));
			for (comment_length=0;(tab_string[comment_length]!=(char)0x00)&&(comment_length<tab_string.length);comment_length++);
			data.setRefBase(new String(tab_string,0,comment_length));

			if ((tab_string2[0]!=(char)0x20)&&(tab_string2[0]!=(char)0x00)){
				for (comment_length=0;(tab_string2[comment_length]!=(char)0x00)&&(comment_length<tab_string2.length);comment_length++);
				data.setRefComm(new String(tab_string2,0,comment_length));
				if ((tab_string8[0]!=(char)0x20)&&(tab_string8[0]!=(char)0x00)){
					for (comment_length=0;(tab_string8[comment_length]!=(char)0x00)&&(comment_length<tab_string8.length);comment_length++);
					data.setRefExt(new String(tab_string8,0,comment_length));
				}
				return true;
			}
		}
	}
	return true;
}catch(Exception e){
	throw new RNEException();
	}
}


/**
 * Fills BusSlave with the list of present devices and returns true unless an exception is thrown.
 */
public synchronized boolean getFipioPresentDevice( byte[] BusSlave) throws Exception{
	reqOffset=xway.getHeaderSize();
	getFipioPresentDeviceMap();
	processXact();
	return getFipioPresentDeviceUnMap(BusSlave);
}


/**
 * Same request as the identification read except for the last two bytes, 0x02 and 0x90 in place of
 * the slot and 0x10.
 */
private int getFipioPresentDeviceMap(){
	int startOffset=reqOffset;
	reqData[reqOffset++] = (byte) 0x82;
	reqData[reqOffset++] = (byte) 0x07;
	reqData[reqOffset++] = (byte) 0x96;
	reqData[reqOffset++] = (byte) 0x0A;
	reqData[reqOffset++] = (byte) 0x00;
	reqData[reqOffset++] = (byte) 0x00;
	reqData[reqOffset++] = (byte) 0xFF;
	reqData[reqOffset++] = (byte) 0x02;
	reqData[reqOffset++] = (byte) 0x90;
	return reqOffset-startOffset;
}


/**
 * When the byte at offset 10 after the reply code is 0x80, the count at offset 11 says how many
 * bytes from offset 12 go into BusSlave; otherwise BusSlave stays as it was. BusSlave must hold
 * that many entries, or the copy fails and RNEException is thrown.
 */
private boolean getFipioPresentDeviceUnMap(byte[] BusSlave)throws Exception {
	int nd_of_cl = 0;

	try{
	if (rspData[rspOffset++]!=(byte)0xB2)
		throw new RNEException("ReadNextError");
	if (rspData[rspOffset+10]==(byte)0x80){
		int i=0;
		for (i=0;i<rspData[rspOffset+11];i++)
			BusSlave[i]=rspData[rspOffset+12+i];
		return true;
	}
	return true;
}catch(Exception e){
	throw new RNEException();
	}
}

/**
 * The gate lives in dest, which setGate changes in place.
 */
int getGate(){
	return dest.gate;
}

/**
 * 502 is the Modbus TCP port, matching the MBAP framing in processXact.
 */
protected int getPort(){
	return 502;
}

/**
 * Matches the protocol id 1 that processXact writes into bytes 2 and 3 of each MBAP header.
 */
protected int getProtocolId() {
	return 1;
}


protected int mapXWAY(byte[] buf, int offset){
	return xway.map(buf, offset);
}

protected int unmapXWAY(byte[] buf, int offset) throws FCIOException{
	return xway.unmap(buf, offset);
}

/**
 * Reads one reference outside any batch. The address is parsed with varLookup as it is, where
 * createRequests passes null when the symbol table is not valid, and a parse failure propagates to
 * the caller. The response is sized from the request quantity and the address data type before the
 * locked getRefs fills it.
 */
public GetRefResponse getRef(GetRefRequest grr1)throws Exception {
	GetRefResponse[] grr2=new GetRefResponse[1];
	GetRefRequest[] grr=new GetRefRequest[1];
	AddressUnite[] rs=new AddressUnite[1];
	grr[0]=grr1;
	rs[0]=AddressUnite.parse(grr[0], varLookup);
	grr2[0]= new GetRefResponse(grr[0].getXactID(), grr[0].getQuantity(), rs[0].getDatatype());
	getRefs(rs, grr2, rs[0].access);
	return grr2[0];
}

/**
 * Builds an IO read (0x43) for one object. The address length byte counts rack and module plus
 * either the channel or the access path bytes, which then take the channel's place.
 */
private int getRefIOMap(AddressUnite addr)throws FCIOException{
	int startOffset=reqOffset;
	short type=addr.code;
	reqData[reqOffset++] = (byte)0x43; //'C'
	reqData[reqOffset++] = (byte) 0x07;
	reqData[reqOffset++] = (byte)(addr.hasAccessPath()?(addr.accessPath.length+2):3);
	reqData[reqOffset++] = (byte)addr.rack;
	reqData[reqOffset++] = (byte)addr.module;
	if (!addr.hasAccessPath())
		reqData[reqOffset++] = (byte)addr.channel;
	if (addr.hasAccessPath()){
		for (int i=0;i<addr.accessPath.length;i++){
			reqData[reqOffset++]=addr.accessPath[i];
		}
	}
	reqData[reqOffset++] =(byte)1;
	int refValue=addr.ref;
	// hack for boolean
	if ((type==5)&&(refValue>1))
		type=6;
	// Boolean refs above 1 go out as type 6 lowered by 2, so type 5 ref 3 is sent as type 6 ref 1;
	// a type 6 ref is lowered by 2 as well.
	if (type==6)
		refValue-=2;
	reqData[reqOffset++] = (byte)type;

	// Type 0 asks for the whole object with four zero bytes; other types send the quantity and the
	// first ref, each as a low byte with a zero high byte, so both must stay below 256.
	if (type==0){
		reqData[reqOffset++] =(byte)0;
		reqData[reqOffset++] =(byte)0;
		reqData[reqOffset++] =(byte)0;
		reqData[reqOffset++] =(byte)0;
	}else{
		// number of consecutive data values to return
		reqData[reqOffset++] =(byte)addr.quantity;
		reqData[reqOffset++] =(byte)0;
		// address of the first value
		reqData[reqOffset++] =(byte)refValue;
		reqData[reqOffset++] =(byte)0;
	}
	return reqOffset-startOffset;
}



/**
 * Parses the 0x73 reply: a zero status, one skipped byte, the item count and one more skipped
 * byte, then per item a block chosen by addr.code. Code 0 holds bit images with the input bytes
 * first; codes 3, 4, 5, 6 and 9 hold little-endian words.
 */
private int getRefIOUnmap(AddressUnite addr, GetRefResponse ref ) throws FCIOException{
	int pos = 0;
	Object values=ref.getValues();
	int item_nb = 0;

    if (rspData[rspOffset++]!=(byte)0x73)
		throw new RIOException("BadResponse");

	if (rspData[rspOffset]!= (byte)0x00)
		throw new RIOException("NegativeResponse");
	rspOffset++;
	rspOffset++;
	item_nb =     rspData[rspOffset++];
	rspOffset++;

	for (int i=0;i<item_nb;i++){
		pos=addr.ref;
		switch ((int)addr.code){
		case 0: {
			rspOffset++;
			if (rspData[rspOffset]!= (byte)0x00)
				throw new RIOException(rspData[rspOffset]);
			rspOffset++;

			if (rspData[rspOffset++]!= (byte)0x08){
				throw new com.prinofen.factorycast.comm.UnsupportedOperationException();
			}

			// len_input is the input block size; the output block starts after it and after its
			// own length byte. Each value is bit 0 of the byte at ref + j, segment 19 reading
			// inputs and 20 outputs.
			int len_input = rspData[rspOffset];
			int offset_input=rspOffset+1;
			int offset_output=rspOffset+len_input+1+1;
			for (int j=0;j<addr.quantity;j++){
			switch(addr.getSegment() ){
			case 19:			// inputs
				((boolean[])values)[j] = ((int)rspData [offset_input+pos+j]&0x01) == 1;
				break;
			case 20: 			// outputs
				((boolean[])values)[j] = ((int)rspData [offset_output+pos+j]&0x01) == 1;
				break;
			default:
				throw new com.prinofen.factorycast.comm.UnsupportedOperationException();
			}
			}
			break;
		}
		case 3:
		case 4:
		case 5:
		case 6:
		case 9: {
			rspOffset++;
			if (rspData[rspOffset]!=0){
				throw new RIOException(rspData[rspOffset]);
			}
			rspOffset++;
			rspOffset++;
			for (int j=0;j<addr.quantity;j++){
				((short[])values)[j] = (short)((rspData[rspOffset+1]<<8)|(rspData[rspOffset]&0x00FF));
				rspOffset=rspOffset+2;
			}
			break;
		}
		default:
			throw new BadDataTypeException();
		}
	}
	return 0;
}




/**
 * Runs one exchange for a batch: access 256 uses the multi-object memory read, 512 and 1024 the IO
 * read of the first address only. Any other access sends just the XWAY header and parses nothing.
 */
private synchronized int getRefs(AddressUnite[] addrs,
						 GetRefResponse[] ref,
						 int access) throws Exception{
	reqOffset=xway.getHeaderSize();

	switch(access){
	case 256:
		getRefStdMap(addrs);
		break;
	case 512:
	case 1024:
		getRefIOMap(addrs[0]);
		break;
	}
	processXact();
	switch(access){
	case 256:
		getRefStdUnmap(addrs, ref);
		break;
	case 512:
	case 1024:
		getRefIOUnmap(addrs[0],ref[0]);
		break;
	}
	return 0;
}


public GetRefResponse[] getRefs(UpdateRequest ref_req) throws Exception{
	// The cast needs a batch built by createRequests; any other UpdateRequest type throws
	// ClassCastException.
	UpdateRequestUnite ref_reqUnit=(UpdateRequestUnite)ref_req;
	GetRefRequest[] grr=ref_reqUnit.getRequests();
	AddressUnite[] addrs=ref_reqUnit.addresses;

	// Only access 512 is held to a single request; responses are created with each request's
	// quantity and its address data type so getRefs can fill their value arrays in place.
	if ((ref_reqUnit.access==512)&&(grr.length!=1))
		throw new com.prinofen.factorycast.comm.UnsupportedOperationException();

	GetRefResponse[] res=new GetRefResponse[grr.length];
	for (int i=0;i<res.length;i++){
		res[i]=new GetRefResponse(grr[i].getXactID(), grr[i].getQuantity(), addrs[i].getDatatype());
	}
	getRefs(addrs,res,ref_reqUnit.access);
	return res;
}

/**
 * Memory read 0x38: a 4-byte head with the object count in one byte, then 7 bytes per object:
 * segment, type, start ref low and high, 0xFF, count low and high. Type 10 is sent as type 8, both
 * taking 4 bytes a value.
 */
private int getRefStdMap(AddressUnite[] ref)throws FCIOException{
	int startOffset=reqOffset;

	reqData[reqOffset++] = (byte)0x38; //'8'
	reqData[reqOffset++] = (byte)0x07;
	reqData[reqOffset++] = (byte)0x0;	// reserved
	reqData[reqOffset++] =(byte)ref.length;
	for (int i=0;i<ref.length;i++){

			int num_s=ref[i].quantity;
			int ref_s=ref[i].ref;
			// Booleans are read in whole bytes: the count is rounded up to a multiple of 8 and,
			// when ref is 8 or more, the start moves back by the extra bits. 10 bits from ref 20
			// are read as 16 bits from ref 14.
			if ((ref[i].type==5)||(ref[i].type==6)){
				// boolean
				num_s = ((ref[i].quantity - 1) / 8 + 1)*8;
				if (ref_s>=8)
					ref_s+=ref[i].quantity - num_s;
			}

			reqData[reqOffset++] =(byte)ref[i].segment;
			if (ref[i].type==10)
				reqData[reqOffset++] =(byte)8;
			else
				reqData[reqOffset++] =(byte)ref[i].type;
			reqData[reqOffset++] =(byte)ref_s; // little endian
			reqData[reqOffset++] =(byte)(ref_s>>8);
			reqData[reqOffset++] =(byte)0xFF; // wsNum
			reqData[reqOffset++] =(byte)num_s;
			reqData[reqOffset++] =(byte)(num_s>>8);
	}
    return reqOffset-startOffset;
}

/**
 * Checks reply code 0x68, a zero status at offset 2 and an object count at offset 3 equal to the
 * batch size, then reads each object as a status byte followed by its data. An object with a
 * non-zero status gets that code as its error and no data bytes are consumed for it.
 */
private int  getRefStdUnmap(AddressUnite[] addr,GetRefResponse[] ref)throws FCIOException {
	if (rspData[rspOffset]!= (byte)0x68)
		throw new ROLException("BadResponse");
	if (rspData[rspOffset+2]!= (byte)0x00)
		throw new ROLException(rspData[rspOffset+2]);
	if (rspData[rspOffset+3] != addr.length)
		throw new ROLException("IncorrectNumberOfObjects");
	rspOffset+=4;

	for (int i=0; i<addr.length;i++){
		Object values=ref[i].getValues();

		if (rspData[rspOffset]!= (byte)0x00){
			ref[i].setErrorCode(rspData[rspOffset++]);
		}else{
			rspOffset++; // skip the status
			switch (addr[i].type){
			case 5 :
			case 6 :
				// Bits to skip when getRefStdMap moved the start back: 10 values from ref 20 give
				// (8 - 10 % 8) % 8 = 6; below ref 8 nothing was moved and reading starts at bit 0.
				boolean[] bres= (boolean[]) values;
				// the request was aligned on whole bytes, skip the leading bits
				int bit_cur = addr[i].ref>=8 ? (8-addr[i].quantity % 8)%8 : 0;
				int offset=0;

				for (int j=0;j<addr[i].quantity;j++){
					bres[j]=(rspData[rspOffset+offset] &(1<<bit_cur))!=0;
						bit_cur++;
						bit_cur%=8;
						if (bit_cur==0)
							offset++;
				}
				// Type 5 data takes two bytes per started group of 8 values and type 6 one, so 10
				// values advance 4 bytes for type 5 and 2 for type 6.
				if (addr[i].type==5)
					rspOffset+=2*((addr[i].quantity - 1) / 8 + 1);
				else
					rspOffset+=(addr[i].quantity - 1) / 8 + 1;
				break;
			case 7 :
				short[] sres= (short[]) values;
				for (int j=0;j<addr[i].quantity;j++){
					sres[j] = (short)((rspData[rspOffset+1]<<8)|(rspData[rspOffset]&0x00FF));
						rspOffset=rspOffset+2;
				}
				break;
			case 8:
				int[] ires= (int[]) values;
				for (int j=0;j<addr[i].quantity;j++){
					ires[j] = ((rspData[rspOffset+3]<<24)|
									((rspData[rspOffset+2]&0x00FF)<<16)|
									((rspData[rspOffset+1]&0x00FF)<<8)|
									(rspData[rspOffset]&0x00FF));
						rspOffset=rspOffset+4;
				}
				break;
			case 10:
				float[] fres= (float[]) values;
				for (int j=0;j<addr[i].quantity;j++){
					int _tmp = ((rspData[rspOffset+3]<<24)|
									((rspData[rspOffset+2]&0x00FF)<<16)|
									((rspData[rspOffset+1]&0x00FF)<<8)|
									(rspData[rspOffset]&0x00FF));
					// Four little-endian bytes are taken as IEEE 754 single-precision bits.
					fres[j]=Float.intBitsToFloat(_tmp);
						rspOffset=rspOffset+4;
				}
				break;
			default :
				throw new BadDataTypeException();
			}
		}
	}
	return 0;
}



// PLC
/*****************************************************************/

public synchronized StatusCPU getStatusCPU() throws Exception{
	// Sends the 3-byte 0x4F request and decodes the reply into a new StatusCPU; readVerInfo uses
	// the same exchange.
	reqOffset=xway.getHeaderSize();
		readCPUMap();
		processXact();
		StatusCPU sc = new StatusCPU();
		readCPUUnmap(sc);
	return sc;
}



/**
 * Reads the status of the module at rack and module, with no access path.
 */
public synchronized StatusModule getStatusModule(short rack, short module)throws Exception{
	reqOffset=xway.getHeaderSize();
		readStatusModuleMap(new AddressUnite(rack, module));
		processXact();
		StatusModule res=new StatusModule();
		readStatusModuleUnmap(res);
	return res;
}

/**
 * Variant reaching the module through slot, mrack and mmodule, sent as access path bytes.
 */
public synchronized StatusModule getStatusModule(short rack, short module,short slot, short mrack, short mmodule)throws Exception{
	byte[] mbus=new byte[3];
	reqOffset=xway.getHeaderSize();
	mbus[0]=(byte)slot;
	mbus[1]=(byte)mrack;
	mbus[2]=(byte)mmodule;
	readStatusModuleMap(new AddressUnite( rack,  module, mbus));
	processXact();
	StatusModule res=new StatusModule();
	readStatusModuleUnmap(res);
	return res;
}


/**
 * With no source it searches one. With a source it builds the channel and, unless the source is
 * network 0 station 254, checks it with a mirror test over a temporary connection; if anything in
 * that check throws, it falls back to the search, which replaces source.
 */
private void initXWAY(String host, AddressXWAY dest_, AddressXWAY source_) throws Exception{


	if (source_==null){
		searchXWAYSource(host, dest_);
	}else{
		xway=new NetworkProtocolXWAY(source_, dest_);
		reqData=new byte[xway.getHeaderSize()+1024];
		rspData=new byte[xway.getHeaderSize()+1024];
		xway.map(reqData,0);

		// check if local is UB or else
		if ((source_.getNetwork()==0)&&(source_.getStation()==254)){
			System.out.println("Half-XWAY Enabled");
		}else {
			try{
				super.connect(host);
				mirrorTest();
				super.disconnect();
			}catch (Exception e){
				// try all address
				source=searchXWAYSource(host, dest_);
			}
		}
	}
}



/**
 * The reply gives the value stored in n_mmi, which logoutDiagBuffer and readNextErrorDiagBuffer
 * send later, so logon has to come first. The returned short is one reply byte, sign-extended.
 */
public synchronized short logonDiagBuffer(byte[] c, N_mmi n_mmi)throws Exception{

	reqOffset=xway.getHeaderSize();
		logonDiagBufferMap(c);
		processXact();
	return logonDiagBufferUnMap(n_mmi);
}


/**
 * Twelve bytes; the two bytes of c go at the end with c[1] first, so c needs at least two entries.
 */
private int logonDiagBufferMap(byte[] c){

	int startOffset=reqOffset;
	reqData[reqOffset++] = (byte) 0x83;
	reqData[reqOffset++] = (byte) 0x07;
	reqData[reqOffset++] = (byte) 0x84;
	reqData[reqOffset++] = (byte) 0x00;
	reqData[reqOffset++] = (byte) 0x00;
	reqData[reqOffset++] = (byte) 0x00;
	reqData[reqOffset++] = (byte) 0xFF;
	reqData[reqOffset++] = (byte) 0x01;
	reqData[reqOffset++] = (byte) 0x00;
	reqData[reqOffset++] = (byte) 0x00;
	reqData[reqOffset++] = c[1];
	reqData[reqOffset++] = c[0];
	return reqOffset-startOffset;
}

/**
 * Reply 0xB3, two skipped bytes, n_mmi low byte first, two more skipped bytes, then the returned
 * byte. Any failure, the code check's own exception included, becomes LonDBException without
 * message.
 */
private short logonDiagBufferUnMap(N_mmi n_mmi) throws Exception {
	short lt = 0;

try{
    if (rspData[rspOffset++]==(byte)0xB3){
		rspOffset++;
		rspOffset++;
		lt = (short)((rspData[rspOffset++]&0x00FF)|(rspData[rspOffset++]<<8));
		n_mmi.setN_mmi(lt);
		rspOffset++;
		rspOffset++;
		return rspData[rspOffset++];
    }else{
			throw new LonDBException("LogonDiagBuffer");
		}
	}catch(Exception e){
			throw new LonDBException();
	}
}



public synchronized short logoutDiagBuffer(N_mmi n_mmi)throws Exception{

	reqOffset=xway.getHeaderSize();
		logoutDiagBufferMap(n_mmi);
		processXact();
	return logoutDiagBufferUnMap();
}


/**
 * Ten bytes with the n_mmi value at positions 4 and 5, low byte first; the last byte is 1 where
 * logon has 0 before c.
 */
private int logoutDiagBufferMap(N_mmi n_mmi){

	short value=n_mmi.getN_mmi();
	int startOffset=reqOffset;
	reqData[reqOffset++] = (byte) 0x83;
	reqData[reqOffset++] = (byte) 0x07;
	reqData[reqOffset++] = (byte) 0x84;
	reqData[reqOffset++] = (byte) 0x00;
	reqData[reqOffset++] = (byte) (value&0x00FF);
	reqData[reqOffset++] = (byte) (value>>8);
	reqData[reqOffset++] = (byte) 0xFF;
	reqData[reqOffset++] = (byte) 0x01;
	reqData[reqOffset++] = (byte) 0x00;
	reqData[reqOffset++] = (byte) 0x01;
	return reqOffset-startOffset;
}


/**
 * Reply 0xB3, six skipped bytes, then the returned byte; any failure becomes LonDBException
 * without message.
 */
private short logoutDiagBufferUnMap()throws FCIOException {
	try{
	if (rspData[rspOffset++]==(byte)0xB3 ){
		rspOffset++;
		rspOffset++;
		rspOffset++;
		rspOffset++;
		rspOffset++;
		rspOffset++;
		return rspData[rspOffset++];
	}else
		throw new LonDBException("LogoutDiagBuffer");
	}catch(Exception e){
		throw new LonDBException();
	}
}


/**
 * Request 0xFA with a one-byte length and the message bytes; the length comes from msg.length(),
 * which equals the byte count only for single-byte characters, as in MIRROR_TEST_STRING.
 */
private int mirrorMap(String msg){
	int startOffset=reqOffset;
	int msg_len = msg.length();
	reqData[reqOffset++] = (byte) 0xFA;
	reqData[reqOffset++] = (byte) 0x07;
	reqData[reqOffset++] = (byte)msg_len;

	System.arraycopy(msg.getBytes(),0,reqData,reqOffset,msg_len);
	reqOffset+=msg_len;
    return reqOffset-startOffset;
}


/**
 * Throws MirrorException unless the echoed text equals the one sent; initXWAY and searchXWAYSource
 * rely on it to accept a source address.
 */
private void mirrorTest()throws Exception{
	reqOffset=xway.getHeaderSize();
		mirrorMap(MIRROR_TEST_STRING);
		processXact();
	String res=mirrorUnmap();
	if (!res.equals(MIRROR_TEST_STRING))
		throw new MirrorException("BadResponse");
}


private String mirrorUnmap() throws FCIOException{
	if (rspData[rspOffset++]!= (byte)0xFB)
		throw new MirrorException("BadResponse");
	// Reply 0xFB, then a length byte and that many text bytes.
	return new String(rspData, rspOffset+1, rspData[rspOffset]);
}




/**
 * Sends reqData up to reqOffset behind a 7-byte MBAP header and reads one reply into rspData. A
 * 3-byte CPU request after an XWAY header of h bytes gives reqOffset h + 3 and a length field of h
 * + 4, which counts the unit byte. On an IOException or FCIOException the base connection is reset
 * before the exception is rethrown.
 */
private int processXact()throws IOException, FCIOException{
	try{
		// xactID wraps from 32767 to -32768; bytes 0 and 1 carry it high byte first.
		xactID++;
		frameTest[0] = (byte) (xactID>>8);
		frameTest[1] = (byte) xactID;
		frameTest[2] = 0;
		frameTest[3] = 1;
		frameTest[4] = (byte) ((reqOffset+1)>>8);
		frameTest[5] = (byte) (reqOffset+1);
		frameTest[6] = 0;

	// write body
		System.arraycopy(reqData,0,frameTest,7,reqOffset);
		output.write(frameTest, 0, reqOffset+MBAP_HEADER_SIZE);
		// The header may arrive in pieces, so reads go on until 7 bytes are in; a stream end
		// before any byte gives EOFMBAP, a shorter header IncompleteMBAP.
		int len = input.read(mbapHdr);
		while ((len>0)&&(len<mbapHdr.length)){
			int n = input.read(mbapHdr, len, mbapHdr.length-len);
			if (n==-1)
				break;
			len+=n;
		}
		if (len!=mbapHdr.length){
			if (len==-1)
				throw new MBAPReadException("EOFMBAP");
			else
				throw new MBAPReadException("IncompleteMBAP");
		}
		// The length field is unsigned 16-bit and includes the unit byte, hence the -1; a negative
		// or over-long value throws before any body byte is read.
		rspLen=(((mbapHdr[4]<<8)|(mbapHdr[5]&0x00FF))&0xFFFF)-1;
		if ((rspLen<0)||(rspLen>rspData.length))
			throw new MBAPReadException("BadResponse");

		int read=0;
		int pos=0;
		// Loops until exactly rspLen bytes are in, since one read may return fewer.
		while(pos<rspLen){
			// read until the whole response is received
			read = input.read(rspData,pos, rspLen-pos);
			if (read==-1)
				throw new MBAPReadException("EOFMBAP");
			pos+=read;
		}

		// xway.unmap gives the offset after the XWAY header, where the reply code sits; 0xFD there
		// is a negative reply for any request, so unmap methods never see it.
		rspOffset=xway.unmap(rspData, 0);
		if (rspData[rspOffset]== (byte)0xFD){
			// negative response
			UniteException e=new UniteException(XBFExceptionMessages.get("NegativeResponse"));
			throw e;
		}
		return 0;
	}catch(java.io.IOException e){
		reset();
		throw e;
	}catch(FCIOException e){
		reset();
		throw e;
	}

}



private int protocolVersionMap(){
	int startOffset=reqOffset;
	reqData[reqOffset++] = (byte) 0x30;
	reqData[reqOffset++] = (byte)0x07;
	reqData[reqOffset++] = (byte)0x0;
	reqData[reqOffset++] = (byte)0x01;
	reqData[reqOffset++] = (byte)0x01;
	reqData[reqOffset++] = (byte)0x01;
	reqData[reqOffset++] = (byte)0x0;
    return reqOffset-startOffset;
}

private void protocolVersionUnmap(){

}



private int readCPUMap(){
	reqData[reqOffset++] = (byte) 0x4F;
	reqData[reqOffset++] = (byte) 0x07;
	reqData[reqOffset++] =(byte)0;
	return 3;
}


/**
 * Decodes the 0x7F reply at fixed offsets from the reply code. The code check sits before the try
 * and keeps its BadResponse message; any later failure, such as an index out of range, becomes
 * CPUException without one.
 */
private void readCPUUnmap(StatusCPU ps)	throws FCIOException{
	if (rspData[rspOffset]!= (byte)0x7F)
		throw new CPUException("BadResponse");
	try{
		int idx = rspOffset+2;
		// Four 2-bit LED states packed in one byte, lowest bits first.
		ps.ledsState[0]=(byte) (rspData[idx]>>0&3);
		ps.ledsState[1]=(byte) (rspData[idx]>>2&3);
		ps.ledsState[2]=(byte) (rspData[idx]>>4&3);
		ps.ledsState[3]=(byte) (rspData[idx]>>6&3);

		idx = rspOffset+25;
		ps.procRAMSize   = (short)((rspData[idx+1]<<8)|(rspData[idx]&0xFF));
		idx = rspOffset+27;
		ps.procFlashSize    = (short)((rspData[idx+1]<<8)|(rspData[idx]&0xFF));
		idx = rspOffset+29;
		ps.procInternalVersion  = rspData[idx];
		idx = rspOffset+68;
		ps.procNetworkMainAddress  = rspData[idx];
		idx = rspOffset+67;
		ps.procNetworkNumber = rspData[idx];
		idx = rspOffset+68+1;
		ps.procStationMainAddress = rspData[idx];
		idx = rspOffset+70;
		ps.procRunStopConnected = (rspData[idx]>>4&1)==1;
		ps.procSafetyOutput = (rspData[idx]>>6&1)==1;
		idx = rspOffset+30;
		ps.procClockCalendar = (rspData[idx]>>7 & 1) == 1;
		idx = rspOffset+31;
		// The cartridge size byte is taken unsigned and multiplied by 8, so 0x80 gives 1024.
		short tmp=rspData[idx];
		if (tmp<0)
			tmp+=256;
		ps.cartridgeSize = (short)(tmp*8);


		idx = rspOffset+32;
		ps.cartridgeTypeRAM = ((rspData[idx]>>6)&1)==0;
		ps.cartridgeBatteryOK = ((rspData[idx]>>3)&1)==1;

		// Status 1 when bit 4 is clear, 2 when only bit 5 is clear, 0 when both are set.
		if (((rspData[idx]>>4)&1)==0)
			ps.cartridgeStatus=1;
		else if (((rspData[idx]>>5)&1)==0)
			ps.cartridgeStatus=2;
		else
			ps.cartridgeStatus=0;

		// Write protection is reported only when bits 0 and 1 are both set.
		if (((rspData[idx]>>0)&1)==0)
			ps.cartridgeWriteProtected =false;
		else if (((rspData[idx]>>1)&1)==0)
			ps.cartridgeWriteProtected =false;
		else
			ps.cartridgeWriteProtected =true;

		int len = rspData[rspOffset+33];
		idx = rspOffset+34;
		String appName=new String(rspData, idx, len);
		// The name is cut at its first zero character; a name without one makes indexOf return -1,
		// substring throw and the whole decode end in CPUException.
		ps.appName=appName.substring(0,appName.indexOf(0));

		idx = rspOffset+43;
		// The top bit of the version's high byte is masked off.
		ps.appVersion    = (short)(((rspData[idx+1]&0x7F)<<8)|(rspData[idx]&0xFF));

		idx = rspOffset+62;
		ps.appProtected    =((rspData[idx]>>3)&1)==1;

		idx = rspOffset+61;
		ps.appStatus    =rspData[idx];

		idx = rspOffset+62;
		ps.appModifying   =((rspData[idx]>>2)&1)==1;

		idx = rspOffset+62;
		ps.appChecksumOK    = ((rspData[idx]>>0)&1)==1;

		idx = rspOffset+64;
		ps.appForcedBitMeter    =(short)((rspData[idx+1]<<8)|(rspData[idx]&0xFF));

		for (int i=0;i<8;i++){
			idx = rspOffset+45+2*i;
			ps.appSignatures[i] = (short)((rspData[idx+1]<<8)|(rspData[idx]&0xFF));
		}

		idx = rspOffset+70+1;
		ps.nbRackMax    =(short)rspData[idx];


		idx = rspOffset+70+2;
		// Byte 72 holds the CPU rack in its high nibble and its slot in the low one.
		ps.slotUC=(short)(rspData[idx]&0x0F);
		ps.rackUC=(short)((rspData[idx]>>4)&0x0F);
		ps.setDataValidity(true);
	}catch(Exception e){
		throw new CPUException();
		}
}


/**
 * Request 0x49: a zero byte, an address length of 2 or the access path length plus 2, rack,
 * module, path bytes, then 0x35.
 */
private int readDigitalModuleImageMap(AddressUnite addr){

	int startOffset=reqOffset;
	reqData[reqOffset++] = (byte) 0x49;
	reqData[reqOffset++] = (byte) 0x07;
	reqData[reqOffset++] =(byte)0;
	reqData[reqOffset++] =(byte)(addr.hasAccessPath()?(addr.accessPath.length+2):2);
	reqData[reqOffset++] =(byte)addr.rack;
	reqData[reqOffset++] =(byte)addr.module;
	if (addr.hasAccessPath()){
		for (int i=0;i<addr.accessPath.length;i++){
			reqData[reqOffset++]=addr.accessPath[i];
		}
	}
	reqData[reqOffset++] =(byte)0x35;
    return reqOffset-startOffset;
}

/**
 * Decodes a 0x79 reply whose next two bytes must be zero. A fifth byte of 0 or 1 selects the short
 * layout, where structure bits and state blocks follow directly; any other value selects the long
 * layout, with a configuration zone before the structure. A set structure bit marks an output
 * channel.
 */
private void readDigitalModuleImageUnmap(DigitalModuleImage dmi) throws FCIOException {
	if (rspData[rspOffset++]!= (byte)0x79)
		throw new RDMException("BadResponse");
	try{
		if ((rspData[rspOffset]==(byte)0x00)&&(rspData[rspOffset+1]==(byte)0x00)){
			rspOffset+=2;
			dmi.setDataValidity(true);
			dmi.setDefault(rspData[rspOffset++]);
			if ((rspData[rspOffset]!=(byte)0x00)&&(rspData[rspOffset]!=(byte)0x01)){
				dmi.setConfigurable(rspData[rspOffset++]!=(byte)0x00);
				byte id=rspData[rspOffset++];
				byte relative_addr=rspData[rspOffset++];
				byte input_numbers=rspData[rspOffset++];
				byte typesNb=rspData[rspOffset++];
				int bitSize=rspData[rspOffset++]&0x00FF;
				boolean[] tmps=new boolean[bitSize];
				int bit_cur=0;
				int numBoolean=0;
				// state_offset marks the first bit block after the header; the configuration zone
				// skipped after it is relative_addr times 5 blocks of bitSize/8+1 bytes plus
				// relative_addr bytes, so relative_addr 1 and bitSize 16 skip 1*5*3+1 = 16 bytes.
				int state_offset=rspOffset;
				// the structure follows the configuration zone
				rspOffset+=relative_addr*5*(bitSize/8+1)+relative_addr;
				int struct_offset=rspOffset;
				int tmp_offset=rspOffset;
				int i=0;
				while (i<bitSize){
					tmps[i]=(rspData[tmp_offset]&(1<<bit_cur))!=0;
					if (tmps[i])
						numBoolean++;
					i++;
					bit_cur=i%8;
					if (bit_cur==0)
						tmp_offset++;
				}
				// Channels with a set structure bit count as outputs, the rest as inputs: 16
				// channels with 4 set bits give 12 inputs and 4 outputs.
				int input_numbers2=bitSize-numBoolean;
				int output_numbers2=numBoolean;
				dmi.setStructure(tmps);
				dmi.setInputNumber(input_numbers2);
				dmi.setOutputNumber(output_numbers2);

				rspOffset=state_offset;
				// Input state blocks start one bit block after state_offset; each starts with a
				// count byte that must equal bitSize, then one bit per channel.
				rspOffset+=(bitSize-1)/8+1;
				// Blocks are read for the STATE flags in order while typesNb holds every bit of
				// the flag; the first missing flag ends the loop even when later ones are set.
				// Each set bit adds its flag to the channel's state, here for input channels only.
				int[] states=new int[bitSize];
				// input states
				for (int k=0;(k<DigitalModuleImage.STATE.length)&&((typesNb&DigitalModuleImage.STATE[k])==DigitalModuleImage.STATE[k]);k++){
					if (bitSize!=(rspData[rspOffset++]&0xFF))
						throw new RDMException();
					int bit=0;
					int byte_offset=rspOffset;
					int j=0;
					while (j<bitSize){
						if (!tmps[j])
							states[j]+=(rspData[byte_offset]&(1<<bit))!=0?DigitalModuleImage.STATE[k]:0;
						j++;
						bit=j%8;
						if (bit==0)
							byte_offset++;
					}
					rspOffset+=(bitSize-1)/8+1;
				}
				rspOffset=struct_offset;
				// Output state blocks start one bit block after the structure and are applied to
				// output channels only.
				rspOffset+=(bitSize-1)/8+1;
				// output states
				for (int k=0;(k<DigitalModuleImage.STATE.length)&&((typesNb&DigitalModuleImage.STATE[k])==DigitalModuleImage.STATE[k]);k++){
					if (bitSize!=(rspData[rspOffset++]&0xFF))
						throw new RDMException();
					int bit=0;
					int byte_offset=rspOffset;
					int j=0;
					while (j<bitSize){
						if (tmps[j])
							states[j]+=(rspData[byte_offset]&(1<<bit))!=0?DigitalModuleImage.STATE[k]:0;
						j++;
						bit=j%8;
						if (bit==0)
							byte_offset++;
					}
					rspOffset+=(bitSize-1)/8+1;
				}
				dmi.setState(states);
				return;
			}
			// Short layout: the configurable byte is 0 or 1, then types, id and bitSize; the
			// states read below apply to every channel.
			dmi.setConfigurable(rspData[rspOffset++]!=(byte)0x00);

			byte typesNb = rspData[rspOffset++];
			byte id = rspData[rspOffset++];
			int bitSize=rspData[rspOffset++]&0x00FF;
			boolean[] tmps=new boolean[bitSize];
			int numBoolean=0;
			int bit_cur=0;
			int tmp_offset=rspOffset;
			int i=0;
			while (i<bitSize){
				tmps[i]=(rspData[tmp_offset]&(1<<bit_cur))!=0;
				if (tmps[i])
					numBoolean++;
				i++;
				bit_cur=i%8;
				if (bit_cur==0)
					tmp_offset++;
			}
			// A block of bitSize bits takes (bitSize-1)/8+1 bytes, so 12 channels take 2.
			rspOffset+=(bitSize-1)/8+1;  // n byte
			int input_numbers2=bitSize-numBoolean;
			int output_numbers2=numBoolean;
			dmi.setStructure(tmps);
			dmi.setInputNumber(input_numbers2);
			dmi.setOutputNumber(output_numbers2);

			int[] states=new int[bitSize];
			for (int k=0;(k<DigitalModuleImage.STATE.length)&&((typesNb&DigitalModuleImage.STATE[k])==DigitalModuleImage.STATE[k]);k++){
				if (bitSize!=(rspData[rspOffset++]&0xFF))
					throw new RDMException();
				int bit=0;
				int byte_offset=rspOffset;
				int j=0;
				while (j<bitSize){
					states[j]+=(rspData[byte_offset]&(1<<bit))!=0?DigitalModuleImage.STATE[k]:0;
					j++;
					bit=j%8;
					if (bit==0)
						byte_offset++;
				}
				rspOffset+=(bitSize-1)/8+1;
			}
			dmi.setState(states);
			return;
		}
		// Non-zero bytes after the code mean no image; the catch turns this and every other
		// failure into RDMException without message.
		throw new RDMException();
	}catch(Exception e){
		throw new RDMException();
	}
}




/**
 * Reads the next diagnostic buffer entry for the logged-on n_mmi; result receives the reply's
 * result byte, and ao is filled only when that byte is non-zero. Returns true unless an exception
 * is thrown.
 */
public synchronized boolean readNextErrorDiagBuffer(N_mmi n_mmi,
													AlarmObject ao,
													ResultReadNextError result)throws Exception{
	reqOffset=xway.getHeaderSize();
		readNextErrorMap(n_mmi);
		processXact();
	return readNextErrorUnMap(ao, result);
}


/**
 * Nine bytes with n_mmi at positions 4 and 5, low byte first.
 */
private int readNextErrorMap(N_mmi n_mmi){
 	short value=n_mmi.getN_mmi();
 	int startOffset=reqOffset;
 	reqData[reqOffset++] = (byte) 0x82;
 	reqData[reqOffset++] = (byte) 0x07;
	reqData[reqOffset++] = (byte) 0x84;
	reqData[reqOffset++] = (byte) 0x00;
	reqData[reqOffset++] = (byte) (value&0x00FF);
	reqData[reqOffset++] = (byte) (value>>8);
	reqData[reqOffset++] = (byte) 0xFF;
	reqData[reqOffset++] = (byte) 0x01;
	reqData[reqOffset++] = (byte) 0x00;
	return reqOffset-startOffset;
}







/**
 * After 0xB2 and seven skipped bytes come the result and, for an entry, its number, its index
 * (unsigned, low byte first), one skipped byte, the class, four class-dependent bytes, four
 * context bytes, start and end dates, status, zone, a length-prefixed comment, class-specific
 * fields and a length-prefixed address.
 */
private boolean readNextErrorUnMap(AlarmObject ao, ResultReadNextError result)throws Exception{

try{
    if (rspData[rspOffset++]==(byte)0xB2){
		rspOffset++;
		rspOffset++;
		rspOffset++;
		rspOffset++;
		rspOffset++;
		rspOffset++;
		rspOffset++;

		byte result_next_error=rspData[rspOffset++];
		result.setResult(result_next_error);
		if (result_next_error!=0){
			int lt=rspData[rspOffset++]+(short)(rspData[rspOffset++]<<8);

			int index_number=0;
			int lw=0;
			index_number=rspData[rspOffset++]&0x00FF;
			lw=(rspData[rspOffset++]&0x00FF)<<8;
			index_number+=lw;

			rspOffset++;

			byte alarm_class = rspData[rspOffset++];
			byte[] xi_mod=null;
			byte[] i_lim=null;
			int address_program = 0;
			int first_status=0;
			xi_mod=new byte[4];

			xi_mod[0]=rspData[rspOffset++];
			xi_mod[1]=rspData[rspOffset++];
			xi_mod[2]=rspData[rspOffset++];
			xi_mod[3]=rspData[rspOffset++];

			// The top two class bits pick the meaning of the four bytes: 0x00 a program address,
			// 0x40 a first status; for the other classes both stay 0. Bytes combine low byte
			// first, each added as a signed value.
			switch(alarm_class&0x00C0){
			case 0:
				address_program=(((((xi_mod[3]<<8)+xi_mod[2])<<8)+xi_mod[1])<<8)+xi_mod[0];
				break;
			case 0x0040:
				first_status=(((((xi_mod[3]<<8)+xi_mod[2])<<8)+xi_mod[1])<<8)+xi_mod[0];
				break;
			default :
				break;
			}
			i_lim =new byte[4];
			i_lim[0]=rspData[rspOffset++];
			i_lim[1]=rspData[rspOffset++];
			i_lim[2]=rspData[rspOffset++];
			i_lim[3]=rspData[rspOffset++];
			int context=(((((i_lim[3]<<8)+i_lim[2])<<8)+i_lim[1])<<8)+i_lim[0];

			byte[] date_start=null;
			date_start=new byte[4];
			date_start[0]=rspData[rspOffset++];
			date_start[1]=rspData[rspOffset++];
			date_start[2]=rspData[rspOffset++];
			date_start[3]=rspData[rspOffset++];
			byte[] date_end=null;
			date_end=new byte[4];
			date_end[0]=rspData[rspOffset++];
			date_end[1]=rspData[rspOffset++];
			date_end[2]=rspData[rspOffset++];
			date_end[3]=rspData[rspOffset++];
			byte status=0;
			status   = rspData[rspOffset++];

			byte zone=0;
			zone     = rspData[rspOffset++];

			byte lg=0;
			lg     = rspData[rspOffset++];

			String comment=new String(rspData, rspOffset, lg);
			rspOffset+=lg;
			// Class 0x00 adds module, step and page bytes plus a 16-bit reference time; classes
			// 0x40 and 0x80 add a length-prefixed instance name and file name; class 0xC0 adds
			// nothing.
			switch(alarm_class&0x00C0){
			case 0x0000:
				ao.SetModule_number_gr7(rspData[rspOffset++]);
				ao.SetStep_number_gr7(rspData[rspOffset++]);
				ao.SetPage_number_gr7(rspData[rspOffset++]);
				i_lim=new byte[2];
				i_lim[0]=rspData[rspOffset++];
				i_lim[1]=rspData[rspOffset++];
				ao.SetReference_time_gr7((short)((i_lim[1]<<8) + i_lim[0]));
				break;
			case 0x0040:
				lg=rspData[rspOffset++];
				String instance_name = new String(rspData, rspOffset, lg);
				rspOffset+=lg;
				ao.SetInstanceName(instance_name);
				lg=rspData[rspOffset++];
				String file_name = new String(rspData, rspOffset, lg);
				rspOffset+=lg;
				ao.SetFileName(file_name);
				break;
			case 0x0080:
				lg=rspData[rspOffset++];
				instance_name = new String(rspData, rspOffset, lg);
				rspOffset+=lg;
				ao.SetInstanceName(instance_name);
				lg=rspData[rspOffset++];
				file_name = new String(rspData, rspOffset, lg);
				rspOffset+=lg;
				ao.SetFileName(file_name);
				break;
			default:
				break;
			}


			lg=rspData[rspOffset++];
			String address = new String(rspData, rspOffset, lg);
			rspOffset+=lg;


			ao.SetDate_start(date_start);
			ao.SetDate_end(date_end);
			ao.SetIndex_Number(index_number);
			ao.SetComment(comment);
			ao.SetAddress_program(address);
			ao.SetXi_t(address_program);
			ao.SetFirst_status(first_status);
			ao.SetpStsHandle(context);
			ao.SetNumber(lt);
			ao.SetClass(alarm_class);
			ao.SetStatus(status);
			ao.SetZone(zone);
		}
		return true;
    }else{
			throw new RNEException("ReadNextError");
		}

	}catch(Exception e){
			// Any failure, the 0xB2 check's own exception included, becomes RNEException without
			// message.
			throw new RNEException();
	}
}


// Object read
/**************************************************************************************************/
public synchronized ObjectValues readEnetObject(int cmdCode,int length) throws Exception {
		// the request goes through gate 4

		int gate=getGate();
		// Gate 4 applies to this read only; finally restores the previous gate even when the read
		// throws.
		setGate(4);
		try{
			return readObject( cmdCode, length);
		}finally{
			setGate(gate);
		}

}

/**
 * Reads length bytes of the object selected by cmdCode on the current gate; readEnetObject calls
 * it while already holding the lock, which Java's reentrant monitors allow.
 */
synchronized ObjectValues readObject(int cmdCode,int length) throws Exception {
	reqOffset=xway.getHeaderSize();
		readObjectMap(cmdCode, length);
		processXact();
	ObjectValues res=new ObjectValues(length);
	readObjectUnmap(res);
	return res;
}

/**
 * Eight bytes: 0x36, 0x07, 0x68, 0x07, then cmdCode and length, each as two bytes low byte first,
 * so only their low 16 bits are sent.
 */
private int readObjectMap(int cmdCode,int length){
	int startOffset=reqOffset;
	reqData[reqOffset++] = (byte) 0x36;
	reqData[reqOffset++] = (byte) 0x07;
	reqData[reqOffset++] = (byte) 0x68;
	reqData[reqOffset++] = (byte) 0x07;
	reqData[reqOffset++] = (byte) (cmdCode%256);
	reqData[reqOffset++] = (byte) ((
		cmdCode>>8)%256);
	reqData[reqOffset++] = (byte) (length%256);
	reqData[reqOffset++] = (byte) ((length>>8)%256);

	return reqOffset-startOffset;
}

/**
 * Reply 0x66 and one skipped byte, then as many bytes as the ObjectValues was sized for, which is
 * the length passed to readObject.
 */
private void readObjectUnmap( ObjectValues res) throws FCIOException{
	if (rspData[rspOffset++]!= (byte)0x66)
		throw new RDMException("BadResponse");
	rspOffset++;
	for (int i=0;i<res.getSize();i++)
		res.add(rspData[rspOffset++]);
}



// IO read
/**************************************************************************************************/
private int readStatusModuleMap(AddressUnite addr){

	// Request 0x44 with an address length of 2, or the access path length plus 2, then rack,
	// module and path bytes.
	int startOffset=reqOffset;
	reqData[reqOffset++] = (byte) 0x44; //'D'
	reqData[reqOffset++] = (byte) 0x07;
	reqData[reqOffset++] = (byte)(addr.hasAccessPath()?(addr.accessPath.length+2):2);
	reqData[reqOffset++] = (byte)addr.rack;
	reqData[reqOffset++] = (byte)addr.module;
	if (addr.hasAccessPath()){
		for (int i=0;i<addr.accessPath.length;i++){
			reqData[reqOffset++]=addr.accessPath[i];
		}
	}
	return reqOffset-startOffset;
}

/**
 * Decodes a 0x74 reply; a second byte with bit 1 set throws. The third byte flags presence (bit 0)
 * and configuration (bit 1); each key is a family byte plus three bytes, and a present module adds
 * its status, one skipped byte, the version and the LED states.
 */
private void readStatusModuleUnmap(StatusModule sm) throws FCIOException{
	if (rspData[rspOffset++]!= (byte)0x74)
		throw new RSTException("BadResponse");
	try {
		if ((rspData[rspOffset++]&0x02)==0x02)
			throw new RSTException();
		sm.setDataValidity(true);
		int family=-1;

		byte item = rspData[rspOffset++];
		sm.present = (item & 0x01) ==1;
		sm.configured = (item & 0x02)==2;
		if (sm.configured){
			family=rspData[rspOffset++]&0xFF;
			sm.configuredKey= new ModuleKey(
											family,
											rspData[rspOffset++]&0xFF,
											rspData[rspOffset++]&0xFF,
											rspData[rspOffset++]&0xFF);
		}
		if (sm.present){
			family=rspData[rspOffset++]&0xFF;
			sm.presentKey= new ModuleKey(
											family,
											rspData[rspOffset++]&0xFF,
											rspData[rspOffset++]&0xFF,
											rspData[rspOffset++]&0xFF);
			sm.status=rspData[rspOffset];
			rspOffset+=2;
			int version=rspData[rspOffset++]&0xFF;
			// The version byte holds major and minor in its nibbles, so 0x21 gives 2.1.
			sm.version=version/16 +"."+version%16;
			sm.ledsStates=rspData[rspOffset++];
		}
		// Submodules follow whenever the module is present or configured. Their keys reuse family
		// from above, which is the present key's family when both keys were read. A submodule's
		// version and status are read only when it is present.
		if (sm.present||sm.configured){
			int size=(rspData[rspOffset++]&0xFF);
			if (size>0){
				for (int i=0; i<size; i++){
					StatusModule child=new StatusModule();
					child.submoduleChannel=(rspData[rspOffset++]&0xFF);
					item = rspData[rspOffset++];
					child.present = (item & 0x01) ==1;
					child.configured = (item & 0x02)==2;
					// submodule keys share the family of the module
					if (child.configured){
						child.configuredKey= new ModuleKey(
														family,
														rspData[rspOffset++] &0xFF,
														rspData[rspOffset++] &0xFF,
													   rspData[rspOffset++] &0xFF);
					}
					if (child.present){
						child.presentKey= new ModuleKey(
														family,
														rspData[rspOffset++] &0xFF,
														rspData[rspOffset++] &0xFF,
													   rspData[rspOffset++] &0xFF);
						int version=rspData[rspOffset++]&0xFF;
						child.version=version/16 +"."+version%16;

						child.status=rspData[rspOffset++];
					}
					sm.addSubmodule(child);
				}
			}
		}
	}catch (Exception e){
			throw new RSTException();
	}
}

// reads the application name and version of the controller
/**************************************************************************************************/
protected synchronized Object readVerInfo()throws Exception{
	// Uses the CPU status exchange; the version's top bit is dropped and the rest split into high
	// and low byte, so 0x0102 gives name:1.2.
	reqOffset=xway.getHeaderSize();
		readCPUMap();
		processXact();
	StatusCPU sc = new StatusCPU();
	readCPUUnmap(sc);
	int val=sc.getApplicationVersion()&0x7FFF;
	return new VerInfo(sc.getApplicationName()+":"+(val/256)+"."+(val%256));
}


//stop/run
/*****************************************************************************/

public synchronized void runApplication() throws Exception{
	// Only the negative-reply check in processXact judges the result, since runUnmap reads
	// nothing.
	reqOffset=xway.getHeaderSize();
		runMap();
		processXact();
	runUnmap();
}

private int runMap(){
	reqData[reqOffset++] = (byte) 0x24;
	reqData[reqOffset++] = (byte) 0x07;
	return 2;
}

private void runUnmap(){
}



/**
 * Probes source stations on the destination's network from 63 downwards, skipping the
 * destination's own station, until a mirror test passes; with SCAN_XWAY_NB 10 and destination
 * station 60 it tries 63, 62, 61, then 59 down to 54. An FCIOException moves on to the next
 * station, other exceptions end the search; when all fail it disconnects and throws
 * MirrorException. The chosen address is stored in source and returned.
 */
private AddressXWAY searchXWAYSource(String host, AddressXWAY dst) throws Exception{
	source=new AddressXWAY(dst.net, 0);
	int i=0;

	while (i<SCAN_XWAY_NB){
		if (63-i==dst.station){
			i++;
			continue;
		}

		try{
			source.station=63-i;

			// Each probe rebuilds the XWAY header and both buffers for the candidate station
			// before connecting.
			xway=new NetworkProtocolXWAY(source, dst);
			reqData=new byte[xway.getHeaderSize()+1024];
			rspData=new byte[xway.getHeaderSize()+1024];
			xway.map(reqData,0);
			super.connect(host);
			mirrorTest();
			super.disconnect();

			return source;
		}catch(FCIOException e){
			i++;
		}
	}
	super.disconnect();
	throw new MirrorException();
}



/**
 * Does nothing when the gate is already set. Otherwise dest.gate is changed in place and the
 * header is rebuilt and written into reqData again; a failure in rebuilding is only printed, and
 * dest.gate keeps the new value.
 */
void setGate(int channel){
	if (dest.gate!=channel){
		try{
			dest.gate=channel;
			xway=new NetworkProtocolXWAY(source, dest);

			xway.map(reqData,0);
		}catch(Exception e) {
			System.out.println("Error in setGate:"+e);
		}
	}
}


/**
 * Writes values to one memory reference; access other than 256 throws before anything is sent, and
 * a refused write throws from setRefUnmap.
 */
public synchronized SetRefResponse setRef(SetRefRequest srr)throws Exception {
	AddressUnite rs = AddressUnite.parse(srr, varLookup);
	SetRefResponse res=new SetRefResponse(srr.getXactID());
	if (rs.access!=256){
		throw new com.prinofen.factorycast.comm.UnsupportedOperationException();
	}
	reqOffset=xway.getHeaderSize();
		setRefMap(rs, srr.getValues());
		processXact();
	setRefUnmap(res);
	return res;
}

/**
 * Request 0x83: segment, type (10 sent as 8), start ref and count low byte first with 0xFF between
 * them, then the values. Booleans are not aligned on bytes as in reads; they start at ref as
 * given.
 */
private int setRefMap(AddressUnite item, Object values) throws FCIOException{
	 int startOffset=reqOffset;

	reqData[reqOffset++] = (byte) 0x83;
	reqData[reqOffset++] = (byte) 0x07;
	reqData[reqOffset++] = (byte) item.segment;
	reqData[reqOffset++] = (byte) (int)(item.type==10 ? (short)8 : item.type);

	int refValue=item.ref;
	int size = item.quantity;

			reqData[reqOffset++] = (byte) refValue;
			reqData[reqOffset++] = (byte) (refValue>>8);
			reqData[reqOffset++] = (byte) 0xFF; // wsNum
			reqData[reqOffset++] = (byte) size;
			reqData[reqOffset++] = (byte) (size>>8);
	switch (item.type){
	case 5:
	case 6:
		// Booleans are packed from bit 0 of each byte, every byte cleared before use, so true,
		// false, true gives 0x05; the request grows by one byte per started group of 8.
		boolean[] bval = (boolean[]) values;
		{
			//clear data
			int offset = reqOffset;
			reqData[offset]=0;
			int bit_cur = 0;
			for (int i = 0; i < item.quantity; i++) {
				reqData[offset] |= (byte) (bval[i] ? (1 << bit_cur) : 0);
				bit_cur++;
				bit_cur %= 8;
				if (bit_cur == 0){
					offset++;
					reqData[offset]=0;
				}
			}
			reqOffset+=(item.quantity-1) / 8 + 1;
		}
		break;
	case 7:
		short[] bval2 = (short[]) values;
			int i2;
			for (i2 = 0; i2 < item.quantity; i2++){
				// Words, ints and float bits all go low byte first.
				reqData[reqOffset++] = (byte)bval2[i2];
				reqData[reqOffset++] = (byte)(bval2[i2]>>8);
			}

		break;
	case 8:

		int[] bval3 = (int[]) values;
			for (int i3 = 0; i3 < item.quantity; i3++) {
                int tmp=bval3[i3];
                reqData[reqOffset++] = (byte)(tmp);
				reqData[reqOffset++] = (byte)(tmp>>8);
				reqData[reqOffset++] = (byte)(tmp>>16);
				reqData[reqOffset++] = (byte)(tmp>>24);
				}
		break;
	case 10:

		float[] bval4 = (float[])values;
			for (int i4 = 0; i4 < item.quantity; i4++) {
                int tmp=Float.floatToIntBits(bval4[i4]);
                reqData[reqOffset++] = (byte)(tmp);
				reqData[reqOffset++] = (byte)(tmp>>8);
				reqData[reqOffset++] = (byte)(tmp>>16);
				reqData[reqOffset++] = (byte)(tmp>>24);
			}
		break;
	default:
		throw new BadDataTypeException();
	}

   return reqOffset-startOffset;
}
	/**
	 * Only the reply code 0xB3 and the status at offset 7 are checked; on either failure the
	 * response's error code is set to 0xFF and WriteException carries the reason or the device
	 * status.
	 */
	private void setRefUnmap(SetRefResponse res) throws FCIOException{
		if (rspData[rspOffset]!= (byte)0xB3){
			res.setErrorCode(0xFF);
			throw new WriteException("BadResponse");
		}
		if (rspData[rspOffset+7]!= (byte)0x00){
			res.setErrorCode(0xFF);
			throw new WriteException(rspData[rspOffset+7]);
		}
	}




/**
 * Sends the two-byte 0x25 request; as with runApplication, only processXact's negative-reply check
 * judges the reply.
 */
public synchronized void stopApplication() throws Exception{
	reqOffset=xway.getHeaderSize();
		stopMap();
		processXact();
	stopUnmap();
}

private int stopMap(){
	reqData[reqOffset++] = (byte) 0x25;
	reqData[reqOffset++] = (byte) 0x07;
	return 2;
}

private void stopUnmap(){
}


}
