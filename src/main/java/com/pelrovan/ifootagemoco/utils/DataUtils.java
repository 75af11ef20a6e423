/*
 * Static conversions with no state, used to read and print device frames.
 */
package com.pelrovan.ifootagemoco.utils;

/**
 * Byte helpers for the device frames: big-endian bytes to an int, one unsigned byte, hex text (lower case; upper case for
 * serial numbers).
 */
public class DataUtils {

    public static int byteArrayToInt(byte... bytes) {
        int value = 0;
        for (byte b : bytes) {
            // Each byte shifts the value left by one byte, e.g. 0x01, 0x02 gives 258; no bytes
            // give 0, and past four bytes only the last four remain.
            value = (value << 8) | (b & 0xff);
        }
        return value;
    }

    public static int byteToInt(byte b) {
        return b & 0xff;
    }

    public static String bytesToHexString(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            sb.append(String.format("%02x", b & 0xff));
        }
        return sb.toString();
    }

    public static String bytesToHexString2(byte[] bytes) {
        return bytesToHexString(bytes).toUpperCase();
    }
}
