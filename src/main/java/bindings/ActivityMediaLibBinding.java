/*
 * Wraps the layout's LinearLayout so that ViewBinding users get the media page's container back
 * through getRoot.
 */
package bindings;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

/**
 * Binding of layout activity_media_lib: the root the media page is added to.
 */
public final class ActivityMediaLibBinding implements ViewBinding {
    public final LinearLayout root;

    public ActivityMediaLibBinding(LinearLayout root) {
        this.root = root;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
