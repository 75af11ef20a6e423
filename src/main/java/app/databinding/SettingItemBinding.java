/*
 * Keeps the views of one settings row as public final fields, set once in parameter order; getRoot
 * returns the outer RelativeLayout.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/**
 * One row of a settings list: icon and label in a clickable container, with a divider below.
 */
public final class SettingItemBinding implements ViewBinding {
    public final RelativeLayout root;
    /**
     * Typed as plain View, so it only supports base View methods such as visibility without a
     * cast.
     */
    public final View divider;
    public final LinearLayout container;
    public final ImageView icon;
    public final TextView label;

    public SettingItemBinding(RelativeLayout root, View divider, LinearLayout container, ImageView icon, TextView label) {
        this.root = root;
        this.divider = divider;
        this.container = container;
        this.icon = icon;
        this.label = label;
    }

    @Override
    public View getRoot() {
        return this.root;
    }
}
