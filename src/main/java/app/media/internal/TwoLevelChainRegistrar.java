/*
 * Singleton Z2.d_2 whose class loading freezes a two-level tag map, and whose a method throws on
 * every input.
 */
package app.media.internal;

import static enums.PickerTextUtils.freeze;
import static enums.PickerTextUtils.mapOf;
import static enums.PickerTextUtils.withTag;

public final class TwoLevelChainRegistrar implements Z2.d_2 {
    public static final TwoLevelChainRegistrar INSTANCE = new TwoLevelChainRegistrar();

    static {
        // FieldTagImpl(1) is wrapped with tag 2 and then tag 3 before freeze. This runs after
        // INSTANCE is assigned.
        freeze(mapOf(FieldTag.class, withTag(mapOf(FieldTag.class, withTag(mapOf(FieldTag.class, new FieldTagImpl(1)), 2)), 3)));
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
