/*
 * Keeps a list row's LinearLayout root, its divider view and its label in final fields. Nothing is
 * looked up here, so the caller supplies all three, and getRoot returns the root.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/**
 * A text row of a list, with a divider below.
 */
public final class ListRowBinding implements ViewBinding {
    public final LinearLayout root;
    public final View divider;
    public final TextView label;

    public ListRowBinding(LinearLayout root, View divider, TextView label) {
        this.root = root;
        this.divider = divider;
        this.label = label;
    }

    @Override
    public View getRoot() {
        return this.root;
    }
}
