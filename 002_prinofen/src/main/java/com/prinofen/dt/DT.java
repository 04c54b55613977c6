package com.prinofen.dt;

// this class maps data type identifiers to their names and back, and gives the size,
// the range and the numeric form of each type

/**
 * The data types of PLC variables: the codes the beans and the communication classes use,
 * with their names, sizes and value ranges. Codes 1-20 are those of com.prinofen.lcomm.DT,
 * whose callers now use this class; codes 21-31 are the further types of a symbol table.
 */
public class DT {

    public static final short UNDEFINED = 0;
    public static final short BOOL = 1;
    public static final short INT = 4;
    public static final short UINT = 5;
    public static final short DINT = 6;
    public static final short UDINT = 7;
    public static final short REAL = 8;

    public static final String typeNames[] = {
        "",
        "BOOL",
        "SHORT",
        "USHORT",
        "INT",
        "UINT",
        "DINT",
        "UDINT",
        "REAL",
        "STR",
        "TIME",
        "LONG",
        "ULONG",
        "LREAL",
        "DATE",
        "TOD",
        "DT",
        "BCD8",
        "BCD16",
        "BCD32",
        "BDC64",
        "SINT",
        "WORD",
        "USINT",
        "LINT",
        "ULINT",
        "DWORD",
        "EBOOL",
        "BYTE",
        "UDWORD",
        "LWORD",
        "ULWORD"
    };

    // size in bytes of one value of each type
    private static final int sizes[] = { 0, 1, 1, 1, 2, 2, 4, 4, 4, 1, 4, 8, 8, 8, 4, 4, 8, 1, 2, 4, 8,
        1, 2, 1, 8, 8, 4, 1, 1, 4, 8, 8 };

    // the type whose value array holds a value of each type (boolean[], byte[], short[], int[], long[], float[])
    private static final short numeric[] = { 0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 7, 0, 0, 0, 6, 6, 7, 2, 4, 6, 0,
        2, 4, 3, 0, 0, 6, 1, 1, 6, 7, 7 };

    public static final String toName(short id) {
        if (id < 0 || id >= typeNames.length) id = 0;
        return typeNames[id];
    }

    public static final short toDT(String dataType) {
        for (short i = 1; i < typeNames.length; i++) {
            if (dataType.equalsIgnoreCase(typeNames[i])) return i;
        }
        return UNDEFINED;
    }

    // the numeric type a symbol table type is read and written as, or UNDEFINED
    public static short getNumericDataType(short id) {
        if (id < 0 || id >= numeric.length) return UNDEFINED;
        return numeric[id];
    }

    // size of one value in bytes
    public static int getSize(short id) {
        if (id < 0 || id >= sizes.length) return 0;
        return sizes[id];
    }

    // number of 16-bit references one value takes in the PLC memory
    public static int getNumRefs(short id) {
        return Math.max(1, getSize(id) / 2);
    }

    public static double minValue(short id) {
        switch (getNumericDataType(id)) {
            case 2: return Byte.MIN_VALUE;
            case 4: return Short.MIN_VALUE;
            case 6: return Integer.MIN_VALUE;
            case 8: return -Float.MAX_VALUE;
            default: return 0;
        }
    }

    public static double maxValue(short id) {
        switch (getNumericDataType(id)) {
            case 1: return 1;
            case 2: return Byte.MAX_VALUE;
            case 3: return 255;
            case 4: return Short.MAX_VALUE;
            case 5: return 65535;
            case 6: return Integer.MAX_VALUE;
            case 7: return 4294967295.0;
            case 8: return Float.MAX_VALUE;
            default: return 0;
        }
    }
}
