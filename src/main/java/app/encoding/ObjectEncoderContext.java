/*
 * Each method takes a FieldDescriptor with either a long or an Object, returns an
 * ObjectEncoderContext and may throw IOException.
 */
package app.encoding;

import java.io.IOException;

/**
 * Provides context for encoding objects.
 */
public interface ObjectEncoderContext {
    ObjectEncoderContext a(FieldDescriptor fieldDescriptor, long value) throws IOException;

    ObjectEncoderContext d(FieldDescriptor fieldDescriptor, Object obj) throws IOException;
}
