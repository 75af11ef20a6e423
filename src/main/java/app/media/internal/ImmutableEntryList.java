/*
 * Read-only list view of an ArrayBackedMap's entries, where keys and values alternate in one
 * array.
 */
package app.media.internal;

import java.util.AbstractMap;

public final class ImmutableEntryList extends ImmutableListBase {

  public final ArrayBackedMap source;

  public ImmutableEntryList(ArrayBackedMap source) {
    this.source = source;
  }

  @Override
  public Object get(int index) {
    ArrayBackedMap map = this.source;
    CameraCommandCallback.checkElementIndex(index, map.entryCount);
    // Entry i reads slots 2i and 2i+1, so index 2 uses slots 4 and 5; a null key or value raises
    // NullPointerException, and each call makes a new entry.
    int keyIndex = index + index;
    Object[] keysAndValues = map.keysAndValues;
    Object key = keysAndValues[keyIndex];
    key.getClass();
    Object value = keysAndValues[keyIndex + 1];
    value.getClass();
    return new AbstractMap.SimpleImmutableEntry<>(key, value);
  }

  @Override
  public int size() {
    return this.source.entryCount;
  }
}
