package app.media.internal;

/**
 * Utilities for integer ranges.
 */
public abstract class RangeStepAligner {

  /**
   * Calculates the final element of a range for a progression.
   *
   * @param start first element of the progression.
   * @param end ending bound for the progression.
   * @param step increment, or difference of successive elements.
   * @return the final element of the progression.
   * @throws IllegalArgumentException if {@code step} is zero.
   */
  public static final int alignToStep(int start, int end, int step) {
    // For step 3, start 1 and end 10: 10 minus ((1 minus 1) mod 3) gives 10, the last element of
    // 1, 4, 7, 10.
    if (step > 0) {
      return start >= end ? end
          : end - javaIntModulo(javaIntModulo(end, step) - javaIntModulo(start, step), step);
    }
    if (step < 0) {
      // Mirrors the positive case using -step; start <= end yields end unchanged.
      return start <= end ? end
          : end + javaIntModulo(javaIntModulo(start, -step) - javaIntModulo(end, -step), -step);
    }
    throw new IllegalArgumentException("Step is zero.");
  }

  /**
   * Calculates first % second adjusted into the range [0, second) for a positive {@code second}.
   */
  private static int javaIntModulo(int first, int second) {
    int mod = first % second;
    // Java % keeps the sign of first, so -1 % 3 is -1; adding second gives 2.
    return mod >= 0 ? mod : mod + second;
  }
}
