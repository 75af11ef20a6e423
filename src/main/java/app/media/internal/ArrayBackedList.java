/*
 * Immutable list over the first length slots of an array, always starting at offset 0; the raw
 * array, offset and length are exposed through getElements, getOffset and getLength.
 */
package app.media.internal;

public final class ArrayBackedList extends ImmutableListBase {

  public static final ArrayBackedList EMPTY;

  public final transient Object[] elements;

  public final transient int length;

  /**
   * The array is stored without copying, so length must not exceed elements.length.
   */
  public ArrayBackedList(int length, Object[] elements) {
    this.elements = elements;
    this.length = length;
  }

  @Override
  public int copyInto(Object[] target) {
    Object[] elements = this.elements;
    int length = this.length;
    // target needs at least length slots; the return value is the count written.
    System.arraycopy(elements, 0, target, 0, length);
    return length;
  }

  @Override
  public Object get(int index) {
    CameraCommandCallback.checkElementIndex(index, this.length);
    Object element = this.elements[index];
    // Dereferencing the element makes a null slot fail with NullPointerException instead of being
    // returned.
    element.getClass();
    return element;
  }

  @Override
  public int getOffset() {
    return 0;
  }

  @Override
  public Object[] getElements() {
    return this.elements;
  }

  @Override
  public int getLength() {
    return this.length;
  }

  @Override
  public int size() {
    return this.length;
  }

  static {
    EMPTY = new ArrayBackedList(0, new Object[0]);
  }
}
