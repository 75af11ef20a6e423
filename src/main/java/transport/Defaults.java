/*
 * Holds one shared Codec, created once when the class loads.
 */
package transport;

import codec.Codec;

public abstract class Defaults {
    public static final Codec defaultCodec = new Codec(26);
}
