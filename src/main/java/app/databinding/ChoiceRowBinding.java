/*
 * Holds the root, label and divider of one selector choice row. It stores them as passed and does
 * no lookup, and getRoot returns the RelativeLayout root.
 */
package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/**
 * A choice row of a selector list: its label and the divider under it.
 */
public final class ChoiceRowBinding implements ViewBinding {
    public final RelativeLayout root;
    public final View divider;
    public final TextView label;

    public ChoiceRowBinding(RelativeLayout root, View divider, TextView label) {
        this.root = root;
        this.divider = divider;
        this.label = label;
    }

    @Override
    public View getRoot() {
        return this.root;
    }
}
