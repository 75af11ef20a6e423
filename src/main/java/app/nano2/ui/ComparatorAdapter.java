/*
 * Lets a Kotlin two-argument function serve as a java.util.Comparator by invoking it and unboxing
 * the returned Number to an int. All three mode branches do the same thing. Each casts the
 * function to FileNameComparator, so any other Function2 fails with ClassCastException.
 */
package app.nano2.ui;

import app.util.FileNameComparator;

import java.util.Comparator;

import kotlin.jvm.functions.Function2;

public final class ComparatorAdapter implements Comparator {
    public final Function2 function;
    public final int mode;

    public ComparatorAdapter(Function2 comparator, int i) {
        this.mode = i;
        this.function = comparator;
    }

    @Override
    public final int compare(Object theLeft, Object theRight) {
        switch (this.mode) {
            case 0:
                // The function's result must be a Number; its sign orders the two arguments, as
                // the Comparator contract requires.
                return ((Number) ((FileNameComparator) this.function).invoke(theLeft, theRight)).intValue();
            case 1:
                return ((Number) ((FileNameComparator) this.function).invoke(theLeft, theRight)).intValue();
            default:
                return ((Number) ((FileNameComparator) this.function).invoke(theLeft, theRight)).intValue();
        }
    }
}
