/*
 * Two arrays of one given size, created empty together so that values[i] and elements[i] line up
 * by index.
 */
package ml.pipeline;

import app.context.CoroutineContext;
import coroutines.ThreadLocalElement;

public final class ArrayPair {

    public final Object[] values;

    public final ThreadLocalElement[] elements;

    public ArrayPair(CoroutineContext coroutineContext, int size) {
        this.values = new Object[size];
        this.elements = new ThreadLocalElement[size];
    }
}
