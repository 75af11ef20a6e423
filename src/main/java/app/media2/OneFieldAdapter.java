/*
 * Holds one shared encoder instance. When the class first loads, it registers with PickerTextUtils
 * a Message type entry carrying Tag(1), with no further withTag layers around it.
 */
package app.media2;

import app.encoding.Encoder;
import app.encoding.ObjectEncoderContext;
import enums.PickerTextUtils;

public final class OneFieldAdapter implements Encoder {
    public static final OneFieldAdapter INSTANCE = new OneFieldAdapter();

    static {
        PickerTextUtils.register(PickerTextUtils.typeEntry(Message.class, new Tag(1)));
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
