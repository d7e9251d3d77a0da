package com.lorretra.manridyblelib.BleTool;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Bit and byte conversions for the watch replies. Multi-byte numbers are big-endian, dates BCD.
 */
public class BitUtil {

    /** BCD bytes as digits; a single leading zero is dropped ({0x01,0x05} gives "105"). */
    public static String bcd2Str(byte[] bytes) {
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            sb.append((b & 0xF0) >>> 4);
            sb.append(b & 0x0F);
        }
        String s = sb.toString();
        return s.startsWith("0") && s.length() > 1 ? s.substring(1) : s;
    }

    /** Eight binary digits, most significant bit first. */
    public static String bitToString(byte b) {
        StringBuilder sb = new StringBuilder(8);
        for (int i = 7; i >= 0; i--) sb.append((b >> i) & 1);
        return sb.toString();
    }

    /** Binary digits of all bytes in order. */
    public static String bitToString(byte[] bytes) {
        StringBuilder sb = new StringBuilder(bytes.length * 8);
        for (byte b : bytes) sb.append(bitToString(b));
        return sb.toString();
    }

    /** Array of 0/1 values (first element most significant) as an int. */
    public static int bitsToInt(byte[] bits) {
        int v = 0;
        for (byte bit : bits) v = (v << 1) | (bit & 1);
        return v;
    }

    /** IEEE 754 float from 4 little-endian bytes at off. */
    public static float byte2float(byte[] b, int off) {
        int bits = (b[off] & 0xff) | ((b[off + 1] & 0xff) << 8) | ((b[off + 2] & 0xff) << 16) | ((b[off + 3] & 0xff) << 24);
        return Float.intBitsToFloat(bits);
    }

    /** Unsigned big-endian value of the bytes (2 or 3 bytes in practice). */
    public static int byte3ToInt(byte[] bytes) {
        int v = 0;
        for (byte b : bytes) v = (v << 8) | (b & 0xff);
        return v;
    }

    /** One BCD byte as two digits (0x07 gives "07"). */
    public static String byteBcd2Str(byte b) {
        return "" + ((b & 0xF0) >>> 4) + (b & 0x0F);
    }

    /** Unsigned value of a byte. */
    public static int byteToInt(byte b) {
        return b & 0xff;
    }

    /**
     * BCD date bytes yy MM dd HH mm ss as text. mode 0 "yyyy-MM-dd HH:mm:ss", 1 "yyyy-MM-dd HH:mm",
     * 2 "HH:mm:ss" (from bytes 3..5), 3 and 4 "yyyy-MM-dd". Missing bytes count as 00.
     */
    public static String bytesToDate(byte[] bytes, int mode) {
        String[] p = new String[6];
        for (int i = 0; i < 6; i++) p[i] = i < bytes.length ? byteBcd2Str(bytes[i]) : "00";
        String ymd = "20" + p[0] + "-" + p[1] + "-" + p[2];
        switch (mode) {
            case 0:
                return ymd + " " + p[3] + ":" + p[4] + ":" + p[5];
            case 1:
                return ymd + " " + p[3] + ":" + p[4];
            case 2:
                return p[3] + ":" + p[4] + ":" + p[5];
            default:
                return ymd;
        }
    }

    /** Unsigned big-endian value of up to 8 bytes. */
    public static long bytesToLong(byte[] bytes) {
        long v = 0;
        for (byte b : bytes) v = (v << 8) | (b & 0xff);
        return v;
    }

    /** Unsigned 16-bit value of a high and a low byte. */
    public static int doubleByteToInt(byte high, byte low) {
        return ((high & 0xff) << 8) | (low & 0xff);
    }

    /** The 8 bits of a byte as 0/1 values, most significant bit first. */
    public static byte[] getBitArray(byte b) {
        byte[] bits = new byte[8];
        for (int i = 0; i < 8; i++) bits[i] = (byte) ((b >> (7 - i)) & 1);
        return bits;
    }

    /** Command code of a reply head: the 7 bits after the failure flag (bits[0]). */
    public static int getInfoType(byte[] bits) {
        int v = 0;
        for (int i = 1; i < bits.length; i++) v = (v << 1) | (bits[i] & 1);
        return v;
    }

    /** Upper-case hex without separators. */
    public static String parseByte2HexStr(byte[] bytes) {
        if (bytes == null) return "";
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) sb.append(String.format(Locale.US, "%02X", b & 0xff));
        return sb.toString();
    }

    /** Millisecond text formatted with format ("" gives yyyy-MM-dd HH:mm:ss); bad input gives "". */
    public static String timeStamp2Date(String millis, String format) {
        if (millis == null || millis.isEmpty() || "null".equals(millis)) return "";
        if (format == null || format.isEmpty()) format = "yyyy-MM-dd HH:mm:ss";
        try {
            return new SimpleDateFormat(format, Locale.getDefault()).format(new Date(Long.parseLong(millis)));
        } catch (Exception e) {
            return "";
        }
    }
}
