/*
 * Singleton Z2.d_2 identical in behavior to TwoLevelChainRegistrar: a two-level tag map is frozen
 * at class load, and a always throws.
 */
package app.media.internal;

import static enums.PickerTextUtils.freeze;
import static enums.PickerTextUtils.mapOf;
import static enums.PickerTextUtils.withTag;

public final class TwoLevelChainRegistrarAlt implements Z2.d_2 {
        public static final TwoLevelChainRegistrarAlt INSTANCE = new TwoLevelChainRegistrarAlt();

        static {
            // Tags 2 and 3 wrap FieldTagImpl(1), innermost first. This runs once, on first use of
            // the class.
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
