package app.media2;

public abstract class LookupHelper {
    // Returns the value whose zero-based position matches index; unknown indices give 1.
    public static int findPredecessor(int index) {
        // index 0 gives 1, 1 gives 2 and 2 gives 3; any other index also gives 1.
        for (int value : new int[]{1, 2, 3}) {
            int position = value - 1;
            if (value == 0) {
                throw null;
            }
            if (position == index) {
                return value;
            }
        }
        return 1;
    }
}
