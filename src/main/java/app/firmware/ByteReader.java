/*
 * Reads values one after another from a byte array through a cursor, position, which marks the
 * last byte consumed, so each read starts at position + 1. A read that would run past the end
 * returns 0 or an empty array instead of throwing. The single-byte reads still move the cursor in
 * that case.
 */
package app.firmware;

import app.media.internal.ByteUtils;

public final class ByteReader {
    public final byte[] data;

    /**
     * Starts at -1 so the first read lands on index 0.
     */
    public int position = -1;

    public ByteReader(byte[] data) {
        this.data = data;
    }

    public final int readUnsignedByte() {
        int i = this.position + 1;
        this.position = i;
        byte[] bArr = this.data;
        // Past the end this returns 0, but position has already moved, so every later read also
        // sees the end.
        return i < bArr.length ? bArr[i] & 255 : 0;
    }

    public final int readUnsignedInt(int i) {
        byte[] bArr;
        int i2 = 0;
        // A length outside 0..4, or one that runs past the end, returns 0 and leaves position
        // unchanged.
        if (i <= -1 || i > 4 || this.position + i >= this.data.length) {
            return 0;
        }
        if (i == 1) {
            bArr = this.data;
            i2 = this.position + 1;
            this.position = i2;
            return bArr[i2] & 255;
        }
        byte[] bArr2 = new byte[i];
        while (i2 < i) {
            bArr2[i2] = this.data[this.position + 1 + i2];
            i2 = i2 + 1;
        }
        this.position += i;
        return ByteUtils.toInt(bArr2);
    }

    public final byte[] readBytes(int i) {
        int i2 = this.position;
        byte[] bArr = this.data;
        // Needs position + i to be a valid index. With 10 bytes and position 5, asking for 4
        // copies indices 6..9, while asking for 5 returns an empty array.
        if (i2 + i < bArr.length) {
            byte[] bArr2 = new byte[i];
            System.arraycopy(bArr, this.position + 1, bArr2, 0, i);
            this.position += i;
            return bArr2;
        }
        return new byte[0];
    }

    public final int readUnsignedShort() {
        int i = this.position + 2;
        byte[] bArr = this.data;
        if (i < bArr.length) {
            byte[] bArr2 = new byte[2];
            int i2 = this.position + 1;
            this.position = i2;
            bArr2[0] = bArr[i2];
            int i3 = this.position + 1;
            this.position = i3;
            bArr2[1] = bArr[i3];
            // The two bytes are combined big-endian: 0x12 then 0x34 gives 0x12 << 8 | 0x34 = 4660.
            String hexString = ByteUtils.toHexString(bArr2).replaceAll(" ", "").trim();
            short high = Short.parseShort(hexString.substring(0, 2), 16);
            return Short.parseShort(hexString.substring(2, 4), 16) | high << 8;
        }
        return 0;
    }

    // Sign byte (1 = negative) followed by a four-byte magnitude
    public final int readSignedInt() {
        // All five bytes must exist, or the result is 0 and the cursor stays put. A sign byte of 1
        // with magnitude 5 gives -5, and any other sign value keeps the magnitude positive.
        int i = this.position + 5;
        byte[] bArr = this.data;
        if (i < bArr.length) {
            int i2 = this.position + 1;
            this.position = i2;
            byte b = bArr[i2];
            int i3 = this.position + 1;
            this.position = i3;
            byte b2 = bArr[i3];
            int i4 = this.position + 1;
            this.position = i4;
            byte b3 = bArr[i4];
            int i5 = this.position + 1;
            this.position = i5;
            byte b4 = bArr[i5];
            int i6 = this.position + 1;
            this.position = i6;
            int i7 = ByteUtils.toInt(new byte[]{b2, b3, b4, bArr[i6]});
            return 1 == (b & 255) ? -i7 : i7;
        }
        return 0;
    }

    public final byte readByte() {
        int i = this.position + 1;
        this.position = i;
        byte[] bArr = this.data;
        return i < bArr.length ? bArr[i] : (byte) 0;
    }
}
