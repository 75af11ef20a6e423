/*
 * Shares one ObjectEncoder INSTANCE, and when the class is first initialized registers
 * PickerTextUtils.bind of Payload.class to ValueAdapter(1), the same single-level structure as
 * SimpleAdapter.
 */
package app.media.internal;

import app.encoding.ObjectEncoder;
import app.encoding.ObjectEncoderContext;
import enums.PickerTextUtils;

public final class SimpleAdapter2 implements ObjectEncoder {
    public static final SimpleAdapter2 INSTANCE = new SimpleAdapter2();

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
