/*
 * Exposes a Kotlin lazy holder that builds one Tokens instance on first access.
 */
package app.firmware;

import kotlin.LazyKt;


public final class Tokens {

    public static final Object token = LazyKt.lazy(Tokens::new);
}
