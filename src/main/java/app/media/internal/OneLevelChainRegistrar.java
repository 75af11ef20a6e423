/*
 * Singleton Z2.d_2 whose class loading freezes a one-level tag map, and whose a method throws on
 * every input.
 */
package app.media.internal;

import static enums.PickerTextUtils.freeze;
import static enums.PickerTextUtils.mapOf;
import static enums.PickerTextUtils.withTag;

public final class OneLevelChainRegistrar implements Z2.d_2 {
    public static final OneLevelChainRegistrar INSTANCE = new OneLevelChainRegistrar();

    static {
        // FieldTagImpl(1) is wrapped once with tag 2 and then frozen, after INSTANCE has been
        // assigned.
        freeze(mapOf(FieldTag.class, withTag(mapOf(FieldTag.class, new FieldTagImpl(1)), 2)));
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
