package com.prinofen.factorycast.comm.umas;

import com.prinofen.factorycast.comm.UtilInterface;

/**
 * UMAS utility methods
 */
public class Util implements UtilInterface
{
    /**
     * Returns an indication if the address is a direct address
     * 
     * @param address
     *            Address string
     * @return address type
     */
    public boolean isDirectAddress(String address)
    {
        // A null or empty address is never direct.
        if (address != null && address.length() > 0 && address.charAt(0) == '%')
        {
            return true;
        }
        return false;
    }

    /**
     * Returns the data type compatible with this address
     * 
     * @param address
     * @return the data type
     */
    public short[] getDataTypesFromAddress(String address)
    {
        try
        {
            return AddressUMAS.parse(address).getCompatibleDataTypes(false);
        }
        catch (Exception e)
        {
            // Parse failure yields a one-element array holding 0.
            return new short[1];
        }
    }

    /**
     * Returns a series of addresses that start with the specified address 
     * 
     * @param address
     *        Starting address
     * @param dataType
     *        ignored
     * @param count
     *        number of addresses 
     * @return the array of addresses
     */
    public String[] getAddressSeries(String address, short dataType, int count)
    {
        try
        {
            AddressUMAS addr = AddressUMAS.parse(address);
            // A count of 0 gives an empty array. A negative count throws inside the try, so the
            // caller gets back only the input address.
            String[] as = new String[count];
            for (int i = 0; i < count; i++)
            {
                // The address is formatted before it is incremented, so the first entry is the
                // starting address itself.
                as[i] = addr.toString();
                addr.increment();
            }
            return as;
        }
        catch (Exception e)
        {
            return new String[]
            { address };
        }
    }

   /**
    * Normalize an address for UMAS.
    * 
    * @param address
    *        the address to process. 
	* @return a copy of the address, reformatted to UMAS format. 
    */
    public String normalizeAddress (String address)
    {
        try
        {
            return AddressUMAS.parse(address).toString(true);
        }
        catch (Exception e)
        {
        	// An address that cannot be parsed is returned unchanged.
        	return address;
        }
    }

    /**
     * Returns the UMAS application name 
     * 
     * @param bb
     *            Response from 'read id'
     * @return the application name
     * @throws UnsupportedEncodingException
     */
    public static String umasAppName(byte[] bb) throws Exception
    {
        // the device description is a null terminated ascii or unicode string of unlimited size
        int i = 0;
        String encoding;
        // check for unicode encoding
        if ((bb[0] == (byte) 0xFF) && (bb[1] == (byte) 0xFE))
        {
            // FF FE is the UTF-16 little-endian byte order mark, which the Java "UTF-16" decoder
            // reads and skips. The terminator is a zero pair at an even offset, counted from the
            // mark.
            encoding = "UTF-16";
            // find null terminator
            while ((bb[i] != 0x00) || (bb[i + 1] != 0x00))
                i += 2;
        }
        else
        {
            // Any other text is read one byte per character and ends at the first zero byte.
            encoding = "ISO-8859-1";
            // find null terminator
            while (bb[i] != 0x00)
                i++;
        }
        // If there is no terminator, the scan runs past the array and throws
        // ArrayIndexOutOfBoundsException to the caller. Input shorter than 2 bytes fails in the
        // same way.
        return new String(bb, 0, i, encoding);
    }

}
