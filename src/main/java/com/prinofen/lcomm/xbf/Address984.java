/*
 * Holds a reference address as a type digit, a page and an offset, parsed from and printed back to
 * a decimal string whose leading digit names the type. parse and toString invert each other, so
 * "400001" or "800300012" round-trips.
 */
package com.prinofen.lcomm.xbf;

class Address984
{
    public static final byte ref0x = 0x00;
    public static final byte ref1x = 0x01;
    public static final byte ref3x = 0x03;
    public static final byte ref4x = 0x04;
    public static final byte refMem = 0x08;

    static final int MAX_OFFSET = 100000;
    static final int MAX_PAGE = 1000;

    byte idRefType; // reference type
    int idPage;     // slot id in some cases for 984 addressing
    int offset;     // offset within page

    Address984(byte idRegType, int idPage, int offset)
    {
        this.idRefType = idRegType;
        this.idPage = idPage;
        this.offset = offset;
    }

    public String toString()
    {
        // For ref0x, an offset of 5 gives 1000000+5 = "1000005", and dropping the leading 1 leaves
        // "000005" with its zero type digit.
        int off = offset % MAX_OFFSET;
        switch (idRefType)
        {
        case ref0x:
            return String.valueOf(MAX_OFFSET*10+off).substring(1);
        case ref1x:
        case ref3x:
        case ref4x:
            return String.valueOf(idRefType*MAX_OFFSET + off);
        case refMem:
        {
            // Page 3 with offset 12 gives 800000000+300000+12 = 800300012. Page 0 prints as six
            // digits.
            return String.valueOf((idPage==0)
                ?idRefType*MAX_OFFSET + off
                :idRefType*MAX_OFFSET*MAX_PAGE + idPage*MAX_OFFSET + off);
        }
        default:
            return "";
        }
    }

    static Address984 parse(String addr) throws InvalidAddressException
    {
        int page = 0;
        int off = -1;
        Address984 a984 = null;
        try
        {
            // Any failure here, such as an empty, null or non-numeric string, becomes
            // InvalidAddressException.
            Byte refType = new Byte(addr.substring(0,1));
            Long tmpOffset = new Long(addr.substring(1));
            if(refType.byteValue() == refMem) {
                // Memory addresses keep the page in the digits above the last five, so "800300012"
                // gives page 3, offset 12.
                page = (int)(tmpOffset.longValue()/MAX_OFFSET);
                off = (int)(tmpOffset.longValue()%MAX_OFFSET);
                refType = new Byte(refMem);
            }
            else
                off = tmpOffset.intValue();
            a984 = new Address984(refType.byteValue(), page, off);
        }
        catch(Exception exc)
        {
            throw new InvalidAddressException(addr);
        }

        return a984;
    }
}
