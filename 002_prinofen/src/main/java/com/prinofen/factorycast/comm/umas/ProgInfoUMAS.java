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
    private long[] ids;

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
