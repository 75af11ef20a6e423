package Q;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Iterator over an array (Kotlin's ArrayIterator), as n5.r_2.e hands it out.
 */
public final class Q_2 implements Iterator<Object> {
    private final Object[] array;
    private int index;

    public Q_2(Object[] array) {
        this.array = array;
    }

    @Override
    public boolean hasNext() {
        return this.index < this.array.length;
    }

    @Override
    public Object next() {
        if (this.index >= this.array.length) {
            throw new NoSuchElementException(String.valueOf(this.index));
        }
        return this.array[this.index++];
    }
}
