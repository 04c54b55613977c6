package com.prinofen.factorycast.comm.umas;

/**
 * The identification of the program a UMAS PLC runs, as a UMAS server's
 * getProgramInfo() gives it: the program name, the user's version and the
 * five signatures of the application (CID, MID, AID, LID, DID).
 */
public class ProgInfoUMAS
{
    private String progName;
    private String userVer;
    private long[] ids = new long[5];

    /**
     * From the reply to "read project info" (0x03): the five signatures (32 bits each), the
     * version's major and minor numbers, then the program name as a null-terminated string.
     */
    ProgInfoUMAS(byte[] b) throws Exception
    {
        for (int i = 0; i < 5; i++)
            ids[i] = PlcInfoUMAS.le32(b, 4 * i);
        userVer = (b[20] & 0xFF) + "." + (b[21] & 0xFF);
        byte[] name = new byte[b.length - 22];
        System.arraycopy(b, 22, name, 0, name.length);
        progName = Util.umasAppName(name);
    }

    public String getProgName()
    {
        return progName;
    }

    public String getUserVer()
    {
        return userVer;
    }

    public long getCID()
    {
        return ids[0];
    }

    public long getMID()
    {
        return ids[1];
    }

    public long getAID()
    {
        return ids[2];
    }

    public long getLID()
    {
        return ids[3];
    }

    public long getDID()
    {
        return ids[4];
    }
}
