/*
 * Static conversions. The three float helpers share Kotlin's roundToInt, which throws on NaN and
 * clamps values past the int range.
 */
package app.media.internal;

import kotlin.math.MathKt;

/**
 * Number conversions shared by the screens. round, roundToInt and toInt all round to the nearest
 * integer, halves up: 2.5 gives 3 and -2.5 gives -2.
 */
public abstract class NumberUtils {
    public static int round(float value) {
        return MathKt.roundToInt(value);
    }

    public static int roundToInt(float value) {
        return MathKt.roundToInt(value);
    }

    public static int toInt(float value) {
        return MathKt.roundToInt(value);
    }

    /**
     * The popup count is already the buffer in seconds.
     */
    public static int toBuffer(int count) {
        return count;
    }

    /**
     * Whole seconds as an int, as TimeFormat.formatTime takes them.
     */
    public static int toSeconds(long seconds) {
        // This is a narrowing cast, so values above Integer.MAX_VALUE wrap instead of clamping:
        // 2147483648 gives -2147483648.
        return (int) seconds;
    }
}
