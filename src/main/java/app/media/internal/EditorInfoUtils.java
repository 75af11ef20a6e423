/*
 * Stores surrounding text and selection bounds in EditorInfo.extras under the EditorInfoCompat
 * keys, creating the Bundle first if extras is null. The text is copied into a
 * SpannableStringBuilder, null text is stored as a null entry, and the selection start goes under
 * the SELECTION_HEAD key.
 */
package app.media.internal;

import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.view.inputmethod.EditorInfo;

public abstract class EditorInfoUtils {
    public static void setSurroundingText(EditorInfo editorInfo, CharSequence text, int selectionStart, int selectionEnd) {
        if (editorInfo.extras == null) {
            editorInfo.extras = new Bundle();
        }

        SpannableStringBuilder surroundingText;
        if (text != null) {
            surroundingText = new SpannableStringBuilder(text);
        } else {
            surroundingText = null;
        }

        editorInfo.extras.putCharSequence("androidx.core.view.inputmethod.EditorInfoCompat.CONTENT_SURROUNDING_TEXT", surroundingText);
        editorInfo.extras.putInt("androidx.core.view.inputmethod.EditorInfoCompat.CONTENT_SELECTION_HEAD", selectionStart);
        editorInfo.extras.putInt("androidx.core.view.inputmethod.EditorInfoCompat.CONTENT_SELECTION_END", selectionEnd);
    }
}
