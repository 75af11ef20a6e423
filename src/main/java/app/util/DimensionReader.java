/*
 * Holds one string helper that joins a name prefix and an id without adding a separator.
 */
package app.util;

public abstract class DimensionReader {
    /**
     * The model prefix followed by the device's custom id: ("X2 Mini-", "0a1b2c") gives
     * "X2 Mini-0a1b2c".
     */
    public static String formatDeviceName(String prefix, String customId) {
        return prefix + customId;
    }
}
