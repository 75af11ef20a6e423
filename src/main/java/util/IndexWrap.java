/*
 * Pure static arithmetic with no state.
 */
package util;

/**
 * Folds an adapter position onto a list of the given size, as the looping banner and its click
 * dispatcher need: positions past the end start again at 0, and -1 (a detached holder) becomes the
 * last index. An empty list gives 0.
 */
public final class IndexWrap {
    public static int wrap(int position, int size) {
        if (size == 0) {
            return 0;
        }
        // With size 5, position 7 gives 2 and -1 gives 4; below -5 the result stays negative.
        return (position + size) % size;
    }
}
