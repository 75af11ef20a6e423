/*
 * Walks an ImmutableList in both directions by position, reading each element through list.get.
 * The cursor index sits between elements: next reads the element at index and then advances, while
 * previous steps back and then reads. So at index 2, next returns element 2 and leaves index 3,
 * and a following previous returns element 2 again. Adding and replacing elements are refused.
 */
package app.media.internal;

import app.collect.BaseIterator;
import java.util.ListIterator;
import java.util.NoSuchElementException;

public final class ArrayListIterator extends BaseIterator implements ListIterator {
    public final int size;
    public final ImmutableList list;
    public int index;

    public ArrayListIterator(ImmutableList list, int index) {
        super(1);
        int size = list.size();
        // An index equal to size is accepted and places the cursor after the last element, where
        // hasNext is false.
        if (index < 0 || index > size) {
            throw new IndexOutOfBoundsException(Preconditions.positionIndexMessage(index, "index", size));
        }
        this.size = size;
        this.index = index;
        this.list = list;
    }

    public final Object getElement(int position) {
        return this.list.get(position);
    }

    @Override
    public final boolean hasNext() {
        return this.index < this.size;
    }

    @Override
    public final boolean hasPrevious() {
        return this.index > 0;
    }

    @Override
    public final Object next() {
        if (!this.hasNext()) {
            throw new NoSuchElementException();
        } else {
            return this.getElement(this.index++);
        }
    }

    @Override
    public final int nextIndex() {
        return this.index;
    }

    @Override
    public final Object previous() {
        if (!this.hasPrevious()) {
            throw new NoSuchElementException();
        } else {
            return this.getElement(--this.index);
        }
    }

    @Override
    public final int previousIndex() {
        return this.index - 1;
    }

    @Override
    public final void add(Object element) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void set(Object element) {
        throw new UnsupportedOperationException();
    }
}
