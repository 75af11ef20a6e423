package app.media.internal;

import enums.PickerTextUtils;

public abstract class RangeChecks {
  /**
   * Checks that {@code fromIndex} and {@code toIndex} are in the range and throws an
   * exception if they aren't.
   */
  public static void checkRangeBounds(int fromIndex, int toIndex, int size) {
    // Bounds are checked first, so an out-of-range pair reports IndexOutOfBounds even when from
    // exceeds to.
    if (fromIndex < 0 || toIndex > size) {
      throw new IndexOutOfBoundsException(
          "fromIndex: " + fromIndex + ", toIndex: " + toIndex + ", size: " + size);
    }
    if (fromIndex > toIndex) {
      // Equal indices pass as an empty range.
      throw new IllegalArgumentException(PickerTextUtils.concat("fromIndex: ", fromIndex, toIndex, " > toIndex: "));
    }
  }
}
