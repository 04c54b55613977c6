package com.prinofen.factorycast.comm.umas;

import com.prinofen.dt.DT;
import com.prinofen.factorycast.comm.InvalidAddressException;

import java.util.StringTokenizer;

/**
 * A direct (IEC) address of a Unity PLC: a memory object (%MW10, %M5, %SD50, %KW3) or an object
 * of a module, by rack, module, channel and rank (%IW0.4.1, %MW0.4.1.2, %KW0.3.0.8, %I0.2.3),
 * possibly behind a bus path (%IW\2.5\0.1.3.0). The PL7 form of a module object, whose first
 * number is rack * 100 + module (%IW004.1, %MW004.1.2), is read too and written back with
 * toString(false). Objects: X bits (no letter), W words, D double words, F reals; a read takes
 * quantity objects of the data type from the address.
 */
public class AddressUMAS
{
    static final String AREAS = "IQMKS";
    static final String TYPES = "XWDF";
    private static final short[][] COMPATIBLE = { { DT.BOOL }, { DT.INT, DT.UINT, 22 }, { DT.DINT, DT.UDINT, DT.REAL, 26 },
            { DT.REAL } };

    char area;
    char type;
    /** the bus path between the backslashes, or null */
    int[] path;
    /** the memory index, or rack, module, channel [, rank] */
    int[] index;
    int quantity = 1;
    short dataType;

    /** Parses a direct address; throws InvalidAddressException when it is not one. */
    public static AddressUMAS parse(String address) throws Exception
    {
        String s = address == null ? "" : address.trim().toUpperCase();
        AddressUMAS a = new AddressUMAS();
        int i = 2;
        if (s.length() < 3 || s.charAt(0) != '%' || AREAS.indexOf(s.charAt(1)) < 0)
            throw new InvalidAddressException(address);
        a.area = s.charAt(1);
        a.type = TYPES.indexOf(s.charAt(2)) >= 0 ? s.charAt(i++) : 'X';
        if (i < s.length() && s.charAt(i) == '\\')
        {
            int end = s.indexOf('\\', i + 1);
            a.path = numbers(end < 0 ? "" : s.substring(i + 1, end), address);
            i = end + 1;
        }
        if (i <= 0 || i >= s.length())
            throw new InvalidAddressException(address);
        a.index = numbers(s.substring(i), address);
        int n = a.index.length;
        boolean pl7 = a.path == null && n > 1 && s.substring(i).indexOf('.') >= 3;
        if (pl7)
        {
            // rack * 100 + module, then channel [and rank]
            int[] umas = new int[n + 1];
            umas[0] = a.index[0] / 100;
            umas[1] = a.index[0] % 100;
            System.arraycopy(a.index, 1, umas, 2, n - 1);
            a.index = umas;
            n++;
        }
        boolean memory = n == 1 && a.path == null && (a.area == 'M' || a.area == 'K' || a.area == 'S');
        boolean module = (n == 3 || n == 4) && a.area != 'S' && (n == 3 ? a.type != 'X' || a.area != 'M' : a.type != 'X');
        if (!memory && !module && !(a.path != null && n == 4))
            throw new InvalidAddressException(address);
        a.dataType = COMPATIBLE[TYPES.indexOf(a.type)][0];
        return a;
    }

    private static int[] numbers(String s, String address) throws InvalidAddressException
    {
        StringTokenizer st = new StringTokenizer(s, ".", true);
        int[] n = new int[(st.countTokens() + 1) / 2];
        for (int i = 0; i < n.length; i++)
        {
            String t = st.nextToken();
            if (t.length() == 0 || t.length() > 5 || !t.matches("[0-9]+") || (st.hasMoreTokens() && (!st.nextToken().equals(".") || !st.hasMoreTokens())))
                throw new InvalidAddressException(address);
            n[i] = Integer.parseInt(t);
        }
        if (n.length == 0 || st.hasMoreTokens())
            throw new InvalidAddressException(address);
        return n;
    }

    /** The data types the object can be read as; the natural one first, or alone if naturalOnly. */
    public short[] getCompatibleDataTypes(boolean naturalOnly)
    {
        short[] types = COMPATIBLE[TYPES.indexOf(type)];
        return naturalOnly ? new short[] { types[0] } : types;
    }

    public short getDataType()
    {
        return dataType;
    }

    /** The size in bytes of one object of the address's data type. */
    public int getObjectSize()
    {
        return DT.getSize(dataType);
    }

    public int getQuantity()
    {
        return quantity;
    }

    /** True for bits, which UMAS carries one to a byte. */
    public boolean isBytes()
    {
        return type == 'X';
    }

    /** Goes to the next object: the last number plus one. */
    public void increment()
    {
        index[index.length - 1]++;
    }

    /** The address in UMAS form, or (umas false) a module object in PL7 form. */
    public String toString(boolean umas)
    {
        StringBuilder s = new StringBuilder("%").append(area);
        if (type != 'X')
            s.append(type);
        if (path != null)
            s.append('\\').append(join(path, 0)).append('\\');
        if (umas || path != null || index.length == 1)
            return s.append(join(index, 0)).toString();
        int xy = index[0] * 100 + index[1];
        return s.append(xy < 10 ? "00" : xy < 100 ? "0" : "").append(xy).append('.').append(join(index, 2)).toString();
    }

    public String toString()
    {
        return toString(true);
    }

    private static String join(int[] n, int from)
    {
        StringBuilder s = new StringBuilder();
        for (int i = from; i < n.length; i++)
            s.append(i > from ? "." : "").append(n[i]);
        return s.toString();
    }
}
