package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/**
 * A choice row of a selector list: its label and the mark shown on the chosen one.
 */
public final class ChoiceRowBinding implements ViewBinding {
    public final RelativeLayout root;
    public final View icon;
    public final TextView label;

    public ChoiceRowBinding(RelativeLayout root, View icon, TextView label) {
        this.root = root;
        this.icon = icon;
        this.label = label;
    }

    @Override
    public View getRoot() {
        return this.root;
    }
}
