/*
 * Reads the status and the digital I/O image of Premium PLC modules by building UMAS requests with
 * the read-module (0x73) and read-IO-object (0x70) codes, passing them to processRequest and
 * decoding the replies. Each public read runs a fixed sequence while holding the lock of the
 * inherited server object: it maps a request with startRequest and mapWord/mapByte, calls
 * processRequest, and then decodes the reply with the unmap helpers. Those helpers read reply
 * fields one after another, so their read order must match the reply layout exactly. Every request
 * has two address layouts: a short one tagged with format word 4 and an extended one tagged with
 * 8. Channel and Ethernet master images are not built here; those calls go straight to the server
 * as a ClientHandler.
 */
package com.prinofen.factorycast.comm.umas.pbf;

import com.prinofen.factorycast.comm.umas.Extension;
import com.prinofen.factorycast.comm.xbf.ClientHandler;
import com.prinofen.factorycast.comm.xbf.DataChannelImage;
import com.prinofen.factorycast.comm.xbf.DataEthMasterImage;
import com.prinofen.factorycast.comm.xbf.DigitalModuleImage;
import com.prinofen.factorycast.comm.xbf.PremiumIOInterface;
import com.prinofen.factorycast.comm.xbf.StatusModule;

/**
 * Premium PLC I/O class
 */
public class PremiumIO extends Extension implements PremiumIOInterface
{
    /**
     * Function codes passed to startRequest. The read-IO-object code serves both the digital image
     * requests and the module status requests.
     */
    static final byte UMAS_READ_IO_OBJECT = 0x70;
    static final byte UMAS_READ_MODULE = 0x73;

    // IO objects to read
    static final byte IO_IX = 0x01;
    /**
     * Requested IO types written into read-IO-object requests. IO_QX is also compared against the
     * ioType of each reply block, to mark its entries as outputs.
     */
    static final byte IO_QX = 0x02;
    /**
     * Requested only by the status requests, whose reply unmapStatus decodes.
     */
    static final byte IO_MS = 0x06;

    /**
     * Makes two round trips. The read-module reply supplies presence, configuration, identity,
     * version and LEDs, and the IO_MS reply supplies the status. A status of -1 from unmapStatus
     * stays -1 after the byte cast. Data validity is set only when both requests finish; an
     * exception from either propagates.
     */
    public StatusModule getStatusModule(short rackId, short addr) throws Exception
    {
        StatusModule statusModule = new StatusModule();
        // Holding the server lock across map, processRequest and unmap keeps other code that locks
        // the same object from slipping its own request between the two reads.
        synchronized (server)
        {
            // read module
            mapReadModule(rackId, addr);
            processRequest();
            // unmap response
            statusModule = unmapReadModule();
            // Read the module status
            mapReadIoObjectForStatus(rackId, addr);
            processRequest();

            statusModule.setStatus((byte) unmapStatus());
            statusModule.setDataValidity(true);
        }
        return statusModule;
    }
    
    /**
     * Same two round trips in the extended layout. The module address, module rack, rack and
     * module slot number go into the request words in a different order from the parameter list.
     */
    public StatusModule getStatusModule(short rackId, short addr, short modAddr, short modRackId, short modSlotNb)
            throws Exception
    {
        StatusModule statusModule = new StatusModule();
        synchronized (server)
        {
            // read module
            mapReadModule(rackId, addr, modAddr, modRackId, modSlotNb);
            processRequest();
            // unmap response
            statusModule = unmapReadModule();
            // Read the module status
            mapReadIoObjectForStatus(rackId, addr, modAddr, modRackId, modSlotNb);
            processRequest();

            statusModule.setStatus((byte) unmapStatus());
            statusModule.setDataValidity(true);
        }
        return statusModule;
    }

    /**
     * Makes three round trips: inputs, then outputs merged into the input image through add, then
     * module status stored as the default. The returned image is always a new object from
     * unmapReadIoObject, so mdi is non-null once the first reply is decoded.
     */
    public DigitalModuleImage getDigitalModuleImage(short rackId, short addr) throws Exception
    {
        DigitalModuleImage mdi = null;
        synchronized (server)
        {
            // read inputs for digital module
            mapReadIoObject(IO_IX, rackId, addr);
            processRequest();
            // unmap response
            mdi = unmapReadIoObject();
            // read outputs for discrete digital module
            mapReadIoObject(IO_QX, rackId, addr);
            processRequest();
            // unmap response
            mdi.add(unmapReadIoObject());
            // Read the module status
            mapReadIoObjectForStatus(rackId, addr);
            processRequest();
            // Receives -1 when the status reply's property ID is not 0.
            mdi.setDefault(unmapStatus());
        }
        mdi.setDataValidity(true);
        return mdi;
    }

    /**
     * Extended-layout twin of the method above. Its status request writes channel, station, rack
     * and drop in the same word order as its IO requests.
     */
    public DigitalModuleImage getDigitalModuleImage(short rack, short slot, short channel, short modStation, short modDrop)
            throws Exception
    {
        DigitalModuleImage mdi = null;
        synchronized (server)
        {
            // read inputs for digital module
            mapReadIoObject(IO_IX, rack, slot, channel, modStation, modDrop);
            processRequest();
            // unmap response
            mdi = unmapReadIoObject();
            // read outputs for discrete digital module
            mapReadIoObject(IO_QX, rack, slot, channel, modStation, modDrop);
            processRequest();
            // unmap response
            mdi.add(unmapReadIoObject());

            // Read the module status
            mapReadIoObjectForStatus(rack, slot, channel, modStation, modDrop);
            processRequest();
            mdi.setDefault(unmapStatus());
        }
        mdi.setDataValidity(true);
        return mdi;
    }

    // read module
    private void mapReadModule(short rackId, short addr)
    {
        // Starts a new request with the function code. The format, address and trailing words
        // follow in the order the reply decoding expects.
        startRequest(UMAS_READ_MODULE);
        // format
        mapWord(4);
        mapWord(rackId);
        mapWord(addr);
        // The same -1 word follows the address in both read-module layouts.
        mapWord(-1);
    }

    private void mapReadModule(short rackId, short addr, short modAddr, short modRackId, short modSlotNb)
    {
        startRequest(UMAS_READ_MODULE);
        // format
        mapWord(8);
        mapWord(modAddr);
        mapWord(modRackId);
        mapWord(rackId);
        mapWord(modSlotNb);
        mapWord(-1);
    }

    // Unmap response to "read module"
    private StatusModule unmapReadModule()
    {
        short i;
        short j;
        StatusModule statusModule = new StatusModule();

        // Status & Configuration Register
        byte swrcfg = unmapByte();
        // Only bits 0 and 1 of the register count. For example, 0x03 sets both flags, while 0x02
        // means configured but not present, so only the configured block is read below.
        boolean isPresent = (swrcfg & 0x01) == 0x01;
        statusModule.setPresent(isPresent);
        boolean isConfigured = (swrcfg & 0x02) == 0x02;
        statusModule.setConfigured(isConfigured);

        // Configured module info
        if (isConfigured)
        {
            // The configured block comes first. It holds four unsigned identity bytes and then two
            // words that are read only to keep the position, and it exists in the reply only when
            // the configured bit is set.
            i = unmapByteUnsigned();
            j = unmapByteUnsigned();
            short k = unmapByteUnsigned();
            short f6 = unmapByteUnsigned();
            unmapWord();
            unmapWord();
            statusModule.setConfiguredModuleIdent(i, j, k, f6);
        }

        // Present module info
        if (isPresent)
        {
            // The present block follows with the same identity layout, and then adds version,
            // LEDs, suffix and channel fields.
            i = unmapByteUnsigned();
            j = unmapByteUnsigned();
            short k = unmapByteUnsigned();
            short f6 = unmapByteUnsigned();
            unmapWord();
            unmapWord();
            statusModule.setPresentModuleIdent(i, j, k, f6);
            // idVersion
            j = unmapWord();
            unmapWord();
            // The high and low bytes of the version word are printed in hex and joined by a dot;
            // for example, 0x0215 gives "2.15".
            statusModule.setVersion(Integer.toHexString(j >> 8) + "." + Integer.toHexString(j & 0xff));
            // get leds
            statusModule.setLedsStates((byte) unmapWord());
            // get suffix[]
            byte bb = unmapByte();
            // The suffix is a count byte followed by that many bytes, which are skipped to reach
            // the channel fields.
            for (int ii = 0; ii < bb; ii++)
            {
                unmapByte();
            }
            // get channels
            unmapByte();
            // After one skipped byte, the channel list has the same count-then-bytes form as the
            // suffix.
            bb = unmapByte();
            for (int ii = 0; ii < bb; ii++)
            {
                unmapByte();
            }
        }

        // Module Error
        if (isConfigured || isPresent)
        {
            // get moduleError
            byte moduleError = unmapByte();
        }
        return statusModule;
    }

    // read IO objects request with IO Type ixqx
    private void mapReadIoObject(byte ixqx, short rackId, short addr)
    {
        startRequest(UMAS_READ_IO_OBJECT);
        // format
        mapWord(4);
        mapWord(rackId);
        mapWord(addr);
        mapByte((short) 1);
        mapByte((short) 32);// module type
        mapByte(ixqx);// RequestedIOType
        mapWord(0);// startIoIndex
        mapWord(0);// startChain
        mapWord(0);// channelAddress
        mapWord(0);// networkAddress
    }

    private void mapReadIoObject(byte ixqx, short rack, short slot, short channel, short modStation, short modDrop)
    {
        startRequest(UMAS_READ_IO_OBJECT);
        // format
        mapWord(8);
        mapWord(channel);
        mapWord(modStation);
        mapWord(rack);
        mapWord(modDrop);
        mapWord(-1);
        mapByte((short) 1);
        mapByte((short) 32);// module type
        mapByte(ixqx);// RequestedIOType
        mapWord(0);// startIoIndex
        mapWord(0);// startChain
        mapWord(0);// channelAddress
        mapWord(0);// networkAddress
    }

    // Unmap response to "read IO object" request with IO Type ixqx
    private DigitalModuleImage unmapReadIoObject()
    {
        // The reply starts with a block count and a chain byte. Each block then has an ioType byte
        // and a property ID byte. Only blocks with property 0 carry a size word and that many
        // entries; each entry is a status word, followed by a value byte only when the status is
        // 1. A block with any other property ID uses only its two header bytes.
        DigitalModuleImage mdi = new DigitalModuleImage();

        int nbIn = 0;
        int nbOut = 0;

        // get next field
        short nextField = unmapByte();

        // get nextChain
        unmapByte();

        boolean[] inOutFields = null;
        int[] state = null;

        // loop on bloc
        for (int ii = 0; ii < nextField; ii++)
        {
            // get ioType
            short ioType = unmapByte();
            // get propertyID
            byte propertyID = unmapByte();
            if (propertyID == 0x00)
            {
                // get type size
                short typeSize = unmapWord();
                // create inOutField an state if necessary
                if (inOutFields == null && state == null && typeSize >= 0)
                {
                    // The arrays are sized once, from the first property-0 block with a
                    // non-negative size. If no such block arrives, state and structure stay null
                    // and both counts stay 0.
                    inOutFields = new boolean[typeSize];
                    state = new int[typeSize];
                }
                for (short ii2 = 0; ii2 < typeSize; ii2++)
                {
                    short status = unmapWord();
                    if (status == 1)
                    {
                        short value = unmapByteUnsigned();
                        // The value byte has already been read before this check, so entries
                        // beyond the arrays are dropped without shifting the read position for
                        // later entries.
                        if (state == null || ii2 >= state.length)
                        {
                            continue;
                        }
                        state[ii2] = value;
                        // Which ioType is received?
                        if (ioType == IO_QX)
                        {
                            // Output is true
                            inOutFields[ii2] = true;
                            // For example, an IO_QX block of size 3 with statuses 1, 0 and 1 gives
                            // structure [true, false, true], state [v0, 0, v2] and nbOut 2,
                            // because status-0 entries keep their defaults.
                            nbOut += 1;
                        }
                        else
                        {
                            inOutFields[ii2] = false;
                            nbIn += 1;
                        }
                    }
                }
            }
        }
        mdi.setInputNumber(nbIn);
        mdi.setOutputNumber(nbOut);
        mdi.setState(state);
        mdi.setStructure(inOutFields);
        return mdi;
    }

    // read IO objects
    private void mapReadIoObjectForStatus(short rackId, short addr, short modStation, short modDrop, short modSlotNb)
    {
        // The extended status request writes station, drop, rack and slot, then IO_MS with the
        // fixed words 1, -1 and 2.
        startRequest(UMAS_READ_IO_OBJECT);
        // format
        mapWord(8);
        mapWord(modStation);
        mapWord(modDrop);
        mapWord(rackId);
        mapWord(modSlotNb);
        mapByte((short) 1);
        mapByte((short) 32);// module type
        mapByte(IO_MS);// RequestedIOType
        mapWord(1);
        mapWord(-1);
        mapWord(2);
        mapWord(0);// channelAddress
    }

    private void mapReadIoObjectForStatus(short rackId, short addr)
    {
        startRequest(UMAS_READ_IO_OBJECT);
        // format
        mapWord(4);
        mapWord(rackId);// CrossBar
        mapWord(addr);
        mapByte((short) 1);
        // Unlike every other read-IO-object request here, which uses 32, the short status request
        // writes 48 as the module type.
        mapByte((short) 48);// module type
        mapByte(IO_MS);// RequestedIOType
        mapWord(1);
        mapWord(0);
        mapWord(2);
        mapWord(0);// channelAddress
    }

    // Unmap Response to "Read status" request
    private short unmapStatus()
    {

        // get next field
        unmapByte();

        // get nextChain
        unmapByte();

        // get ioType
        unmapByte();

        // This stays -1 when the property ID is not 0. In that case the size, channel and status
        // words are not read.
        short status = -1;

        byte propertyID = unmapByte();
        // If 0x00 then get status

        if (propertyID == 0x00)
        {
            // get type size
            unmapWord();
            // get channelAddress
            unmapWord();
            // get status
            status = unmapWord();
        }
        return status;
    }

    // channel images: the XWAY requests of the handler, which a Unity Premium answers too
    public DataChannelImage getChannelDataImage(short rack, short module, short channel, short type, boolean forced) throws Exception
    {
        // These delegations do no mapping of their own and are not wrapped in the server lock
        // here. The cast throws ClassCastException if the server is not a ClientHandler.
        return ((ClientHandler) server).getChannelDataImage(rack, module, channel, type, forced);
    }

    public DataEthMasterImage getEthernetMasterDataImage(short rack, short module, short channel) throws Exception
    {
        return ((ClientHandler) server).getEthernetMasterDataImage(rack, module, channel);
    }

    public void setChannelDataImage(short rack, short module, short channel, DataChannelImage image) throws Exception
    {
        ((ClientHandler) server).setChannelDataImage(rack, module, channel, image);
    }
}
