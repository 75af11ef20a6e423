/*
 * Holds the icon, container and title of one guide row; it only stores the views passed in, and
 * getRoot returns the RelativeLayout root.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/**
 * Row of a user guide: its icon, the clickable container and the title.
 */
public final class GuideItemBinding implements ViewBinding {
    public final RelativeLayout rootView;
    public final ImageView icon;
    public final LinearLayout container;
    public final TextView title;

    /**
     * No lookup or null check happens; the caller supplies views it has already found.
     */
    public GuideItemBinding(RelativeLayout rootView, ImageView icon, LinearLayout container, TextView title) {
        this.rootView = rootView;
        this.icon = icon;
        this.container = container;
        this.title = title;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
