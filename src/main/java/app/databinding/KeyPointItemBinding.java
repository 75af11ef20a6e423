/*
 * Bundles the five views of a key point list cell into final fields that the constructor sets
 * once, with getRoot returning the outer RelativeLayout.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/**
 * One key point of the Nano key point list: its box, blink mark, check icon and name.
 */
public final class KeyPointItemBinding implements ViewBinding {
    public final RelativeLayout root;
    public final View markView;
    public final ImageView checkIcon;
    public final RelativeLayout container;
    public final TextView nameText;

    /**
     * Parameters are stored in order with no checks; root and container share a type, so swapping
     * them compiles but binds the wrong layout.
     */
    public KeyPointItemBinding(RelativeLayout root, View markView, ImageView checkIcon, RelativeLayout container, TextView nameText) {
        this.root = root;
        this.markView = markView;
        this.checkIcon = checkIcon;
        this.container = container;
        this.nameText = nameText;
    }

    @Override
    public View getRoot() {
        return this.root;
    }
}
