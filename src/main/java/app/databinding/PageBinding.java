/*
 * Pairs the page's outer RelativeLayout with the inner one that receives its content.
 */
package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

/**
 * One page slot of the home screen's pager: the page view is added into container.
 */
public final class PageBinding implements ViewBinding {
    public final RelativeLayout root;
    public final RelativeLayout container;

    /**
     * Both arguments are RelativeLayout, so their order alone decides which one getRoot returns
     * and which one receives the page content.
     */
    public PageBinding(RelativeLayout root, RelativeLayout container) {
        this.root = root;
        this.container = container;
    }

    @Override
    public View getRoot() {
        return this.root;
    }
}
