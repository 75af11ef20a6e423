/*
 * Holds one shared encoder instance. When the class first loads, it registers with PickerTextUtils
 * a nested Message type entry carrying tags 1 through 4.
 */
package app.media2;

import app.encoding.Encoder;
import app.encoding.ObjectEncoderContext;
import enums.PickerTextUtils;

public final class TwoFieldAdapter implements Encoder {
    public static final TwoFieldAdapter INSTANCE = new TwoFieldAdapter();

    static {
        Class<?> t1 = Message.class;
        Class<?> t2 = Message.class;
        Class<?> t3 = Message.class;
        // Read the chain from the inside out: typeEntry with Tag(1) is innermost, wrapped by
        // withTag 2, then 3, then 4. Only that outermost entry is passed to register.
        PickerTextUtils.register(PickerTextUtils.typeEntry(Message.class,
                PickerTextUtils.withTag(PickerTextUtils.typeEntry(t3,
                PickerTextUtils.withTag(PickerTextUtils.typeEntry(t2,
                PickerTextUtils.withTag(PickerTextUtils.typeEntry(t1, new Tag(1)), 2)), 3)), 4)));
    }

    @Override
    public void write(Object obj, Object target) {
        if (obj == null) {
            ObjectEncoderContext context = (ObjectEncoderContext) target;
            throw null;
        }
        throw new ClassCastException();
    }
}
