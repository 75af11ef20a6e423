/*
 * Pairs a row's RelativeLayout root with its single TextView; the constructor stores both
 * unchanged and getRoot returns the root.
 */
package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/**
 * A plain label row of a selector list.
 */
public final class LabelRowBinding implements ViewBinding {
    public final RelativeLayout root;
    public final TextView label;

    public LabelRowBinding(RelativeLayout root, TextView label) {
        this.root = root;
        this.label = label;
    }

    @Override
    public View getRoot() {
        return this.root;
    }
}
