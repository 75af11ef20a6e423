/*
 * Plain concatenation; a null on either side shows up as the text null.
 */
package strings;

public abstract class DimensionReader {
    public static String concat(String prefix, String text) {
        return prefix + text;
    }
}
