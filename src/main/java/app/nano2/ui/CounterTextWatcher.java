/*
 * Updates a counter label after every edit of a feedback field, writing the current length over
 * that field's limit.
 */
package app.nano2.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

import com.pelrovan.ifootagemoco.ui2.activity.FeedbackActivity;

/**
 * Shows how many characters a feedback field holds against its limit, e.g. "12/500": kind 0 for
 * the first field, 1 for the second.
 */
public final class CounterTextWatcher implements TextWatcher {

    /** Character limits of the first and the second field (the layout's maxLength). */
    public static final int[] MAX_LENGTHS = {50, 500};

    public final FeedbackActivity activity;
    /**
     * Must be 0 or 1. kind also indexes MAX_LENGTHS, where 2 or more throws, while any non-zero
     * kind picks the second counter.
     */
    public final int kind;

    public CounterTextWatcher(FeedbackActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public final void afterTextChanged(Editable s) {
        TextView counter = this.kind == 0 ? this.activity.getBinding().counterText : this.activity.getBinding().secondCounterText;
        // Counts the chars of the whole field; for example, seven characters in the first field
        // show 7/50.
        counter.setText(s.length() + "/" + MAX_LENGTHS[this.kind]);
    }
}
