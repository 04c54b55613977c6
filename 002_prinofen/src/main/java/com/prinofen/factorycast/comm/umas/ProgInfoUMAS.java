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

    /**
     * @param progName the program name
     * @param userVer the version the user gave the program
     * @param ids the signatures CID, MID, AID, LID, DID
     */
    public ProgInfoUMAS(String progName, String userVer, long[] ids)
    {
        this.progName = progName;
        this.userVer = userVer;
        this.ids = ids;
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
