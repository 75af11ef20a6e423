/*
 * Singleton Z2.d_2 whose class loading freezes a single untagged map, and whose a method throws on
 * every input.
 */
package app.media.internal;

import static enums.PickerTextUtils.freeze;
import static enums.PickerTextUtils.mapOf;

public final class ZeroLevelChainRegistrar implements Z2.d_2 {
        public static final ZeroLevelChainRegistrar INSTANCE = new ZeroLevelChainRegistrar();

        static {
            // No withTag level: FieldTagImpl(1) goes straight into mapOf and then freeze.
            freeze(mapOf(FieldTag.class, new FieldTagImpl(1)));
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
