/*
 * Holds one shared ObjectEncoder INSTANCE. Class initialization registers three Payload.class bind
 * levels around a core of ValueAdapter(1), joined by chains numbered 2 and 3, with the outermost
 * bind passed to register.
 */
package app.media.internal;

import app.encoding.ObjectEncoder;
import app.encoding.ObjectEncoderContext;
import enums.PickerTextUtils;

public final class PairAdapter implements ObjectEncoder {
    public static final PairAdapter INSTANCE = new PairAdapter();

    @Override
    public final void apply(Object value, Object context) {
        if (value == null) {
            ObjectEncoderContext encoderContext = (ObjectEncoderContext) context;
            throw null;
        }
        throw new ClassCastException();
    }

    static {
        PickerTextUtils.register(PickerTextUtils.bind(Payload.class, PickerTextUtils.chain(PickerTextUtils.bind(Payload.class, PickerTextUtils.chain(PickerTextUtils.bind(Payload.class, new ValueAdapter(1)), 2)), 3)));
    }
}
