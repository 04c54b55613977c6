package com.prinofen.dt;

// this class maps data type identifiers to their names and back

/**
 * The data types of PLC variables (formerly com.prinofen.lcomm.DT): codes, names, sizes and the
 * numeric type a value array holds. Codes 21-31 are the further types of a symbol table.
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
        2, 4, 3, 0, 0, 6, 1, 3, 6, 7, 7 };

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

    // smallest value of a numeric type; a type without a range (0: not set yet) gives the float range
    public static double minValue(short id) {
        switch (getNumericDataType(id)) {
            case BOOL: case 3: case UINT: case UDINT: return 0;
            case 2: return Byte.MIN_VALUE;
            case INT: return Short.MIN_VALUE;
            case DINT: return Integer.MIN_VALUE;
            default: return -Float.MAX_VALUE;
        }
    }

    // largest value of a numeric type; a type without a range (0: not set yet) gives the float range
    public static double maxValue(short id) {
        switch (getNumericDataType(id)) {
            case BOOL: return 1;
            case 2: return Byte.MAX_VALUE;
            case 3: return 255;
            case INT: return Short.MAX_VALUE;
            case UINT: return 65535;
            case DINT: return Integer.MAX_VALUE;
            case UDINT: return 4294967295.0;
            default: return Float.MAX_VALUE;
        }
    }
}
