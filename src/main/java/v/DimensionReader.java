/*
 * Same formula as util.DimensionReader.centerBaseline: descent 6, ascent -18, divisor 2, y 50 and
 * offset 6 give 56.
 */
package v;

public abstract class DimensionReader {
    /**
     * Baseline that centres a line of text on y: (descent - ascent) / 2 - descent below y, called
     * as (descent, ascent, 2, y, descent).
     */
    public static float centerBaseline(float descent, float ascent, float divisor, float y, float offset) {
        return (descent - ascent) / divisor + y - offset;
    }
}
