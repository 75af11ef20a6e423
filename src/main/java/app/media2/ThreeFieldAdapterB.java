/*
 * Holds one shared encoder instance. When the class first loads, it registers with PickerTextUtils
 * a Message type entry nested three deep: Tag(1) innermost, wrapped by withTag 2, then withTag 3
 * as the outermost layer.
 */
package app.media2;

import app.encoding.Encoder;
import app.encoding.ObjectEncoderContext;
import enums.PickerTextUtils;

public final class ThreeFieldAdapterB implements Encoder {
    public static final ThreeFieldAdapterB INSTANCE = new ThreeFieldAdapterB();

    static {
        Class<?> t1 = Message.class;
        Class<?> t2 = Message.class;
        PickerTextUtils.register(PickerTextUtils.typeEntry(Message.class, PickerTextUtils.withTag(PickerTextUtils.typeEntry(t2, PickerTextUtils.withTag(PickerTextUtils.typeEntry(t1, new Tag(1)), 2)), 3)));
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
