/*
 * Singleton Z2.d_2 with the same four-level tag map as FourLevelChainRegistrar. Its a method
 * throws whatever value it receives.
 */
package app.media.internal;

import static enums.PickerTextUtils.freeze;
import static enums.PickerTextUtils.mapOf;
import static enums.PickerTextUtils.withTag;

public final class FourLevelChainRegistrarAlt implements Z2.d_2 {
        public static final FourLevelChainRegistrarAlt INSTANCE = new FourLevelChainRegistrarAlt();

        static {
           // Runs at class load, after INSTANCE is set. FieldTagImpl(1) gets tags 2 to 5,
           // innermost first, and the outermost map is passed to freeze.
           freeze(mapOf(FieldTag.class, withTag(mapOf(FieldTag.class, withTag(mapOf(FieldTag.class, withTag(mapOf(FieldTag.class, withTag(mapOf(FieldTag.class, new FieldTagImpl(1)), 2)), 3)), 4)), 5)));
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
