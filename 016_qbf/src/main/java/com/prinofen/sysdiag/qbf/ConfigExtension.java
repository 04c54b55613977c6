/*
 * Reads a chain of extension configuration blocks from the server through CommBean and stores slot
 * numbers, plus address strings for some entries, for later lookup by index. The constructor reads
 * a starting offset and then walks the blocks one after another. In each block the first value is
 * its length and the third is a type code, and the type picks parseNOEData or parseProfibusData.
 * NOE entries build up across parallel arrays indexed by noeCounter, while a Profibus block
 * replaces a single array. All server reads happen during construction; the getters only return
 * what was stored.
 */
package com.prinofen.sysdiag.qbf;

import com.prinofen.factorycast.CommBean;
import com.prinofen.factorycast.GetUInt;
import com.prinofen.factorycast.GetUShort;
import com.prinofen.sysdiag.MessageDisplay;

import java.applet.Applet;

class ConfigExtension
{
    /**
     * Capacity of every per-NOE parallel array; the index getters check against it rather than
     * against noeCounter.
     */
    private static final int MAXNOES      = 6;
    private static final int STATEOFFSET  = 2;
    /**
     * Word positions inside one NOE entry, counted from that entry's start w within the block read
     * by parseNOEData.
     */
    private static final int SLOTOFFSET   = 6;
    private static final int FRAMEOFFSET  = 7;
    private static final int IPOFFSET     = 8;
    private static final int MASKOFFSET   = 12;
    private static final int GTWYOFFSET   = 16;
    private static final int MAXDPS       = 6;
    private static final int DP_SLOTOFFSET=4;

    /**
     * Number of NOE entries filled so far, which is also the next free index into the parallel
     * arrays below.
     */
    private short     noeCounter = 0;
    private short[]   noeSlotList = new short[MAXNOES];
    private String[]  ipAddrList = new String[MAXNOES];
    private String[]  subnetList = new String[MAXNOES];
    private String[]  gtwyList = new String[MAXNOES];
    private boolean[] isNoc = new boolean[MAXNOES];

    /**
     * Stays empty unless a Profibus block is parsed.
     */
    private short[] profibusSlotList = new short[0];

    private CommBean comm;
    private Applet applet;

    ConfigExtension(CommBean comm, Applet applet)
    {
        this.comm = comm;
        this.applet = applet;

        GetUInt config = new GetUInt(comm.getServer());
        config.setAddress("800049");

        // A failed first read leaves offset at 0, which skips the block walk entirely.
        int offset = 0;
        try
        {
            config.readValues();
            offset = config.getValue();
        }
        catch (Exception e)
//------------------------------------------------------------------------------
//---------------------------- Exception parsing  ------------------------------
//------------------------------------------------------------------------------
        {
            e.printStackTrace();
        }
        if (offset != 0) // offset was 0 if no extensions
        {
            int nWords;
            // Each pass reads one block header and advances offset by that block's length, so
            // blocks sit back to back; a length of zero or less ends the walk.
            do
//------------------------------------------------------------------------------
//--------------------- Parsing for Extended Config data    --------------------
//------------------------------------------------------------------------------
            {
                try
                {
                    // The address is built as text, so offset 120 gives "8120".
                    config.setAddress("8"+offset);
                    config.setQuantity((short)3);
                    config.readValues();
                    int[] extData = config.getValues();

                    nWords = extData[0];
                    if (nWords > 0)
                    {
                        int type = extData[2];
                        // Types 0x18 and 0x07 both go to parseNOEData, with the flag set only for
                        // 0x18; any other type is stepped over by its length alone.
                        if ((type == 0x07) || (type == 0x18))
                        {
                            parseNOEData(offset, nWords, (type == 0x18));
                        }
                        else if (type == 0x06)
                        {
                            parseProfibusData(offset);
                        }
                        offset += nWords;
                    }
                }
                catch (Exception e)
//------------------------------------------------------------------------------
//-------------------  Exception parsing for Extended Config data -------------
//------------------------------------------------------------------------------
                {
                    e.printStackTrace();
                    new MessageDisplay(applet, MessageStrings.getString("M_COMMERR"),e.getMessage());
                    // A failed read ends the whole walk, keeping whatever earlier blocks already
                    // stored.
                    return;
                }
            }
            while (nWords > 0);
        }
    }

    private void parseProfibusData(int offset)
    {
        try
        {
            GetUShort us = new GetUShort(comm.getServer());
            // The slot values start three words past the block's start.
            us.setAddress("8"+(offset+3));
            us.setQuantity((short) MAXDPS);
            us.readValues();
            profibusSlotList = us.getValues();
            for (int dp = 0; dp <  profibusSlotList.length; dp++)
            {
                // Nonzero slots are shifted up by one, so a stored 3 becomes 4, while 0 stays 0.
                if (profibusSlotList[dp] > 0)
                {                   
                      profibusSlotList[dp]++;
                }
            }
        }
        catch (Exception e)
//------------------------------------------------------------------------------
//-------------------  Exception parsing for Extended Config data -------------
//------------------------------------------------------------------------------

        {
            e.printStackTrace();
            new MessageDisplay(applet, MessageStrings.getString("M_COMMERR"),e.getMessage());
        }
    }

    private void parseNOEData(int offset, int nWords, boolean is24)
    {
        // Saved so that a failed read drops every entry counted from this block.
        short firstNoe = noeCounter;
        try
        {
            GetUShort us = new GetUShort(comm.getServer());
            us.setAddress("8"+offset);
            // The whole block, header included, is read as twice its word count in unsigned
            // shorts, so extData indexes start at the block's first value.
            us.setQuantity((short)(nWords*2));
            us.readValues();

            short[] extData = us.getValues();

            int noeWords = is24 ? 78 : 32;
            // Entries are noeWords shorts apart; with 32-short entries and nWords 36 the bound is
            // 64, giving entries at w 0 and 32.
            for (int w = 0; w < (nWords-4)*2; w+= noeWords)
            {
                if (!is24)
                {
// address bytes are stored out of order
                    ipAddrList[noeCounter] = extData[w+IPOFFSET+1] + "." +
                                         extData[w+IPOFFSET]   + "." +
                                         extData[w+IPOFFSET+3] + "." +
                                         extData[w+IPOFFSET+2];

                    // The mask reads words 15, 14, 13, 12 of the entry in fully reversed order,
                    // while the IP reads 9, 8, 11, 10 with pairs swapped.
                    subnetList[noeCounter] = extData[w+MASKOFFSET+3] + "." +
                                             extData[w+MASKOFFSET+2] + "." +
                                             extData[w+MASKOFFSET+1] + "." +
                                             extData[w+MASKOFFSET];

// address bytes are stored out of order
                    gtwyList[noeCounter] = extData[w+GTWYOFFSET+1] + "." +
                                           extData[w+GTWYOFFSET]   + "." +
                                           extData[w+GTWYOFFSET+3] + "." +
                                           extData[w+GTWYOFFSET+2];
                }

                // Entries with the flag set record only a slot and the flag, leaving their address
                // entries untouched.
                noeSlotList[noeCounter] = extData[w+SLOTOFFSET];
                isNoc[noeCounter] = is24;
                noeCounter++;
            }
        }
//------------------------------------------------------------------------------
//------------------- Exception parsing for NOE data ---------------------------
//------------------------------------------------------------------------------
        catch (Exception e)
        {
            e.printStackTrace();
            new MessageDisplay(applet, MessageStrings.getString("M_COMMERR"),e.getMessage());
            noeCounter = firstNoe;
        }
    }

    /**
     * Returns the stored array itself, so callers share and can change the same data.
     */
    short[] getProfibusSlotList() {return profibusSlotList;}
    short[] getNOESlotList() {return noeSlotList;}
    int getNOECount() {return noeCounter;}
    short getNOESlot(int i)
    {
        // Out-of-range indexes give 99 instead of throwing; indexes in range but at or past
        // getNOECount return the array's unfilled value.
        return (i < 0) || (i>=MAXNOES) ? 99 : noeSlotList[i] ;
    }
    String getIpAddr(int i)
    {
        return (i<0) || (i>=MAXNOES) ? null : ipAddrList[i];
    }
    String getGtwy(int i)
    {
        return (i<0) || (i>=MAXNOES) ? null : gtwyList[i];
    }
    String getSubnet(int i)
    {
        return (i<0) || (i>=MAXNOES) ? null : subnetList[i];
    }
}
