/*
 * Converts between ints and big-endian byte arrays, checksums data with CRC32 and renders bytes as
 * hex text. Several public methods only forward to another one: bytesToInt and toInt go to
 * toIntBigEndian, and toShortBytes goes to shortToBytes.
 */
package app.media.internal;

import java.util.zip.CRC32;

public abstract class ByteUtils {
    /**
     * Reads the first four bytes as a big-endian int, masking each byte with 255 so its sign bit
     * does not spread. Arrays shorter than four are left-padded with zeros, so {0x01, 0x02} gives
     * 258, an empty array gives 0, and {0xFF, 0xFF, 0xFF, 0xFF} gives -1.
     */
    public static int toIntBigEndian(byte[] b) {
        byte[] array = b;
        if (b.length < 4) {
            array = new byte[4];
            System.arraycopy(b, 0, array, 4 - b.length, b.length);
        }

        return ((array[0] & 255) << 24) + ((array[1] & 255) << 16) + ((array[2] & 255) << 8) + (array[3] & 255);
    }

    public static int toIntBigEndianVarargs(byte... b) {
        byte[] array = b;
        if (b.length < 4) {
            array = new byte[4];
            System.arraycopy(b, 0, array, 4 - b.length, b.length);
        }

        return ((array[0] & 255) << 24) + ((array[1] & 255) << 16) + ((array[2] & 255) << 8) + (array[3] & 255);
    }

    /**
     * Writes each byte as two lower-case hex digits followed by a space, so {0x0A, 0xFF} gives "0a
     * ff " with a trailing space. An empty array gives null, not an empty string.
     */
    public static String bytesToHex(byte[] bytes) {
        if (bytes.length == 0) {
            return null;
        } else {
            StringBuilder sb = new StringBuilder("");

            for (int i = 0; i < bytes.length; ++i) {
                String hex = Integer.toHexString(bytes[i] & 255);
                if (hex.length() < 2) {
                    sb.append(0);
                }

                sb.append(hex);
                sb.append(" ");
            }

            return sb.toString();
        }
    }

    /**
     * CRC32 keeps its 32-bit checksum in the low bits of a long, and the four bytes are taken from
     * it most significant first.
     */
    public static byte[] crc32Bytes(byte[] bytes) {
        CRC32 crc32 = new CRC32();
        crc32.update(bytes);
        long value = crc32.getValue();
        byte b0 = (byte) ((int) ((value >> 24) & 0xFF));
        byte b1 = (byte) ((int) ((value >> 16) & 0xFF));
        byte b2 = (byte) ((int) ((value >> 8) & 0xFF));
        byte b3 = (byte) ((int) ((value) & 0xFF));
        byte[] result = new byte[]{b0, b1, b2, b3};
        return result;
    }

    public static byte[] intToBytes(int value) {
        byte b0 = (byte) ((value >> 24) & 0xFF);
        byte b1 = (byte) ((value >> 16) & 0xFF);
        byte b2 = (byte) ((value >> 8) & 0xFF);
        byte b3 = (byte) ((value) & 0xFF);
        byte[] result = new byte[]{b0, b1, b2, b3};
        return result;
    }

    /**
     * Keeps only the low 16 bits, high byte first: 0x12345 gives {0x23, 0x45}.
     */
    public static byte[] shortToBytes(int value) {
        byte high = (byte) ((value >> 8) & 0xFF);
        byte low = (byte) ((value) & 0xFF);
        byte[] result = new byte[]{high, low};
        return result;
    }

    public static byte[] intToShortBytes(int value) {
        byte high = (byte) ((value >> 8) & 0xFF);
        byte low = (byte) ((value) & 0xFF);
        byte[] result = new byte[]{high, low};
        return result;
    }

    /**
     * Big-endian int of up to four bytes, as toIntBigEndian: {0x00, 0x01} gives 1.
     */
    public static int bytesToInt(byte... b) {
        return toIntBigEndian(b);
    }

    public static int toInt(byte[] b) {
        return toIntBigEndian(b);
    }

    public static String toHexString(byte[] bytes) {
        return bytesToHex(bytes);
    }

    /**
     * A radio address as upper-case hex digits: {0x0A, 0xFF} gives "0AFF".
     */
    public static String toAddress(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            sb.append(String.format("%02X", b & 255));
        }
        return sb.toString();
    }

    public static byte[] toShortBytes(int value) {
        return shortToBytes(value);
    }

    /**
     * The cast keeps the low 32 bits, so 0xFFFFFFFFL gives four 0xFF bytes.
     */
    public static byte[] unsignedIntToBytes(long value) {
        return intToBytes((int) value);
    }
}
