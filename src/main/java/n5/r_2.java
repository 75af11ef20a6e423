package n5;

import Q.Q_2;

/**
 * Array helpers (Kotlin's ArrayIteratorKt): e gives an iterator over an array.
 */
public final class r_2 {
    private r_2() {
    }

    public static Q_2 e(Object[] array) {
        return new Q_2(array);
    }
}
