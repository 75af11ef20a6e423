/*
 * Singleton Z2.d_2 whose class loading freezes a tag map nested six levels deep, and whose a
 * method throws for every value passed in.
 */
package app.media.internal;

import static enums.PickerTextUtils.freeze;
import static enums.PickerTextUtils.mapOf;
import static enums.PickerTextUtils.withTag;

public final class SixLevelChainRegistrar implements Z2.d_2 {
    public static final SixLevelChainRegistrar INSTANCE = new SixLevelChainRegistrar();

    static {
        // Evaluated innermost first: FieldTagImpl(1) gets tags 2 through 7 in turn, and then the
        // whole map is frozen.
        freeze(mapOf(FieldTag.class, withTag(mapOf(FieldTag.class, withTag(mapOf(FieldTag.class, withTag(mapOf(FieldTag.class, withTag(mapOf(FieldTag.class, withTag(mapOf(FieldTag.class, withTag(mapOf(FieldTag.class, new FieldTagImpl(1)), 2)), 3)), 4)), 5)), 6)), 7)));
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
