/*
 * ByteArrayOutputStream whose internal buffer can be read directly, without a copy.
 */
package app.stream;

import java.io.ByteArrayOutputStream;

import kotlin.jvm.internal.Intrinsics;

public final class ExposedByteStream extends ByteArrayOutputStream {

    /**
     * Returns the live array, whose length is the capacity; only the first size() bytes hold
     * written data.
     */
    public final byte[] getBuf() {
        byte[] bArr = this.buf;
        Intrinsics.checkNotNullExpressionValue(bArr, "buf");
        return bArr;
    }

    public ExposedByteStream(int i) {
        super(i);
    }
}
