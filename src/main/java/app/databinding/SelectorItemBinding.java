/*
 * Binds a selector row's outer RelativeLayout and its label, and returns the outer one from
 * getRoot.
 */
package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/**
 * One label row of a selector list.
 */
public final class SelectorItemBinding implements ViewBinding {
    public final RelativeLayout root;
    public final TextView label;

    public SelectorItemBinding(RelativeLayout root, TextView label) {
        this.root = root;
        this.label = label;
    }

    @Override
    public View getRoot() {
        return this.root;
    }
}
