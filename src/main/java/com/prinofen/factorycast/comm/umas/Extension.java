package com.prinofen.factorycast.comm.umas;

/**
 * A part of the UMAS client handler that builds its own requests (e.g. pbf.PremiumIO): it maps a
 * request code and its fields, has the handler (server) exchange it with the PLC, and unmaps the
 * reply's data. UMAS fields are little-endian. Callers lock server around a request and its reply.
 */
public abstract class Extension
{
    /** The UMAS client handler (ClientHandler) that carries the requests. */
    protected Object server;

    private byte[] request = new byte[256];
    private int length;
    private byte[] reply = new byte[0];
    private int offset;

    protected void startRequest(byte code)
    {
        request[0] = code;
        length = 1;
    }

    protected void mapByte(int b)
    {
        request[length++] = (byte) b;
    }

    protected void mapWord(int w)
    {
        mapByte(w);
        mapByte(w >> 8);
    }

    /** Sends the request and keeps the data of the reply for the unmap methods. */
    protected void processRequest() throws Exception
    {
        reply = ((ClientHandler) server).exchange(request, length);
        offset = 0;
    }

    protected byte unmapByte()
    {
        return reply[offset++];
    }

    protected short unmapByteUnsigned()
    {
        return (short) (unmapByte() & 0xFF);
    }

    protected short unmapWord()
    {
        return (short) (unmapByteUnsigned() | (unmapByteUnsigned() << 8));
    }
}
