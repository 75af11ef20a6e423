/*
 * Writes a 16-byte, 8-aligned struct into a back-to-front buffer builder: the second long, four
 * zero padding bytes, then the first long's low 32 bits, and returns the struct's offset.
 */
package app.media.internal;

import buffers.BufferBuilder;

public abstract class ByteSinkWriter {

  public static int writeLongPair(BufferBuilder sink, long longPair1, long longPair2) {
    sink.prep(8, 16);
    sink.buffer.putLong(sink.space -= 8, longPair2);
    for (int i = 0; i < 4; i++) {
      sink.buffer.put(--sink.space, (byte) 0);
    }
    sink.addInt((int) longPair1);
    return sink.offset();
  }
}
