/*
 * Holds one shared encoder instance. When the class first loads, it builds two nested Message type
 * entries with PickerTextUtils. The first carries tags 1 through 11. The second, the one handed to
 * register, carries tags 12 through 15.
 */
package app.media2;

import app.encoding.Encoder;
import app.encoding.ObjectEncoderContext;
import java.util.Collections;
import java.util.HashMap;
import enums.PickerTextUtils;

public final class ElevenFieldAdapter implements Encoder {
    /**
     * The single shared instance is created before the static block runs, since static
     * initializers run in text order.
     */
    public static final ElevenFieldAdapter INSTANCE = new ElevenFieldAdapter();

    static {
        Class<?> t1 = Message.class;
        Class<?> t2 = Message.class;
        Class<?> t3 = Message.class;
        Class<?> t4 = Message.class;
        Class<?> t5 = Message.class;
        Class<?> t6 = Message.class;
        Class<?> t7 = Message.class;
        Class<?> t8 = Message.class;
        Class<?> t9 = Message.class;
        Class<?> t10 = Message.class;
        // This entry is built inside out: the innermost typeEntry carries Tag(1), and each
        // enclosing withTag adds the next number up to 11. Here typeEntry yields a HashMap.
        HashMap map = PickerTextUtils.typeEntry(Message.class,
                PickerTextUtils.withTag(PickerTextUtils.typeEntry(t10,
                PickerTextUtils.withTag(PickerTextUtils.typeEntry(t9,
                PickerTextUtils.withTag(PickerTextUtils.typeEntry(t8,
                PickerTextUtils.withTag(PickerTextUtils.typeEntry(t7,
                PickerTextUtils.withTag(PickerTextUtils.typeEntry(t6,
                PickerTextUtils.withTag(PickerTextUtils.typeEntry(t5,
                PickerTextUtils.withTag(PickerTextUtils.typeEntry(t4,
                PickerTextUtils.withTag(PickerTextUtils.typeEntry(t3,
                PickerTextUtils.withTag(PickerTextUtils.typeEntry(t2,
                PickerTextUtils.withTag(PickerTextUtils.typeEntry(t1, new Tag(1)), 2)), 3)), 4)), 5)), 6)), 7)), 8)), 9)), 10)), 11));
        Collections.unmodifiableMap(new HashMap<>(map));
        Class<?> t11 = Message.class;
        Class<?> t12 = Message.class;
        Class<?> t13 = Message.class;
        // The registered entry uses the same nesting: Tag(12) is innermost, then withTag 13, 14
        // and 15 going outward, so the outermost layer holds 15.
        PickerTextUtils.register(PickerTextUtils.typeEntry(Message.class,
                PickerTextUtils.withTag(PickerTextUtils.typeEntry(t13,
                PickerTextUtils.withTag(PickerTextUtils.typeEntry(t12,
                PickerTextUtils.withTag(PickerTextUtils.typeEntry(t11, new Tag(12)), 13)), 14)), 15)));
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
