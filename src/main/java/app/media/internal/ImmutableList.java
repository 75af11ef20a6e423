/*
 * Supplies read-only List behaviour on top of size and get: searching, equality, hashing, sublists
 * and iteration are all built from those two calls. Every mutator throws
 * UnsupportedOperationException. Iteration goes through ArrayListIterator, and sublists are
 * SubList views that read through to this list.
 */
package app.media.internal;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.RandomAccess;

public abstract class ImmutableList extends ImmutableArrayCollection implements List, RandomAccess {
    public static final ArrayListIterator EMPTY_ITERATOR = new ArrayListIterator(ArrayBackedList.EMPTY, 0);

    @Override
    public ImmutableList subList(int fromIndex, int toIndex) {
        Preconditions.checkPositionIndexes(fromIndex, toIndex, this.size());
        int length = toIndex - fromIndex;
        // A length equal to size() returns this list, and an empty range returns
        // ArrayBackedList.EMPTY, so neither case allocates. Otherwise a SubList view is made:
        // subList(2, 5) on a list of 8 gives offset 2 and length 3.
        if (length == this.size()) {
            return this;
        }
        if (length == 0) {
            return ArrayBackedList.EMPTY;
        }
        return new SubList(this, fromIndex, length);
    }

    @Override
    public final Iterator iterator() {
        return this.listIterator(0);
    }

    @Override
    public final int indexOf(Object element) {
        // A null argument returns -1 without scanning, so contains(null) is false.
        if (element == null) {
            return -1;
        }
        int size = this.size();

        for (int i = 0; i < size; ++i) {
            if (element.equals(this.get(i))) {
                return i;
            }
        }

        return -1;
    }

    @Override
    public final int lastIndexOf(Object element) {
        if (element == null) {
            return -1;
        }
        for (int i = this.size() - 1; i >= 0; --i) {
            if (element.equals(this.get(i))) {
                return i;
            }
        }

        return -1;
    }

    @Override
    public final boolean contains(Object element) {
        return this.indexOf(element) >= 0;
    }

    @Override
    public final ArrayListIterator listIterator(int index) {
        int size = this.size();
        if (index < 0 || index > size) {
            throw new IndexOutOfBoundsException(Preconditions.positionIndexMessage(index, "index", size));
        }
        if (this.isEmpty()) {
            // Every empty list receives the single EMPTY_ITERATOR instead of a new iterator; for
            // them, index 0 is the only position the check above lets through.
            return EMPTY_ITERATOR;
        }
        return new ArrayListIterator(this, index);
    }

    @Override
    public final ListIterator listIterator() {
        return this.listIterator(0);
    }

    @Override
    public final Object set(int index, Object element) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void add(int index, Object element) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final Object remove(int index) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean addAll(int index, Collection elements) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean equals(Object other) {
        // Equal to any List, not only other ImmutableLists, that has the same size and pairwise
        // equal elements in order. Elements compare by identity first and then by equals, and a
        // null in this list matches only a null.
        if (other != this) {
            if (other instanceof List) {
                List otherList = (List) other;
                int size = this.size();
                if (size == otherList.size()) {
                    // RandomAccess lists are compared by index with get; other lists are walked
                    // with two iterators, since indexed get on them may be slow.
                    if (otherList instanceof RandomAccess) {
                        for (int i = 0; i < size; ++i) {
                            Object element = this.get(i);
                            Object otherElement = otherList.get(i);
                            if (element != otherElement && (element == null || !element.equals(otherElement))) {
                                return false;
                            }
                        }
                        return true;
                    }

                    ArrayListIterator iterator = this.listIterator(0);
                    Iterator otherIterator = otherList.iterator();

                    while (true) {
                        // The sizes already match, but these checks still return false if the
                        // other list's iterator yields fewer or more elements than its size
                        // reported.
                        if (!iterator.hasNext()) {
                            return !otherIterator.hasNext();
                        }

                        if (!otherIterator.hasNext()) {
                            return false;
                        }

                        Object element = iterator.next();
                        Object otherElement = otherIterator.next();
                        if (element != otherElement && (element == null || !element.equals(otherElement))) {
                            return false;
                        }
                    }
                }
            }

            return false;
        }

        return true;
    }

    @Override
    public final int hashCode() {
        int size = this.size();
        int hash = 1;

        for (int i = 0; i < size; ++i) {
            // Starts at 1 and folds in each element as hash * 31 + element hash, so elements with
            // hashes a and b give (31 + a) * 31 + b, the List.hashCode formula.
            hash = hash * 31 + this.get(i).hashCode();
        }

        return hash;
    }

    /**
     * Copies the elements in order into into, starting at slot 0, and returns how many were
     * written; into needs at least size() slots, or the store throws
     * ArrayIndexOutOfBoundsException.
     */
    @Override
    public int copyElements(Object[] into) {
        int size = this.size();

        for (int i = 0; i < size; ++i) {
            into[i] = this.get(i);
        }

        return size;
    }
}
