/*
 * Holds one shared ObjectEncoder INSTANCE. On class initialization, right after INSTANCE is
 * assigned, it registers one nested PickerTextUtils binding over Payload.class, so the
 * registration happens once per class load.
 */
package app.media.internal;

import app.encoding.ObjectEncoder;
import app.encoding.ObjectEncoderContext;
import enums.PickerTextUtils;

public final class QuadAdapter implements ObjectEncoder {
    public static final QuadAdapter INSTANCE = new QuadAdapter();

    @Override
    public final void apply(Object value, Object context) {
        if (value == null) {
            ObjectEncoderContext encoderContext = (ObjectEncoderContext) context;
            throw null;
        }
        throw new ClassCastException();
    }

    static {
        // Five bind levels with chains numbered 2 to 5: the core bind(Payload.class, new
        // ValueAdapter(1)) goes into chain with 2, which is bound again and wrapped in chain with
        // 3, and so on. That makes it one level shallower than ChainAdapter and two levels deeper
        // than PairAdapter.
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
                                                                                new ValueAdapter(1)),
                                                                        2)
                                                        ),
                                                        3)
                                        ),
                                        4)
                        ),
                        5)
        ));
    }
}
