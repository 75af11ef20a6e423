/*
 * Stores the typed number after each edit, so the saved value always matches the last valid
 * content of the field.
 */
package app.dispatch;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.pelrovan.ifootagemoco.utils.PreferenceWrapper;

/**
 * The time field of the timeline popup's radio page (kind 2): a typed whole number is kept in the
 * preferences, where TimelinePopup reads it back to pre-fill the field.
 */
public final class TextWatcherAdapter implements TextWatcher {
    public final int kind;
    public final Object target;

    public TextWatcherAdapter(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    /**
     * Called after every edit, so each keystroke that leaves a valid number overwrites the stored
     * value. Typing "120" stores 1, then 12, then 120.
     */
    @Override
    public void afterTextChanged(Editable s) {
        String str = s.toString().trim();
        // The isEmpty test is needed because isDigitsOnly returns true for an empty string, which
        // would then reach parseInt. Cleared or non-digit text such as "-5" leaves the previous
        // stored value in place. A digit string beyond the int range makes parseInt throw
        // NumberFormatException.
        if (!TextUtils.isEmpty(str) && TextUtils.isDigitsOnly(str)) {
            // putInt takes the value first and the key second.
            PreferenceWrapper.getInstance().putInt(Integer.parseInt(str), "TIME_VALUE");
        }
    }
}
