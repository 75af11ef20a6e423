/*
 * After each change, parses the interval popup's edited text and stores it as interval (mode 0) or
 * as count (any other mode), then refreshes the unit label.
 */
package app.nano.popup;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import enums.PickerTextUtils;

/** Tracks the numeric values typed into the interval popup's fields. */
public final class NumberTextWatcher implements TextWatcher {

    public final IntervalPopup target;

    public final int mode;

    public NumberTextWatcher(IntervalPopup target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        switch (mode) {
            case 0 ->  {
            }
            default ->  {
            }
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        switch (mode) {
            case 0 ->  {
            }
            default ->  {
            }
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        switch (mode) {
            case 0 ->  {
                String str = PickerTextUtils.trim(s.toString()).toString();
                // Empty text and a lone point are skipped because neither one parses. Other
                // partial input does parse: "1." gives 1.0 and ".5" gives 0.5.
                if (!TextUtils.isEmpty(str) && !".".equals(str)) {
                    float interval = Float.parseFloat(str);
                    target.interval = interval;
                    target.updateUnitLabel();
                }
            }
            default ->  {
                String str = PickerTextUtils.trim(s.toString()).toString();
                if (!TextUtils.isEmpty(str) && !".".equals(str)) {
                    // The count path parses a whole number, so "12" stores 12. Any text that
                    // Integer.parseInt rejects, such as "1.5", throws NumberFormatException.
                    int count = Integer.parseInt(str);
                    target.count = count;
                    target.updateUnitLabel();
                }
            }
        }
    }
}
