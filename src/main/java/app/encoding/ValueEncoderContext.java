/*
 * Its two methods take a boolean or a String, return a ValueEncoderContext and may throw
 * IOException.
 */
package app.encoding;

import java.io.IOException;

public interface ValueEncoderContext {
    ValueEncoderContext c(boolean paramBoolean) throws IOException;

    ValueEncoderContext b(String paramString) throws IOException;
}
