/*
 * Singleton Z2.d_2 whose class loading runs two separate map builds, and whose a method throws on
 * every call.
 */
package app.media.internal;

import static enums.PickerTextUtils.freeze;
import static enums.PickerTextUtils.mapOf;
import static enums.PickerTextUtils.withTag;

import java.util.Collections;
import java.util.HashMap;

public final class TenLevelChainRegistrar implements Z2.d_2 {
    public static final TenLevelChainRegistrar INSTANCE = new TenLevelChainRegistrar();

    static {
        // First build: FieldTagImpl(1) is wrapped with tags 2 through 11, copied into a HashMap
        // and wrapped by Collections.unmodifiableMap, so changes through the wrapper throw
        // UnsupportedOperationException.
        Collections.unmodifiableMap(new HashMap(mapOf(FieldTag.class, withTag(mapOf(FieldTag.class, withTag(mapOf(FieldTag.class, withTag(mapOf(FieldTag.class, withTag(mapOf(FieldTag.class, withTag(mapOf(FieldTag.class, withTag(mapOf(FieldTag.class, withTag(mapOf(FieldTag.class, withTag(mapOf(FieldTag.class, withTag(mapOf(FieldTag.class, withTag(mapOf(FieldTag.class, new FieldTagImpl(1)), 2)), 3)), 4)), 5)), 6)), 7)), 8)), 9)), 10)), 11))));
        // Second build, independent of the first: a single-level map around FieldTagImpl(12),
        // passed to freeze.
        freeze(mapOf(FieldTag.class, new FieldTagImpl(12)));
    }

    @Override
    public void a(Object value, Object context) {
        if (value == null) {
            Z2.e_2 encoderContext = (Z2.e_2) context;
            throw null;
        }
        throw new ClassCastException();
    }
}
