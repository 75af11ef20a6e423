/*
 * Singleton Z2.d_2 with the same six-level tag map as SixLevelChainRegistrar, built at class load.
 * Its a method throws whatever value it receives.
 */
package app.media.internal;

import static enums.PickerTextUtils.freeze;
import static enums.PickerTextUtils.mapOf;
import static enums.PickerTextUtils.withTag;

public final class SixLevelChainRegistrarAlt implements Z2.d_2 {
    public static final SixLevelChainRegistrarAlt INSTANCE = new SixLevelChainRegistrarAlt();

    static {
        // Runs once after INSTANCE is set. Tags 2 to 7 wrap FieldTagImpl(1), innermost first.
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
