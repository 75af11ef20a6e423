/*
 * Holds one shared ObjectEncoder INSTANCE. Initializing the class, as reading INSTANCE does,
 * registers a single PickerTextUtils bind of Payload.class to a new ValueAdapter(1), with no chain
 * around it.
 */
package app.media.internal;

import app.encoding.ObjectEncoder;
import app.encoding.ObjectEncoderContext;
import enums.PickerTextUtils;

public final class SimpleAdapter implements ObjectEncoder {
    public static final SimpleAdapter INSTANCE = new SimpleAdapter();

    @Override
    public final void apply(Object value, Object context) {
        if (value == null) {
            ObjectEncoderContext encoderContext = (ObjectEncoderContext) context;
            throw null;
        }
        throw new ClassCastException();
    }

    static {
        PickerTextUtils.register(PickerTextUtils.bind(Payload.class, new ValueAdapter(1)));
    }
}
