/*
 * Collects bytes in an array that grows as needed; size counts the valid bytes. toByteArray
 * returns a copy trimmed to size.
 */
package buffer;

import java.util.Arrays;

/**
 * A growable byte buffer the Nano II beans write their payloads into.
 */
public final class ByteWriter {
    public byte[] bytes;
    public int size;

    public ByteWriter(int capacity) {
        // At least one slot is allocated, so that doubling in ensure always grows the array, even
        // for a requested capacity of 0.
        this.bytes = new byte[Math.max(capacity, 1)];
    }

    public final void writeByte(byte value) {
        ensure(1);
        this.bytes[this.size++] = value;
    }

    public final void writeBytes(byte[] values) {
        ensure(values.length);
        System.arraycopy(values, 0, this.bytes, this.size, values.length);
        this.size += values.length;
    }

    public final byte[] toByteArray() {
        return Arrays.copyOf(this.bytes, this.size);
    }

    private void ensure(int more) {
        if (this.size + more > this.bytes.length) {
            // The array grows to twice its length, or to the exact need if that is larger. With
            // length 4, size 3 and a 10-byte write, the new length is max(8, 13) = 13.
            this.bytes = Arrays.copyOf(this.bytes, Math.max(this.bytes.length * 2, this.size + more));
        }
    }
}
