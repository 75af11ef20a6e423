/*
 * Holds one shared encoder instance. When the class first loads, it registers with PickerTextUtils
 * a nested Message type entry carrying tags 1 through 7.
 */
package app.media2;

import app.encoding.Encoder;
import app.encoding.ObjectEncoderContext;
import enums.PickerTextUtils;

public final class SixFieldAdapter implements Encoder {
    public static final SixFieldAdapter INSTANCE = new SixFieldAdapter();

    static {
        Class<?> t1 = Message.class;
        Class<?> t2 = Message.class;
        Class<?> t3 = Message.class;
        Class<?> t4 = Message.class;
        Class<?> t5 = Message.class;
        Class<?> t6 = Message.class;
        // Read the chain from the inside out: typeEntry with Tag(1) is innermost, and each
        // enclosing withTag adds the next number, 2 up to 7. The outermost entry then goes to
        // register.
        PickerTextUtils.register(PickerTextUtils.typeEntry(Message.class,
                PickerTextUtils.withTag(PickerTextUtils.typeEntry(t6,
                PickerTextUtils.withTag(PickerTextUtils.typeEntry(t5,
                PickerTextUtils.withTag(PickerTextUtils.typeEntry(t4,
                PickerTextUtils.withTag(PickerTextUtils.typeEntry(t3,
                PickerTextUtils.withTag(PickerTextUtils.typeEntry(t2,
                PickerTextUtils.withTag(PickerTextUtils.typeEntry(t1, new Tag(1)), 2)), 3)), 4)), 5)), 6)), 7)));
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
