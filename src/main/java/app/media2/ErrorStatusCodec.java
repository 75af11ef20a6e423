/*
 * Writes an ErrorStatus into an ObjectEncoderContext as two fields: its space as an object under
 * "errorSpace" and its code as an int under "errorCode".
 */
package app.media2;

import app.encoding.Encoder;
import app.encoding.FieldDescriptor;
import app.encoding.ObjectEncoderContext;
import java.io.IOException;
import enums.PickerTextUtils;

public final class ErrorStatusCodec implements Encoder {
    public static final ErrorStatusCodec INSTANCE = new ErrorStatusCodec();
    /**
     * Both descriptors are built once at class loading. Each takes its properties from a Message
     * type entry: tag 1 here and tag 2 for errorCode.
     */
    public static final FieldDescriptor errorSpaceKey = new FieldDescriptor("errorSpace", PickerTextUtils.toProperties(PickerTextUtils.typeEntry(Message.class, new Tag(1))));
    public static final FieldDescriptor errorCodeKey = new FieldDescriptor("errorCode", PickerTextUtils.toProperties(PickerTextUtils.typeEntry(Message.class, new Tag(2))));

    @Override
    public void write(Object obj, Object target) throws IOException {
        ErrorStatus status = (ErrorStatus) obj;
        ObjectEncoderContext context = (ObjectEncoderContext) target;
        context.addObject(errorSpaceKey, status.space);
        context.addInt(errorCodeKey, status.code);
    }
}
