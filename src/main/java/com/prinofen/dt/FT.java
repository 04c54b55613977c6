package com.prinofen.dt;

import java.text.DateFormat;
import java.util.Date;
import java.util.TimeZone;

/**
 * Formats a PLC value for display: as a boolean, in decimal, hexadecimal or binary, as ASCII
 * characters, as a duration in ms, or as a date. The value is taken as an unsigned number of
 * its type's size where the format shows bits.
 */
public class FT {

    public static final int BOOL = 1;
    public static final int DEC = 2;
    public static final int HEX = 3;
    public static final int BIN = 4;
    public static final int ASCII = 6;
    public static final int TIME = 7;
    public static final int DATE = 8;

    public static String formatValue(Number value, int format, short dt) {
        long bits = value.longValue();
        int size = DT.getSize(dt);
        if (size > 0 && size < 8)
            bits &= (1L << (8 * size)) - 1;
        switch (format) {
            case BOOL:
                return value.longValue() != 0 ? "1" : "0";
            case HEX:
                return Long.toHexString(bits).toUpperCase();
            case BIN:
                return Long.toBinaryString(bits);
            case ASCII: {
                StringBuffer sb = new StringBuffer();
                for (int i = Math.max(size, 1) - 1; i >= 0; i--) {
                    char c = (char) ((bits >> (8 * i)) & 0xFF);
                    if (c != 0)
                        sb.append(c >= ' ' ? c : '.');
                }
                return sb.toString();
            }
            case TIME: {
                long ms = bits;
                return (ms / 3600000) + "h" + (ms / 60000 % 60) + "m" + (ms / 1000 % 60) + "s" + (ms % 1000) + "ms";
            }
            case DATE: {
                // seconds since 1970-01-01, as the PLC's DATE and DT values are read here
                DateFormat df = DateFormat.getDateTimeInstance();
                df.setTimeZone(TimeZone.getTimeZone("GMT"));
                return df.format(new Date(bits * 1000));
            }
            default:
                if (DT.getNumericDataType(dt) == 8 || value instanceof Float || value instanceof Double)
                    return String.valueOf(value.floatValue());
                if (dt == 3 || dt == 5 || dt == 7)
                    return String.valueOf(bits);
                return String.valueOf(value.longValue());
        }
    }
}
