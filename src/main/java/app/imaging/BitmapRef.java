/*
 * Wraps a bitmap with its size and a reference count that starts at one, so several holders can
 * share the bitmap until the last one closes.
 */
package app.imaging;

import android.graphics.Bitmap;
import android.graphics.Rect;

import java.io.Closeable;

public final class BitmapRef implements Closeable {

  public final Bitmap source;
  public final int width;
  public final int height;

  public int refCount;

  public BitmapRef(Bitmap source, Rect rect, int width, int height) {
    this.source = source;
    new Rect().set(rect);
    this.width = width;
    this.height = height;
    this.refCount = 1;
  }

  @Override
  public final synchronized void close() {
    // Only the close that brings the count to exactly zero recycles the bitmap.
    if (--this.refCount == 0) this.source.recycle();
  }
}
