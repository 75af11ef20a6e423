/*
 * Wraps the JDK Base64 encoder: standard alphabet, with padding, no line breaks.
 */
package crypto;

import java.util.Base64;

public abstract class Base64Utils {

    public static byte[] encode(byte[] data) {
        return Base64.getEncoder().encode(data);
    }
}
