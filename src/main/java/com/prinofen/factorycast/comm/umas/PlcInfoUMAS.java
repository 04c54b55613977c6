package com.prinofen.factorycast.comm.umas;

/**
 * The identification of a UMAS PLC, from its reply to "read PLC id" (0x02): the PLC's id, its
 * memory banks (kind 1 the internal RAM, 2 the SD card: a status and a size in Kb each) and its
 * reference. Reply data: id (32 bits), bank count, per bank kind, status, size (32 bits), then the
 * reference as a null-terminated string.
 */
public class PlcInfoUMAS
{
    static final int RAM = 1, SD_CARD = 2;

    private int plcID;
    private int[] kinds;
    private int[] status;
    private long[] sizes;
    private String reference;

    PlcInfoUMAS(byte[] b) throws Exception
    {
        plcID = (int) le32(b, 0);
        int n = b[4] & 0xFF;
        kinds = new int[n];
        status = new int[n];
        sizes = new long[n];
        for (int i = 0; i < n; i++)
        {
            kinds[i] = b[5 + 6 * i] & 0xFF;
            status[i] = b[6 + 6 * i] & 0xFF;
            sizes[i] = le32(b, 7 + 6 * i);
        }
        byte[] name = new byte[b.length - 5 - 6 * n];
        System.arraycopy(b, 5 + 6 * n, name, 0, name.length);
        reference = Util.umasAppName(name);
    }

    static long le32(byte[] b, int i)
    {
        return (b[i] & 0xFFL) | (b[i + 1] & 0xFFL) << 8 | (b[i + 2] & 0xFFL) << 16 | (b[i + 3] & 0xFFL) << 24;
    }

    public int getPlcID()
    {
        return plcID;
    }

    public String getReference()
    {
        return reference;
    }

    /** The size and status of the internal RAM in size[0], status[0]; false if the PLC gave none. */
    public boolean getRAMMemoryInfo(long[] size, int[] status)
    {
        return memory(RAM, size, status);
    }

    /** The size and status of the SD card in size[0], status[0]; false if there is none. */
    public boolean getSDCardMemoryInfo(long[] size, int[] status)
    {
        return memory(SD_CARD, size, status);
    }

    private boolean memory(int kind, long[] size, int[] st)
    {
        for (int i = 0; i < kinds.length; i++)
            if (kinds[i] == kind)
            {
                size[0] = sizes[i];
                st[0] = status[i];
                return true;
            }
        return false;
    }
}
