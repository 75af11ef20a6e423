/*
 * Read-only Collection base. add, remove, addAll, removeAll, retainAll and clear are final and
 * throw UnsupportedOperationException, so subclasses supply size, iterator and copyElements.
 * toArray fills a caller array through copyElements. When the caller array is too small and a
 * subclass exposes a backing array with start and end offsets, toArray slices that array directly
 * instead.
 */
package app.media.internal;

import java.io.Serializable;
import java.lang.reflect.Array;
import java.util.AbstractCollection;
import java.util.Arrays;
import java.util.Collection;
import java.util.Objects;

public abstract class ImmutableArrayCollection<E extends Object> extends AbstractCollection<E> implements Serializable {
    /**
     * Seed for toArray(). A non-empty collection gets a fresh array, while an empty one gets this
     * shared array back, since a length of 0 is neither below nor above a size of 0.
     */
    public static final Object[] EMPTY_ARRAY = new Object[0];

    @Override
    public final boolean add(E e) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean remove(Object o) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean addAll(Collection<? extends E> c) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean removeAll(Collection<?> c) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean retainAll(Collection<?> c) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void clear() {
        throw new UnsupportedOperationException();
    }

    @Override
    public final Object[] toArray() {
        return toArray(EMPTY_ARRAY);
    }

    @Override
    public final <T> T[] toArray(T[] other) {
        Objects.requireNonNull(other);

        int size = size();
        // Too small means a new array: a slice of the backing array if there is one, otherwise one
        // made reflectively with other's component type. Too large means slot size is set to null
        // to mark the end. An exact fit is filled in place.
        if (other.length < size) {
            Object[] internalArray = getBackingArray();
            if (internalArray != null) {
                // The result length is end minus start, so the offsets must span exactly size()
                // elements. For example, start 2 and end 5 give a 3-element array of other's
                // runtime class.
                return Arrays.copyOfRange(
                        internalArray, getStartOffset(), getEndOffset(), (Class<? extends T[]>) other.getClass());
            }
            other = (T[]) Array.newInstance(other.getClass().getComponentType(), size);
        } else if (other.length > size) {
            other[size] = null;
        }

        copyElements(other);
        return other;
    }

    /**
     * Writes the elements into target starting at index 0. Every toArray path passes a target at
     * least size() long, and toArray ignores the returned int.
     */
    public abstract int copyElements(Object[] target);

    /**
     * The default throws. A subclass whose getBackingArray returns non-null must override both
     * offset methods, because toArray calls them on that path.
     */
    public int getEndOffset() {
        throw new UnsupportedOperationException();
    }

    public int getStartOffset() {
        throw new UnsupportedOperationException();
    }

    /**
     * Null sends toArray to the reflective allocation path.
     */
    public Object[] getBackingArray() {
        return null;
    }
}
