/*
 * Singleton Z2.d_2 whose class loading builds and freezes a nested tag map through
 * PickerTextUtils, and whose a method ends in an exception on every path.
 */
package app.media.internal;

import static enums.PickerTextUtils.freeze;
import static enums.PickerTextUtils.mapOf;
import static enums.PickerTextUtils.withTag;

public final class EightLevelChainRegistrar implements Z2.d_2 {
        public static final EightLevelChainRegistrar INSTANCE = new EightLevelChainRegistrar();

        static {
           // Runs once, after INSTANCE is assigned, because static initializers run in source
           // order. It wraps FieldTagImpl(1) in levels tagged 2 through 9, built innermost first.
           freeze(mapOf(FieldTag.class, withTag(mapOf(FieldTag.class, withTag(mapOf(FieldTag.class, withTag(mapOf(FieldTag.class, withTag(mapOf(FieldTag.class, withTag(mapOf(FieldTag.class, withTag(mapOf(FieldTag.class, withTag(mapOf(FieldTag.class, withTag(mapOf(FieldTag.class, new FieldTagImpl(1)), 2)), 3)), 4)), 5)), 6)), 7)), 8)), 9)));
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
