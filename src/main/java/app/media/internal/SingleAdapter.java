/*
 * Holds one shared ObjectEncoder INSTANCE. Class initialization registers a two-level structure: a
 * bind of Payload.class to ValueAdapter(1), wrapped in a chain numbered 2, then bound to
 * Payload.class once more.
 */
package app.media.internal;

import app.encoding.ObjectEncoder;
import app.encoding.ObjectEncoderContext;
import enums.PickerTextUtils;

public final class SingleAdapter implements ObjectEncoder {
    public static final SingleAdapter INSTANCE = new SingleAdapter();

    @Override
    public final void apply(Object value, Object context) {
        if (value == null) {
            ObjectEncoderContext encoderContext = (ObjectEncoderContext) context;
            throw null;
        }
        throw new ClassCastException();
    }

    static {
        PickerTextUtils.register(PickerTextUtils.bind(Payload.class, PickerTextUtils.chain(PickerTextUtils.bind(Payload.class, new ValueAdapter(1)), 2)));
    }
}
