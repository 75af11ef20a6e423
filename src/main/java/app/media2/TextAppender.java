/*
 * Appends one value to a StringBuilder, using resultCallback's result in place of the value when a
 * callback is given.
 */
package app.media2;

import functions.ResultCallback;
import java.io.IOException;

public abstract class TextAppender {
    public static void appendValue(StringBuilder sb, Object obj, ResultCallback resultCallback) throws IOException {
        if (resultCallback != null) {
            sb.append((CharSequence) resultCallback.invoke(obj));
            return;
        }
        // Null goes through the CharSequence overload and appends "null". A Character is appended
        // as a single char, and anything else as its toString().
        if (obj == null ? true : obj instanceof CharSequence) {
            sb.append((CharSequence) obj);
        } else if (obj instanceof Character) {
            sb.append(((Character) obj).charValue());
        } else {
            sb.append((CharSequence) obj.toString());
        }
    }
}
