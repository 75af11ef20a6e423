package app.firmware;

import app.media.internal.SecretWrapper;

import factory.KeyEntry;

/**
 * Holds a single wrapped key entry; nothing else in the class uses it.
 */
public final class Tokens {

    public static final Object token = SecretWrapper.wrap(new KeyEntry(21));
}
