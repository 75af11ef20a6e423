/*
 * Singleton Z2.d_2 matching ThreeLevelChainRegistrar: a three-level tag map is frozen at class
 * load, and a throws for every value.
 */
package app.media.internal;

import static enums.PickerTextUtils.freeze;
import static enums.PickerTextUtils.mapOf;
import static enums.PickerTextUtils.withTag;

public final class ThreeLevelChainRegistrarB implements Z2.d_2 {
        public static final ThreeLevelChainRegistrarB INSTANCE = new ThreeLevelChainRegistrarB();

        static {
            // Wraps FieldTagImpl(1) in tags 2, 3 and 4, innermost first, and hands the result to
            // freeze, once per class load.
            freeze(mapOf(FieldTag.class, withTag(mapOf(FieldTag.class, withTag(mapOf(FieldTag.class, withTag(mapOf(FieldTag.class, new FieldTagImpl(1)), 2)), 3)), 4)));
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
