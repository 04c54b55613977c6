package com.prinofen.lcomm;

// this class maps data type identifiers to their names and back

public class DT {

    public static final short UNDEFINED = 0;
    public static final short BOOL = 1;
    public static final short INT = 4;
    public static final short UINT = 5;
    public static final short DINT = 6;
    public static final short UDINT = 7;
    public static final short REAL = 8;

    static final String typeNames[] = {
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
        "BDC64"
    };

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
}
