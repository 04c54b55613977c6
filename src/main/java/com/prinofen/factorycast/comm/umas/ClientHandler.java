package com.prinofen.factorycast.comm.umas;

import com.prinofen.factorycast.comm.FCIOException;
import com.prinofen.factorycast.comm.GetRefRequest;
import com.prinofen.factorycast.comm.GetRefResponse;
import com.prinofen.factorycast.comm.InvalidAddressException;
import com.prinofen.factorycast.comm.ServerHandlerInterface;
import com.prinofen.factorycast.comm.SubscriptionList;
import com.prinofen.factorycast.comm.UpdateRequest;
import com.prinofen.factorycast.comm.UtilInterface;
import com.prinofen.factorycast.comm.umas.pbf.PremiumIO;
import com.prinofen.factorycast.comm.xbf.PremiumIOInterface;
import com.prinofen.namespace.VarLookupInterface;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.Vector;

/**
 * The client handler of a Premium PLC that may run Unity: the XWAY/UNI-TE client of a PL7 PLC
 * (xbf.ClientHandler), and for a PLC that answers UMAS (isUMASSupported) the UMAS side: variables
 * at IEC addresses (AddressUMAS, read in batches by UpdateOptimizerSTD, or UpdateOptimizerBOL for
 * an M340, reference "BMX..."), module status and discrete images (pbf.PremiumIO), the program
 * information (ProgInfoUMAS) and the PLC's identification (PlcInfoInterface). The CPU status and
 * writes stay UNI-TE requests, which a Unity Premium answers too.
 * A UMAS frame is a Modbus/TCP request of function 0x5A: unit, 0x5A, pairing key 0, request code
 * and its fields; the reply is unit, 0x5A, key, then 0xFE and the data, or 0xFD and an error code.
 */
public class ClientHandler extends com.prinofen.factorycast.comm.xbf.ClientHandler implements PlcInfoInterface
{
    static final byte READ_PLC_ID = 0x02;
    static final byte READ_PROJECT_INFO = 0x03;
    static final byte READ_VARIABLES = 0x22;

    private PremiumIO premiumIO = new PremiumIO();
    private short xactID;

    public ClientHandler(ServerHandlerInterface client, VarLookupInterface varLookup)
    {
        super(client, varLookup);
        premiumIO.server = this;
    }

    private boolean umas()
    {
        try
        {
            return isUMASSupported();
        }
        catch (Exception e)
        {
            return false;
        }
    }

    public Object getExtension(Class c)
    {
        if (c == PremiumIOInterface.class && umas())
            return premiumIO;
        if (c == PlcInfoInterface.class && umas())
            return this;
        return super.getExtension(c);
    }

    public UtilInterface getUtil()
    {
        return umas() ? new Util() : super.getUtil();
    }

    public Object getProgramInfo() throws Exception
    {
        return umas() ? new ProgInfoUMAS(exchange(new byte[] { READ_PROJECT_INFO }, 1)) : super.getProgramInfo();
    }

    public PlcInfoUMAS getPlcInfo() throws Exception
    {
        return new PlcInfoUMAS(exchange(new byte[] { READ_PLC_ID }, 1));
    }

    public Vector createRequests(GetRefRequest[] grr) throws Exception
    {
        if (!umas())
            return super.createRequests(grr);
        UpdateOptimizer optimizer = getPlcInfo().getReference().startsWith("BMX") ? (UpdateOptimizer) new UpdateOptimizerBOL()
                : new UpdateOptimizerSTD();
        for (int j = 0; j < grr.length; j++)
        {
            AddressUMAS a;
            try
            {
                a = address(grr[j]);
            }
            catch (Exception e)
            {
                client.valueChanged(SubscriptionList.createErrorResponse(grr[j].getXactID(), e.getMessage(), 65536));
                continue;
            }
            optimizer.getRaw().addElement(new UpdateRequestUMAS(new GetRefRequest[] { grr[j] }, new AddressUMAS[] { a }));
        }
        return optimizer.getOptimized();
    }

    /** The address of a read request, with its quantity and data type; one behind a bus path is not read. */
    private static AddressUMAS address(GetRefRequest r) throws Exception
    {
        AddressUMAS a = AddressUMAS.parse(r.getAddress());
        if (a.path != null)
            throw new InvalidAddressException(r.getAddress());
        a.quantity = r.getQuantity();
        if (r.getDatatype() != 0)
            a.dataType = r.getDatatype();
        return a;
    }

    public GetRefResponse getRef(GetRefRequest r) throws Exception
    {
        if (!umas())
            return super.getRef(r);
        return getRefs(new UpdateRequestUMAS(new GetRefRequest[] { r }, new AddressUMAS[] { address(r) }))[0];
    }

    /**
     * Reads the variables of a UMAS update request (0x22): per variable area, object type (bit 7 set
     * for a module object), object size, quantity, then the memory index (32 bits) or rack, module,
     * channel, rank. The reply gives per variable a status word (0 OK, else an error code) and, when
     * OK, the objects (little-endian; bits one to a byte, padded to an even count).
     */
    public GetRefResponse[] getRefs(UpdateRequest request) throws Exception
    {
        if (!(request instanceof UpdateRequestUMAS))
            return super.getRefs(request);
        AddressUMAS[] as = ((UpdateRequestUMAS) request).addresses;
        GetRefRequest[] grr = request.getRequests();
        byte[] req = new byte[2 + 8 * as.length];
        req[0] = READ_VARIABLES;
        req[1] = (byte) as.length;
        for (int i = 0; i < as.length; i++)
        {
            int o = 2 + 8 * i;
            req[o] = (byte) as[i].area;
            req[o + 1] = (byte) (as[i].type | (as[i].index.length > 1 ? 0x80 : 0));
            req[o + 2] = (byte) as[i].getObjectSize();
            req[o + 3] = (byte) as[i].quantity;
            for (int k = 0; k < 4; k++)
                req[o + 4 + k] = (byte) (as[i].index.length > 1 ? (k < as[i].index.length ? as[i].index[k] : 0)
                        : as[i].index[0] >> (8 * k));
        }
        byte[] b = exchange(req, req.length);
        GetRefResponse[] res = new GetRefResponse[as.length];
        int p = 1;
        for (int i = 0; i < as.length; i++)
        {
            res[i] = new GetRefResponse(grr[i].getXactID(), (short) as[i].quantity, as[i].dataType);
            int status = (b[p] & 0xFF) | (b[p + 1] & 0xFF) << 8;
            p += 2;
            if (status != 0)
            {
                res[i].setErrorCode(status);
                continue;
            }
            for (int j = 0; j < as[i].quantity; j++)
            {
                long v = 0;
                for (int k = 0; k < as[i].getObjectSize(); k++)
                    v |= (b[p++] & 0xFFL) << (8 * k);
                put(res[i].getValues(), j, v);
            }
            if (as[i].isBytes())
                p += as[i].quantity % 2;
        }
        return res;
    }

    /** Puts value v (the object's bits) at index j of a value array of GetRefResponse. */
    private static void put(Object values, int j, long v)
    {
        if (values instanceof boolean[])
            ((boolean[]) values)[j] = v != 0;
        else if (values instanceof byte[])
            ((byte[]) values)[j] = (byte) v;
        else if (values instanceof short[])
            ((short[]) values)[j] = (short) v;
        else if (values instanceof int[])
            ((int[]) values)[j] = (int) v;
        else if (values instanceof long[])
            ((long[]) values)[j] = v;
        else if (values instanceof float[])
            ((float[]) values)[j] = Float.intBitsToFloat((int) v);
    }

    /**
     * Sends a UMAS request (its code and fields, the first len bytes of req) and returns the data
     * of the reply; a refused request throws an FCIOException with the message of its error code.
     */
    synchronized byte[] exchange(byte[] req, int len) throws Exception
    {
        byte[] frame = new byte[9 + len];
        xactID++;
        frame[0] = (byte) (xactID >> 8);
        frame[1] = (byte) xactID;
        frame[4] = (byte) ((len + 3) >> 8);
        frame[5] = (byte) (len + 3);
        frame[7] = 0x5A;
        System.arraycopy(req, 0, frame, 9, len);
        byte[] body;
        try
        {
            output.write(frame);
            output.flush();
            DataInputStream in = new DataInputStream(input);
            byte[] hdr = new byte[6];
            in.readFully(hdr);
            body = new byte[((hdr[4] & 0xFF) << 8) | (hdr[5] & 0xFF)];
            in.readFully(body);
        }
        catch (IOException e)
        {
            reset();
            throw e;
        }
        if (body.length > 4 && body[1] == 0x5A && body[3] == (byte) 0xFD)
            throw new FCIOException(UMASExceptionMessages.get(Integer.toHexString(0x100 | (body[4] & 0xFF)).substring(1).toUpperCase()));
        if (body.length < 4 || body[1] != 0x5A || body[3] != (byte) 0xFE)
            throw new FCIOException(UMASExceptionMessages.get(body.length > 1 && body[1] == (byte) 0xDA ? "01" : "BadResponse"));
        byte[] data = new byte[body.length - 4];
        System.arraycopy(body, 4, data, 0, data.length);
        return data;
    }
}
