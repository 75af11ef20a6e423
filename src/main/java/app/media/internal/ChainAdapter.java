/*
 * Provides one shared INSTANCE typed as an ObjectEncoder, and its static block registers a nested
 * PickerTextUtils structure once, when the class is initialized. INSTANCE is assigned before the
 * static block in source order, so the registration runs right after the instance exists. That
 * happens on first access, such as the read in registerConverters.
 */
package app.media.internal;

import app.encoding.ObjectEncoder;
import app.encoding.ObjectEncoderContext;
import enums.PickerTextUtils;

public final class ChainAdapter implements ObjectEncoder {
    public static final ChainAdapter INSTANCE = new ChainAdapter();

    @Override
    public final void apply(Object value, Object context) {
        if (value == null) {
            ObjectEncoderContext encoderContext = (ObjectEncoderContext) context;
            throw null;
        }
        throw new ClassCastException();
    }

    static {
        // The structure is built from the inside out. bind(Payload.class, new ValueAdapter(1)) is
        // wrapped by chain with 2, bound to Payload.class again, wrapped by chain with 3, and so
        // on up to 6, giving six bind levels and five chains. Each chain number is one more than
        // the one it wraps, and only the outermost bind is passed to register.
        PickerTextUtils.register(PickerTextUtils.bind(
                Payload.class,
                PickerTextUtils.chain(
                        PickerTextUtils.bind(
                                Payload.class,
                                PickerTextUtils.chain(
                                        PickerTextUtils.bind(
                                                Payload.class,
                                                PickerTextUtils.chain(
                                                        PickerTextUtils.bind(
                                                                Payload.class,
                                                                PickerTextUtils.chain(
                                                                        PickerTextUtils.bind(
                                                                                Payload.class,
                                                                                PickerTextUtils.chain(
                                                                                        PickerTextUtils.bind(
                                                                                                Payload.class,
                                                                                                new ValueAdapter(1)),
                                                                                        2)
                                                                        ),
                                                                        3)
                                                        ),
                                                        4)
                                        ),
                                        5)
                        ),
                        6)
        ));
    }
}
