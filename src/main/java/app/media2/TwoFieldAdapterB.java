/*
 * Holds one shared encoder instance. When the class first loads, it registers with PickerTextUtils
 * a Message type entry two layers deep: Tag(1) innermost, wrapped by withTag 2.
 */
package app.media2;

import app.encoding.Encoder;
import app.encoding.ObjectEncoderContext;
import enums.PickerTextUtils;

public final class TwoFieldAdapterB implements Encoder {
    public static final TwoFieldAdapterB INSTANCE = new TwoFieldAdapterB();

    static {
        Class<?> t1 = Message.class;
        PickerTextUtils.register(PickerTextUtils.typeEntry(Message.class, PickerTextUtils.withTag(PickerTextUtils.typeEntry(t1, new Tag(1)), 2)));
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
